/*
 * Runs the second step of setting a six-digit payment password, where the user re-enters the
 * password on an on-screen keypad. The keypad grid (setGridView, editPwd) rewrites the PwdView
 * text, and a TextWatcher on that view reacts once six characters are present: it stores the
 * entry, highlights the confirm button and compares it with the password passed in the "pwdword"
 * extra. Confirming sends the entry through MyPresenter, which reports back through the BaseView
 * callbacks onSuccess and onFailed.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.paydialog.ButtonAdapter;
import com.tencent.qcloud.tuikit.tuichat.paydialog.PwdView;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class SettingPassWordTwoActivity extends BaseLightActivity implements BaseView {

    private TitleBarLayout titleBarLayout;
    private PwdView etPassword;
    private TextView btvAffirm;
    private GridView gvBtn;
    /**
     * Holds the entry only while the field has six characters. Any other length resets it to "",
     * so the confirm checks reject it.
     */
    private String inputPwd = "";
    private MyPresenter myPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_two_password);

        // The activity is passed as the BaseView, so presenter results arrive in onSuccess or
        // onFailed below.
        myPresenter = new MyPresenter(this, this);
        etPassword = findViewById(R.id.et_content);
        gvBtn = findViewById(R.id.gv_btn);
        btvAffirm = findViewById(R.id.btv_affirm);

        titleBarLayout = findViewById(R.id.reply_title);
        titleBarLayout.setOnLeftClickListener(v -> {
            finish();
        });
        titleBarLayout.setTitle("设置密码", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));

        setGridView();

        // Empty is checked before length, so a blank entry gets its own message rather than the
        // format one.
        btvAffirm.setOnClickListener(view -> {
            if (inputPwd.equals("")) {
                ToastUtil.toastShortMessageCenter("密码不能为空");
            } else if (inputPwd.length() != 6) {
                ToastUtil.toastShortMessageCenter("密码格式有误");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("payPassword", inputPwd);
                // Each callback calls dismissLoading, so the indicator is cleared on both success
                // and failure.
                showLoading();
                myPresenter.setPayPassword(map);
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    gvBtn.setEnabled(false);
                    inputPwd = s.toString().trim();
                    btvAffirm.setSelected(true);
                    btvAffirm.setTextColor(Color.parseColor("#FFFFFF"));
                    // Compares the entry with the first-step password from the intent. On a
                    // mismatch, setText("") runs this watcher again with length 0. The else branch
                    // then clears inputPwd, re-enables the grid and greys the button, which undoes
                    // the six-character state set just above.
                    if (!getIntent().getStringExtra("pwdword").equals(etPassword.getText().toString())) {
                        etPassword.setText("");
                        ToastUtil.toastShortMessageCenter("两次密码不一致");
                    }


                } else {
                    // An incomplete entry must not leave a previous password ready to submit
                    inputPwd = "";
                    gvBtn.setEnabled(true);
                    btvAffirm.setSelected(false);
                    btvAffirm.setTextColor(Color.parseColor("#999999"));
                }
            }


        });

    }

    private void setGridView() {
        gvBtn.setNumColumns(3);
        // Twelve keys in three columns make four rows. ' ' is a blank cell at the bottom left and
        // '/' is delete at the bottom right; editPwd interprets both.
        ButtonAdapter adapter = new ButtonAdapter(this, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', ' ', '0', '/'});
        adapter.setmListener(v -> {
            editPwd(v);
        });
        gvBtn.setAdapter(adapter);
    }

    /**
     * Each key replaces the whole text with setText, which fires the TextWatcher, so all state
     * changes happen there.
     */
    private void editPwd(char v) {
        switch (v) {
            case '/':
                // Deletes the last character, so "123" becomes "12". An empty field is left
                // unchanged.
                int len = etPassword.getText().toString().length();
                if (len > 0) {
                    etPassword.setText(etPassword.getText().toString().substring(0, len - 1));
                }
                break;
            case ' ':
                break;
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // Appends the pressed digit, so "12" followed by '3' gives "123".
                etPassword.setText(etPassword.getText().toString() + v);
                break;
        }
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();

        // Only BaseBean results are handled. Any other model just dismisses the loading indicator.
        if (model instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) model;
            // Code "0" means success: the server message is shown and the screen closes. Any other
            // code shows the message and keeps the screen open for another try.
            if (baseBean.getCode().equals("0")) {
                ToastUtil.toastShortMessageCenter(baseBean.getMsg());
                finish();
            } else {
                ToastUtil.toastShortMessageCenter(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String failMsg) {
        // A request failure keeps the screen open and shows the failure text.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(failMsg);
    }
}
