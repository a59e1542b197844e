/*
 * Shows modal prompts for insufficient balance, a missing payment password, missing real-name
 * verification and a missing rename card. Each prompt offers Cancel, which only dismisses it, and
 * a second button that opens the matching screen. The second button first checks
 * AntiDoubleClickHelper.isFastClick, so a rapid repeat tap is ignored and cannot start the screen
 * twice. showPayDialog instead collects a password through PayPasswordDialog and passes it to the
 * caller's isPayListener.
 */
package com.dordanix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordanix.ui.activity.mine.MyWalletActivity;
import com.dordanix.ui.activity.mine.RealNameActivity;
import com.dordanix.ui.activity.mine.SetPayPWDActivity;
import com.dordanix.ui.activity.shopping.EditNameCardActivity;
import com.dordanix.view.dialog.BaseDialog;
import com.dordanix.view.dialog.PayPasswordDialog;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

public class DialogUtil {
    //充值
    public interface toRechargeListener {//点击充值
        /**
         * Invoked after the wallet screen has been started, so the caller can react, for example
         * by closing its own screen.
         */
        void toRecharge();
    }

    /**
     * The wallet activity is started before the optional callback runs, and the dialog is
     * dismissed last. A null listener is allowed.
     */
    public static void AlertDialog(Context context, toRechargeListener toRechargeListener) {
        AlertDialogs mAlert = new AlertDialogs(context, "您的余额不足", "", "", "取消", "去充值");
        mAlert.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                mAlert.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return;
                }
                context.startActivity(new Intent(context, MyWalletActivity.class));
                if (toRechargeListener != null) {
                    toRechargeListener.toRecharge();
                }
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }

    //支付密码
    public static void PWDAlertDialog(Context context) {
        AlertDialogs mAlert = new AlertDialogs(context, "你未设置支付密码", "", "", "取消", "去设置");
        mAlert.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                mAlert.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, SetPayPWDActivity.class);
                // The "type" extra with value "set" is what SetPayPWDActivity receives to choose
                // its mode.
                intent.putExtra("type", "set");
                context.startActivity(intent);
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }

    //实名认证
    public static void AlertDialog01(Activity activity, int RESULT_QUESTCODE) {
        AlertDialogs mAlert = new AlertDialogs(activity, "您未实名认证", "", "", "取消", "去认证");
        mAlert.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                mAlert.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(activity, RealNameActivity.class);
                intent.putExtra("type", "authentication");
                // startActivityForResult needs an Activity rather than a plain Context, which is
                // why this method takes one.
                activity.startActivityForResult(intent, RESULT_QUESTCODE);
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }

    //支付
    public interface isPayListener {//输入支付密码完成
        /**
         * Receives the entered password after the dialog has already been dismissed.
         */
        void payListener(String pwd);
    }

    /**
     * itemType is appended to the dialog title. setIsWithdrawal(false) selects the payment mode of
     * the dialog, and money is shown as given.
     */
    public static void showPayDialog(Activity context, String money, String itemType, DialogUtil.isPayListener listener) {
        new PayPasswordDialog.Builder(context)
                .setTitle("支付" + itemType)
                .setIsWithdrawal(false)
                .setMoney(money)
                .setListener(new PayPasswordDialog.OnListener() {
                    @Override
                    public void onCompleted(BaseDialog dialog, String password) {
                        // The dialog is dismissed before the listener runs, so the listener can
                        // open another dialog without the two overlapping.
                        dialog.dismiss();
                        listener.payListener(password);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void toBuyCard(Activity context) {//去购买改名卡
        // Unlike the other prompts, this one passes its message through the fourth constructor
        // argument.
        AlertDialogs mAlert = new AlertDialogs(context, "失败", "", "您还没有改名卡哦！请先去购买改名卡", "取消", "去购买");
        mAlert.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                mAlert.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return;
                }
                context.startActivity(new Intent(context, EditNameCardActivity.class));
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }
}
