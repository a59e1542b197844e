/*
 * Shows a payment-method picker pinned to the bottom of the screen and reports the chosen method
 * as an int through OnPreserveListener when the confirm button is tapped. onCreate sets the
 * initial visibility of the balance row and the three check marks from two Constants flags, then
 * derives paySelect from whichever check is visible. Each row's click handler sets paySelect and
 * shows only its own check, so the value and the marks stay in step. Values are 1 for pay_yue, 2
 * for pay_we and 3 for pay_ali, with 0 as the field's starting value.
 */
package com.zallenex.svga.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltelor.utopia.svga.R;
import com.zallenex.svga.utils.Constants;

public class PaySelectDialog extends Dialog {
    private Context mContext;
    private OnPreserveListener listener;
    /**
     * Current choice: 0 before onCreate, afterwards 1 pay_yue, 2 pay_we or 3 pay_ali.
     */
    private int paySelect = 0;

    public PaySelectDialog(Context context, int themeID) {
        super(context, themeID);
        this.mContext = context;
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_select_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LinearLayout ll_clo = (LinearLayout) findViewById(R.id.ll_clo);
        LinearLayout pay_yue = (LinearLayout) findViewById(R.id.pay_yue);
        LinearLayout pay_we = (LinearLayout) findViewById(R.id.pay_we);
        LinearLayout pay_ali = (LinearLayout) findViewById(R.id.pay_ali);
        ImageView yue_select = (ImageView) findViewById(R.id.yue_select);
        ImageView we_select = (ImageView) findViewById(R.id.we_select);
        ImageView ali_select = (ImageView) findViewById(R.id.ali_select);
        TextView btn_preserve = (TextView) findViewById(R.id.btn_preserve);

        // This block sets all four views, but the RESOURCE_MEEMBER block below sets the same four
        // views again, so the visibility left afterwards comes from RESOURCE_MEEMBER.
        if(Constants.IS_OPEN_ACCOUNT){
            pay_yue.setVisibility(View.VISIBLE);
            yue_select.setVisibility(View.VISIBLE);
            we_select.setVisibility(View.GONE);
            ali_select.setVisibility(View.GONE);
            paySelect = 1;
        }else{
            pay_yue.setVisibility(View.GONE);
            yue_select.setVisibility(View.GONE);
            we_select.setVisibility(View.VISIBLE);
            ali_select.setVisibility(View.GONE);
            paySelect = 2;
        }
        if(Constants.RESOURCE_MEEMBER){
            pay_yue.setVisibility(View.VISIBLE);
            yue_select.setVisibility(View.VISIBLE);
            we_select.setVisibility(View.GONE);
            ali_select.setVisibility(View.GONE);

        }else{
            pay_yue.setVisibility(View.GONE);
            yue_select.setVisibility(View.GONE);
            we_select.setVisibility(View.VISIBLE);
            ali_select.setVisibility(View.GONE);

        }
        // paySelect is recomputed from the visible check. E.g. IS_OPEN_ACCOUNT true and
        // RESOURCE_MEEMBER false: the first block sets 1, the second hides the balance row and
        // shows we_select, so this chain ends with 2.
        if(yue_select.getVisibility() == View.VISIBLE){
            paySelect = 1;
        }else if(we_select.getVisibility() == View.VISIBLE){
            paySelect = 2;
        }else if(ali_select.getVisibility() == View.VISIBLE){
            paySelect = 3;
        }else{
            paySelect = 0;
        }
        ll_clo.setOnClickListener(v -> dismiss());
        // A GONE view takes no clicks, so the balance choice can only be made while pay_yue is
        // shown.
        pay_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 1;
                yue_select.setVisibility(View.VISIBLE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_we.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 2;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.VISIBLE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 3;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.VISIBLE);
            }
        });
        btn_preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the current choice without dismissing; closing is left to the
                    // listener or to ll_clo.
                    listener.toPreserve(paySelect);
                }
            }
        });

        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;

        // Sizes the root layout to the full display and pins it to the bottom of the window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        params.gravity = Gravity.BOTTOM;
        findViewById(R.id.layout).setLayoutParams(params);
    }

    public interface OnPreserveListener {
        void toPreserve(int paySelect);
    }

    /**
     * The same choice as OnPreserveListener under the name result: 1 balance, 2 WeChat, 3 Alipay.
     */
    public interface PaySelectListener extends OnPreserveListener {
        void result(int paySelect);

        /**
         * With this default only result stays abstract, so a lambda for result can be passed to
         * setListener.
         */
        @Override
        default void toPreserve(int paySelect) {
            result(paySelect);
        }
    }


}
