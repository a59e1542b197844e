/*
 * Screen for sending a red packet into a group chat. The sender picks an ordinary packet split
 * into a number of shares, or an exclusive packet for one chosen member, then enters an amount
 * capped at 200 and an optional remark of at most 20 characters. onResume loads wallet details to
 * learn whether a pay password exists, and confirming then opens either the setup prompt or a
 * PayDialog. The entered password is verified through MyPresenter, and only a success reply to
 * that check calls giveRed, whose create request closes the screen when it succeeds. All network
 * replies arrive in onSuccess or onFailed and are told apart by their model type.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.tencent.qcloud.tuikit.tuichat.paydialog.PayDialog;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.BaseDataBean;
import com.zallenex.svga.model.WalletDetailBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the BaseView for its own MyPresenter, so every presenter reply (wallet detail, password
 * check, packet creation) comes back through onSuccess and onFailed below.
 */
public class ImGiveGroupRedActivity extends BaseLightActivity implements BaseView {

    private TextView tvConfirm;
    private EditText edtPic;
    private TextView tvMoney;
    private EditText edtRemork;
    private TextView tvUsername;
    private LinearLayout llClose;
    /**
     * Recipient id for an exclusive packet, set from the member picker result. The empty string
     * means no one is chosen, and it blocks confirming when redType is 2.
     */
    private String userId = "";
    private String userName;
    private LinearLayout llSelect;
    /**
     * Sender's nickname, filled asynchronously from the login user's profile in onCreate and sent
     * as fromUserName. It stays null if that lookup fails or has not yet returned.
     */
    private String myUserName;
    private LinearLayout llRedBg;
    private LinearLayout llRedType;
    private TextView tvRedType;
    private EditText edtRedNum;
    private LinearLayout llRedNum;
    private TextView tvGroupNum;
    /**
     * Packet kind: 1 is the ordinary split packet and 2 the exclusive one-recipient packet, while
     * 0 makes confirm ask for a type. onCreate sets 1 before any click can happen.
     */
    private int redType = 0;
    /**
     * Member count of the group, used as the upper bound for the number of shares. It stays 0
     * until updateGroupUserList receives a non-empty list.
     */
    private int mGroupMemberInfo = 0;
    private MyPresenter myPresenter;
    /**
     * Password kept from the pay dialog until the verification reply arrives, then passed to
     * giveRed.
     */
    private String pwd = "";

