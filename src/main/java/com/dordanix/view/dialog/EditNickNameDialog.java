/*
 * Builds a bottom sheet from edit_nickname_popwindoe whose texts are all formed from title. The
 * heading is 修改 plus the title, and both the hint and the empty-name toast are 请输入 plus the title.
 * onCreate wires up every view, so the views exist only once the dialog has been created. The save
 * click reads the field when it happens, so the listener may be set at any time before then. The
 * close button dismisses the dialog without calling the listener.
 */
package com.dordanix.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;

/**
 * 修改昵称 / 马甲名 at the bottom of the screen: the name field (edt_nickname) starts with the
 * current name. Saving hands the trimmed name to the listener and closes; an empty name only asks
 * for one. cardNum, the rename cards held, is shown when there are any.
 */
public class EditNickNameDialog extends BaseDialog {
    private final String nickName;
    private final String title;
    private final int cardNum;
    private OnPreserveListener listener;

    public EditNickNameDialog(Context context, String nickName, String title, int cardNum, int themeResId) {
        super(context, themeResId);
        this.nickName = nickName;
        this.title = title;
        this.cardNum = cardNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_nickname_popwindoe);
        showAtBottom();
        TextView titleTxt = findViewById(R.id.title_txt);
        titleTxt.setText("修改" + title);
        EditText edtNickname = findViewById(R.id.edt_nickname);
        edtNickname.setHint("请输入" + title);
        // A null or empty current name leaves the field empty so the hint shows; otherwise the
        // cursor is placed after the last character.
        if (!TextUtils.isEmpty(nickName)) {
            edtNickname.setText(nickName);
            edtNickname.setSelection(edtNickname.getText().length());
        }
        TextView cardNumView = findViewById(R.id.card_num);
        // A count of zero or less hides the line completely.
        if (cardNum > 0) {
            cardNumView.setText("改名卡剩余" + cardNum + "张");
        } else {
            cardNumView.setVisibility(View.GONE);
        }
        findViewById(R.id.clear_btn).setOnClickListener(v -> edtNickname.setText(""));
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_preserve).setOnClickListener(v -> {
            // Spaces are trimmed, so input of only spaces counts as empty: the toast shows and the
            // dialog stays open.
            String name = edtNickname.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入" + title);
                return;
            }
            if (listener != null) {
                listener.toPreserve(name);
            }
            // The dialog closes after a valid save even when no listener is set.
            dismiss();
        });
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    public interface OnPreserveListener {
        void toPreserve(String nickName);
    }
}
