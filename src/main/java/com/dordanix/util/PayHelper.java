/*
 * Starts WeChat Pay and Alipay payments through their SDKs. The WeChat path builds a PayReq from
 * the fields of a server-supplied bean and sends it through a registered IWXAPI. It first records
 * "WXPay" in Constants.RESULT_STATE. The Alipay path runs the blocking payV2 call on a new thread.
 * It then posts the result map back through a Handler, which maps the status code to a toast and
 * dismisses the loading dialog. Both paths stop with a toast when the payment app is not
 * installed.
 */
package com.dordanix.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallenex.svga.model.WeChatPayBean;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.LoadingDialog;

import java.util.Map;

public class PayHelper {

    /**
     * 支付宝
     */
    public static int SDK_PAY_FLAG = 1;

    /**
     * 微信
     */
    private static IWXAPI api;

    /**
     * 微信支付
     */
    public static void toWeChatPay(Context mContext, WeChatPayBean.DataBean dataBean) {
        String appid = dataBean.appid;
        // The app must be registered with its appid before installation is checked and the request
        // is sent.
        api = WXAPIFactory.createWXAPI(mContext, appid, true);
        api.registerApp(appid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("您还未安装微信客户端");
            return;
        }
        // Set only after the installation check passes, so it is changed only when a request is
        // actually sent.
        Constants.RESULT_STATE = "WXPay";
        PayReq request = new PayReq();
        request.appId = appid;
        // The bean's values are URI-decoded before use, so any percent-encoding in the server
        // response is removed.
        request.partnerId = Uri.decode(dataBean.partnerId);
        request.prepayId = Uri.decode(dataBean.prepayId);
        if (!TextUtils.isEmpty(dataBean.packageVal)) {
            request.packageValue = Uri.decode(dataBean.packageVal);
        } else {
            // Used when the server sends no package value.
            request.packageValue = "Sign=WXPay";
        }
        request.nonceStr = Uri.decode(dataBean.nonceStr);
        request.timeStamp = Uri.decode(dataBean.timestamp);
        request.sign = Uri.decode(dataBean.sign);
        request.extData = "app data";
        api.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    public static void toAliPay(Activity mActivity, LoadingDialog loadingDialog, String body) {
        if (!ToolUtil.checkaliPayInstalled(mActivity)) {
            ToastUtils.showShort("您未安装‘支付宝app’");
            return;
        }
        // The no-argument Handler binds to the Looper of the calling thread, so toAliPay must be
        // called from a thread that has one, such as the main thread.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_PAY_FLAG) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // resultInfo is read but not consulted; only resultStatus decides the outcome.
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Every branch dismisses the loading dialog if one was given, so it closes
                        // whatever the outcome.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort("支付成功");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort("用户取消");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort("重复请求");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort("网络连接出错");
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort("支付失败");
                    }
                }

            }

        };

        Runnable payRunnable = () -> {

            // payV2 blocks until the payment screen returns. The true flag lets the SDK show its
            // own loading indicator.
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay
                    .payV2(body, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result map travels in msg.obj back to the Handler's thread, where it is wrapped
            // in PayResult.
            mHandler.sendMessage(msg);

        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
