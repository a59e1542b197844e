/*
 * Lets the user pick one of two direct members of the club whose id comes in the "clubId" extra,
 * and follow that member. onCreate binds the views, sets up the title bar and asks MyPresenter for
 * the direct member list; the reply arrives through the BaseView callbacks and fills two cards.
 * Tapping a card marks it and stores the id shown on it in selectUserId. Confirm sends that id
 * with the club id through boosFollowMember. A successful follow calls
 * CustomClubExitMemberMessageHolder.onNewSelect("0") and closes the page; a failure shows a toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomClubExitMemberMessageHolder;
import com.zallenex.svga.model.BaseDataBean;
import com.zallenex.svga.model.GetNewSelcetManitoBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class ImFollowManitoActivity extends BaseLightActivity implements BaseView {
    private TitleBarLayout titleBarLayout;

    private MyPresenter myPresenter;

    /**
     * Holds the id of the picked card; "0" means nothing is picked yet, and confirm checks for it
     * before sending.
     */
    public String selectUserId = "0";

    private RelativeLayout rlyOne,rlyTwo;

    public ImageView imgOne,imgTwo,imgSelctOne,imgSelctTwo;

    public TextView tvClubname,tvNameOne,tvNameTwo,tvCodeOne,tvCodeTwo,tvConfirm,
            tvOneId,tvTwoId;

    /**
     * Replaced by the "clubId" extra in onCreate and sent as originalClubId with the follow
     * request.
     */
    private String clubId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_manito);
        // The presenter reports both requests back to this activity through onSuccess and
        // onFailed.
        myPresenter = new MyPresenter(this,this);
        rlyOne = findViewById(R.id.rly_one);
        rlyTwo = findViewById(R.id.rly_two);
        imgOne = findViewById(R.id.img_one);
        imgTwo = findViewById(R.id.img_two);
        tvClubname = findViewById(R.id.tv_clubname);
        tvNameOne = findViewById(R.id.tv_name_one);
        tvNameTwo = findViewById(R.id.tv_name_two);
        tvCodeOne = findViewById(R.id.tv_code_one);
        tvCodeTwo = findViewById(R.id.tv_code_two);
        tvConfirm = findViewById(R.id.tv_confirm);
        imgSelctOne = findViewById(R.id.img_selct_one);
        tvOneId = findViewById(R.id.tv_one_id);
        tvTwoId = findViewById(R.id.tv_two_id);
        imgSelctTwo = findViewById(R.id.img_selct_two);
        titleBarLayout = findViewById(R.id.reply_title);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarLayout.setTitle("跟随直属大神", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));

        clubId = getIntent().getStringExtra("clubId");
        // Starts the load at once; each request shows the loading indicator, which onSuccess or
        // onFailed dismisses.
        rxHttpPwd(clubId);

        rlyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two handlers keep the check marks exclusive: showing one hides the other,
                // and the card tapped last sets selectUserId.
                imgSelctOne.setVisibility(View.VISIBLE);
                imgSelctTwo.setVisibility(View.GONE);
                // The id is read back from the text view that onSuccess filled, trimmed, e.g. "
                // 1024 " becomes "1024".
                selectUserId = tvOneId.getText().toString().trim();
            }
        });

        rlyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelctOne.setVisibility(View.GONE);
                imgSelctTwo.setVisibility(View.VISIBLE);
                selectUserId = tvTwoId.getText().toString().trim();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no card is picked, only a centred toast appears and no request is sent.
                if(selectUserId.equals("0")){
                    ToastUtil.toastShortMessageCenter("请选择要跟随的大神");
                }else{
                    // Follows the picked member (boosFollowMember, as the card's own follow does),
                    // with selectedMemberUserId added to the club id.
                    Map<String, Object> map = new HashMap<>();
                    map.put("selectedMemberUserId", selectUserId);
                    map.put("originalClubId", clubId);
                    showLoading();
                    myPresenter.boosFollowMember(map);
                }

            }
        });

    }

    /**
     * Shows the loading indicator and asks the presenter for the direct members of clubid; the
     * reply comes back in onSuccess as a GetNewSelcetManitoBean.
     */
    public void rxHttpPwd(String clubid){
        Map<String, Object> map = new HashMap<>();
        map.put("originalClubId", clubid);
        showLoading();
        myPresenter.followMmberDirectList(clubid);
    }

    /**
     * Both requests share this callback, and the reply is told apart only by its model type.
     * GetNewSelcetManitoBean answers the load, and a BaseDataBean answers the confirm.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if(model instanceof BaseDataBean){
            BaseDataBean bean = (BaseDataBean) model;
            // A code of "0" means success; any other code shows the server's message and leaves
            // the page open so the user can confirm again.
            if(bean.getCode().equals("0")){

                CustomClubExitMemberMessageHolder.onNewSelect("0");
                finish();
            }else{
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }else if(model instanceof GetNewSelcetManitoBean){
            GetNewSelcetManitoBean bean = (GetNewSelcetManitoBean) model;
            if(bean.getCode().equals("0")){
                // Cards are filled only when exactly two members come back; for any other count
                // they keep their layout contents and no message is shown.
                if(bean.getData().getDirectMemberList().size()==2){
                    tvClubname.setText(""+bean.getData().getTargetClub().getClubName());
                    // The member ids go into tvOneId and tvTwoId, which the card click handlers
                    // later read as the selection.
                    tvOneId.setText(bean.getData().getDirectMemberList().get(0).getUser().getId());
                    tvTwoId.setText(bean.getData().getDirectMemberList().get(1).getUser().getId());
                    GlideEngine.loadRoundUserIcon(imgOne,""+bean.getData().getDirectMemberList().get(0).getUser().getAvatar());
                    GlideEngine.loadRoundUserIcon(imgTwo,""+bean.getData().getDirectMemberList().get(1).getUser().getAvatar());
                    tvNameOne.setText(bean.getData().getDirectMemberList().get(0).getUser().getName());
                    tvNameTwo.setText(bean.getData().getDirectMemberList().get(1).getUser().getName());
                    tvCodeOne.setText("专属码："+bean.getData().getDirectMemberList().get(0).getUser().getCode());
                    tvCodeTwo.setText("专属码："+bean.getData().getDirectMemberList().get(1).getUser().getCode());
                }

            }else{
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Failures from either request end here: the indicator is hidden, the message is shown,
        // and the page stays open.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
