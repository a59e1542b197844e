/*
 * Consent dialog that asks the user to accept the user agreement and privacy policy. It holds two
 * panels, first_layout and two_layout, which the to_basic and no_agree buttons swap in place. Both
 * panels show text whose bracketed titles are tappable links that open RegardActivity with a title
 * and URL. The other buttons only forward to BtnListener's no, toBase or agree, and no handler
 * dismisses the dialog, so the listener decides what follows. Apart from the panel toggles, the
 * buttons have no effect until setListener is called.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordanix.R;
import com.dordanix.ui.activity.mine.RegardActivity;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

public class AgreementDialog extends Dialog {

    /**
     * Used to launch RegardActivity. No FLAG_ACTIVITY_NEW_TASK is added, so an Activity context is
     * expected.
     */
    private Context mContext;
    private TextView txt;
    private BtnListener listener;

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.agreement_dialog);
        // Back and outside taps are ignored, so the user must choose through the buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        txt = findViewById(R.id.txt);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("如您希望使用示例通的完整服务，您需阅读并同意《用户协议》与《隐私政策》。我们尊重您的选择权，如您不同意示例通用户服务协议及隐私政策，仅希望使用简单点基本业务功能（视频、音频、图文等形式信息浏览），您可以点击 “仅使用基本功能” 或相关设置按钮了解该模式并选择进行设置。如您开启该模式，为了保障软件与服务的安全运行，比心将仅收集无法识别您个人身份的必要信息，具体包括网络基本信息(如网络类型和1P地址等）、设备基本信息（如Android 1D、设备型号与系统信息等）、应用基本信息 (如APP版本等），而不会收集您的其他个人信息。");

        // 用户协议
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWeb("用户协议","https://agreement.example/protocol/user-agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops both the default underline and the
                // default link color, so the color comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };

        // 隐私政策
        ClickableSpan privacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWeb("隐私政策","https://agreement.example/protocol/privacy-policy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The offsets are hard-coded character positions in the text above, with an exclusive end.
        // 22 to 28 covers 《用户协议》 including its brackets, and 29 to 35 covers 《隐私政策》. Any change to
        // the wording before them shifts these positions, so they must be updated with it.
        builder.setSpan(serviceAgreement, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyAgreement, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each link range gets its own ForegroundColorSpan instance, because setting one span
        // object on a second range moves it instead of adding a copy.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#AD88FE")), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#AD88FE")), 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // links would do nothing.
        txt.setMovementMethod(LinkMovementMethod.getInstance());

        initviewOter();
        initView();
    }


    private void openWeb(String name,String url){
        // When isFastClick returns true the tap is ignored and nothing opens.
        if (AntiDoubleClickHelper.isFastClick())
            return;
        Intent intent =  new Intent(mContext, RegardActivity.class);
        // RegardActivity receives the page name under "title" and the address under "url".
        intent.putExtra("title", name);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    private void initviewOter() {
        // Builds the second consent text on the to_still view, with the same two links and styling
        // as onCreate.
        TextView txtOther = findViewById(R.id.to_still);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢你选择示例通APP！我们非常重视你的个人信息和隐私保护：\n \n1.我们会收集手机号以保障功能的正常用。\n \n2.设备信息、GPS、摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用。\n \n更多内容请你认真阅读并了解《用户协议》和《隐私政策》，点击同意即表示你已阅读并同意全部条款。");

        // 用户协议
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWeb("用户协议","https://agreement.example/protocol/user-agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // 隐私政策
        ClickableSpan privacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openWeb("隐私政策","https://agreement.example/protocol/privacy-policy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Each newline counts as one position, so in this text 128 to 134 covers 《用户协议》 and 135 to
        // 141 covers 《隐私政策》. Editing the text before them shifts these too.
        builder.setSpan(serviceAgreement, 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyAgreement, 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#AD88FE")), 128, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#AD88FE")), 135, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtOther.setText(builder);
        txtOther.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initView() {
        findViewById(R.id.agree_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listener call is null-checked, so these buttons do nothing until a
                // listener is set.
                if (listener != null) listener.toBase();
            }
        });

        findViewById(R.id.no_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no_agree and to_basic switch between the two panels inside the same dialog and
                // never reach the listener. Each switch shows one panel and hides the other.
                findViewById(R.id.first_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.two_layout).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.no_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.no();
            }
        });

        findViewById(2131296368).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.agree();
            }
        });

        findViewById(R.id.to_basic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.first_layout).setVisibility(View.GONE);
                findViewById(R.id.two_layout).setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    public void setListener(BtnListener listener) {
        this.listener = listener;
    }

    public interface BtnListener {
        void no();

        void toBase();

        void agree();
    }
}
