/*
 * Shows a centred gift panel with the gift's recipient, and sends the user on to a wallet screen,
 * a group-member picker or the shop. The constructor inflates the layout, binds views, subscribes
 * to EventBus, wires the three click handlers and asks MyPresenter for the gift list.
 * customizeChatLayout must then supply the ChatView and the chat type, because the picker handler
 * reads both. EventBus registration follows the dialog's life: dismiss unregisters and onStart
 * registers again, so a dialog shown a second time keeps receiving events.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGifGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.PlaceGiftSelectUserActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftVapDialog extends Dialog implements BaseView {
    private Context mContext;
    private TextView tvUsername;
    private TextView tvPricenum;
    private TextView tvLeve;
    private ProgressBar leveProg;
    private ImageView imgLeve,imgSelectuser,imgStore;
    private LinearLayout llTopup,llSelectuser;
    private ChatView layouts;
    /**
     * Holds the club ID set by customizeChatLayout; until then it keeps this initial value, which
     * is what the constructor passes to giftList.
     */
    private String clubIdd = "";
    private String chatType = "";
    private String roleName = "";
    private String userName = "";


    public List<NewAddGifGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>(); // 获取群成员列表
    /**
     * IDs chosen as gift recipients; passed to the picker screen as its preselection, and their
     * count drives the recipient label in customizeChatLayout.
     */
    public ArrayList<String> list = new ArrayList<>(); //选择的人员

    private Window dialogWindow = this.getWindow();

    private MyPresenter myPresenter;


    /**
     * Builds everything except mContext; the click handlers read mContext only when clicked, by
     * which time the public constructor has set it.
     */
    protected GiftVapDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);//点击外边不消失

        setContentView(R.layout.dialog_gift_vap);
        myPresenter = new MyPresenter(getContext(), this);

        // Writes straight into the window's live attributes: the panel is centred and nothing
        // behind it is dimmed.
        getWindow().getAttributes().gravity= Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0f;

        tvUsername = findViewById(R.id.tv_username);
        tvPricenum = findViewById(R.id.tv_pricenum);
        tvLeve = findViewById(R.id.tv_leve);
        leveProg = findViewById(R.id.leve_prog);
        imgLeve = findViewById(R.id.img_leve);
        imgSelectuser = findViewById(R.id.img_selectuser);
        imgStore = findViewById(R.id.img_store);
        llTopup= findViewById(R.id.ll_topup);
        llSelectuser= findViewById(R.id.ll_selectuser);

        // The isRegistered check is needed because EventBus rejects registering the same
        // subscriber twice, and onStart repeats this call.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        llTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returns true for a click that follows too closely on the last one,
                // so repeated taps open only one screen.
                if (AntiDoubleClickHelper.isFastClick())  return;
                dismiss();
                Intent intent = new Intent();
                // Opens the wallet through an implicit action rather than a class, and passes the
                // stored certification flag with it.
                intent.putExtra("certification",MmkvSpUtil.decodeString("userIsCertification"));
                intent.setAction("my.android.action.mywalletactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                mContext.startActivity(intent);
            }
        });

        llSelectuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiDoubleClickHelper.isFastClick())  return;
                // Only group chats ("1") open the picker; in a one-to-one chat the tap does
                // nothing. layouts must already be set by customizeChatLayout, because the group
                // ID comes from its chat info.
                if (chatType.equals("1")) {
                    Intent intent = new Intent(mContext, PlaceGiftSelectUserActivity.class);
                    intent.putExtra("mGroupId",layouts.getChatInfo().getId());
                    // 创建一个Bundle对象
                    Bundle bundle = new Bundle();
                    // 将已选择的人员列表放入Bundle中
                    bundle.putStringArrayList("selectGifMemberList", list);

                    // The picker's answer goes to the host Activity's onActivityResult with
                    // request code 0, not to this dialog, and mContext must be an Activity for the
                    // cast below.
                    intent.putExtras(bundle);
                    // 启动选择人员页面并等待返回结果
                    ((Activity) mContext).startActivityForResult(intent, 0);
                }
            }
        });

        imgStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiDoubleClickHelper.isFastClick())  return;
                dismiss();
                // Posts SKIP_SHOPP with value 1 after closing the panel.
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.SKIP_SHOPP, 1));

            }
        });


        // Runs during construction, before customizeChatLayout can set clubIdd, so the request
        // carries the field's initial value; replies arrive through onSuccess or onFailed.
        myPresenter.giftList(clubIdd); //查看礼物列表

    }

    public GiftVapDialog(@NonNull Context context) {
        // Applies the BottomAnimStyle theme, then stores the context the click handlers launch
        // screens from.
        this(context, R.style.BottomAnimStyle);
        this.mContext=context;
    }


    /**
     * 设置聊天视图及会话信息，并刷新赠送对象的显示
     *
     * @param layout             ChatView 实例
     * @param chatTypes          会话类型，"1" 群聊，"2" 单聊
     * @param clubIds            俱乐部 ID
     * @param userNames          单聊时对方的昵称
     * @param roleNames          用户角色
     * @param fragmentManager    FragmentManager
     */
    public void customizeChatLayout(final ChatView layout,
                                    String chatTypes,
                                    String clubIds,
                                    String userNames,
                                    String roleNames,
                                    FragmentManager fragmentManager) {
        layouts=layout;
        chatType=chatTypes;
        clubIdd=clubIds;
        userName=userNames;
        roleName=roleNames;

        initPagerAdapter(clubIds,fragmentManager);


        // A one-to-one chat ("2") shows the partner's nickname and hides the picker arrow; any
        // other type is handled as a group. For example, with three IDs in list the label reads
        // "3位好友", and with none it asks the user to pick friends.
        if (chatType.equals("2")){ //单聊
            tvUsername.setText(""+userName);
            imgSelectuser.setVisibility(View.INVISIBLE);
        }else {
            if (list.size()>0){
                tvUsername.setText(list.size()+"位好友");
                imgSelectuser.setVisibility(View.VISIBLE);
            }else {
                tvUsername.setText("请选择要赠送的好友");
                imgSelectuser.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPagerAdapter(String clubids,FragmentManager fragmentManagers) {
    }


    @Override
    protected void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after closing; onStart registers again if the dialog is shown later.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMessage(EventMessage<?> event) {
    }


    @Override
    public void onSuccess(Object model) {
    }

    @Override
    public void onFailed(String msg) {
    }

}
