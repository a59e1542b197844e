/*
 * A centered picker with two paths, applying for the playtime role or for a club, plus a close
 * icon, all built in the constructor rather than onCreate. The user's identity decides whether the
 * playtime option is shown. Each apply tap checks the global open-account flag: when the account
 * is open, it goes straight to the role-specific screen; otherwise it goes to real-name
 * verification, tagged with which application was chosen and the certification value. The dialog
 * then dismisses itself.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity;
import com.dordanix.ui.activity.mine.EntranceFeeActivity;
import com.dordanix.ui.activity.mine.RealNameActivity;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;

public class ApplyIdentityDialog extends Dialog {
    /**
     * The delegated constructor builds the whole UI before this field is assigned; that is fine
     * because the handlers read it only when tapped.
     */
    public ApplyIdentityDialog(Context context , String userIsCertification) {
        this(context, R.style.loading_dialog);
        this.userIsCertification = userIsCertification;
    }

    private String userIsCertification;
    /**
     * Setting up the content view here means the views exist as soon as the object is built,
     * before show.
     */
    protected ApplyIdentityDialog(Context context,  int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.apply_identity_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.5f;
        // "ORDINARY" shows the playtime option and "PLAY_WITH" hides it; any other identity keeps
        // the layout's default visibility.
        if (Constants.userData.getUserIdentity().equals("ORDINARY")){
            findViewById(R.id.apply_playtime).setVisibility(View.VISIBLE);
        }else if (Constants.userData.getUserIdentity().equals("PLAY_WITH")){
            findViewById(R.id.apply_playtime).setVisibility(View.GONE);
        }

        findViewById(R.id.apply_playtime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after a previous one are ignored, so one press cannot
                // start the target screen twice.
                if (AntiDoubleClickHelper.isFastClick()) return;
                //是否已开户
                if (Constants.IS_OPEN_ACCOUNT){
                    Intent intent = new Intent(context, ExclusiveCodeActivity.class);
                    intent.putExtra("from","Apply_identity");
                    intent.putExtra("title","绑定俱乐部");
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, RealNameActivity.class);
                    intent.putExtra("type", "Apply_identity");
                    intent.putExtra("Apply", "playtime");
                    intent.putExtra("userIsCertification",userIsCertification);
                    context.startActivity(intent);
                }
                // Dismisses after either branch, so the picker is gone when the user returns.
                dismiss();
            }
        });

        findViewById(R.id.apply_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiDoubleClickHelper.isFastClick()) return;
                //是否已开户
                if (Constants.IS_OPEN_ACCOUNT){
                    context.startActivity(new Intent(context, EntranceFeeActivity.class));
                }else {
                    Intent intent = new Intent(context, RealNameActivity.class);
                    intent.putExtra("type", "Apply_identity");
                    intent.putExtra("Apply", "club");
                    intent.putExtra("userIsCertification",userIsCertification);
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        findViewById(R.id.close_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The width is the screen width less a 60dp margin, and the height wraps its content.
        ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ToolUtil.getScreenWidth(MyApplication.app) - ToolUtil.dip2px(MyApplication.app , 60),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(me.kareluo.imaging.R.id.layout).setLayoutParams(p);
    }
}
