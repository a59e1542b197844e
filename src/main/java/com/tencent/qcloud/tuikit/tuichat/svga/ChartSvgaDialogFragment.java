/*
 * A bottom-anchored gift dialog for a chat: the user picks a gift on a platform tab or a club tab,
 * chooses recipients and a count, and pays. After a payment is confirmed, it posts a
 * play-animation event and sends one custom gift message per recipient through the chat view.
 * Setup happens in onActivityCreated, which wires the views, registers with EventBus, builds the
 * pager and asks the presenter for the gift list. Server replies come back through onSuccess and
 * onFailed. The current selection lives in static fields on Constants, and the recipient list is
 * shared by reference with the pager fragments. customizeChatLayout must run before the view is
 * created.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGifGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendGifMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.PlaceGiftSelectUserActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.MmkvSpUtil;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.GetLlBillStatusBean;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.model.SendGiftBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.ui.H5DeskActivity;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.utils.PayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartSvgaDialogFragment extends AbsDialogFragment implements BaseView {

    /**
     * Supplied by customizeChatLayout. It gives the chat id and type, sends the gift messages and
     * hides the input "more" panel after a send. It is dereferenced on most paths, so it must be
     * set before the dialog is shown.
     */
    private ChatView mChatView;
    /**
     * Taken from the "clubId" argument. It is handed to both pager fragments, to giftList and to
     * the order form.
     */
    private String clubIdd = "";
    /**
     * Taken from the "chatType" argument. "2" shows a fixed recipient name, and "1" is the only
     * value that opens the member selector. equals() is called on it directly, so the argument
     * must be present whenever arguments are passed.
     */
    private String chatType = "";
    private String roleName = "";
    private String userName = "";
    /**
     * Replaced by the selector's result in onActivityResult. Only each entry's userId is copied
     * into list.
     */
    public List<NewAddGifGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>();
    /**
     * Recipient user ids. The same instance goes to both pager fragments and the adapter, and this
     * class only clears and refills it, so they all keep seeing the current recipients. Each
     * post-payment loop sends one message per entry.
     */
    public ArrayList<String> list = new ArrayList<>();

    private TextView tvUsername;
    private LinearLayout llStore;//商店
    private LinearLayout llTopup;//充值
    private LinearLayout llSelectuser;//选择对象

    private ImageView imgLeve;//等级
    private ImageView imgSelectuser;
    private ProgressBar leveProg;
    private EditText edtNum;

    private TextView tvLeve;//等级
    private TextView tvPricenum;//余额

    private TextView tvSend;//发送
    /**
     * Chooses what happens after a successful SendGiftBean reply: 1 sends the gift messages at
     * once, 2 starts WeChat pay with the order number, and 3 starts Alipay with the payload.
     */
    private int paySelect = 0;
    /**
     * Set from a successful SendGiftBean reply. onStart uses it to query the bill status.
     */
    private String orderNo = "";
    /**
     * While this is true, onStart queries the bill status for orderNo. It is cleared once a
     * bill-status reply or an SMS verification reply comes back with code "0".
     */
    private boolean confirm = false;
    private MyPresenter myPresenter;
    /**
     * Total order price, computed as unit price times count. For example, price 5.20 and count 3
     * give 15.60, which is passed to the payment page as orderPrice.
     */
    private BigDecimal mBalance = BigDecimal.ZERO;
    /**
     * Visible only when Constants.IS_OPEN_ACCOUNT is true. The flag is read once, during
     * onActivityCreated.
     */
    private LinearLayout ll_price;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_svga_fragment;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.recharge_pay_dialog;
    }

    /**
     * Stores the chat view that initPagerAdapter hands to the child fragments during
     * onActivityCreated. Calling this later leaves those fragments holding null.
     */
    public void customizeChatLayout(final ChatView layout) {
        mChatView = layout;
    }
    @Override
    protected boolean canCancel() {
        return true;
    }
    /**
     * Only GO_BACK is handled. It is posted by this class on code 1009 and can come from other
     * subscribers' posts too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case EventBusCode.GO_BACK://关闭自选礼物弹窗
                // The dialog is dismissed first, then the input panel is hidden. The second call
                // needs mChatView to be set.
                dismiss();
                mChatView.getInputLayout().hideInputMoreLayout();
                break;
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GIFT_GROUP is reset so the next dialog starts without this dialog's group. Unregistering
        // here pairs with the guarded register in onActivityCreated.
        Constants.GIFT_GROUP = "";
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, height that wraps the content, and anchored to the bottom edge with a
        // slide-style animation.
        window.setWindowAnimations(R.style.BottomAnimStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before any request is made. This fragment is its BaseView, so
        // every reply arrives in onSuccess or onFailed.
        myPresenter = new MyPresenter(getContext(), this);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvPricenum = (TextView) findViewById(R.id.tv_pricenum);
        tvLeve = (TextView) findViewById(R.id.tv_leve);
        leveProg = (ProgressBar) findViewById(R.id.leve_prog);
        imgLeve = (ImageView) findViewById(R.id.img_leve);
        imgSelectuser = (ImageView) findViewById(R.id.img_selectuser);
        llStore = (LinearLayout) findViewById(R.id.ll_store);
        llTopup = (LinearLayout) findViewById(R.id.ll_topup);
        llSelectuser = (LinearLayout) findViewById(R.id.ll_selectuser);
        tvSend = (TextView) findViewById(R.id.tv_send);
        edtNum = (EditText) findViewById(R.id.edt_num);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        // The platform tab is page 0, so the group starts as SYSTEM. ViewPager does not report the
        // initial page through onPageSelected, so this value covers the first page until the user
        // switches tabs.
        Constants.GIFT_GROUP = "SYSTEM";
        // EventBus throws if a subscriber registers twice, so registration is guarded for the case
        // where this runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            chatType = bundle.getString("chatType");
            clubIdd = bundle.getString("clubId");

            // The pager is built before the recipient label is set. list is non-empty at this
            // point only if a caller filled the public field beforehand, so the else branch
            // normally shows the "choose a friend" prompt.
            initPagerAdapter(clubIdd);

            // In the "2" case the recipient is fixed by the arguments, so the selector arrow is
            // hidden. The llSelectuser click handler also ignores every type except "1".
            if (chatType.equals("2")) {
                userName = bundle.getString("userName");
                roleName = bundle.getString("RoleName");
                tvUsername.setText("" + userName);
                imgSelectuser.setVisibility(View.INVISIBLE);
            } else {
                if (list.size() > 0) {
                    tvUsername.setText(list.size() + "位好友");
                    imgSelectuser.setVisibility(View.VISIBLE);
                } else {
                    tvUsername.setText("请选择要赠送的好友");
                    imgSelectuser.setVisibility(View.VISIBLE);
                }

            }

        }

        if (Constants.IS_OPEN_ACCOUNT) {
            ll_price.setVisibility(View.VISIBLE);
        } else {
            ll_price.setVisibility(View.GONE);
        }

        llTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this class acts only when isFastClick returns false, which
                // filters out rapid repeat taps.
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // The dialog closes before the top-up screen opens through an implicit action.
                    // The certification flag is read from MMKV storage under
                    // "userIsCertification".
                    dismiss();
                    //跳转到充值页面
                    Intent intent = new Intent();
                    intent.putExtra("certification", MmkvSpUtil.decodeString("userIsCertification"));
                    intent.setAction("my.android.action.lianliantopupactivity");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
            }
        });

        //跳转到选择好友页面
        llSelectuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // Request code 0 sends the selector's result to the first branch of
                    // onActivityResult, which rebuilds list. The current ids go in as
                    // "selectGifMemberList".
                    if (chatType.equals("1")) {
                        Intent intent = new Intent(mContext, PlaceGiftSelectUserActivity.class);
                        intent.putExtra("mGroupId", mChatView.getChatInfo().getId());
                        Bundle bundleuser = new Bundle();
                        bundleuser.putStringArrayList("selectGifMemberList", list);
                        intent.putExtras(bundleuser);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        //跳转到商店
        llStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // The dialog closes before SKIP_SHOPP is posted.
                    dismiss();
                    EventBus.getDefault().post(new EventMessage(EventBusCode.SKIP_SHOPP, 1));
                }
            }
        });

        // The reply arrives as a GifGetBean in onSuccess, which fills in the balance, the
        // wealth-level icon and the progress bar.
        myPresenter.giftList(clubIdd);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // GIFT_GROUP decides which static selection is sent. A null selection produces
                    // a null id, which processGiftSend reports as "no gift chosen". Any GIFT_GROUP
                    // value other than SYSTEM or CLUB makes the tap do nothing.
                    if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                        processGiftSend(Constants.GIFT_GROUP,
                                (Constants.selectGift != null ? Constants.selectGift.getGiftId() : null),
                                (Constants.selectGift != null ? Constants.selectGift.getGiftName() : null),
                                (Constants.selectGift != null ? Constants.selectGift.getGiftPrice() : null));
                    } else {
                        if (Constants.GIFT_GROUP.equals("CLUB")) {
                            processGiftSend(Constants.GIFT_GROUP,
                                    (Constants.selectClubGift != null ? Constants.selectClubGift.getGiftId() : null),
                                    (Constants.selectClubGift != null ? Constants.selectClubGift.getGiftName() : null),
                                    (Constants.selectClubGift != null ? Constants.selectClubGift.getGiftPrice() : null));
                        }
                    }
                }
            }
        });


        //输入监听
        edtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some editor actions carry no KeyEvent. Those return false, so the default
                // handling runs.
                if (event == null) {
                    return false;
                }
                int keyCode = event.getKeyCode();
                // An Enter key event is consumed, so pressing Enter in the count field triggers
                // nothing else.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        edtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Traced examples: "0" becomes "", then "1"; "05" becomes "5", then "1"; "150"
                // shows a toast and becomes "99". Each edit to s re-enters this watcher, and the
                // re-entered pass stops because "1", "5" and "99" match neither rule.
                String content = s.toString().trim();
                // 以0开头时改为1，超过99时改为99
                if (!content.isEmpty() && content.charAt(0) == '0') {
                    s.delete(0, 1);
                    s.replace(0, s.length(), "1");
                } else if (!content.isEmpty() && Integer.parseInt(content) > 99) {
                    ToastUtil.toastShortMessageCenter("单次最大只能赠送99个");
                    s.replace(0, s.length(), "99");
                }
            }
        });
    }

    /**
     * The checks run in a fixed order: a gift must be chosen, the count must be non-empty, then
     * the price is computed and the recipients are gathered. giftPrice is used without a null
     * check, so a selected gift must carry a price. If a group chat has no recipients yet, no
     * order is placed; for chatType "1" the selector opens, and the user must press send again
     * afterwards.
     */
    private void processGiftSend(String giftGroup, String giftId, String giftName, BigDecimal giftPrice) {
        if (giftId == null) {
            ToastUtil.toastShortMessageCenter("请选择要赠送的礼物");
            return;
        }

        if (edtNum.getText().toString().trim().isEmpty()) {
            ToastUtil.toastShortMessageCenter("请输入赠送数量");
            return;
        }

        // The trimmed count has already passed the empty check and the watcher's 1–99 rules. For
        // example, price 10 with count "4" gives 40.
        mBalance = giftPrice.multiply(new BigDecimal(edtNum.getText().toString().trim()));
        List<String> userIds = new ArrayList<>();

        // For a V2TIM_GROUP chat, the recipients are the members picked in the selector. For any other
        // type, list is overwritten with the chat's own id. Every later message-sending loop
        // iterates over list, so this overwrite decides who gets the gift message.
        if (mChatView.getChatInfo().getType() == V2TIMConversation.V2TIM_GROUP) {
            if (list.size() > 0) {
                userIds.addAll(list);
            }
        } else {
            list.clear();
            list.add(mChatView.getChatInfo().getId());
            userIds.add(mChatView.getChatInfo().getId());
        }

        // This branch is reached with no recipients only for a group chat with an empty list,
        // because every other type adds the chat's own id above.
        if (userIds.size() > 0) {
            mPayOrder(userIds, giftId, giftGroup, giftName);
        } else {
            if (chatType.equals("1")) {
                Intent intent = new Intent(mContext, PlaceGiftSelectUserActivity.class);
                intent.putExtra("mGroupId", mChatView.getChatInfo().getId());
                Bundle bundleuser = new Bundle();
                bundleuser.putStringArrayList("selectGifMemberList", list);
                intent.putExtras(bundleuser);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * The form is serialized to JSON for the payment page, which is opened with request code 5. A
     * successful result goes to the second branch of onActivityResult. groupId always carries the
     * chat's id, even when the chat is not a group.
     */
    private void mPayOrder(List<String> userIds, String giftId, String giftGroup, String giftName) {
        Map<String, Object> formData = new HashMap<>();
        formData.put("toUidList", userIds);
        formData.put("giftId", giftId);
        formData.put("clubId", clubIdd);
        // The count is read again from the field. Nothing runs between this and the price
        // computation, so it matches the count used for mBalance.
        formData.put("count", edtNum.getText().toString().trim());
        formData.put("groupId", mChatView.getChatInfo().getId());
        formData.put("giftGroup", giftGroup);
        formData.put("orderTypeName", giftName);

        Intent intent = new Intent(mContext, H5DeskActivity.class);
        intent.putExtra("scene", "gift");
        intent.putExtra("type", "gift");
        intent.putExtra("orderData", GsonUtils.beanToJson(formData));
        intent.putExtra("orderPrice", mBalance.toString());
        startActivityForResult(intent, 5);
    }

    /**
     * Stores the chosen platform gift in a static field, where the send handler and the
     * post-payment code read it. Switching to the club tab clears it.
     */
    public void giveGifSystem(GifGetBean.DataDTO.SystemGiftListDTO giftBean) {
        Constants.selectGift = giftBean;
    }

    /**
     * Stores the chosen club gift in a static field. Switching to the platform tab clears it, so
     * only the visible tab's choice can be sent.
     */
    public void giveGifClub(GifGetBean.DataDTO.ClubGiftListDTO giftBean) {
        Constants.selectClubGift = giftBean;
    }

    /**
     * Page 0 is the platform fragment and page 1 is the club fragment. Both share mChatView, list
     * and clubIdd, and so does the adapter, which also gets the fragment list. setupWithViewPager
     * takes the tab titles from the adapter.
     */
    private void initPagerAdapter(String clubIdd) {
        //初始化viewPager
        FragmentManager supportFragmentManager = getChildFragmentManager();
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pagerr);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new PlatformFragment(mChatView, list, clubIdd));
        fragmentList.add(new ClubFragment(mChatView, list, clubIdd));
        final MyFragmentStatePagerAdapter fragmentAdapter = new MyFragmentStatePagerAdapter(
                supportFragmentManager, fragmentList, mChatView, list, clubIdd);
        viewPager.setAdapter(fragmentAdapter);

        //标题
        TabLayout tablayout = (TabLayout) findViewById(R.id.tab_layoutt);
        tablayout.setupWithViewPager(viewPager);

        //Viewpager滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page's type decides the group, not its position. A platform page sets SYSTEM
                // and drops the club selection; a club page sets CLUB and drops the system
                // selection.
                Fragment currentFragment = fragmentAdapter.getItem(position);
                if (currentFragment instanceof PlatformFragment) {
                    Constants.GIFT_GROUP = "SYSTEM";
                    Constants.selectClubGift = null;
                } else if (currentFragment instanceof ClubFragment) {
                    Constants.GIFT_GROUP = "CLUB";
                    Constants.selectGift = null;
                } else if (currentFragment instanceof KnapsackFragment) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the member selector. On RESULT_OK, data must carry the "listMemberGif"
        // extra. The label shows the count, for example "3位好友" for three members.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //选择人返回 获取选择好友信息
            newAddGroupMemberInfoBeans.clear();
            newAddGroupMemberInfoBeans = data.getExtras().getParcelableArrayList("listMemberGif");
            tvUsername.setText(newAddGroupMemberInfoBeans.size() + "位好友");

            // list is cleared and refilled rather than replaced, so the pager fragments holding
            // the same reference see the new ids.
            list.clear();
            for (int i = 0; i < newAddGroupMemberInfoBeans.size(); i++) {
                list.add(newAddGroupMemberInfoBeans.get(i).userId);
            }

        } else {
            // Request code 5 is the payment page, and RESULT_OK means it reported success. The
            // animation event is posted once; then one user lookup and one message follow for each
            // id in list.
            if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                    EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectGift.getGiftVideo()));
                    // This makes one user lookup per recipient. Each lookup sends its own message,
                    // with userName set to that recipient's nickname. If a lookup fails, onError
                    // shows the error, and that recipient gets no message.
                    for (int z = 0; z < list.size(); z++) {
                        List<String> userIds = new ArrayList<>();
                        userIds.clear();
                        userIds.add(list.get(z));
                        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                Gson gson = new Gson();
                                CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                customSendGifMessageBean.setBusinessID("JGiftMessage");
                                customSendGifMessageBean.getContent().setGiftId(Constants.selectGift.getGiftId());
                                customSendGifMessageBean.getContent().setGiftName(Constants.selectGift.getGiftName());
                                customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectGift.getGiftCategoryId());
                                customSendGifMessageBean.getContent().setGiftResources(Constants.selectGift.getGiftResources());
                                customSendGifMessageBean.getContent().setGiftVideo(Constants.selectGift.getGiftVideo());
                                customSendGifMessageBean.getContent().setGiftPrice(Constants.selectGift.getGiftPrice());
                                // The nickname comes from the first returned profile. An empty
                                // profile list would make get(0) throw inside the callback.
                                customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                // The current time in milliseconds is stored as the
                                // multiple-receiver value. Separate callbacks finish at different
                                // moments, so each message can get a different value.
                                customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());

                                // The bean's JSON is the message data, "[礼物消息]" is the summary,
                                // and the gift name's bytes in the platform default charset are
                                // the third argument.
                                TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                mChatView.sendMessage(messageInfo, false);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessageCenter(desc);
                            }
                        });
                    }

                    // The dialog is dismissed as soon as the lookups are started. Their callbacks
                    // arrive later and still read edtNum, mChatView and the static selection.
                    dismiss();
                    mChatView.getInputLayout().hideInputMoreLayout();
                } else {
                    if (Constants.GIFT_GROUP.equals("CLUB")) {
                        // The club branch mirrors the system branch above, using selectClubGift in
                        // place of selectGift.
                        EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectClubGift.getGiftVideo()));
                        for (int z = 0; z < list.size(); z++) {
                            List<String> userIds = new ArrayList<>();
                            userIds.clear();
                            userIds.add(list.get(z));
                            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    Gson gson = new Gson();
                                    CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                    customSendGifMessageBean.setBusinessID("JGiftMessage");
                                    customSendGifMessageBean.getContent().setGiftId(Constants.selectClubGift.getGiftId());
                                    customSendGifMessageBean.getContent().setGiftName(Constants.selectClubGift.getGiftName());
                                    customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectClubGift.getGiftCategoryId());
                                    customSendGifMessageBean.getContent().setGiftResources(Constants.selectClubGift.getGiftResources());
                                    customSendGifMessageBean.getContent().setGiftVideo(Constants.selectClubGift.getGiftVideo());
                                    customSendGifMessageBean.getContent().setGiftPrice(Constants.selectClubGift.getGiftPrice());
                                    customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                    customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                    customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());

                                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                    mChatView.sendMessage(messageInfo, false);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessageCenter(desc);
                                }
                            });
                        }

                        dismiss();
                        mChatView.getInputLayout().hideInputMoreLayout();
                    }
                }
            }
        }
    }


    private SmsCodeDialog smsCodeDialog;

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GifGetBean) {
            GifGetBean gifGetBean = (GifGetBean) model;
            // This bean's code is compared as an int. The other reply types compare their code as
            // the string "0".
            if (gifGetBean.getCode() == 0) {
                tvPricenum.setText(gifGetBean.getData().getBalance());
                Glide.with(getActivity()).load(gifGetBean.getData().getWealth().getWealthLevelIcon()).into(imgLeve);
                // currentwealth starts at 1, not 0, when the level floor is 0. With next level 100
                // and wealth 30, max becomes 99 and progress 29.
                int currentwealth = 1;
                if (gifGetBean.getData().getWealth().getCurrentLevelWealth() != 0) {
                    currentwealth = gifGetBean.getData().getWealth().getCurrentLevelWealth();
                }
                // Worked example: floor 100, next level 500, wealth 260. The remaining amount is
                // 240, the bar's max is 400 and its progress is 160.
                int sy = gifGetBean.getData().getWealth().getNextLevelWealth() - gifGetBean.getData().getWealth().getWealth();
                tvLeve.setText("距离升到下个等级还需" + sy + "财富值");
                leveProg.setMax(gifGetBean.getData().getWealth().getNextLevelWealth() - currentwealth);
                int ddd = gifGetBean.getData().getWealth().getWealth() - currentwealth;
                leveProg.setProgress(ddd);
            }
        } else if (model instanceof SendGiftBean) {
            SendGiftBean sendGiftBean = (SendGiftBean) model;
            // Code "0" means the order was created. Its orderNo is kept for onStart's status
            // query, and paySelect then picks the follow-up.
            if (sendGiftBean.getCode().equals("0")) {
                orderNo = sendGiftBean.getData().getOrderNo();
                if (paySelect == 1) {
                    if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                        EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectGift.getGiftVideo()));
                        for (int z = 0; z < list.size(); z++) {
                            List<String> userIds = new ArrayList<>();
                            userIds.clear();
                            userIds.add(list.get(z));
                            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    Gson gson = new Gson();
                                    CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                    customSendGifMessageBean.setBusinessID("JGiftMessage");
                                    customSendGifMessageBean.getContent().setGiftId(Constants.selectGift.getGiftId());
                                    customSendGifMessageBean.getContent().setGiftName(Constants.selectGift.getGiftName());
                                    customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectGift.getGiftCategoryId());
                                    customSendGifMessageBean.getContent().setGiftResources(Constants.selectGift.getGiftResources());
                                    customSendGifMessageBean.getContent().setGiftVideo(Constants.selectGift.getGiftVideo());
                                    customSendGifMessageBean.getContent().setGiftPrice(Constants.selectGift.getGiftPrice());
                                    customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                    customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                    customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());
                                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                    mChatView.sendMessage(messageInfo, false);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessageCenter(desc);
                                }
                            });
                        }

                        dismiss();
                        mChatView.getInputLayout().hideInputMoreLayout();
                    } else {
                        if (Constants.GIFT_GROUP.equals("CLUB")) {
                            EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectClubGift.getGiftVideo()));
                            for (int z = 0; z < list.size(); z++) {
                                List<String> userIds = new ArrayList<>();
                                userIds.clear();
                                userIds.add(list.get(z));
                                V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                        Gson gson = new Gson();
                                        CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                        customSendGifMessageBean.setBusinessID("JGiftMessage");
                                        customSendGifMessageBean.getContent().setGiftId(Constants.selectClubGift.getGiftId());
                                        customSendGifMessageBean.getContent().setGiftName(Constants.selectClubGift.getGiftName());
                                        customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectClubGift.getGiftCategoryId());
                                        customSendGifMessageBean.getContent().setGiftResources(Constants.selectClubGift.getGiftResources());
                                        customSendGifMessageBean.getContent().setGiftVideo(Constants.selectClubGift.getGiftVideo());
                                        customSendGifMessageBean.getContent().setGiftPrice(Constants.selectClubGift.getGiftPrice());
                                        customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                        customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                        customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());


                                        TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                        mChatView.sendMessage(messageInfo, false);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        ToastUtil.toastShortMessageCenter(desc);
                                    }
                                });
                            }

                            dismiss();
                            mChatView.getInputLayout().hideInputMoreLayout();
                        }
                    }
                } else if (paySelect == 2) {//微信支付
                    // WeChat pay is started with the order number, while Alipay is started with
                    // the reply's payload.
                    PayUtils.wechat(mContext, sendGiftBean.getData().getOrderNo());
                } else if (paySelect == 3) {//支付宝支付
                    PayUtils.alipay(mContext, sendGiftBean.getData().getPayload());
                }
            } else if (sendGiftBean.getCode().equals("3002")) {
                Toaster.show("余额不足");
                //跳转到钱包页面
                Intent intent1 = new Intent();
                intent1.putExtra("certification", MmkvSpUtil.decodeString("userIsCertification"));
                intent1.setAction("my.android.action.mywalletactivity");
                intent1.addCategory(Intent.CATEGORY_DEFAULT);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent1);
            } else if (sendGiftBean.getCode().equals("3005")) {//未开户
                Toaster.show("未开户");
            } else if (sendGiftBean.getCode().equals("1009")) {//未实名
                Toaster.show("未通过实名认证");
                //通知关闭礼物弹窗
                EventBus.getDefault().post(new EventMessage(EventBusCode.GO_BACK, 1));
                //跳转到实名认证
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (sendGiftBean.getCode().equals("3009")) {//需要短信验证码确认
                smsCodeDialog = new SmsCodeDialog(mContext);
                smsCodeDialog.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String keyWorld) {
                        if (keyWorld.length() == 6) {
                            HashMap<String, Object> map2 = new HashMap<>();
                            map2.put("token", sendGiftBean.getData().getToken());
                            map2.put("verifyCode", keyWorld);
                            myPresenter.smsverifySms(map2);
                        }
                    }
                });

                smsCodeDialog.show();

            } else {
                Toaster.show(sendGiftBean.getMsg());
            }
        }else if (model instanceof GetLlBillStatusBean){
            GetLlBillStatusBean getLlBillStatusBean = (GetLlBillStatusBean) model;
            // Code "0" clears confirm, so onStart stops querying. Messages go out only for
            // transactionStatus "SUCCESS"; any other status shows the server message.
            if (getLlBillStatusBean.getCode().equals("0")) {
                confirm = false;
                if (getLlBillStatusBean.getData().getTransactionStatus() != null && getLlBillStatusBean.getData().getTransactionStatus().equals("SUCCESS")) {
                    if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                        EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectGift.getGiftVideo()));
                        for (int z = 0; z < list.size(); z++) {
                            List<String> userIds = new ArrayList<>();
                            userIds.clear();
                            userIds.add(list.get(z));
                            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    Gson gson = new Gson();
                                    CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                    customSendGifMessageBean.setBusinessID("JGiftMessage");
                                    customSendGifMessageBean.getContent().setGiftId(Constants.selectGift.getGiftId());
                                    customSendGifMessageBean.getContent().setGiftName(Constants.selectGift.getGiftName());
                                    customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectGift.getGiftCategoryId());
                                    customSendGifMessageBean.getContent().setGiftResources(Constants.selectGift.getGiftResources());
                                    customSendGifMessageBean.getContent().setGiftVideo(Constants.selectGift.getGiftVideo());
                                    customSendGifMessageBean.getContent().setGiftPrice(Constants.selectGift.getGiftPrice());
                                    customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                    customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                    customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());
                                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                    mChatView.sendMessage(messageInfo, false);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessageCenter(desc);
                                }
                            });
                        }

                        dismiss();
                        mChatView.getInputLayout().hideInputMoreLayout();
                    } else {
                        if (Constants.GIFT_GROUP.equals("CLUB")) {
                            EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectClubGift.getGiftVideo()));
                            for (int z = 0; z < list.size(); z++) {
                                List<String> userIds = new ArrayList<>();
                                userIds.clear();
                                userIds.add(list.get(z));
                                V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                        Gson gson = new Gson();
                                        CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                        customSendGifMessageBean.setBusinessID("JGiftMessage");
                                        customSendGifMessageBean.getContent().setGiftId(Constants.selectClubGift.getGiftId());
                                        customSendGifMessageBean.getContent().setGiftName(Constants.selectClubGift.getGiftName());
                                        customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectClubGift.getGiftCategoryId());
                                        customSendGifMessageBean.getContent().setGiftResources(Constants.selectClubGift.getGiftResources());
                                        customSendGifMessageBean.getContent().setGiftVideo(Constants.selectClubGift.getGiftVideo());
                                        customSendGifMessageBean.getContent().setGiftPrice(Constants.selectClubGift.getGiftPrice());
                                        customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                        customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                        customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());


                                        TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                        mChatView.sendMessage(messageInfo, false);
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        ToastUtil.toastShortMessageCenter(desc);
                                    }
                                });
                            }

                            dismiss();
                            mChatView.getInputLayout().hideInputMoreLayout();
                        }
                    }
                } else {
                    ToastUtil.toastShortMessageCenter(getLlBillStatusBean.getMsg());
                }
            } else {
                Toaster.show(getLlBillStatusBean.getMsg());
            }
        } else if (model instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) model;
            Toaster.show(baseBean.getMsg());
            if (baseBean.getCode().equals("0")) {
                smsCodeDialog.dismiss();
                // On success, confirm is cleared and the same send sequence runs: the animation
                // event, one lookup and message per recipient, then dismissal.
                confirm = false;
                if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                    EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectGift.getGiftVideo()));
                    for (int z = 0; z < list.size(); z++) {
                        List<String> userIds = new ArrayList<>();
                        userIds.clear();
                        userIds.add(list.get(z));
                        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                Gson gson = new Gson();
                                CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                customSendGifMessageBean.setBusinessID("JGiftMessage");
                                customSendGifMessageBean.getContent().setGiftId(Constants.selectGift.getGiftId());
                                customSendGifMessageBean.getContent().setGiftName(Constants.selectGift.getGiftName());
                                customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectGift.getGiftCategoryId());
                                customSendGifMessageBean.getContent().setGiftResources(Constants.selectGift.getGiftResources());
                                customSendGifMessageBean.getContent().setGiftVideo(Constants.selectGift.getGiftVideo());
                                customSendGifMessageBean.getContent().setGiftPrice(Constants.selectGift.getGiftPrice());
                                customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());
                                TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                mChatView.sendMessage(messageInfo, false);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessageCenter(desc);
                            }
                        });
                    }

                    dismiss();
                    mChatView.getInputLayout().hideInputMoreLayout();
                } else {
                    if (Constants.GIFT_GROUP.equals("CLUB")) {
                        EventBus.getDefault().post(new EventMessage(EventBusCode.PLAY_GIF_MY, Constants.selectClubGift.getGiftVideo()));
                        for (int z = 0; z < list.size(); z++) {
                            List<String> userIds = new ArrayList<>();
                            userIds.clear();
                            userIds.add(list.get(z));
                            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    Gson gson = new Gson();
                                    CustomSendGifMessageBean customSendGifMessageBean = new CustomSendGifMessageBean();
                                    customSendGifMessageBean.setBusinessID("JGiftMessage");
                                    customSendGifMessageBean.getContent().setGiftId(Constants.selectClubGift.getGiftId());
                                    customSendGifMessageBean.getContent().setGiftName(Constants.selectClubGift.getGiftName());
                                    customSendGifMessageBean.getContent().setGiftCategoryId(Constants.selectClubGift.getGiftCategoryId());
                                    customSendGifMessageBean.getContent().setGiftResources(Constants.selectClubGift.getGiftResources());
                                    customSendGifMessageBean.getContent().setGiftVideo(Constants.selectClubGift.getGiftVideo());
                                    customSendGifMessageBean.getContent().setGiftPrice(Constants.selectClubGift.getGiftPrice());
                                    customSendGifMessageBean.getContent().setUserName(v2TIMUserFullInfos.get(0).getNickName() + "");
                                    customSendGifMessageBean.getContent().setSendGiftCount(edtNum.getText().toString().trim());
                                    customSendGifMessageBean.getContent().setMultipleReceiver(System.currentTimeMillis());


                                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(gson.toJson(customSendGifMessageBean), "[礼物消息]", customSendGifMessageBean.getContent().getGiftName().getBytes());
                                    mChatView.sendMessage(messageInfo, false);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessageCenter(desc);
                                }
                            });
                        }

                        dismiss();
                        mChatView.getInputLayout().hideInputMoreLayout();
                    }
                }
            }
        }

    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        Toaster.show(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
