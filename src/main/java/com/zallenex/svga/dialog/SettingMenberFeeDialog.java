/*
 * Shows a dialog, pinned to the bottom of the screen, for entering a fee in a MoneyEditText and
 * toggling a boolean option, then passes both to OnPreserveListener when the save button is
 * tapped. The toggle lives in namingState, which the choose icon flips and mirrors with choose_on
 * or choose_off; the fee text is read only at save time.
 */
package com.zallenex.svga.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltelor.utopia.svga.R;
import com.zallenex.svga.view.MoneyEditText;

public class SettingMenberFeeDialog extends Dialog {
    private Context mContext;
    private OnPreserveListener listener;
    /**
     * Toggle state sent with the fee; starts false and changes only through the choose icon.
     */
    private boolean namingState = false;

    public SettingMenberFeeDialog(Context context, int themeID) {
        super(context, themeID);
        this.mContext = context;
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_member_fee_dialog);
        // Back and outside touches do not cancel; the dialog closes through other_view or through
        // code that calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        MoneyEditText group_fee = (MoneyEditText) findViewById(R.id.group_fee);
        ImageView clear_btn = (ImageView) findViewById(R.id.clear_btn);
        ImageView chooseIcon = (ImageView) findViewById(R.id.choose_ic);

        group_fee.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Moves the caret to the end of any existing text; the clear button is shown only
                // while the field has focus.
                group_fee.setSelection(group_fee.getText().length());
                clear_btn.setVisibility(View.VISIBLE);
            } else {
                clear_btn.setVisibility(View.GONE);
            }
        });

        // Clearing keeps focus in the field, so the clear button stays visible.
        clear_btn.setOnClickListener(v -> group_fee.setText(""));

        chooseIcon.setOnClickListener(v -> {
            namingState = !namingState;
            if (namingState) {
                chooseIcon.setImageResource(R.mipmap.choose_on);
            } else {
                chooseIcon.setImageResource(R.mipmap.choose_off);
            }
        });

        findViewById(R.id.btn_preserve).setOnClickListener(v -> {
            if (listener != null) {
                // Passes the raw text, which may be empty, together with the toggle state, and
                // leaves the dialog open.
                listener.toPreserve(group_fee.getText().toString(), namingState);
            }
        });

        findViewById(R.id.other_view).setOnClickListener(v -> {
            dismiss();
        });

        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;

        // Sizes the root layout to the full display and pins it to the bottom of the window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        params.gravity = Gravity.BOTTOM;
        findViewById(R.id.layout).setLayoutParams(params);
    }

    public interface OnPreserveListener {
        void toPreserve(String fee, boolean state);
    }

}
