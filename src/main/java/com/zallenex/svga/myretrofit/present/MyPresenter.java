/*
 * Turns view actions into remote calls. Each public method first asks NetUtil.getNetWorkStart for
 * the connection state; when that returns 1, it reports the no-network message through
 * mvpView.onFailed and stops. Otherwise it builds an Observable from the inherited mMapApi and
 * passes it, with a MySubsriber-wrapped ApiCallback, to the inherited addSubscription. Most calls
 * start their arguments with a Bearer string built from Constants.USER_TOKEN at call time and a
 * fixed client string, then pass the caller's map, ids or page values unchanged. Every callback
 * forwards the untyped model to mvpView.onSuccess and only the message to mvpView.onFailed, so the
 * one attached view gets the result of every request this presenter makes. The constructor
 * attaches that view, so it must run before any call; the later methods share the guard through
 * executeNetworkRequest instead of repeating it.
 */
package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.CommonModuleContent;
import com.zallenex.svga.model.GetPlyPriceBean;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.List;
import java.util.Map;
import rx.Observable;

/**
 * Keeps one stored Context for the connectivity checks and uses the base presenter for mvpView,
 * mMapApi and addSubscription. Apart from those, each method keeps no state between calls, so
 * requests can be issued in any order once the constructor has run, and the same method may be
 * called again while an earlier call is still pending.
 */
public class MyPresenter<T> extends BasePresenter<BaseView> {

    /**
     * Context passed to the constructor and read by most connectivity guards. The methods from
     * exitGroup through deleteEmojiBach call CommonModuleContent.getAppContext() instead, so their
     * guard does not depend on this field.
     */
    private Context context;

    /**
     * Stores the context and attaches the view in one step, so a newly built presenter is ready
     * for any request method without a separate setup call.
     */
    public MyPresenter(Context context,BaseView view){
        this.context = context;
        // attachView comes from the base presenter. The callbacks below reach the view only
        // through mvpView, never through this constructor parameter directly.
        attachView(view);
    }

