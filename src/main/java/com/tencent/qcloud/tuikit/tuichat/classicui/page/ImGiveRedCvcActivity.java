/*
 * Screen for sending a single red packet in a one-to-one chat: the user enters an amount and an
 * optional remark, then confirms with a six-digit payment password. onResume asks the presenter
 * for wallet details, and that reply sets the shared Constants.isPayPassword flag. The confirm
 * button reads this flag to choose between the password dialog and a prompt to set a password. The
 * entered password is kept in pwd and first checked with verifyPayPassword; giveRed submits the
 * packet only after that check replies with a BaseDataBean whose code is "0". Every presenter
 * reply arrives in onSuccess, which tells the steps apart by the model's class.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ImGiveRedCvcActivity extends BaseLightActivity implements BaseView {
    private TextView tvConfirm;
    /**
     * The amount input, typed as TextView; the amount watcher below rewrites its text in place.
     */
    private TextView edtMoney;
    /**
     * Holds the normalized amount, padded to two decimals, and this text is what gets paid, not
     * edtMoney's raw text.
     */
    private TextView tvMoney;
    private EditText edtRemork;
    private LinearLayout llClose;
    private MyPresenter myPresenter;
    /**
     * Last six-character password entered in the dialog; the verification reply reuses it in
     * giveRed.
     */
    private String pwd = "";
    /**
     * Filled asynchronously by the nickname lookup in onCreate; stays null if that lookup fails or
     * has not yet returned when giveRed runs.
     */
    private String myUserName;
    /**
     * Set from the "groupInfo" extra; giveRed reads its id and chat name, so the launching intent
     * must carry a ChatInfo there.
     */
    private ChatInfo chatInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_cvc_red);
        myPresenter = new MyPresenter(this, this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        edtMoney = (TextView) findViewById(R.id.edt_money);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        edtRemork = (EditText) findViewById(R.id.edt_remorks);
        llClose = (LinearLayout) findViewById(R.id.ll_close);


        // From API 21, colors the status and navigation bars and adds the light-bar flags so their
        // icons draw dark on that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            getWindow().setNavigationBarColor(getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.tabbar_frop));
            int option = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }

        chatInfo=(ChatInfo)getIntent().getSerializableExtra("groupInfo");

        // Looks up the logged-in user's profile to get the nickname sent as fromUserName; when the
        // list has several entries, the last one wins.
        List<String> list = new ArrayList<>();
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (int i=0;i<v2TIMUserFullInfos.size();i++){
                    myUserName =""+   v2TIMUserFullInfos.get(i).getNickName();
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    edtRemork.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Marks the action as handled only for a hardware Enter key event; soft-keyboard
                // actions arrive with a null event, return false and get the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });



        // Normalizes the amount while typing. setText, insert and replace on the field re-enter
        // this watcher, so a rewrite runs the checks again on the new text.
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                // Empty input shows 0.00 in both places and skips parsing, which would fail on an
                // empty string.
                if (TextUtils.isEmpty(temp)) {
                    edtMoney.setHint("0.00");
                    tvMoney.setText("0.00");
                    return;
                }
                switch (temp.charAt(0)) {
                    case '.':
                        tvMoney.setText("0");
                        // A leading dot becomes "0."; the insert re-runs this watcher on the new
                        // text, so the return stops this pass from going on with the stale temp.
                        s.insert(0, "0");
                        return;
                }

                // "200." parses to 200.0, which the over-200 check would let through, so it is cut
                // back to "200". The rest of this pass still sees temp "200." and pads tvMoney to
                // "200.00".
                if (temp.equals("200.")){
                    edtMoney.setText("200");
                    tvMoney.setText("200");
                    Selection.setSelection((Spannable) edtMoney.getText(), edtMoney.getText().length());
                }

                if (temp.contains(".")) {
                    if (temp.lastIndexOf(".") != temp.indexOf(".")) {//小数点只能输入一次
                        // Cuts at the last dot, so "1.2." becomes "1.2" and a pasted "1.2.3" also
                        // becomes "1.2".
                        temp = temp.substring(0, temp.lastIndexOf("."));
                        s.replace(0, s.length(), temp);
                    }

                    int pos = temp.indexOf(".");
                    // More than two decimals are cut to two: "12.345" has pos 2 and three digits
                    // after it, so the field becomes "12.34". The nested pass and the copy in the
                    // else branch below both leave tvMoney at "12.34".
                    if (temp.length() - pos - 1 > 2) {
                        edtMoney.setText(temp.substring(0, pos + 2 + 1));
                        tvMoney.setText(temp.substring(0, pos + 2 + 1));
                        Selection.setSelection((Spannable) edtMoney.getText(), edtMoney.getText().length());
                    }


                }
                // Amounts above 200 are clamped to "200", for example "250" or "200.5".
                if (Double.parseDouble(temp) > 200.00) {
                    edtMoney.setText("200");
                    tvMoney.setText("200");
                    Selection.setSelection((Spannable) edtMoney.getText(), edtMoney.getText().length());
                } else {
                    // Copies the field's current text, which an earlier nested pass may already
                    // have rewritten.
                    tvMoney.setText(edtMoney.getText().toString().trim());
                }

                // Pads tvMoney to two decimals: "5." becomes "5.00" and "5.5" becomes "5.50".
                int index = temp.indexOf(".");
                if (index != -1) {
                    if (index == temp.length() - 1) {
                        tvMoney.setText(temp + "00");
                    } else if (index == temp.length() - 2)
                        tvMoney.setText(temp + "0");
                }
            }
        });

        edtRemork.addTextChangedListener(new TextWatcher() {
            //记录光标的位置
            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //设置最大限制为20个字符。
                int number = s.length();
                selectionStart = edtRemork.getSelectionStart();
                selectionEnd = edtRemork.getSelectionEnd();
                // When the remark passes 20 characters, one character before the cursor is
                // removed. Typing a 21st character at the end gives selection 21, so delete(20,
                // 21) drops it.
                if (temp.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                    ToastUtil.toastShortMessageCenter("最多只能输入20个字");
                }
            }
        });




        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //支付
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. The zero check matches only the exact texts "0",
                // "0.", "0.0" and "0.00".
                if (!AntiDoubleClickHelper.isFastClick()) {
                    if (edtMoney.getText().toString().trim().equals("")) {
                        ToastUtil.toastShortMessageCenter("请填写总金额");
                    } else if (edtMoney.getText().toString().trim().equals("0") || edtMoney.getText().toString().trim().equals("0.") ||
                            edtMoney.getText().toString().trim().equals("0.0") || edtMoney.getText().toString().trim().equals("0.00")) {
                        ToastUtil.toastShortMessageCenter("总金额不能为0");
                    } else {
                        // Constants.isPayPassword is static and set by the wallet reply in
                        // onSuccess. Before that reply arrives it keeps whatever value it already
                        // had.
                        if (!Constants.isPayPassword) {
                            AlertDialog();
                        } else {
                            PayDialog payDialog = new PayDialog(ImGiveRedCvcActivity.this);
                            payDialog.setText("普通红包",tvMoney.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                @Override
                                public void fillContent(String content) {
                                    // Acts only once exactly six characters are entered. It stores
                                    // them in pwd for giveRed, closes the dialog and starts
                                    // verification.
                                    if (content.length()==6){
                                        pwd=content;
                                        payDialog.dismiss();
                                        //支付
                                        rxHttpPwd(content,tvMoney.getText().toString().trim());
                                    }

                                }

                            });
                            payDialog.show();

                        }
                    }
                }
            }
        });
    }

    //校验支付密码
    public void rxHttpPwd(String pwd, String edtmony) {
        // Only the password goes into the request. The amount is read again from tvMoney when the
        // verification reply arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", pwd);
        showLoading();
        myPresenter.verifyPayPassword(map);
    }

    /**
     * Shown when no payment password is set. "去设置" opens SettingPassWordActivity, and the wallet
     * refresh in onResume then reloads the flag on return.
     */
    public void AlertDialog(){
        AlertDialogs dialogs=new AlertDialogs(this,"你未设置支付密码","","","取消","去设置");
        dialogs.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                dialogs.dismiss();
            }
            @Override
            public void RightBtnClick() {
                Intent intent = new Intent(ImGiveRedCvcActivity.this, SettingPassWordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialogs.dismiss();
            }
        });
        dialogs.show();
    }

    /**
     * Builds the red-packet request from the verified password and amount. It fixes size at "1"
     * and chatType at "PERSONAL", and uses a default greeting when the remark is empty. chatInfo
     * must be non-null here.
     */
    public void giveRed(String pwds, String edtmony) {
        String msg ;
        if (edtRemork.getText().toString().equals("")){
            msg = "恭喜发财，大吉大利";
        }else{
            msg =  edtRemork.getText().toString();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("size", "1");//数量
        map.put("money", edtmony);//金额
        map.put("chatType", "PERSONAL");
        map.put("ascriptionId", chatInfo.getId());//会话id,用户：imId,群组：groupId
        map.put("password", pwds);//用户的支付密码
        map.put("remark", msg);//备注
        map.put("toUserName", chatInfo.getChatName());//接收用户名称
        map.put("fromUserName", myUserName);//发送用户名称

        showLoading();
        myPresenter.redCreate(map);
    }

@Override
protected void onResume() {
    super.onResume();
    // Reloads wallet details on every resume, so a password set on another screen is seen when the
    // user comes back. The loading view stays until onSuccess or onFailed dismisses it.
    showLoading();
    myPresenter.getWalletDetail();
}



@Override
public void onSuccess(Object model) {
        dismissLoading();
        // Replies are matched in the order WalletDetailBean, BaseDataBean, BaseBean; the first
        // class that matches handles the reply.
        if (model instanceof WalletDetailBean) {
            WalletDetailBean dataBean = (WalletDetailBean) model;
            if (dataBean.getCode().equals("0")) {
                Constants.isPayPassword = dataBean.getData().isPayPassword();
            }
        } else if (model instanceof BaseDataBean) {
            BaseDataBean dataBean = (BaseDataBean) model;
            if (dataBean.getCode().equals("0")) {
                    // Verification succeeded, so the packet is created with the stored pwd and
                    // tvMoney's amount.
                    giveRed(pwd, tvMoney.getText().toString().trim());
            }
            else if (dataBean.getCode().equals("3001")) {
                ToastUtil.toastShortMessageCenter(dataBean.getMsg());
                Intent intent = new Intent(ImGiveRedCvcActivity.this, SettingPassWordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else if (dataBean.getCode().equals("1009")) {
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                // Code "1009" posts GO_BACK with value 1 on the default EventBus. It then opens
                // the activity registered for the "my.android.action.realnameactivity" action,
                // with the extra type=authentication.
                EventBus.getDefault().post(new EventMessage<Integer>(EventBusCode.GO_BACK, 1));
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                //设置跳转action动作,可定义一个常量，供多个地方使用
                intent.setAction("my.android.action.realnameactivity");
                //设置动作category为默认类型
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
             else {
                ToastUtil.toastShortMessageCenter(dataBean.getMsg());
            }
        }
        else if (model instanceof BaseBean) {
            BaseBean dataBean = (BaseBean) model;
            // Code "0" on this reply shows a sent message and closes the screen; any other code
            // shows the server message.
            if (dataBean.getCode().equals("0")) {
                ToastUtil.toastShortMessageCenter("已发红包");
                finish();
            } else {
                ToastUtil.toastShortMessageCenter(dataBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Any failed request dismisses the loading view and shows the message given.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
