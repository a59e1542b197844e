/*
 * Collects a six-digit password from an on-screen keypad and passes it to the next setting step.
 * setGridView builds a three-column grid of twelve keys whose taps go through editPwd into the
 * PwdView. The TextWatcher sees every change, and when the text reaches six characters it starts
 * SettingPassWordTwoActivity with the digits under "pwdword" and closes this page.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.paydialog.ButtonAdapter;
import com.tencent.qcloud.tuikit.tuichat.paydialog.PwdView;

public class SettingPassWordActivity extends BaseLightActivity {
    private TitleBarLayout titleBarLayout;
    private PwdView etPassword;
    private GridView gvBtn;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_password);
    etPassword = findViewById(R.id.et_content);
    gvBtn = findViewById(R.id.gv_btn);
    titleBarLayout = findViewById(R.id.reply_title);
    titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    titleBarLayout.setTitle("设置密码", ITitleBarLayout.Position.MIDDLE);
    titleBarLayout.getRightIcon().setVisibility(View.GONE);
    titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
    //初始化GridView
    setGridView();

    etPassword.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every keypad tap replaces the whole text, so this check runs after each digit, and
            // the sixth digit triggers the hand-off.
            if (s.length() == 6) {
                Intent intent = new Intent(SettingPassWordActivity.this, SettingPassWordTwoActivity.class);
                intent.putExtra("pwdword", etPassword.getText().toString().trim());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    });

}

    /**
     * 初始化GridView
     */
    private void setGridView() {
        gvBtn.setNumColumns(3);
        // The keys form four rows of three: digits 1 to 9, then a blank key, 0, and '/' as delete.
        // The blank key falls to the default case in editPwd and does nothing.
        char[] numbers = {'1', '2', '3', '4', '5', '6', '7', '8', '9', ' ', '0', '/'};
        ButtonAdapter adapter = new ButtonAdapter(this, numbers);
        adapter.setmListener(new ButtonAdapter.ButtonListener() {
            @Override
            public void getContent(char content) {
                editPwd(content);
            }
        });
        gvBtn.setAdapter(adapter);
    }

    /**
     * 编辑密码
     */
    private void editPwd(char content) {
        // '/' removes the last character (for example, "123" becomes "12") and is ignored when the
        // text is empty; digits are appended. Each setText fires the TextWatcher set up in
        // onCreate.
        switch (content) {
            case '/':
                int lastXh = etPassword.getText().toString().length();
                if (lastXh > 0) {
                    etPassword.setText(etPassword.getText().toString()
                            .substring(0, lastXh - 1));
                }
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
                etPassword.setText(etPassword.getText().toString() + content);

                break;
            default:
                break;
        }

    }

}