    /**
     * 发送登录验证码
     * @param phone
     */
    public void login_sms_code( String phone) {
        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            // The no-network case uses the same onFailed channel as a server failure, so the view
            // cannot tell the two apart by which callback fired. It can only tell them apart by
            // the message text.
            mvpView.onFailed("当前没有网络");
            // Without this return, the request below would still be built and subscribed while
            // offline, and the view would get a failure callback followed by whatever the request
            // produced.
            return;
        }
        // Unlike most methods here, no Bearer credential is sent; only the client string and the
        // phone go to mMapApi.login_sms_code. The phone is not checked here, so an empty or null
        // value reaches the API layer unchanged.
        addSubscription(mMapApi.login_sms_code("JDD_APP_ANDROID",phone), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The model arrives as a plain Object. The view has to cast it to whatever type
                // mMapApi.login_sms_code emits, and because every method calls this same
                // onSuccess, the view must know which request it last issued.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The numeric code is dropped here. Only msg reaches the view, so a screen cannot
                // branch on the error code through this presenter.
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
            // Same no-network branch as login_sms_code. It fires before params is used, so a null
            // map never reaches mMapApi while offline.
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Passes the client string and the caller's map with no Bearer credential. The presenter
        // neither reads nor checks the map's keys, so the screen that builds the map decides what
        // the request contains.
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
        // The second argument is the fixed text WECHAT; only mobile varies from call to call, and
        // no credential is sent. A second call with the same mobile issues a second request,
        // because nothing here remembers earlier calls.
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
        // Like the two sms methods above, this sends only the client string and the caller's map,
        // with no token, to mMapApi.wechat. The view receives the raw model and has to extract
        // anything it needs from it.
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
        // The credential is rebuilt from Constants.USER_TOKEN on every call; for example, a token
        // of abc gives the argument Bearer abc. A token changed after the presenter was built
        // takes effect on the next call. If the field were null, Java string concatenation would
        // produce the text Bearer null. No client string is sent here.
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
        // Sends only the credential and the client string. This two-argument prefix is shared by
        // most methods below; endpoints that need more input take it as extra arguments after
        // these two.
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
        // Credential plus the caller's map, with no client string between them. The nickname and
        // city setters below use the same two-argument form, unlike the later change methods,
        // which add the client string.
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
        // A separate endpoint from the signature and city setters, although all three forward a
        // map after the credential; the method name alone decides which mMapApi call receives the
        // map.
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
        // All three setters report through the same onSuccess and onFailed, so a screen that calls
        // more than one of them must keep track of which call a given callback answers.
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
        // From here on the change methods put the client string between the credential and the
        // map, matching the three-argument form most later methods use.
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
        // Same three-argument form. The map is forwarded as the caller built it; this method adds
        // no fields and checks none.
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
        // Only the map is forwarded. This method handles no file or stream itself, so anything the
        // endpoint needs must already be inside the map.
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
        // Three-argument form again. A second call before the first answers sends another request,
        // because nothing here tracks pending calls.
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
        // Any date formatting is the caller's job: the map reaches mMapApi.changeUserBirthday with
        // no conversion here.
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
        // Takes no caller input, so the request is fixed by the current token and the client
        // string; repeated calls differ only if Constants.USER_TOKEN changed between them.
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
        // Credential, client string and the caller's map, in that order. The result reaches the
        // view as an untyped model, like every other method here.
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
        // Same arguments as appUserCertification but a separate mMapApi method, so the two differ
        // only in the endpoint they reach.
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
        // Takes no parameter. The user id comes from Constants.USER_ID, read when this line runs,
        // so the request carries whatever value that field holds at the moment of the call.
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
        // Uses the same three values as getUserCertificationInfo: the credential, the client
        // string and Constants.USER_ID, all read at call time.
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
        // Sends the same three values as getWalletDetail to a separate mMapApi method; the caller
        // supplies nothing.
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
        // Any paging or filter values must go inside the caller's map, because this method takes
        // no separate page arguments.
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
        // Map-based counterpart of getWalletRecord that reaches a separate mMapApi method with the
        // same credential and client prefix.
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
        // Forwards the caller's map after the credential and client string. The presenter does not
        // inspect the account details it carries.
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
        // Same three-argument form as bindAccount but a separate endpoint. Success and failure
        // reach the view exactly as for any other request.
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
        // Unlike getclub_wallet above, which sends Constants.USER_ID, this forwards a caller-built
        // map to mMapApi.club_wallet.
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
     * Forwards the caller's map after the usual prefix. The presenter never reads, stores or logs
     * the map's contents, so whatever it carries goes only to mMapApi.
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
     * Calls mMapApi.updatePriceSetting, whose name differs from this method's. Only the credential
     * and the map are sent, with no client string.
     */
    public void update_price_setting(Map<String,Object> params) {

        //判断当前有无网络
        if ( NetUtil.getNetWorkStart(context) == 1 ) {
            mvpView.onFailed("当前没有网络");
            return;
        }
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
     * Three-argument form that reaches mMapApi.setPayPassword. The view has to tell this result
     * apart from modifyPayPassword's by context, because both arrive through the same onSuccess.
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

    /**
     * Same argument shape as setPayPassword, but calls mMapApi.modifyPayPassword, so the two stay
     * separate endpoints even when the maps look alike.
     */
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
     * Third method of the pay-password group. It reaches mMapApi.setClubPayPassword with the
     * caller's map and the usual prefix.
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
     * The caller's type string is the only variable input and goes third, after the credential and
     * the client string. A null type is passed through unchanged.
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
     * Forwards the caller's map, which carries any paging values, to mMapApi.boos_member_page.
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

    /**
     * From here through get_refuse_order, the guard is written as if/else instead of an early
     * return. Behaviour is the same, because nothing follows the else block.
     */
    public void club_member_code(String clubMemberId){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // clubMemberId is passed as a String without parsing, so any value the caller gives,
            // null included, reaches mMapApi unchanged.
            addSubscription(mMapApi.club_member_code("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubMemberId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * Credential, client string and the caller's map go to mMapApi.alipayRecharge. The if/else
     * guard means the else branch runs only when the status is not 1.
     */
    public void alipayRecharge(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.alipayRecharge("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * Same argument shape as alipayRecharge but a separate mMapApi method, so the two differ only
     * in the endpoint they reach.
     */
    public void weChatRecharge(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.weChatRecharge("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * timeStamp goes before pullMomentRule. Both are Strings, so swapping them at a call site
     * still compiles and only shows up in the request.
     */
    public void pullJddMomentsByBoss(String timeStamp,String pullMomentRule){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.pullJddMomentsByBoss("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", timeStamp,pullMomentRule),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * uid comes before timeStamp. As in pullJddMomentsByBoss, both are Strings, so the order is
     * checked only by reading the call.
     */
    public void getMomentsByUserId(String uid,String timeStamp){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getMomentsByUserId("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", uid,timeStamp),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * Forwards the caller's map to mMapApi.jddMoments_save after the usual two-value prefix.
     */
    public void jddMoments_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.jddMoments_save("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*拉取邀请码code和Url*/
    public void get_code_club(String code){
        // Guard for a call that, like several below, sends no client string; the if/else form has
        // the same effect as an early return.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // mMapApi.getCodeClub receives only the credential and the caller's code, with no
            // client string in between.
            addSubscription(mMapApi.getCodeClub("Bearer " + Constants.USER_TOKEN, code),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            mvpView.onSuccess(model);
                        }

                        // Inside this callback the int parameter code shadows get_code_club's
                        // String argument of the same name, so code here always means the error
                        // code, not the caller's value.
                        @Override
                        public void onFailure(int code, String msg) {
                            mvpView.onFailed(msg);
                        }
                    }));
        }
    }
    /*俱乐部新增*/
    public void add_club(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.addClub with only the credential and the map; the client string is not
            // part of this request.
            addSubscription(mMapApi.addClub("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*俱乐部成员新增*/
    public void club_member_join(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Two-argument form: credential and map, no client string. Any membership details must
            // be inside the map.
            addSubscription(mMapApi.club_member_join("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*老板馆信息管理*/
    public void add_boos(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.addBoos with the credential and the caller's map only.
            addSubscription(mMapApi.addBoos("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*老板信息分页查询*/
    public void boos_club_page(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.boosClubPage, again without the client string; paging values, if any,
            // travel in the map.
            addSubscription(mMapApi.boosClubPage("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*查看老板所在俱乐部*/
    public void member_club_page(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Sends only the credential: no client string and no parameters, so the request is
            // fixed by the current token.
            addSubscription(mMapApi.memberClubPage("Bearer " + Constants.USER_TOKEN),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*成员添加*/
    public void add_boos_member(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.addBoosMember with the credential and the map. It is the last method
            // in this group to leave out the client string.
            addSubscription(mMapApi.addBoosMember("Bearer " + Constants.USER_TOKEN, params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*单位单价设置*/
    public void get_unit_price_setting(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Besides the credential and the client string, this sends Constants.USER_ID read at
            // call time; the caller supplies nothing.
            addSubscription(mMapApi.getUnitPriceSetting("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",Constants.USER_ID),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*查询玩家余额*/
    public void create_amount(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Takes no caller input, so repeated calls differ only if the token changes in
            // between.
            addSubscription(mMapApi.create_amount("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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

    /*微信充值*/
    public void wechat_pay_create(String amount){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The request carries only the credential and the client string.
            addSubscription(mMapApi.wechat_pay_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*结算表明细*/
    public void balance_create(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the caller's map after the usual prefix to mMapApi.balance_create.
            addSubscription(mMapApi.balance_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*支付宝充值*/
    public void alipay_create(String amount){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // The request carries only the credential and the client string, the same shape as
            // wechat_pay_create above.
            addSubscription(mMapApi.alipay_create("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*动态点赞*/
    public void giveLike(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the caller's map to mMapApi.giveLike. A repeated call sends a repeated
            // request, because nothing here tracks an earlier one.
            addSubscription(mMapApi.giveLike("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*单条动态删除*/
    public void del(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the caller's map to mMapApi.del. Whatever identifies the item to remove
            // must be inside that map.
            addSubscription(mMapApi.del("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*赠送花数*/
    public void sendFlower(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the caller's map to mMapApi.sendFlower; any count or target values travel
            // inside it.
            addSubscription(mMapApi.sendFlower("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /**
     * Reads only a clubId string, which goes third after the credential and the client string. The
     * if/else guard keeps the request from being built while offline.
     */
    public void club_cut_config(String clubId){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.club_cut_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",clubId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*俱乐部抽水*/
    public void club_config(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Map-based call to mMapApi.club_config. It is distinct from club_cut_config above,
            // which takes a single clubId.
            addSubscription(mMapApi.club_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*多俱乐部游戏配置查询*/
    public void get_game_datum_list(String clubId){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Sends the clubId string as the third argument to mMapApi.getGameDatumList, whose
            // name differs from this method's.
            addSubscription(mMapApi.getGameDatumList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",clubId),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*游戏配置新增*/
    public void add_game_datum_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.addGameDatumSave with the caller's map; the update method below uses
            // the same shape against a separate endpoint.
            addSubscription(mMapApi.addGameDatumSave("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*游戏配置更新*/
    public void update_game_datum_save(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Same arguments as add_game_datum_save but calls mMapApi.updateGameDatumSave, so the
            // method name alone decides between adding and updating.
            addSubscription(mMapApi.updateGameDatumSave("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*游戏列表*/
    public void get_game_type(){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // No caller input; the request is fixed by the token and the client string.
            addSubscription(mMapApi.getGameType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*预下单列表*/
    public void get_place_anorder_list(int cPage,String pageTwo,String orderState){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // cPage is an int, while pageTwo and orderState are Strings. All three follow the
            // credential and the client string in the order given, so a call with 2, "10" and "0"
            // sends exactly those values.
            addSubscription(mMapApi.getplaceAnOrderQueryList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*预下单信息查询*/
    public void getplaceAnOrderQueryListKeyword(int cPage,String pageTwo,String orderState,String placeOrderQueryKeyword){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Adds placeOrderQueryKeyword as a sixth argument after the same five used by
            // get_place_anorder_list, and calls a separate mMapApi method.
            addSubscription(mMapApi.getplaceAnOrderQueryListKeyword("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,placeOrderQueryKeyword),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*玩家下单列表查询*/
    public void get_order_query_list(int cPage,String pageTwo,String orderState,String orderType){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // cPage, pageTwo, orderState and orderType follow the usual prefix in that order. Only
            // cPage is typed as an int, so the three Strings can be swapped at a call site without
            // a compile error.
            addSubscription(mMapApi.getOrderQueryList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,orderType),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*玩家下单列表查询*/
    public void getOrderQueryListKeyword(int cPage,String pageTwo,String orderState,String orderType,String keyword){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Same five values as get_order_query_list plus keyword at the end, sent to
            // mMapApi.getOrderQueryListKeyword.
            addSubscription(mMapApi.getOrderQueryListKeyword("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",cPage,pageTwo,orderState,orderType,keyword),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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
    /*拒绝订单*/
    public void get_refuse_order(Map<String, Object> params){
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        }else {
            // Calls mMapApi.getRefuseOrder with the caller's map; any order id and reason have to
            // be inside it.
            addSubscription(mMapApi.getRefuseOrder("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",params),
                    new MySubsriber<Object>(new ApiCallback<Object>() {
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

    /**
     * 订单详情
     */
    public void get_order_details(String orderId, String type) {
        // Both this return and the else below keep the request from running offline; either one
        // alone would be enough, so removing one of them leaves the behaviour the same.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // orderId comes before type, both Strings; the model the view receives is whatever
            // mMapApi.getOrderDetails emits.
            addSubscription(mMapApi.getOrderDetails("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", orderId, type), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 订单详情
     */
    public void getOrderDetailsBoos(String orderId, String type) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same arguments as get_order_details but a separate mMapApi method, so which details
            // are fetched depends only on which of the two methods is called.
            addSubscription(mMapApi.getOrderDetailsBoos("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", orderId, type), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 取消订单
     */
    public void get_order_cancelOrder(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // The option map is forwarded unchanged to mMapApi.getOrderCancelOrder.
            addSubscription(mMapApi.getOrderCancelOrder("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 删除订单
     */
    public void get_order_deleteOrder(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same shape as get_order_cancelOrder but reaches mMapApi.getOrderDeleteOrder. The two
            // differ only in their endpoint.
            addSubscription(mMapApi.getOrderDeleteOrder("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场主分页查询
     */
    public void direct_boos_page(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Paging or filter values must travel in the option map, because this method takes no
            // separate page arguments.
            addSubscription(mMapApi.direct_boos_page("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 用户标签列表
     */
    public void listUserTag() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // No caller input; the request is fixed by the current token and the client string.
            addSubscription(mMapApi.listUserTag("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 查询用户自身标签detail
     */
    public void getUserSelfTag() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Also takes no input; it differs from listUserTag only in the mMapApi method it
            // calls.
            addSubscription(mMapApi.getUserSelfTag("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 保存用户标签、设置标签
     */
    public void saveUserTag(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.saveUserTag. The presenter does not merge it with
            // the result of getUserSelfTag; the caller builds the full map.
            addSubscription(mMapApi.saveUserTag("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆修改
     */
    public void club_edit(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.club_edit; the fields being changed are whatever
            // the caller put in.
            addSubscription(mMapApi.club_edit("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆初始化
     */
    public void club_init(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same three-argument form as club_edit but calls mMapApi.club_init.
            addSubscription(mMapApi.club_init("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场主认证
     */
    public void club_member_boos(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.club_member_boos after the credential and the
            // client string.
            addSubscription(mMapApi.club_member_boos("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场主信息
     */
    public void boos_info(String id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Sends a single id string as the third argument. A null id is passed through as it
            // is.
            addSubscription(mMapApi.boos_info("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员搜索
     */
    public void club_member(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Any search terms and paging go in the option map; the presenter adds nothing to it.
            addSubscription(mMapApi.club_member("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员详情
     */
    public void club_member_detail(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.club_member_detail, keeping the same prefix as
            // the search call above.
            addSubscription(mMapApi.club_member_detail("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员审核
     */
    public void club_member_examine(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Calls mMapApi.club_member_examine with the caller's option map. The next method has
            // the same shape against a separate endpoint.
            addSubscription(mMapApi.club_member_examine("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员场主审核
     */
    public void club_member_boos_examine(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same arguments as club_member_examine but calls mMapApi.club_member_boos_examine.
            addSubscription(mMapApi.club_member_boos_examine("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 用户信息查询
     */
    public void userDetail_getById(String user_id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Long.parseLong runs on the caller's thread after the network check. A non-numeric or
            // null user_id throws NumberFormatException before any request is made, while "42" is
            // sent as the long value 42.
            addSubscription(mMapApi.userDetail_getById("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", Long.parseLong(user_id)), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场主删除
     */
    public void removeBoss(String club_id, String user_id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // club_id comes before user_id, both Strings; removePlaytime below takes the same pair
            // for a separate endpoint.
            addSubscription(mMapApi.removeBoss("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", club_id, user_id), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * Same two Strings as removeBoss, in the same order, sent to mMapApi.removePlaytime.
     */
    public void removePlaytime(String club_id, String user_id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            addSubscription(mMapApi.removePlaytime("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", club_id, user_id), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 会员认证场主
     */
    public void authorize_role(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Calls mMapApi.authorize_role. It is separate from authorizeRole further down, which
            // calls mMapApi.authorizeRole and checks the app context instead.
            addSubscription(mMapApi.authorize_role("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 移除角色
     */
    public void remove_role(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Calls mMapApi.remove_role, not mMapApi.removeRole. The two role-removal methods in
            // this class reach different endpoints.
            addSubscription(mMapApi.remove_role("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员组费用变更记录分页查询
     */
    public void club_member_group_fee_log_page(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Paging values, if any, travel in the option map to
            // mMapApi.club_member_group_fee_log_page.
            addSubscription(mMapApi.club_member_group_fee_log_page("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员组费用变更记录
     */
    public void club_member_group_fee_log(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same prefix and option map as the paged call above, sent to
            // mMapApi.club_member_group_fee_log.
            addSubscription(mMapApi.club_member_group_fee_log("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 场馆会员组变更记录
     */
    public void club_member_group_log(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.club_member_group_log; it differs from the
            // fee-log calls only in its endpoint.
            addSubscription(mMapApi.club_member_group_log("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 通知会员
     */
    public void notify_member(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.notify_member after the usual prefix.
            addSubscription(mMapApi.notify_member("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 变更提示
     */
    public void group_log_notify_member(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same shape as notify_member but calls mMapApi.group_log_notify_member.
            addSubscription(mMapApi.group_log_notify_member("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 获取场馆会籍费用配置
     */
    public void club_fee_config(String clubId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // The clubId string is the third argument. The method below sends the same value to a
            // separate endpoint.
            addSubscription(mMapApi.club_fee_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 获取场馆会籍费用配置
     */
    public void club_fee_config01(String clubId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Same clubId argument as club_fee_config, sent to mMapApi.club_fee_config01.
            addSubscription(mMapApi.club_fee_config01("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 退会获取退会费用列表
     */
    public void exit_fee(String clubId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Sends the clubId string to mMapApi.exit_fee; the list the view gets is whatever
            // model that call emits.
            addSubscription(mMapApi.exit_fee("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 会籍费用变更
     */
    public void group_fee(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.group_fee after the credential and the client
            // string.
            addSubscription(mMapApi.group_fee("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * 办理会员查询
     */
    public void neaming_fee(Map<String, Object> option) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // Forwards the option map to mMapApi.neaming_fee.
            addSubscription(mMapApi.neaming_fee("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", option), new MySubsriber<>(new ApiCallback<Object>() {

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

    /**
     * From here through club_break_up, the subscriber is built as a raw MySubsriber without a type
     * argument. This only removes compile-time generic checks; the callback is the same.
     */
    public void club_member_appraise(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_member_appraise("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * No caller input; calls mMapApi.task_type_list with just the credential and the client
     * string.
     */
    public void task_type_list() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.task_type_list("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber(new ApiCallback<Object>() {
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
     * club_id comes before type, both Strings, in the order mMapApi.member_appraise takes them.
     */
    public void member_appraise(String club_id, String type) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.member_appraise("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",club_id,type), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.member_task_ignore; the next method sends the same map
     * to a separate endpoint.
     */
    public void member_task_ignore(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.member_task_ignore("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * Same argument shape as member_task_ignore, sent to mMapApi.member_task_ignore01.
     */
    public void member_task_ignore01(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.member_task_ignore01("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * Sends a single clubId string as the third argument to mMapApi.club_group_info.
     */
    public void club_group_info(String clubId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_group_info("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",clubId), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.club_group_pay; any amount or payment fields travel
     * inside it.
     */
    public void club_group_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_group_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * Same shape as club_group_pay but calls mMapApi.club_group_alipay.
     */
    public void club_group_alipay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_group_alipay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.club_member_group_log_add after the usual prefix.
     */
    public void club_member_group_log_add(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_member_group_log_add("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * clubId then date, both Strings. The date format is whatever the caller supplies, because
     * nothing here converts it.
     */
    public void data_statistics(String clubId, String date) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.data_statistics("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",clubId,date), new MySubsriber(new ApiCallback<Object>() {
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
     * pageNum and pageSize are ints, followed by clubId, type and date as Strings, all in this
     * order; for example, page 1 of 20 for a club sends 1, 20, then the three strings.
     */
    public void data_statistics_detail(int pageNum, int pageSize,String clubId, String type, String date) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.data_statistics_detail("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",pageNum,pageSize,clubId,type, date), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.club_financial_managefee.
     */
    public void club_financial_managefee(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_financial_managefee("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //代办列表
    public void task_list() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; the request depends only on the current token.
        addSubscription(mMapApi.task_list("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.club_member_task.
     */
    public void club_member_task(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.club_member_task("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    //个人月
    public void my_month(String start_time) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The single start_time string goes third and is sent with no conversion.
        addSubscription(mMapApi.my_month("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",start_time), new MySubsriber(new ApiCallback<Object>() {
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
    //个人天
    public void my_day(String mStartTime) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as my_month, with mStartTime sent to mMapApi.my_day.
        addSubscription(mMapApi.my_day("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",mStartTime), new MySubsriber(new ApiCallback<Object>() {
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
    //亲友团月
    public void club_month(String club_id,String startTime) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // club_id comes before startTime, both Strings, in the order mMapApi.club_month takes
        // them.
        addSubscription(mMapApi.club_month("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",club_id,startTime), new MySubsriber(new ApiCallback<Object>() {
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
    //亲友团天
    public void club_day(String club_id, String startTime) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same pair as club_month, in the same order, sent to mMapApi.club_day.
        addSubscription(mMapApi.club_day("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",club_id,startTime), new MySubsriber(new ApiCallback<Object>() {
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
    //礼物列表
    public void gift_list(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Calls mMapApi.gift_list with the caller's map. It is separate from giftList further
        // down, which takes a clubId and checks the app context.
        addSubscription(mMapApi.gift_list("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    //退团列表接口
    public void club_exit_fee(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.club_exit_fee.
        addSubscription(mMapApi.club_exit_fee("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //支付宝支付成功/组队费/组队管理接口
    public void club_member_group_fee_log_ali(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.club_member_group_fee_log_ali after the usual
        // prefix.
        addSubscription(mMapApi.club_member_group_fee_log_ali("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    //组队费罚款支付宝接口
    public void group_fine_alipay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.group_fine_alipay.
        addSubscription(mMapApi.group_fine_alipay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    //组队费罚款银联接口/组队费豁免接口
    public void group_fee_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as group_fine_alipay but calls mMapApi.group_fee_pay.
        addSubscription(mMapApi.group_fee_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    //组队费批量豁免银联接口（补款/退团）
    public void group_fee_batch_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.group_fee_batch_pay; any batch of items has to be
        // encoded inside the map.
        addSubscription(mMapApi.group_fee_batch_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //批量支付宝接口
    public void batch_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.batch_pay.
        addSubscription(mMapApi.batch_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //支付接口
    public void pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.pay. The model returned to the view is untyped,
        // like every other result here.
        addSubscription(mMapApi.pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //组队详情
    public void club_member_group_my_page(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Paging values, if any, go in the map sent to mMapApi.club_member_group_my_page.
        addSubscription(mMapApi.club_member_group_my_page("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * Forwards the caller's map to mMapApi.managefee_pay.
     */
    public void managefee_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.managefee_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //退团批量支付接口
    public void managefee_batch_pay(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as managefee_pay but calls mMapApi.managefee_batch_pay.
        addSubscription(mMapApi.managefee_batch_pay("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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

    //解散版块接口
    public void break_up_sms_code(String club_id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends only the club_id string after the prefix. The cancel counterpart below takes the
        // same argument.
        addSubscription(mMapApi.break_up_sms_code("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",club_id), new MySubsriber(new ApiCallback<Object>() {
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
    //取消解散併團
    public void cancel_break_up_sms_code(String club_id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same single club_id argument as break_up_sms_code, sent to
        // mMapApi.cancel_break_up_sms_code.
        addSubscription(mMapApi.cancel_break_up_sms_code("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",club_id), new MySubsriber(new ApiCallback<Object>() {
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
    //解散取消+併團
    public void club_break_up(Map<String,Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.club_break_up. This is the last method that uses
        // the raw MySubsriber form in this group.
        addSubscription(mMapApi.club_break_up("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
     * 取消解散公会
     */
    public void cancel_club_break_up(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // "Bearer"+" "+ gives the same text as "Bearer " used elsewhere, so a token of abc again
        // becomes Bearer abc.
        addSubscription(mMapApi.cancel_club_break_up("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取动态的详情
     */
    public void getMomentElementDetailByMomentId(String id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends a single id string to mMapApi.getMomentElementDetailByMomentId after the usual
        // prefix.
        addSubscription(mMapApi.getMomentElementDetailByMomentId("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",id), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 发送评论
     */
    public void sendComment(Map<String,Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.sendComment; the comment text and target must be
        // inside it.
        addSubscription(mMapApi.sendComment("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取用户的黑名单状态
     */
    public void getUserBlockedStatus(String mId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // mId goes third as a String, with no parsing here.
        addSubscription(mMapApi.getUserBlockedStatus("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",mId), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 不看他
     */
    public void doNotSeeHim(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the value map to mMapApi.doNotSeeHim; doNotLetHimSee below uses the same shape
        // against a separate endpoint.
        addSubscription(mMapApi.doNotSeeHim("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 不让他看
     */
    public void doNotLetHimSee(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same argument shape as doNotSeeHim, sent to mMapApi.doNotLetHimSee.
        addSubscription(mMapApi.doNotLetHimSee("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取视频礼物
     */
    public void getVideoGift() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; the request is fixed by the token and the client string.
        addSubscription(mMapApi.getVideoGift("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 添加页面日志
     */
    public void log_page(Map<String,Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.log_page. A failure goes to the view's onFailed
        // just as it does for requests the user started.
        addSubscription(mMapApi.log_page("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取技术认证的金额
     */
    public void getTechExaminePrice() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and calls mMapApi.getTechExaminePrice.
        addSubscription(mMapApi.getTechExaminePrice("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 用户技术认证
     */
    public void userTechExamine(Map<String,Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.userTechExamine after the usual prefix.
        addSubscription(mMapApi.userTechExamine("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 修改用户密码短信验证码
     */
    public void password_sms_code() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Unlike login_sms_code, this sms request includes the credential; there are no other
        // arguments.
        addSubscription(mMapApi.password_sms_code("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 注销验证码
     */
    public void logoff_sms_code(Map<String,Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.logoff_sms_code with the credential and the client
        // string.
        addSubscription(mMapApi.logoff_sms_code("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 注销用户
     */
    public void logoff(Map<String,Object> param) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the param map to mMapApi.logoff; any verification code obtained through
        // logoff_sms_code has to be placed in this map by the caller.
        addSubscription(mMapApi.logoff("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",param), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 校验短信验证码
     */
    public void checkSmsCode(String status) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The status string is the only variable argument sent to mMapApi.checkSmsCode.
        addSubscription(mMapApi.checkSmsCode("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",status), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 派单
     */
    public void giveOrder(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the value map to mMapApi.giveOrder after the usual prefix.
        addSubscription(mMapApi.giveOrder("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     *下单
     */
    public void submitOrder(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the value map to mMapApi.submitOrder. The V2 and V3 variants further down reach
        // separate endpoints.
        addSubscription(mMapApi.submitOrder("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     *陪玩   通过游戏id获取自己的技能
     */
    public void listSelfByGameId(String id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends a single id string to mMapApi.listSelfByGameId.
        addSubscription(mMapApi.listSelfByGameId("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",id), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     *陪玩   获取游戏认证费
     */
    public void getGameAuthenticationPrice() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and calls mMapApi.getGameAuthenticationPrice.
        addSubscription(mMapApi.getGameAuthenticationPrice("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     *陪玩   游戏认证
     */
    public void gameAuthentication(Map<String,Object> value) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the value map to mMapApi.gameAuthentication.
        addSubscription(mMapApi.gameAuthentication("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 用户反馈
     */
    public void feedback(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.feedback; the complaint method below uses the same
        // shape.
        addSubscription(mMapApi.feedback("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 用户投诉
     */
    public void complaint(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as feedback, sent to mMapApi.complaint.
        addSubscription(mMapApi.complaint("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 用户设置预付款
     */
    public void setPrepaidAmount(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.setPrepaidAmount; any amount must already be inside
        // it in the form the endpoint expects.
        addSubscription(mMapApi.setPrepaidAmount("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 退出公会
     */
    public void exit_club(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.exit_club.
        addSubscription(mMapApi.exit_club("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 成员退会
     */
    public void exit_member_club(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as exit_club but calls mMapApi.exit_member_club.
        addSubscription(mMapApi.exit_member_club("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取用户自己的财富信息
     */
    public void getUserSelfWealth() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; the request depends only on the current token.
        addSubscription(mMapApi.getUserSelfWealth("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取用户自己的魅力
     */
    public void getUserSelfCharm() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and differs from getUserSelfWealth only in calling
        // mMapApi.getUserSelfCharm.
        addSubscription(mMapApi.getUserSelfCharm("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取登录背景，无需令牌
     */
    public void login_background() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // mMapApi.login_background takes no arguments at all, so neither the token nor the client
        // string is read here.
        addSubscription(mMapApi.login_background(), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取自己的配置
     */
    public void getSelfConfig() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; the counterpart that writes the configuration is setConfig below.
        addSubscription(mMapApi.getSelfConfig("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取未读信息
     */
    public void getUnreadLayer() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and calls mMapApi.getUnreadLayer.
        addSubscription(mMapApi.getUnreadLayer("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取自己的动态通知列表
     */
    public void getSelfMomentNotifyList() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and calls mMapApi.getSelfMomentNotifyList.
        addSubscription(mMapApi.getSelfMomentNotifyList("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 修改自己的配置
     */
    public void setConfig(Map<String, Object> params) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the caller's map to mMapApi.setConfig. The presenter does not reload the
        // configuration afterwards; the view decides whether to call getSelfConfig again.
        addSubscription(mMapApi.setConfig("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",params), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * 获取礼物墙
     */
    public void getGiftWall(String userId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the userId string to mMapApi.getGiftWall.
        addSubscription(mMapApi.getGiftWall("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",userId), new MySubsriber<>(
                new ApiCallback<Object>() {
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
     * Back to the if/else guard form, with the same effect as an early return. packageStoreGoodId
     * is sent as the third argument without checks.
     */
    public void getGiftWallDeal(String packageStoreGoodId) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getGiftWallDeal("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", packageStoreGoodId), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Takes no input; calls mMapApi.homeView with the credential and the client string.
     */
    public void homeView() {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.homeView("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 商城商品-查询
     */
    public void productQuery(int current, int size, int virtualProductType, String keywords) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // current, size and virtualProductType are ints and keywords is a String, sent in that
            // order after the prefix; for example, 1, 20, 0, "x" sends exactly those four values.
            addSubscription(mMapApi.productQuery("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", current, size, virtualProductType, keywords), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 商城商品-查询
     */
    public void productQuery01(int current, int size, int virtualProductType, String virtualProductCategoryId) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Same three ints as productQuery, followed by virtualProductCategoryId instead of
            // keywords, sent to a separate mMapApi method.
            addSubscription(mMapApi.productQuery01("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", current, size,  virtualProductType, virtualProductCategoryId), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 商城商品-查询
     */
    public void productQuery02(int current, int size, int virtualProductType, String orderBy, String virtualProductCategoryId) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Adds orderBy between virtualProductType and virtualProductCategoryId, giving seven
            // arguments in all, and calls mMapApi.productQuery02.
            addSubscription(mMapApi.productQuery02("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", current, size,  virtualProductType, orderBy, virtualProductCategoryId), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 商城商品-详情
     */
    public void productInfo(String id) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Sends the id string to mMapApi.productInfo.
            addSubscription(mMapApi.productInfo("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", id), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 查询字典
     * @param alias 字典编码
     */
    public void dictionary(String alias) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // The alias string is the only variable argument and goes third.
            addSubscription(mMapApi.dictionary("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", alias), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 商城热搜
     */
    public void getHotSearch() {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // No caller input; calls mMapApi.getHotSearch.
            addSubscription(mMapApi.getHotSearch("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Marked deprecated, so callers get a compiler warning. submitOrderV2 below takes the same map
     * type but calls a separate endpoint.
     */
    @Deprecated
    public void submitOrder01(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.submitOrder01("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 提交订单
     */
    public void submitOrderV2(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the map to mMapApi.submitOrderV2 with the usual prefix.
            addSubscription(mMapApi.submitOrderV2("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 订单支付
     */
    public void payToOrder(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the map to mMapApi.payToOrder; any order id and payment fields come from
            // the caller.
            addSubscription(mMapApi.payToOrder("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 购买记录
     */
    public void orderPage(int current, int size, String time,int virtualProductType) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // current and size are ints, time is a String and virtualProductType an int, sent in
            // that order after the prefix.
            addSubscription(mMapApi.orderPage("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", current, size, time,virtualProductType), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 查询商城订单
     */
    public void orderInfo(String id) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Sends the id string to mMapApi.orderInfo.
            addSubscription(mMapApi.orderInfo("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", id), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 查询用户所有背包商品
     */
    public void getSelfAllBackpackItem() {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // No caller input; calls mMapApi.getSelfAllBackpackItem.
            addSubscription(mMapApi.getSelfAllBackpackItem("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 更换头像框框
     */
    public void changeUserAvatarFrame(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Forwards the map to mMapApi.changeUserAvatarFrame.
            addSubscription(mMapApi.changeUserAvatarFrame("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * exchangeOrderId is the only variable input and goes third after the prefix.
     */
    public void cancelOrder(String exchangeOrderId) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.cancelOrder("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", exchangeOrderId), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Takes no input; calls mMapApi.getSelfSpecialCodeExpireTime.
     */
    public void getSelfSpecialCodeExpireTime() {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getSelfSpecialCodeExpireTime("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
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

    public void productInfoByVal() {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // The third argument is read from Constants.userData at call time, so that object must
            // already be populated; otherwise dereferencing it here throws before any request is
            // made.
            addSubscription(mMapApi.productInfoByVal("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", Constants.userData.getUserSpecialCode()), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * pageNum and pageSize are ints and type is a String, in the order
     * mMapApi.getAvatarFrameRanking takes them.
     */
    public void getAvatarFrameRanking(int pageNum, int pageSize, String type) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getAvatarFrameRanking("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",pageNum,pageSize,type), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Sends the id string to mMapApi.jddPersonalGameInfo_delete.
     */
    public void jddPersonalGameInfo_delete(String id) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.jddPersonalGameInfo_delete("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", id), new MySubsriber<>(new ApiCallback<Object>() {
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

    public void exitGroup(Map<String,Object> map) {
        // From here through deleteEmojiBach, the check uses CommonModuleContent.getAppContext()
        // instead of the context passed to the constructor.
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.exitGroup("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * No caller input; the guard again uses the app context.
     */
    public void getThanksMsg() {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getThanksMsg("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID"), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Forwards the map to mMapApi.postThanksMsg; getThanksMsg above reads the other direction.
     */
    public void postThanksMsg(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.postThanksMsg("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Calls mMapApi.removeRole. It is distinct from remove_role earlier in this class, which
     * reaches mMapApi.remove_role and checks the stored context.
     */
    public void removeRole(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.removeRole("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Calls mMapApi.authorizeRole. It is separate from authorize_role earlier, which calls a
     * different mMapApi method.
     */
    public void authorizeRole(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.authorizeRole("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Forwards the map to mMapApi.joinGroup; kickOutGroup below has the same shape.
     */
    public void joinGroup(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.joinGroup("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Same argument shape as joinGroup but calls mMapApi.kickOutGroup.
     */
    public void kickOutGroup(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.kickOutGroup("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Forwards the map to mMapApi.redCreate.
     */
    public void redCreate(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.redCreate("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Same shape as redCreate but calls mMapApi.redOpen.
     */
    public void redOpen(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.redOpen("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", map), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Sends the redCode string to mMapApi.getRedInfo.
     */
    public void getRedInfo(String redCode) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getRedInfo("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", redCode), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * Sends the gameGroupId string to mMapApi.getGroupRedInfo.
     */
    public void getGroupRedInfo(String gameGroupId) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            addSubscription(mMapApi.getGroupRedInfo("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", gameGroupId), new MySubsriber<>(new ApiCallback<Object>() {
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

    /**
     * 粉丝值
     */
    public void cumulativeRed() {
        // The status is held in a local before the comparison; the outcome is the same as
        // comparing inline.
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.cumulativeRed("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 我的日志列表
     * current 页码
     * size  每页多少条数据
     */
    public void logPage(int current, int size) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // current and size are ints sent in that order, so page 2 of 10 items is logPage(2, 10).
        addSubscription(mMapApi.logPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", current, size),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.transferAccountsIn; transferAccountsOut below has the same
     * shape.
     */
    public void transferAccountsIn(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.transferAccountsIn("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.orderGroup after the usual prefix.
     */
    public void orderGroup(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.orderGroup("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Same argument shape as transferAccountsIn but calls mMapApi.transferAccountsOut.
     */
    public void transferAccountsOut(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.transferAccountsOut("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Takes a clubId string and calls mMapApi.giftList. It is separate from gift_list earlier,
     * which takes a map.
     */
    public void giftList(String clubId) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.giftList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.giftBatch.
     */
    public void giftBatch(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.giftBatch("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.reSelectClubMember.
     */
    public void reSelectClubMember(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.reSelectClubMember("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 部长调用接口，获取小队内直属队员列表
     *
     * @param originalClubId
     */
    public void followMmberDirectList(String originalClubId) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // originalClubId is the only variable argument and goes third.
        addSubscription(mMapApi.followMmberDirectList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",
                originalClubId), new MySubsriber<>(new ApiCallback<Object>() {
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
     * 部长邀请直属队员组队
     *
     * @param map
     */

    public void boosFollowMember(Map<String, Object> map) {
        // Forwards the map to mMapApi.boosFollowMember.
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.boosFollowMember("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 获取组队订单
     *
     * @param groupId
     */
    public void getGroupOrder(String groupId) {
        // Sends the groupId string to mMapApi.getGroupOrder.
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.getGroupOrder("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", groupId),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 预览排位
     *
     * @param map
     */
    public void rankPreview(Map<String, Object> map) {
        // Forwards the map to mMapApi.rankPreview; rankPage below uses the same shape.
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.rankPreview("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Same shape as rankPreview but calls mMapApi.rankPage; any paging values travel in the map.
     */
    public void rankPage(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.rankPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * The only method here that takes a List, of GetPlyPriceBean. The list is passed as is, so an
     * empty list still produces a request.
     */
    public void jddUnitPrice(List<GetPlyPriceBean> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.jddUnitPrice("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.evaluate.
     */
    public void evaluate(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.evaluate("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * No caller input; calls mMapApi.cancelLogOut.
     */
    public void cancelLogOut() {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.cancelLogOut("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * No caller input; calls mMapApi.getSelfEmojiSet.
     */
    public void getSelfEmojiSet() {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.getSelfEmojiSet("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.addEmoji.
     */
    public void addEmoji(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.addEmoji("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * Forwards the map to mMapApi.deleteEmojiBach; any batch of ids must be inside it.
     */
    public void deleteEmojiBach(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        addSubscription(mMapApi.deleteEmojiBach("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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

    //修改手机号发送验证码

    public void changePhoneSms() {
        // From here the guard goes back to the context passed to the constructor.
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Takes no input; the credential and the client string are all mMapApi.changePhoneSms
        // receives.
        addSubscription(mMapApi.changePhoneSms("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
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

    //新手机号请求
    public void newPhoneSms(String phone) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Sends the phone string unchecked as the third argument.
        addSubscription(mMapApi.newPhoneSms("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", phone),
                new MySubsriber<>(new ApiCallback<Object>() {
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

    //校验旧手机号请求
    public void checkOldPhone(String code) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // The code string goes third, with no format check here.
        addSubscription(mMapApi.checkOldPhone("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", code),
                new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            // Here the int parameter code shadows checkOldPhone's String code argument, so code
            // inside this callback is the error code.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);

            }
        }));
    }

    //绑定新手机号请求
    public void bindNewPhone(String code, String phone) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // code comes before phone, both Strings, so swapping them at a call site compiles without
        // a warning.
        addSubscription(mMapApi.bindNewPhone("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", code, phone),
                new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            // As in checkOldPhone, the callback's int code shadows the method's String code for
            // the rest of this block.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);

            }
        }));
    }

    // 获取战绩详情
    public void getRecordInfo(String id) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Sends the id string to mMapApi.getRecordInfo.
        addSubscription(mMapApi.getRecordInfo("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id),
                new MySubsriber<>(new ApiCallback<Object>() {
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

    // 获取勋章列表
    public void getSkuInfos(String id) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Sends the id string to mMapApi.getSkuInfos.
        addSubscription(mMapApi.getSkuInfos("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * groupId 组队id
     */
    public void getGroupinvite(String groupId) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Sends the groupId string to mMapApi.getGroupinvite.
        addSubscription(mMapApi.getGroupinvite("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", groupId),
                new MySubsriber<>(new ApiCallback<Object>() {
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
    //  获取校验游戏实例

    /**
     * playWithId 陪玩id
     * gameId 游戏id
     */
    public void checkPlayWithState(String playWithId, String gameId) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // playWithId comes before gameId, both Strings, in the order mMapApi.checkPlayWithState
        // takes them.
        addSubscription(mMapApi.checkPlayWithState("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", playWithId,
                gameId), new MySubsriber<>(new ApiCallback<Object>() {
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
     * examine_setup
     * 大神审核编辑配置
     */
    public void examine_setup() {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // The no-argument overload calls the one-prefix form of mMapApi.examine_setup; Java picks
        // it because no map is given.
        addSubscription(mMapApi.examine_setup("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * examine_setup
     * 大神审核编辑配置
     */
    public void examine_setup(Map<String, Object> map) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // The map overload calls the matching mMapApi.examine_setup overload, so the two methods
        // share a name but send different requests.
        addSubscription(mMapApi.examine_setup("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 切换用户声音墙
     */
    public void changeUserVoiceWall(Map<String, Object> map) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Forwards the map to mMapApi.changeUserVoiceWall.
        addSubscription(mMapApi.changeUserVoiceWall("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 兵团信息接口
     */
    public void getClubInfo(String clubId) {
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

        // Sends the clubId string to mMapApi.getClubInfo.
        addSubscription(mMapApi.getClubInfo("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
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
     * 接口请求
     */
    public void canAcceptOrdersUser(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.canAcceptOrdersUser after the credential and the client
        // string.
        addSubscription(mMapApi.canAcceptOrdersUser("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void canAcceptOrdersUserDetail(String userId, String clubId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // userId comes before clubId, both Strings, the same order
        // mMapApi.canAcceptOrdersUserDetail takes them.
        addSubscription(mMapApi.canAcceptOrdersUserDetail("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", userId, clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void recommend(String clubId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the clubId string to mMapApi.recommend.
        addSubscription(mMapApi.recommend("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void recommend_cancel(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.recommend_cancel; the add and replace calls below share this
        // shape.
        addSubscription(mMapApi.recommend_cancel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void recommend_config() {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; calls mMapApi.recommend_config.
        addSubscription(mMapApi.recommend_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void recommend_add(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.recommend_add.
        addSubscription(mMapApi.recommend_add("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void recommend_replace(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Same shape as recommend_add but calls mMapApi.recommend_replace.
        addSubscription(mMapApi.recommend_replace("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void pre_check(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.pre_check.
        addSubscription(mMapApi.pre_check("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getSelfRenameCardNum() {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; calls mMapApi.getSelfRenameCardNum.
        addSubscription(mMapApi.getSelfRenameCardNum("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getSelfRenameClubNum() {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Takes no input and differs from getSelfRenameCardNum only in its mMapApi method.
        addSubscription(mMapApi.getSelfRenameClubNum("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void giveUserBackpackItemBath(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.giveUserBackpackItemBath; the single-item form is
        // giveUserBackpackItem below.
        addSubscription(mMapApi.giveUserBackpackItemBath("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getUserInfoListByUserCode(String map) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Despite its name, the parameter map is a String and is passed as the third argument
        // unchanged.
        addSubscription(mMapApi.getUserInfoListByUserCode("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getUserInfoListByUserCodeList(String map) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Also takes a String named map and sends it to mMapApi.getUserInfoListByUserCodeList.
        addSubscription(mMapApi.getUserInfoListByUserCodeList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void giveUserBackpackItem(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.giveUserBackpackItem.
        addSubscription(mMapApi.giveUserBackpackItem("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getSwitchState() {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; calls mMapApi.getSwitchState.
        addSubscription(mMapApi.getSwitchState("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getShareConfig() {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // No caller input; calls mMapApi.getShareConfig.
        addSubscription(mMapApi.getShareConfig("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void changeUserAlias(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.changeUserAlias.
        addSubscription(mMapApi.changeUserAlias("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void naming_page(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params, including any paging values, to mMapApi.naming_page.
        addSubscription(mMapApi.naming_page("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void naming_topping(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.naming_topping.
        addSubscription(mMapApi.naming_topping("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void naming_examine(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.naming_examine.
        addSubscription(mMapApi.naming_examine("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getTargetIntimacy(String id) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the id string to mMapApi.getTargetIntimacy.
        addSubscription(mMapApi.getTargetIntimacy("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void naming_price(String clubId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the clubId string to mMapApi.naming_price.
        addSubscription(mMapApi.naming_price("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void balance_pay(Map<String, Object> map) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards the map to mMapApi.balance_pay.
        addSubscription(mMapApi.balance_pay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getTargetCurrentIntimacyIcon(String userId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the userId string to mMapApi.getTargetCurrentIntimacyIcon.
        addSubscription(mMapApi.getTargetCurrentIntimacyIcon("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", userId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void namingStatus(String userId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the userId string to mMapApi.namingStatus.
        addSubscription(mMapApi.namingStatus("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", userId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void save_club_cut_config(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Forwards params to mMapApi.save_club_cut_config.
        addSubscription(mMapApi.save_club_cut_config("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void club_config_order_cut(String clubId, String orderTypeId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Two-string overload: clubId then orderTypeId. Java chooses it over the map overload
        // below by argument types.
        addSubscription(mMapApi.club_config_order_cut("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId, orderTypeId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void club_config_order_cut(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Map overload of club_config_order_cut, matching a separate mMapApi.club_config_order_cut
        // signature.
        addSubscription(mMapApi.club_config_order_cut("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void listSubType(String id) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Sends the id string to mMapApi.listSubType.
        addSubscription(mMapApi.listSubType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void orderSubTypeList(String clubId, String orderType) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // clubId comes before orderType here, while getTypeItemByOrderType below takes them in the
        // opposite order.
        addSubscription(mMapApi.orderSubTypeList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId, orderType),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 接口请求
     */
    public void getTypeItemByOrderType(String orderType, String clubId) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // orderType comes before clubId, the reverse of orderSubTypeList. Both are Strings, so a
        // swapped call still compiles.
        addSubscription(mMapApi.getTypeItemByOrderType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", orderType, clubId),
                new MySubsriber<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回失败
                        mvpView.onFailed(msg);
                    }
                }));
    }

    /**
     * 新增签名规则
     * @param map
     */
    public void saveConfigItem(Map<String, Object> map) {
        // The if/else guard comes back here, with the same effect as an early return.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // The raw MySubsriber is used again from here through joined_club_top(Map).
            addSubscription(mMapApi.saveConfigItem("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 首页个人接口
     */
    public void getSelfCallingCard() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // No caller input; calls mMapApi.getSelfCallingCard.
            addSubscription(mMapApi.getSelfCallingCard("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 删除签名规则
     * @param id
     */
    public void deleteConfigItem(String id) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Sends the id string to mMapApi.deleteConfigItem; saveConfigItem above adds entries
            // through a map.
            addSubscription(mMapApi.deleteConfigItem("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",id), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 首页搜索框接口
     * @param map
     */
    public void pageHomePageInfo(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Forwards the map to mMapApi.pageHomePageInfo; any search text and paging must be
            // inside it.
            addSubscription(mMapApi.pageHomePageInfo("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 名片详情转发
     * @param map
     */
    public void sendCallingCard(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Forwards the map to mMapApi.sendCallingCard.
            addSubscription(mMapApi.sendCallingCard("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 查询签名规则设置
     * @param userId
     * @param orderTypeId
     */
    public void getConfigItemByOrderType(String userId,String orderTypeId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // userId comes before orderTypeId, both Strings.
            addSubscription(mMapApi.getConfigItemByOrderType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",userId,orderTypeId), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 服务发单
     * @param map
     */
    public void submitOrderV3(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Forwards the map to mMapApi.submitOrderV3, separate from submitOrder and
            // submitOrderV2.
            addSubscription(mMapApi.submitOrderV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 获取名片筛选项
     * @param id
     * @param clubId
     */
    public void getCallingCardFilterConfig(String id,String clubId) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // id comes before clubId, both Strings.
            addSubscription(mMapApi.getCallingCardFilterConfig("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",id,clubId), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 圈子发单
     * @param map
     */
    public void giveOrderV3(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Forwards the map to mMapApi.giveOrderV3, separate from giveOrder earlier.
            addSubscription(mMapApi.giveOrderV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 查询首页个人的推荐位信息
     * @param map
     */
    public void recommend_home(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Forwards the map to mMapApi.recommend_home.
            addSubscription(mMapApi.recommend_home("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 查询首页企业的推荐位信息
     */
    public void joined_club_top() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // No-argument overload of joined_club_top; Java chooses it when no map is given.
            addSubscription(mMapApi.joined_club_top("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 查询首页的所有商务信息
     */
    public void joined_club() {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // No caller input; calls mMapApi.joined_club.
            addSubscription(mMapApi.joined_club("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 查询企业的推荐位信息
     * @param map
     */
    public void joined_club_top(Map<String, Object> map) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // Map overload of joined_club_top, matching a separate mMapApi.joined_club_top
            // signature.
            addSubscription(mMapApi.joined_club_top("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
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
    /**
     * 批量获取名片详情
     * @param map
     */
    public void batchGetCallingCard(Map<String, Object> map) {
        // From here on the Observable is built before the network check, because it is an argument
        // to executeNetworkRequest; that helper then decides whether to subscribe it.
        executeNetworkRequest(mMapApi.batchGetCallingCard("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 接单
     * @param map
     */
    public void receivingOrderV3(Map<String, Object> map) {
        // Builds the request from the map and hands it with the callback to executeNetworkRequest.
        executeNetworkRequest(mMapApi.receivingOrderV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 完成订单
     * @param map
     */
    public void completeOrderV3(Map<String, Object> map) {
        // Same delegation as receivingOrderV3, reaching mMapApi.completeOrderV3.
        executeNetworkRequest(mMapApi.completeOrderV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 订单支付
     * @param map
     */
    public void orderPayV3(Map<String, Object> map) {
        // Forwards the map through executeNetworkRequest to mMapApi.orderPayV3.
        executeNetworkRequest(mMapApi.orderPayV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 续单
     * @param map
     */
    public void continuationOrderV3(Map<String, Object> map) {
        // Forwards the map through executeNetworkRequest to mMapApi.continuationOrderV3.
        executeNetworkRequest(mMapApi.continuationOrderV3("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 根据商务ID获取商务详情
     * @param id
     */
    public void getCallingCardDetailById(String id) {
        // Sends the id string to mMapApi.getCallingCardDetailById through the shared helper.
        executeNetworkRequest(mMapApi.getCallingCardDetailById("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 加载配置项
     * @param id
     */
    public void order_config_setup(String id) {
        // String overload of order_config_setup; the map overload below sends a different request
        // under the same method name.
        executeNetworkRequest(mMapApi.order_config_setup("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 用户设置配置项
     * @param map
     */
    public void order_config_setup(Map<String, Object> map) {
        // Map overload; Java chooses between the two order_config_setup methods by argument type.
        executeNetworkRequest(mMapApi.order_config_setup("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 开户 - 客户填写资料开户
     * @param map
     */
    public void openAccount(Map<String, Object> map) {
        // Forwards the map to mMapApi.openAccount; updateAccount below has the same shape.
        executeNetworkRequest(mMapApi.openAccount("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 修改开户信息
     * @param map
     */
    public void updateAccount(Map<String, Object> map) {
        // Same shape as openAccount but calls mMapApi.updateAccount.
        executeNetworkRequest(mMapApi.updateAccount("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 开户 - 发送开户验证码
     */
    public void openAccountSmsCode() {
        // No caller input; the helper's guard still runs before subscribing.
        executeNetworkRequest(mMapApi.openAccountSmsCode("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * OCR身份证正面识别
     * @param map
     */
    public void idCardFront(Map<String, Object> map) {
        // Forwards the map to mMapApi.idCardFront; any image reference has to be inside the map.
        executeNetworkRequest(mMapApi.idCardFront("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * OCR身份证反面识别
     * @param map
     */
    public void idCardBack(Map<String, Object> map) {
        // Same shape as idCardFront but calls mMapApi.idCardBack.
        executeNetworkRequest(mMapApi.idCardBack("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * OCR银行卡正面识别
     * @param map
     */
    public void ocrBankCard(Map<String, Object> map) {
        // Forwards the map to mMapApi.ocrBankCard.
        executeNetworkRequest(mMapApi.ocrBankCard("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 开户校验验证码
     * @param map
     */
    public void openAccountVerify(Map<String, Object> map) {
        // Forwards the map to mMapApi.openAccountVerify; any code from openAccountSmsCode must be
        // placed in it by the caller.
        executeNetworkRequest(mMapApi.openAccountVerify("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 用户基本资料查询
     * @param map
     */
    public void userAccountInfo(Map<String, Object> map) {
        // Forwards the map to mMapApi.userAccountInfo.
        executeNetworkRequest(mMapApi.userAccountInfo("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 绑定银行卡
     * @param map
     */
    public void bindCard(Map<String, Object> map) {
        // Forwards the map to mMapApi.bindCard; bindVerify below has the same shape.
        executeNetworkRequest(mMapApi.bindCard("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 校验绑卡验证码
     * @param map
     */
    public void bindVerify(Map<String, Object> map) {
        // Same shape as bindCard but calls mMapApi.bindVerify.
        executeNetworkRequest(mMapApi.bindVerify("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 开户认证证书
     * @param map
     */
    public void userCertInfo(Map<String, Object> map) {
        // Forwards the map to mMapApi.userCertInfo.
        executeNetworkRequest(mMapApi.userCertInfo("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 连连支付 - 创建订单
     * @param map
     */
    public void lianPayCreate(Map<String, Object> map) {
        // Forwards the map to mMapApi.lianPayCreate; getLlBillStatus below takes an id instead.
        executeNetworkRequest(mMapApi.lianPayCreate("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 连连支付 - 查询支付结果
     * @param id
     */
    public void getLlBillStatus(String id) {
        // Sends the id string to mMapApi.getLlBillStatus. Each call is a single request; any
        // repeated checking is up to the caller.
        executeNetworkRequest(mMapApi.getLlBillStatus("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 申请注销
     * @param map
     */
    public void closeAccountApply(Map<String, Object> map) {
        // Forwards the map to mMapApi.closeAccountApply.
        executeNetworkRequest(mMapApi.closeAccountApply("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 余额提现申请
     * @param map
     */
    public void submitYue(Map<String, Object> map) {
        // Forwards the map to mMapApi.submitYue.
        executeNetworkRequest(mMapApi.submitYue("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 连连支付 - 创建代收订单
     * @param map
     */
    public void lianLianBill(Map<String, Object> map) {
        // Forwards the map to mMapApi.lianLianBill.
        executeNetworkRequest(mMapApi.lianLianBill("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 修改密码
     * @param map
     */
    public void passwordChange(Map<String, Object> map) {
        // Forwards the map to mMapApi.passwordChange.
        executeNetworkRequest(mMapApi.passwordChange("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }
    /**
     * 申请找回密码
     * @param map
     */
    public void findPasswordApply(Map<String, Object> map) {
        // Forwards the map to mMapApi.findPasswordApply; findPasswordVerify below has the same
        // shape.
        executeNetworkRequest(mMapApi.findPasswordApply("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void findPasswordVerify(Map<String, Object> map) {
        // The Observable is held in a raw-typed local before being passed on; the order of steps
        // matches the inline calls above.
        Observable observable = mMapApi.findPasswordVerify("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void applyTx(Map<String, Object> map) {
        // Builds the mMapApi.applyTx request first, then lets executeNetworkRequest apply the
        // network guard.
        Observable observable = mMapApi.applyTx("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void techCertLianPay(Map<String, Object> map) {
        // Same two-step pattern, building the request with mMapApi.techCertLianPay.
        Observable observable = mMapApi.techCertLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubGroupLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubGroupLianPay from the caller's map.
        Observable observable = mMapApi.clubGroupLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubMenberFineLogLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubMenberFineLogLianPay from the caller's map.
        Observable observable = mMapApi.clubMenberFineLogLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubFinancialManagefeeLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubFinancialManagefeeLianPay from the caller's map.
        Observable observable = mMapApi.clubFinancialManagefeeLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void boosExitLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.boosExitLianPay from the caller's map.
        Observable observable = mMapApi.boosExitLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubMemberGroupFeeLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubMemberGroupFeeLianPay from the caller's map.
        Observable observable = mMapApi.clubMemberGroupFeeLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubMemberFineLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubMemberFineLianPay; it is separate from
        // clubMenberFineLogLianPay above.
        Observable observable = mMapApi.clubMemberFineLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void namingLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.namingLianPay from the caller's map.
        Observable observable = mMapApi.namingLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void validationSms(Map<String, Object> map) {
        // Builds the request with mMapApi.validationSms; smsverifySms below has the same shape.
        Observable observable = mMapApi.validationSms("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void smsverifySms(Map<String, Object> map) {
        // Same shape as validationSms but uses mMapApi.smsverifySms.
        Observable observable = mMapApi.smsverifySms("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubCutSettlePage(Map<String, Object> map) {
        // Paging values travel in the map passed to mMapApi.clubCutSettlePage.
        Observable observable = mMapApi.clubCutSettlePage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubCutSettleDetailPage(Map<String, Object> map) {
        // Builds the request with mMapApi.clubCutSettleDetailPage; any settlement id and paging
        // must be in the map.
        Observable observable = mMapApi.clubCutSettleDetailPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubCutSettleLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.clubCutSettleLianPay from the caller's map.
        Observable observable = mMapApi.clubCutSettleLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void gameCertLianPay(Map<String, Object> map) {
        // Builds the request with mMapApi.gameCertLianPay from the caller's map.
        Observable observable = mMapApi.gameCertLianPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void userAccountChangeBind(Map<String, Object> map) {
        // Builds the request with mMapApi.userAccountChangeBind; the verify step below has the
        // same shape.
        Observable observable = mMapApi.userAccountChangeBind("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void userAccountChangeBindVerify(Map<String, Object> map) {
        // Same shape as userAccountChangeBind but uses mMapApi.userAccountChangeBindVerify.
        Observable observable = mMapApi.userAccountChangeBindVerify("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubMemberGroupFeeLogCancel(Map<String, Object> map) {
        // Builds the request with mMapApi.clubMemberGroupFeeLogCancel from the caller's map.
        Observable observable = mMapApi.clubMemberGroupFeeLogCancel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubMemberGroupFineLogCancel(Map<String, Object> map) {
        // Same shape as the fee-log cancel above but uses mMapApi.clubMemberGroupFineLogCancel.
        Observable observable = mMapApi.clubMemberGroupFineLogCancel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void cutLogPage(Map<String, Object> map) {
        // Paging values travel in the map passed to mMapApi.cutLogPage.
        Observable observable = mMapApi.cutLogPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void cutBillPage(Map<String, Object> map) {
        // Same shape as cutLogPage but uses mMapApi.cutBillPage.
        Observable observable = mMapApi.cutBillPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void newMyData(String memberUserId, String start, String end) {
        // memberUserId, start and end are all Strings, sent in that order.
        Observable observable = mMapApi.newMyData("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", memberUserId, start, end);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void newClubData(String start, String end) {
        // start comes before end, both Strings, with no date conversion here.
        Observable observable = mMapApi.newClubData("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", start, end);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void ClubMemberFreezeList() {
        // No caller input; the request is built from the token and the client string only.
        Observable observable = mMapApi.ClubMemberFreezeList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID");
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void freeze(Map<String, Object> map) {
        // Builds the request with mMapApi.freeze; unfreeze below has the same shape.
        Observable observable = mMapApi.freeze("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void unfreeze(Map<String, Object> map) {
        // Same shape as freeze but uses mMapApi.unfreeze.
        Observable observable = mMapApi.unfreeze("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void removeOrderType(String id) {
        // Sends the id string to mMapApi.removeOrderType.
        Observable observable = mMapApi.removeOrderType("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void orderSubTypeSave(Map<String, Object> map) {
        // Builds the request with mMapApi.orderSubTypeSave from the caller's map.
        Observable observable = mMapApi.orderSubTypeSave("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportingOrderQuery(int current, String size, String orderStatus, String keyword, String queryType) {
        // current is an int, while size, orderStatus, keyword and queryType are Strings, sent in
        // that order; for example, 1, "20", "0", "", "a" passes exactly those values.
        Observable observable = mMapApi.reportingOrderQuery("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", current, size, orderStatus, keyword, queryType);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportOrderSubmit(Map<String, Object> map) {
        // Builds the request with mMapApi.reportOrderSubmit from the caller's map.
        Observable observable = mMapApi.reportOrderSubmit("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportingOrderCancel(Map<String, Object> map) {
        // Builds the request with mMapApi.reportingOrderCancel from the caller's map.
        Observable observable = mMapApi.reportingOrderCancel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportingOrderDel(Map<String, Object> map) {
        // Builds the request with mMapApi.reportingOrderDel from the caller's map.
        Observable observable = mMapApi.reportingOrderDel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportingOrderRefuse(Map<String, Object> map) {
        // Builds the request with mMapApi.reportingOrderRefuse from the caller's map.
        Observable observable = mMapApi.reportingOrderRefuse("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportingOrderPay(Map<String, Object> map) {
        // Builds the request with mMapApi.reportingOrderPay from the caller's map.
        Observable observable = mMapApi.reportingOrderPay("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubGiftList(String clubId) {
        // Sends the clubId string to mMapApi.clubGiftList.
        Observable observable = mMapApi.clubGiftList("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", clubId);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void clubGiftPrice(Map<String, Object> map) {
        // Builds the request with mMapApi.clubGiftPrice from the caller's map.
        Observable observable = mMapApi.clubGiftPrice("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportSubitPage(Map<String, Object> map) {
        // Paging values travel in the map passed to mMapApi.reportSubitPage.
        Observable observable = mMapApi.reportSubitPage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportSettlePage(Map<String, Object> map) {
        // Same shape as reportSubitPage but uses mMapApi.reportSettlePage.
        Observable observable = mMapApi.reportSettlePage("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportDeleteId(String id) {
        // Sends the id string to mMapApi.reportDeleteId.
        Observable observable = mMapApi.reportDeleteId("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", id);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportGiftDel(Map<String, Object> map) {
        // Builds the request with mMapApi.reportGiftDel from the caller's map.
        Observable observable = mMapApi.reportGiftDel("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportGiftRefuse(Map<String, Object> map) {
        // Builds the request with mMapApi.reportGiftRefuse from the caller's map.
        Observable observable = mMapApi.reportGiftRefuse("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    public void reportGiftSubmit(Map<String, Object> map) {
        // Builds the request with mMapApi.reportGiftSubmit from the caller's map.
        Observable observable = mMapApi.reportGiftSubmit("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", map);
        executeNetworkRequest(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        });
    }

    /**
     * 封装通用方法
     * Reports a missing network to the view; otherwise subscribes the request with the callback.
     */
    public void executeNetworkRequest(Observable o, ApiCallback subscriber) {
        // The Observable already exists by the time this check runs, because the caller built it
        // as an argument. Returning here only prevents the subscription.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Wraps the caller's ApiCallback in a new MySubsriber on each call, so two calls with the
        // same Observable get two separate subscribers.
        addSubscription(o, new MySubsriber<>(subscriber));
    }
}
