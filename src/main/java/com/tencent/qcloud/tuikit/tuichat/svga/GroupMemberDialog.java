/*
 * Shows a panel for group members, anchored to the bottom of the screen, with nothing dimmed
 * behind it and no dismissal by tapping outside. The constructor inflates the layout and creates a
 * MyPresenter with this dialog as its BaseView. customizeChatLayout then stores the chat view and
 * session details for later use. No views are bound and the dialog does not subscribe to EventBus.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGifGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDialog extends Dialog implements BaseView {
    private Context mContext;
    private TextView tvPricenum;
    private ChatView layouts;
    private String clubIdd = "";
    private String chatType = "";
    private String roleName = "";
    private String userName = "";


    public List<NewAddGifGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>(); // 获取群成员列表
    public ArrayList<String> list = new ArrayList<>(); //选择的人员

    /**
     * Field initializers run after the Dialog super-constructor, so getWindow already returns this
     * dialog's window here.
     */
    private Window dialogWindow = this.getWindow();
    private MyPresenter myPresenter;


    protected GroupMemberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);//点击外边不消失
        setContentView(R.layout.dialog_group_member);
        myPresenter = new MyPresenter(getContext(), this);

        // Writes into the live window attributes: the panel sits on the bottom edge and nothing
        // behind it is dimmed.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().dimAmount = 0f;
    }

    public GroupMemberDialog(@NonNull Context context) {
        this(context, R.style.BottomAnimStyle);
        // Applies the BottomAnimStyle theme and keeps the caller's context in mContext.
        this.mContext = context;
    }


    /**
     * 设置聊天视图及会话信息
     *
     * @param layout          ChatView 实例
     * @param chatTypes       会话类型
     * @param clubIds         俱乐部 ID
     * @param userNames       用户昵称
     * @param roleNames       用户角色
     * @param fragmentManager FragmentManager
     */
    public void customizeChatLayout(final ChatView layout,
                                    String chatTypes,
                                    String clubIds,
                                    String userNames,
                                    String roleNames,
                                    FragmentManager fragmentManager) {
        // Only records the values; nothing on screen changes here.
        layouts = layout;
        chatType = chatTypes;
        clubIdd = clubIds;
        userName = userNames;
        roleName = roleNames;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onSuccess(Object model) {
    }

    @Override
    public void onFailed(String msg) {
    }


}
