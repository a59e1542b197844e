/*
 * Lets the user send money from a chat. The typed amount is reformatted as it changes and shown as
 * a preview, the remark is capped at 20 characters, and a group chat must pick a payee first.
 * Payment starts only when Constants.isPayPassword is true, and that flag is refreshed from the
 * wallet detail request on every onResume. After a six-digit entry, pwd and mType are stored in
 * fields and only the password is sent; the verification reply reads those fields back to call
 * giveRed. For groups, userId and userName are filled by onActivityResult.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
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
 * Transfer screen for two chat kinds: V2TIM_C2C pays the one-to-one peer, V2TIM_GROUP pays a member
 * picked from the group. Paying takes two server calls, password verification and then the
 * transfer, and both results come back through onSuccess.
 */
public class TransferAccountsActivity extends BaseLightActivity implements BaseView {


    private LinearLayout llClose;
    private TextView tvConfirm;
    private EditText edtPic;
    private TextView tvMoney;
    private EditText edtRemork;
    private MyPresenter myPresenter;
    /**
     * Payee name sent as toUserName. In a one-to-one chat it is the chat name; in a group it is
     * set together with userId when a member is picked.
     */
    private String userName;
    private ChatInfo chatInfo;
    private LinearLayout llSelect;
    private TextView tvUsername;
    /**
     * Empty means no payee has been picked yet, and the group confirm path refuses to continue
     * while it equals "".
     */
    private String userId = "";
    /**
     * Filled asynchronously by the profile lookup in onCreate. It is null until that lookup
     * returns, and stays null if the lookup fails.
     */
    private String myUserName;
    /**
     * pwd and mType are set in the PayDialog callback just before verification and read back when
     * the verification reply arrives; mType 1 is the one-to-one path and 2 is the group path.
     */
    private String pwd = "";
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_accounts);
        myPresenter = new MyPresenter(this,this);
        // The "groupInfo" extra is required, because every branch below calls chatInfo.getType()
        // without a null check.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        llClose = findViewById(R.id.ll_close);
        tvConfirm = findViewById(R.id.tv_confirm);
        edtPic = findViewById(R.id.edt_pic);
        tvMoney = findViewById(R.id.tv_money);
        edtRemork = findViewById(R.id.edt_remorks);
        llSelect = findViewById(R.id.ll_select);
        tvUsername = findViewById(R.id.tv_username);
        if (chatInfo.getType() ==V2TIMConversation.V2TIM_C2C){
            userName = chatInfo.getChatName();
        }
        // Gives the status and navigation bars the tabbar colour with dark icons; the light
        // navigation bar flag only takes effect on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            this.getWindow().setNavigationBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            int visibility = this.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            this.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
        edtRemork.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key code 66 is KEYCODE_ENTER. Returning true reports that Enter event as
                // handled, and every other editor action returns false so the default handling
                // runs.
                if (event != null && event.getKeyCode() == 66){
                    return true;
                }else {
                    return false;
                }
            }
        });
        edtRemork.addTextChangedListener(new TextWatcher() {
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
            public void afterTextChanged(Editable s) {
                int number = s.length();
                selectionStart = edtRemork.getSelectionStart();
                selectionEnd = edtRemork.getSelectionEnd();
                // Over 20 characters, the character just before the cursor is removed. Editing the
                // Editable here fires this watcher again, so a long paste is cut back one
                // character at a time until it is 20.
                if (temp.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    ToastUtil.toastShortMessageCenter("最多只能输入20个字");
                }
            }
        });
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C){
            llSelect.setVisibility(View.GONE);
        }else {
            llSelect.setVisibility(View.VISIBLE);
        }
        // Looks up the logged-in user's profile to get the nickname sent as fromUserName. The loop
        // keeps the last entry, and the ""+ prefix turns a null nickname into "null".
        List<String> list=new ArrayList<>();
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                    myUserName = ""+v2TIMUserFullInfos.get(i).getNickName();
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        edtPic.addTextChangedListener(new TextWatcher() {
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
            public void afterTextChanged(Editable s) {
                // Each branch that edits s re-enters this watcher, so it returns early and lets
                // that re-run set the preview. For example, typing "." is turned into "0.", and
                // the re-run shows "0.00".
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // An empty field resets both the hint and the preview to "0.00".
                    edtPic.setHint("0.00");
                    tvMoney.setText("0.00");
                    return;
                }


                if (content.length() > 0 && content.charAt(0) == '.') {
                    tvMoney.setText("0");
                    s.insert(0, "0");
                    return;
                }
                // 开头的0会被去掉（"0."开头的小数除外）
                if (content.length() > 1 && content.charAt(0) == '0' && content.charAt(1) != '.') {
                    s.replace(0, 1, (""));
                    tvMoney.setText("");
                    return;
                }
                if (content.contains(".")) {// 有小数点
                    // For example, "1.2." is cut at its last point to "1.2". This run then carries
                    // on with "1.2", after the nested run has already handled the replaced text.
                    if (content.lastIndexOf(".") != content.indexOf(".")) {// 有多余小数点
                        content = content.substring(0, content.lastIndexOf("."));
                        s.replace(0, s.length(), content);
                    }
                    int index1 = content.indexOf(".");
                    // endLength - 1 counts the digits after the point. For "3.456", index1 is 1
                    // and endLength is 4, so 3 digits: the text is cut to "3.45". The cursor is
                    // moved back to the end because setText resets it.
                    int endLength = content.length() - index1;
                    if (endLength - 1 > 2) {// 小数点之后只能输入2位
                        edtPic.setText(content.substring(0, index1 + 3));
                        tvMoney.setText(content.substring(0, index1 + 3));
                        Selection.setSelection(edtPic.getText(), edtPic.getText().length());
                    }
                    // Pads the preview to two decimals: "3." shows "3.00", "3.4" shows "3.40", and
                    // "3.45" is unchanged. With more than two digits none of these branches match,
                    // and the preview set above stays.
                    int indexPoint = content.indexOf(".");
                    if (indexPoint != -1) {
                        if(indexPoint == content.length() -1){
                            tvMoney.setText(content +"00");
                        }else if (indexPoint == content.length() -2){
                            tvMoney.setText(content + "0");
                        }else if (indexPoint == content.length() -3){
                            tvMoney.setText(content);
                        }
                    }
                }else {
                    // With no point the preview equals the whole-number text as typed, for example
                    // "12".
                    tvMoney.setText(edtPic.getText().toString().trim());
                }



            }
        });

        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick suppresses repeated taps. Request code 0 is the one onActivityResult
                // checks to read the picked member.
                if (!AntiDoubleClickHelper.isFastClick()){
                    Intent intent = new Intent();
                    intent.setClass(TransferAccountsActivity.this, GroupGatherMemberActivity.class);
                    intent.putExtra("mGroupId",chatInfo.getId());
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    startActivityForResult(intent,0);
                }
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C){
                        // The zero check compares exact strings. The amount watcher already turns
                        // "00" into "0" and "0.000" into "0.00", so those forms reach this check
                        // in a form it lists.
                        if (edtPic.getText().toString().trim().equals("")) {
                            ToastUtil.toastShortMessageCenter("请填写转账金额");
                        } else if (edtPic.getText().toString().trim().equals("0") || edtPic.getText().toString().trim().equals("0.") || edtPic.getText().toString().trim().equals("0.0") || edtPic.getText().toString().trim().equals("0.00")) {
                            ToastUtil.toastShortMessageCenter("转账额不能为0");
                        } else {
                            // A false flag opens the set-password prompt instead of the password
                            // dialog.
                            if (!Constants.isPayPassword) {
                                AlertDialog();
                            } else {
                                PayDialog dialog = new PayDialog(TransferAccountsActivity.this);
                                dialog.setText("转账", edtPic.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                    @Override
                                    public void fillContent(String content) {
                                        // Only a full six-character entry proceeds. The dialog is
                                        // closed first, and pwd and mType are stored because the
                                        // verification reply later comes back without them.
                                        if (content.length() == 6) {
                                            pwd = content;
                                            mType = 1;
                                            dialog.dismiss();
                                            rxHttpPwd(content,1);
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }else if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP){
                        // The group path needs a payee chosen through llSelect before the amount
                        // is even checked.
                        if (userId.equals("")){
                            ToastUtil.toastShortMessageCenter("请选择收款方");
                        }else {
                            if (edtPic.getText().toString().trim().equals("")){
                                ToastUtil.toastShortMessageCenter("请填写转账金额");
                            }else if (edtPic.getText().toString().trim().equals("0") || edtPic.getText().toString().trim().equals("0.") || edtPic.getText().toString().trim().equals("0.0") || edtPic.getText().toString().trim().equals("0.00")){
                                ToastUtil.toastShortMessageCenter("转账额不能为0");
                            }else {
                                if (!Constants.isPayPassword) {
                                    AlertDialog();
                                } else {
                                    PayDialog dialog = new PayDialog(TransferAccountsActivity.this);
                                    dialog.setText("转账", edtPic.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                        @Override
                                        public void fillContent(String content) {
                                            if (content.length() == 6) {
                                                pwd = content;
                                                mType = 2;
                                                dialog.dismiss();
                                                rxHttpPwd(content,2);
                                            }
                                        }
                                    });
                                    dialog.show();
                                }

                            }

                        }
                    }


                }
            }
        });
    }
    // 创建Dialog
    public void AlertDialog() {
        // The right button opens SettingPassWordActivity. When the user comes back, onResume
        // fetches the wallet detail again, so Constants.isPayPassword picks up the new password.
        AlertDialogs alertDialog = new AlertDialogs(this, "你未设置支付密码", "", "", "取消", "去设置");
        alertDialog.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                alertDialog.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent(TransferAccountsActivity.this, SettingPassWordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }
    /**
     * Only the password is sent. The reply reaches onSuccess as a BaseDataBean, and on code "0"
     * giveRed uses the pwd and mType fields stored before this call.
     */
    public void rxHttpPwd(String payPassword,int type){
        Map<String,Object> map = new HashMap<>();
        map.put("payPassword",payPassword);
        showLoading();
        myPresenter.verifyPayPassword(map);
    }
    /**
     * V2TIM_C2C pays the chat id. V2TIM_GROUP adds groupId and pays the picked userId. Any other type
     * sends nothing.
     */
    public void giveRed(String pwds,int type){
        // For a one-to-one chat the payee is the chat id itself. The amount is sent as the field
        // text, not the padded preview.
        if (type == 1){
            Map map=new HashMap();
            map.put("toUserId",""+chatInfo.getId());
            map.put("toUserName",""+userName);
            // This is null if the profile lookup has not returned yet; HashMap accepts a null
            // value.
            map.put("fromUserName",myUserName);
            map.put("money",edtPic.getText().toString().trim());
            map.put("remark",""+edtRemork.getText().toString());
            map.put("payPassword",pwds);
            showLoading();
            myPresenter.transferAccountsOut(map);
        }
        else if (type == 2){
            // The group variant adds groupId and pays the member chosen in onActivityResult.
            Map map=new HashMap();

            map.put("groupId",""+chatInfo.getId());
            map.put("toUserId",""+userId);
            map.put("toUserName",""+userName);
            map.put("fromUserName",myUserName);
            map.put("money",edtPic.getText().toString().trim());
            map.put("remark",""+edtRemork.getText().toString());
            map.put("payPassword",pwds);
            showLoading();
            myPresenter.transferAccountsOut(map);
        }

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the member picker's reply. On RESULT_OK the extras must be present. When
        // userName is empty the id is shown and sent as the name, for example "u1" for both.
        if (requestCode == 0){
            if (resultCode == RESULT_OK){
                Bundle extras = data.getExtras();
                userId = extras.getString("userId");
                if (!TextUtils.isEmpty(extras.getString("userName"))){
                    tvUsername.setText(extras.getString("userName"));
                    userName=extras.getString("userName");
                }else {
                    tvUsername.setText(""+extras.getString("userId"));
                    userName = ""+extras.getString("userId");
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume so that Constants.isPayPassword is current before the next
        // confirm, including right after the password setup screen closes.
        showLoading();
        myPresenter.getWalletDetail();
    }
    @Override
    public void onSuccess(Object object) {
        dismissLoading();
        // Replies are routed by their class, and codes are compared as strings. A WalletDetailBean
        // reply only updates the flag when its code is "0"; any other code keeps the previous
        // value.
        if (object instanceof WalletDetailBean) {
            WalletDetailBean bean = (WalletDetailBean) object;
            if (bean.getCode().equals("0")){
                Constants.isPayPassword = bean.getData().isPayPassword();
            }
        }else  if (object instanceof BaseDataBean) {
            BaseDataBean bean = (BaseDataBean) object;
            // Code "0" here continues to the transfer. Other codes stop the payment, and pwd and
            // mType stay stored until the next dialog overwrites them.
            if (bean.getCode().equals("0")){
                // 支付密码验证通过后发起转账
                giveRed(pwd,mType);
            }else if (bean.getCode().equals("3001")) {//未设置密码
                ToastUtil.toastShortMessageCenter(bean.getMsg());
                Intent a = new Intent(this, SettingPassWordActivity.class);
                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
            } else if (bean.getCode().equals("1009")) {//未实名认证
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                // Posts GO_BACK with value 1 on the default EventBus before opening the real-name
                // screen through an implicit action and category.
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                Intent intent = new Intent();
                intent.putExtra("type","authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }else if (object instanceof BaseBean) {
            BaseBean bean = (BaseBean) object;
            if (bean.getCode().equals("0")){
               // A successful transfer shows a toast and closes the screen. Any other code shows
               // the server message and keeps the form, so the user can try again.
               ToastUtil.toastShortMessageCenter("转账成功");
               finish();
            }else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }
    @Override
    public void onFailed(String msg) {
        // A failure of any request lands here: the loading view is dismissed and the message is
        // shown.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
