/*
 * Modal dialog with a title, two text fields and up to two buttons, built from texts passed to the
 * constructor. onCreate inflates the layout, fills in the texts that are not empty, hides any
 * button whose label is empty, then has initView wire the buttons. Taps are reported through
 * BtnListener, and the right button also passes the current contents of both fields. The listener
 * is read at click time, so setListener works before or after the dialog is shown.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordanix.R;

public class AddExtracDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private String mTitle;
    private String left_TXT;
    private String right_TXT;
    private String edtExtraStr, edtRankStr;
    private EditText edtExtra, edtRank;
    private BtnListener listener;

    public AddExtracDialog(Context context, String title, String edtextra, String edtrank, String left_btn,
                           String right_btn) {
        super(context, R.style.CustomDialog);
        // The strings are only stored here, because the views do not exist until onCreate inflates
        // the layout.
        mContext = context;
        left_TXT = left_btn;
        right_TXT = right_btn;
        edtExtraStr = edtextra;
        edtRankStr = edtrank;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_extrac_dialog);
        // Neither back nor an outside tap closes the dialog, and no handler here dismisses it, so
        // the listener has to.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        edtExtra = findViewById(R.id.edt_extra);
        edtRank = findViewById(R.id.edt_rank);
        tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(mTitle))
            tvTitle.setText(mTitle);
        // An empty or null prefill leaves whatever the layout defines in the field.
        if (!TextUtils.isEmpty(edtExtraStr))
            edtExtra.setText(edtExtraStr);
        if (!TextUtils.isEmpty(edtRankStr))
            edtRank.setText(edtRankStr);
        TextView txtleft = findViewById(R.id.left_btn);
        txtleft.setText(left_TXT);
        // Both buttons share one divider, so an empty label on either side hides the divider along
        // with that button.
        if (TextUtils.isEmpty(left_TXT)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            txtleft.setVisibility(View.GONE);
        }
        TextView txtright = findViewById(R.id.right_btn);
        txtright.setText(right_TXT);
        if (TextUtils.isEmpty(right_TXT)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            txtright.setVisibility(View.GONE);
        }

        initView();
    }

    private void initView() {

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)listener.LeftBtnClick();
            }
        });

        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time, so the user's edits are what gets reported.
                // Without a listener, a tap does nothing.
                if(listener!=null)listener.RightBtnClick(edtExtra.getText().toString(),edtRank.getText().toString());
            }
        });
    }

    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    /**
     * RightBtnClick receives the extra field's text first, then the rank field's text.
     */
    public interface BtnListener{
        void LeftBtnClick();
        void RightBtnClick(String edtextra, String edtrank);
    }
}
