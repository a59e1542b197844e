package com.zallenex.svga.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallenex.svga.model.PreserveResult;

import java.util.Map;

import lianlian.PasswordControl;

/**
 * Hands a payment to the outside payer: WeChat (the pay mini program, given the pay order
 * number), Alipay (given the server's order payload), or the wallet's payment-password control
 * (balance). None of them reports to the app whether money moved: the screens ask the server
 * for the bill status afterwards.
 * <p>
 * Result types of balance: "0000" password entered, "1111" cancelled, "0001" no payment
 * password set, "0002" the two entries of a new password differ.
 */
public class PayUtils {

    /** Original id of the WeChat pay mini program (setting). */
    private static final String PAY_MINI_PROGRAM_ID = System.getProperty("dordanix.wechat.payMiniProgramId", "");
    /** Page path of the pay mini program, up to the order number that is appended (setting). */
    private static final String PAY_MINI_PROGRAM_PATH = System.getProperty("dordanix.wechat.payMiniProgramPath", "");

    private static final String TYPE_CANCELLED = "1111";

    /** Answer of balance to callers written against PreserveResult. */
    public interface Callback {
        void call(PreserveResult result);
    }

    /** Answer of balance to callers written against BalanceBean. */
    public abstract static class ObservablePayResult {
        public abstract void value(BalanceBean result);
    }

    /** What the payment-password control answers: the type and, for "0000", the password. */
    public static class BalanceBean {
        public String type;
        public String password;
        public String randomKey;
    }

    /**
     * Pays an order through the WeChat pay mini program. Without WeChat on the device only a toast
     * is shown.
     */
    public static void wechat(Context context, String orderNo) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还未安装微信客户端");
            return;
        }
        if (TextUtils.isEmpty(PAY_MINI_PROGRAM_ID)) {
            ToastUtils.showShort("微信支付暂不可用");
            return;
        }
        Constants.RESULT_STATE = "WXPay";
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = PAY_MINI_PROGRAM_ID;
        req.path = PAY_MINI_PROGRAM_PATH + orderNo;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Pays an order with Alipay. The SDK blocks until the payment ends, so it runs on its own
     * thread; its answer comes back as a toast on the main thread. Alipay needs an Activity.
     */
    public static void alipay(Context context, String payload) {
        if (!(context instanceof Activity)) {
            ToastUtils.showShort("支付失败");
            return;
        }
        Activity activity = (Activity) context;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payload, true);
            String status = result == null ? null : result.get("resultStatus");
            main.post(() -> ToastUtils.showShort(alipayMessage(status)));
        }).start();
    }

    static String alipayMessage(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            return "支付成功";
        } else if ("8000".equals(resultStatus)) {
            return "支付结果确认中";
        } else if ("6001".equals(resultStatus)) {
            return "支付已取消";
        } else if ("6002".equals(resultStatus)) {
            return "网络连接出错";
        }
        return "支付失败";
    }

    /**
     * Asks for the wallet's payment password through the payment-password control: to pay amount
     * ("pay_password"), to confirm a wallet action ("popup_password"), to set a password
     * ("setting_password") or to change it ("change_password"). The control, which encrypts the
     * password with its random key, is not on this machine: its stand-in (lianlian.PasswordControl)
     * hands back the typed password for the last three and answers "1111" (cancelled) when paying,
     * so nothing is paid. The answer comes on the main thread after this returns.
     */
    public static void balance(Context context, String passwordScene, String amount, String orderName,
                               String title, Callback callback) {
        PasswordControl.ask(context, passwordScene, title, (type, password, oldPassword) -> callback.call(
                new PreserveResult(type, TYPE_CANCELLED.equals(type) ? "支付密码控件不可用" : "", password, "", oldPassword)));
    }

    public static void balance(Context context, String passwordScene, String amount, String orderName,
                               String title, ObservablePayResult callback) {
        PasswordControl.ask(context, passwordScene, title, (type, password, oldPassword) -> {
            BalanceBean bean = new BalanceBean();
            bean.type = type;
            bean.password = password;
            bean.randomKey = "";
            callback.value(bean);
        });
    }
}