    private ChatInfo chatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_group_red);
        myPresenter = new MyPresenter(this,this);
        // Group chat passed in by the caller under "groupInfo". Its id is used for the member
        // list, the picker and as ascriptionId, so the activity depends on this extra.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        tvConfirm = findViewById(R.id.tv_confirm);
        edtPic = findViewById(R.id.edt_pic);
        tvMoney = findViewById(R.id.tv_money);
        edtRemork = findViewById(R.id.edt_remorks);
        tvUsername = findViewById(R.id.tv_username);
        llClose = findViewById(R.id.ll_close);
        llSelect = findViewById(R.id.ll_select);
        llRedBg = findViewById(R.id.ll_red_bg);
        llRedType = findViewById(R.id.ll_red_type);
        tvRedType = findViewById(R.id.tv_red_type);
        llRedNum = findViewById(R.id.ll_red_num);
        tvGroupNum = findViewById(R.id.tv_group_num);
        edtRedNum = findViewById(R.id.edt_red_num);

        // Asynchronous; until it returns the member bound is 0, so share counts are clamped
        // against 0.
        updateGroupUserList(tvGroupNum,chatInfo);

        // Starts in ordinary mode, the same state the ordinary option of dialogRedType sets.
        redType = 1;
        llSelect.setVisibility(View.GONE);
        llRedNum.setVisibility(View.VISIBLE);
        tvGroupNum.setVisibility(View.VISIBLE);
        tvRedType.setText("普通红包");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置系统栏
            getWindow().setStatusBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            getWindow().setNavigationBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));//导航栏颜色和顶部栏颜色
            // Reads the current flags and ORs two more bits into them, so flags already set on the
            // decor view are kept.
            int uiFlags = getWindow().getDecorView().getSystemUiVisibility();// 获取原状态
            uiFlags = uiFlags | 8192;
            uiFlags = uiFlags | 16;// 增加两个参数
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }

        // Returns true only for a real Enter key event, consuming it. IME actions sent with a null
        // event return false and keep their default handling.
        edtRemork.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        List<String> list = new ArrayList<>();
        list.clear();
        // Looks up the logged-in user's own profile; if several entries come back, the last
        // nickname wins.
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    // Concatenating with "" turns a null nickname into the text "null".
                    myUserName = "" + v2TIMUserFullInfos.get(i).getNickName();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        edtPic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Normalises the amount on every edit. Changing the Editable here runs this
                // watcher again, so each branch either returns or leaves text that the next pass
                // keeps. A leading dot gets a zero in front, and a leading zero is kept only
                // before a dot.
                String temp = editable.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    // Clearing the field resets the shown total to 0.00 and skips all parsing
                    // below.
                    edtPic.setHint("0.00");
                    tvMoney.setText("0.00");
                    return;
                } else if (temp.length() > 0 && temp.charAt(0) == '.') {
                    // Set before the insert, whose own pass shows the amount, e.g. "0.50" for ".5".
                    tvMoney.setText("0");
                    editable.insert(0, "0");
                    return;
                } else if (temp.length() > 1 && temp.charAt(0) == '0' && temp.charAt(1) != '.') {
                    editable.replace(0, 1, "");
                    tvMoney.setText("");
                    return;
                }  else if (temp.equals("200.")) {
                    edtPic.setText("200");
                    tvMoney.setText("200");
                    Selection.setSelection(edtPic.getText(), edtPic.getText().length());
                }
                if (temp.contains(".")) {
                    // With two points the text is cut at the last one, e.g. "1.2.3" becomes "1.2".
                    // The replace re-enters the watcher with the shorter text.
                    if (temp.lastIndexOf(".") != temp.indexOf(".")) {
                        temp = temp.substring(0, temp.lastIndexOf("."));
                        editable.replace(0, editable.length(), temp);
                    }
                    int i = temp.indexOf(".");
                    // More than two digits after the point are dropped, e.g. "12.345" becomes
                    // "12.34" in both the field and tvMoney.
                    if ((temp.length() - i - 1) > 2) {
                        edtPic.setText(temp.substring(0, i + 3));
                        tvMoney.setText(temp.substring(0, i + 3));
                        Selection.setSelection(edtPic.getText(), edtPic.getText().length());
                    }
                }

                // temp is still the text as entered on this pass, so e.g. "250" is reset to "200".
                // Amounts at or below 200 are mirrored from the field into tvMoney.
                if (Double.parseDouble(temp) > 200) {
                    edtPic.setText("200");
                    tvMoney.setText("200");
                    Selection.setSelection(edtPic.getText(), edtPic.getText().length());
                } else {
                    tvMoney.setText(edtPic.getText().toString().trim());
                }
                // Pads the shown amount to two decimals: "12." shows "12.00" and "12.5" shows
                // "12.50", while whole numbers are shown without decimals.
                int i = temp.indexOf(".");
                if (i != -1) {
                    if (i == temp.length() - 1) {
                        tvMoney.setText(temp + "00");
                    } else if (i == temp.length() - 2) {
                        tvMoney.setText(temp + "0");
                    }
                }
            }
        });
        edtRedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    return;
                } else if (temp.length() > 0 && temp.charAt(0) == '0') {
                    editable.replace(0, 1, "");
                    edtRedNum.setText("");
                    return;
                }
            }


        });
        edtRemork.addTextChangedListener(new TextWatcher() {
            // Holds the full current text from onTextChanged for the length check in
            // afterTextChanged.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final int charCount = 20;
                int num = editable.length();
                selectionStart = edtRemork.getSelectionStart();
                selectionEnd = edtRemork.getSelectionEnd();
                // Over 20 characters, the character just before the cursor is deleted. The delete
                // re-enters this watcher, so a longer paste is trimmed one character per pass,
                // each with a toast, until 20 remain.
                if (temp.length() > charCount) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    ToastUtil.toastShortMessageCenter("最多只能输入20个字");
                }
            }
        });
        // Second watcher on the share count, run after the leading-zero one. A count above the
        // member total is replaced by it, e.g. with 8 members an entry of 12 becomes 8 with the
        // cursor at the end.
        edtRedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    int temps = Integer.parseInt(temp);
                    if (temps > mGroupMemberInfo) {
                        edtRedNum.setText(String.valueOf(mGroupMemberInfo));
                        Selection.setSelection(edtRedNum.getText(), edtRedNum.getText().length());
                        return;
                    }
                }
            }
        });
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only in exclusive mode; opens the member picker for this group with
                // request code 0, which onActivityResult answers.
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(ImGiveGroupRedActivity.this, GroupGatherMemberActivity.class);
                    intent1.putExtra("mGroupId", chatInfo.getId());
                    intent1.putExtras(new Bundle());
                    startActivityForResult(intent1, 0);
                }
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation depends on the kind. Ordinary needs a share count and an amount other
                // than "0", "0.", "0.0" and "0.00". Exclusive needs a chosen recipient and an
                // amount other than "0".
                if (!AntiDoubleClickHelper.isFastClick()) {
                    if (redType == 0) {
                        ToastUtil.toastShortMessageCenter("请选择红包类型");
                    } else if (redType == 1) {
                        if (edtRedNum.getText().toString().trim().equals("")) {
                            ToastUtil.toastShortMessageCenter("请填写红包个数");
                        } else if (edtPic.getText().toString().trim().equals("")) {
                            ToastUtil.toastShortMessageCenter("请填写总金额");
                        } else if (edtPic.getText().toString().trim().equals("0") || edtPic.getText().toString().trim().equals("0.") || edtPic.getText().toString().trim().equals("0.0") || edtPic.getText().toString().trim().equals("0.00")) {
                            ToastUtil.toastShortMessageCenter("总金额不能为0");
                        } else {
                            //验证是否设置支付密码
                            if (!Constants.isPayPassword){
                                // Without a pay password only the setup prompt appears; the flag
                                // is refreshed from wallet details in onResume.
                                AlertDialog();
                            }else {
                                PayDialog payDialog = new PayDialog(ImGiveGroupRedActivity.this);
                                payDialog.setText("普通红包", edtPic.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                    @Override
                                    public void fillContent(String content) {
                                        // Acts only once the input reaches six characters. It then
                                        // keeps the password in pwd and sends it for verification,
                                        // and giveRed runs later from onSuccess.
                                        if (content.length() == 6) {
                                            pwd = content;
                                            payDialog.dismiss();
                                            rxHttpPwd(content,redType);
                                        }
                                    }
                                });
                                payDialog.show();
                            }
                        }
                    } else if (redType == 2) {
                        if (userId.equals("")) {
                            ToastUtil.toastShortMessageCenter("请选择红包接收方");
                        } else if (edtPic.getText().toString().trim().equals("")) {
                            ToastUtil.toastShortMessageCenter("请填写总金额");
                        } else if (edtPic.getText().toString().trim().equals("0")) {
                            ToastUtil.toastShortMessageCenter("总金额不能为0");
                        } else {

                            //验证是否设置支付密码
                            if (!Constants.isPayPassword){
                                AlertDialog();
                            }else {
                                // Same password flow as the ordinary packet, labelled as the
                                // exclusive kind.
                                PayDialog payDialog = new PayDialog(ImGiveGroupRedActivity.this);
                                payDialog.setText("专属红包", edtPic.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                    @Override
                                    public void fillContent(String content) {
                                        if (content.length() == 6) {
                                            pwd = content;
                                            payDialog.dismiss();
                                            rxHttpPwd(content,redType);
                                        }
                                    }
                                });
                                payDialog.show();
                            }
                        }
                    }
                }
            }
        });
        llRedBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent(ImGiveGroupRedActivity.this, RedBgActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        llRedType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    dialogRedType();
                }
            }
        });
    }

    /**
     * Only sends the password for checking; the packet itself is created in giveRed once onSuccess
     * gets a BaseDataBean with code "0". The loading indicator shown here is hidden in onSuccess
     * or onFailed.
     */
    public void rxHttpPwd(String payPassword, int freeType) {

        //校验支付密码
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", payPassword);
        showLoading();
        myPresenter.verifyPayPassword(map);
    }

    /**
     * Shown when no pay password exists. The left button just closes, and the right opens
     * SettingPassWordActivity; on return, onResume reloads wallet details so the flag can change.
     */
    public void AlertDialog() {
        AlertDialogs dialogs = new AlertDialogs(this, "你未设置支付密码", "", "", "取消", "去设置");
        dialogs.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                dialogs.dismiss();
            }

            @Override
            public void RightBtnClick() {
                Intent intent = new Intent(ImGiveGroupRedActivity.this, SettingPassWordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialogs.dismiss();
            }
        });
        dialogs.show();
    }

    /**
     * Builds the create request for the kind in type, with pwds as the verified password. An empty
     * remark is replaced by a default greeting.
     */
    public void giveRed(String pwds, int type) {
        String remork;
        if (edtRemork.getText().toString().equals("")) {
            remork = "恭喜发财，大吉大利";
        } else {
            remork = edtRemork.getText().toString();
        }
        // Ordinary packet: the share count and total go as entered, typed FIGHT_FOR_LUCK with an
        // empty recipient name.
        if (type == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("size", "" + edtRedNum.getText().toString().trim());
            map.put("money", "" + edtPic.getText().toString().trim());
            map.put("chatType", "GROUP_CHAT");
            map.put("ascriptionId", chatInfo.getId());
            map.put("password", pwds);
            map.put("redPackageType", "FIGHT_FOR_LUCK");
            map.put("remark", remork);
            map.put("toUserName", "");
            map.put("fromUserName", myUserName);
            showLoading();
            myPresenter.redCreate(map);
        } else if (type == 2) {
            List<String> list = new ArrayList<>();
            list.clear();
            list.add(userId);
            String finalRemork = remork;
            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("size",  "1");
                        map.put("money",  edtPic.getText().toString().trim());
                        map.put("chatType", "GROUP_CHAT");
                        map.put("ascriptionId", chatInfo.getId());
                        map.put("password", pwds);
                        map.put("redPackageType", "EXCLUSIVE");
                        map.put("remark", finalRemork);
                        map.put("toUserName", "" + v2TIMUserFullInfos.get(i).getNickName());
                        map.put("fromUserName", myUserName);
                        showLoading();
                        myPresenter.redCreate(map);
                    }
                }
                @Override
                public void onError(int i, String s) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("size",  "1");
                    map.put("money",  edtPic.getText().toString().trim());
                    map.put("chatType", "GROUP_CHAT");
                    map.put("ascriptionId", chatInfo.getId());
                    map.put("password", pwds);
                    map.put("redPackageType", "EXCLUSIVE");
                    map.put("remark", finalRemork);
                    map.put("toUserName", "");
                    map.put("fromUserName", myUserName);
                    showLoading();
                    myPresenter.redCreate(map);
                }

            });
        }
    }

    /**
     * Bottom-anchored, full-width sheet offering the two kinds. Each option closes it and switches
     * which inputs are visible: ordinary shows the share count and member total, exclusive shows
     * the recipient picker.
     */
    public void dialogRedType() {
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_red_type, null);
        TextView tvClose = inflate.findViewById(R.id.tv_close);
        LinearLayout llCommonRed = inflate.findViewById(R.id.ll_common_red);
        LinearLayout llExclusiveRed = inflate.findViewById(R.id.ll_exclusive_red);

        dialog.setContentView(inflate);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        llCommonRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                redType = 1;
                llSelect.setVisibility(View.GONE);
                llRedNum.setVisibility(View.VISIBLE);
                tvGroupNum.setVisibility(View.VISIBLE);
                tvRedType.setText("普通红包");
            }
        });
        llExclusiveRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                redType = 2;
                llSelect.setVisibility(View.VISIBLE);
                llRedNum.setVisibility(View.GONE);
                tvGroupNum.setVisibility(View.GONE);
                tvRedType.setText("专属红包");
            }
        });
    }

    public void updateGroupUserList(TextView id, ChatInfo chatInfo) {
        // Fetches the group's members with filter all from sequence 0 and shows the count. An
        // empty list leaves the bound at 0 and the label unchanged, and an error only shows its
        // message.
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                if (memberInfoList.size() > 0) {
                    mGroupMemberInfo = memberInfoList.size();
                    id.setText("本群共" + mGroupMemberInfo + "人");
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.toastShortMessageCenter(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the member picker started with request code 0. A cancelled result leaves the
        // previous recipient in place.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                userId = bundle.getString("userId");
                // Without a display name, the user id is shown and stored as the name instead.
                if (!TextUtils.isEmpty(bundle.getString("userName"))) {
                    tvUsername.setText(bundle.getString("userName"));
                    userName = bundle.getString("userName");
                } else {
                    tvUsername.setText("" + bundle.getString("userId"));
                    userName = "" + bundle.getString("userId");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including after the password setup screen, so the
        // pay-password flag is current before confirming.
        showLoading();
        myPresenter.getWalletDetail();
    }


    @Override
    public void onSuccess(Object model) {
        // Replies are told apart by model type in this order, so a BaseDataBean is always handled
        // as the password check and never reaches the send-result branch.
        dismissLoading();
        //钱包详情
        if (model instanceof WalletDetailBean){
            WalletDetailBean walletDetailBean = (WalletDetailBean) model;
            // Only a code of "0" updates the shared pay-password flag; any other reply leaves it
            // as it was.
            if (walletDetailBean.getCode().equals("0")){
                //是否设置过支付密码
                Constants.isPayPassword =walletDetailBean.getData().isPayPassword();
            }
        } else
            //验证支付密码
        if (model instanceof BaseDataBean){
            BaseDataBean bean = (BaseDataBean) model;
            if (bean.getCode().equals("0")){
                giveRed(pwd, redType);
            }else if (bean.getCode().equals("3001")){
                ToastUtil.toastShortMessageCenter(bean.getMsg());
                Intent intent = new Intent(ImGiveGroupRedActivity.this, SettingPassWordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else if (bean.getCode().equals("1009")){
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                //切换视图
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }

        } else
        //群组发包
        if (model instanceof BaseBean){
            BaseBean bean = (BaseBean) model;
            // On code "0" the packet is reported as sent and the screen closes; any other code
            // shows the server message and keeps the screen open.
            if (bean.getCode().equals("0")){
                ToastUtil.toastShortMessageCenter("已发红包");
                finish();
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Any request failure hides the loading indicator and shows the error text. Nothing else
        // is reset, so confirm can be pressed again.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(error);
    }
}
