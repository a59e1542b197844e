package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter that sends every request through the inherited mMapApi and addSubscription, and
 * reports each result to the one attached view. Every method has the same shape: an offline check,
 * then one subscription whose outcome goes to mvpView.onSuccess or mvpView.onFailed. All endpoints
 * share the same onSuccess(Object), so a view that starts more than one of these calls must tell
 * the responses apart from the returned object itself.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * Held only for the NetUtil connectivity check at the start of every request method.
     */
    private Context context;

    public MyPresenter(Context context,BaseView view){
        this.context = context;
        // The view is attached in the constructor, so every request method below can report
        // through mvpView from its first call; the callbacks use mvpView without a null check.
        attachView(view);
    }

    /**
     * 发送登录验证码
     * @param phone
     */
    public void login_sms_code( String phone) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            // A result of 1 from getNetWorkStart is treated as offline. The view gets onFailed
            // with a fixed message and nothing is subscribed, so the view cannot tell this apart
            // from a server failure by the callback alone.
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No bearer token is sent because this call is part of signing in. The client literal
        // comes first here, while token-bearing calls put it after the token.
        addSubscription(mMapApi.login_sms_code("JDD_APP_ANDROID",phone), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The model is passed on unchanged and untyped; any parsing is left to the view.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only msg reaches the view. The numeric code is dropped, so the view cannot
                // branch on the error type.
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 发送绑定验证码
     */
    public void mobile_sms_code(Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // params are forwarded as given. No keys are checked here, so an empty map goes to the API
        // unchanged.
        addSubscription(mMapApi.mobile_sms_code("JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 发送微信绑定验证码
     */
    public void bind_sms_code(String mobile) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The channel argument is fixed to "WECHAT"; only the mobile number varies between calls.
        addSubscription(mMapApi.bind_sms_code("JDD_APP_ANDROID","WECHAT",mobile), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 微信登录
     */
    public void wechat(Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // WeChat login sends no bearer token, like the SMS calls above.
        addSubscription(mMapApi.wechat("JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 根据Token获取用户信息
     */
    public void getUserByToken() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Constants.USER_TOKEN is read when the call is made, not when the presenter is built.
        // This must therefore run after the token has been stored. The header value is the token
        // prefixed with "Bearer ".
        addSubscription(mMapApi.getUserByToken("Bearer "+ Constants.USER_TOKEN), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 检测当前app版本
     */
    public void jddAppVersion() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The version check also sends the bearer token, so it depends on USER_TOKEN being set,
        // the same as the profile calls.
        addSubscription(mMapApi.jddAppVersion("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 个性签名修改
     */
    public void changeUserSignature( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Token-bearing calls from here on read USER_TOKEN fresh on each call, so a token replaced
        // after login is picked up without recreating the presenter.
        addSubscription(mMapApi.changeUserSignature("Bearer "+Constants.USER_TOKEN, params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 修改昵称
     */
    public void changeUserNickname( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserNickname("Bearer "+Constants.USER_TOKEN, params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 修改城市
     */
    public void changeUserCity( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserCity("Bearer "+Constants.USER_TOKEN, params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 接单设置
     * @param params
     */
    public void changeUserIsAcceptOrders( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // From here on most calls pass the token first and the client literal second. This order
        // must match the mMapApi method signature, because both are plain strings and a swap would
        // still compile.
        addSubscription(mMapApi.changeUserIsAcceptOrders("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID", params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 背景更换
     * @param params
     */
    public void changeUserBackground( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserBackground("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID", params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 头像上传
     * @param params
     */
    public void changeUserAvatar( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserAvatar("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID", params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 修改性别
     * @param params
     */
    public void changeUserGender( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserGender("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID", params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }


    /**
     * 修改生日
     * @param params
     */
    public void changeUserBirthday( Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.changeUserBirthday("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID", params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 获取上传sts token
     */
    public void stsToken() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no params; the token and client literal are the only inputs.
        addSubscription(mMapApi.stsToken("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 用户认证
     */
    public void appUserCertification(Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.appUserCertification("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 用户认证
     */
    public void appUserCertification01(Map<String,Object> params) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes the same inputs as appUserCertification but calls a separate mMapApi method; the
        // caller picks which one to use.
        addSubscription(mMapApi.appUserCertification01("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }



    /**
     * 获取用户个人信息
     */
    public void getUserCertificationInfo() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Constants.USER_ID is read at call time, like the token, so both must belong to the same
        // signed-in user when this runs.
        addSubscription(mMapApi.getUserCertificationInfo("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",Constants.USER_ID), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 用户钱包信息
     */
    public void getWalletDetail() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Uses the same token and USER_ID inputs as getUserCertificationInfo; only the endpoint
        // differs.
        addSubscription(mMapApi.getWalletDetail("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",Constants.USER_ID), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * 俱乐部用户钱包信息
     */
    public void getclub_wallet() {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Club counterpart of getWalletDetail, with the same argument list.
        addSubscription(mMapApi.getclub_wallet("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",Constants.USER_ID), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    //用户余额流水
    public void getWalletRecord(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Any paging or filter keys travel inside params; none are added or checked here.
        addSubscription(mMapApi.getWalletRecord("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    //俱乐部用户钱包流水
    public void getClubWalletRecord(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.getClubWalletRecord("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    //支付宝提现账户设置
    public void bindAccount(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.bindAccount("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    //支付宝提现
    public void alipayWithdrawal(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The withdrawal request is built only from params and the token. No amount or account
        // field is checked locally, so any validation must happen before this call or on the
        // server response.
        addSubscription(mMapApi.alipayWithdrawal("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    //俱乐部支付宝提现
    public void club_wallet(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_wallet("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Verifies a payment password. params are forwarded unchanged, and the result arrives through
     * the same onSuccess and onFailed as every other call.
     */
    public void verifyPayPassword(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.verifyPayPassword("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Updates price settings from params.
     */
    public void update_price_setting(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // This endpoint takes only the token and params, with no client literal, unlike its
        // neighbours.
        addSubscription(mMapApi.updatePriceSetting("Bearer "+Constants.USER_TOKEN,params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Sets the payment password from params. modifyPayPassword below takes the same argument list
     * but calls a different endpoint.
     */
    public void setPayPassword(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.setPayPassword("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    public void modifyPayPassword(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.modifyPayPassword("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Club counterpart of setPayPassword, with the same argument order.
     */
    public void setClubPayPassword(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.setClubPayPassword("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * type is passed through as a plain string with no check here.
     */
    public void selectPayConfig(String type) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.selectPayConfig("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",type), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Sends params to the boos_member_page endpoint with the token and client literal; nothing in
     * params is checked locally.
     */
    public void boos_member_page(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.boos_member_page("Bearer "+Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

}
