/*
 * A blocking two-button alert whose texts are given at construction and applied when the dialog is
 * created; empty texts hide their views. The title is always set; empty content or info hides that
 * line, and an empty button label hides that button together with the shared divider. Button taps
 * are forwarded to an optional BtnListener, and the dialog's own handlers never dismiss it.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dordanix.R;

public class AlertDialog extends Dialog{
    /**
     * May stay null; taps then do nothing, and the dialog stays open because back and outside
     * touch are disabled.
     */
    private BtnListener listener;
    private Context mContext;
    private String title_TXT;
    private String content_TXT;
    private String info_TXT;
    private String left_TXT;
    private String right_TXT;


    /**
     * Callbacks for the two buttons; closing the dialog is left to the implementer or the caller.
     */
    public interface BtnListener {
        void LeftBtnClick();
        void RightBtnClick();
    }

    /**
     * Texts are only stored here and are read once in onCreate, so they must be final before the
     * first show.
     */
    public AlertDialog(Context context , String title , String content, String info, String left_btn , String right_btn) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.title_TXT = title;
        this.content_TXT = content;
        this.info_TXT = info;
        this.left_TXT = left_btn;
        this.right_TXT = right_btn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        // With cancel disabled, only the callers of dismiss can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.title);
        title.setText(title_TXT);

        TextView content_dialog = findViewById(R.id.content_dialog);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the content line.
        if (TextUtils.isEmpty(content_TXT)) {
            content_dialog.setVisibility(View.GONE);
        }else {
            content_dialog.setText(content_TXT);
        }
        TextView info_dialog = findViewById(R.id.info_dialog);
        if (TextUtils.isEmpty(info_TXT)) {
            info_dialog.setVisibility(View.GONE);
        }else {
            info_dialog.setText(info_TXT);
        }

        TextView left_btn = findViewById(R.id.left_btn);
        left_btn.setText(left_TXT);
        // Both buttons share one divider, so hiding either button hides it; for example left ""
        // and right "OK" leaves a lone right button with no line.
        if (TextUtils.isEmpty(left_TXT)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            left_btn.setVisibility(View.GONE);
        }

        TextView right_btn = findViewById(R.id.right_btn);
        right_btn.setText(right_TXT);
        if (TextUtils.isEmpty(right_TXT)) {
            findViewById(R.id.line).setVisibility(View.GONE);
            right_btn.setVisibility(View.GONE);
        }

        // Runs after setContentView because the listeners are attached to views found in that
        // layout.
        initView();
    }

    private void initView(){
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.LeftBtnClick();
                }
            }
        });
        findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.RightBtnClick();
                }
            }
        });
    }

    /**
     * The click handlers read this field at tap time, so it can be set before or after show.
     */
    public void setListener(BtnListener listener){
        this.listener = listener;
    }
}
