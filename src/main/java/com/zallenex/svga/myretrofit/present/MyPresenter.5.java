package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter that turns each public call into one request on mMapApi and reports the outcome to
 * mvpView. Every method keeps the same order: offline check, request registered through
 * addSubscription, result forwarded. All requests share the view's single onSuccess(Object) and
 * onFailed(String). A view that starts two of them at once receives both answers on the same two
 * callbacks and has to tell them apart itself.
 */
public class MyPresenter extends BasePresenter<BaseView> {
    /**
     * Only read by the network check at the top of each request method.
     */
    private Context context;

    /**
     * 取消解散公会
     */
    public void cancel_club_break_up(Map<String,Object> value) {
        // A result of 1 from getNetWorkStart is treated as offline. The view then gets onFailed
        // with a fixed message right away, inside this call, and no request is built or
        // subscribed. Any other value lets the request go out. The check has to stay ahead of
        // addSubscription, or an offline call would still start a request. Every method below
        // repeats this same check.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The authorization value is built fresh on each call as "Bearer", one space, then
        // Constants.USER_TOKEN. A token changed after login is therefore used by the next request
        // without recreating the presenter. The fixed client string always goes second, after the
        // authorization value, in every tokened call here; keep both in that order when adding a
        // method.
        addSubscription(mMapApi.cancel_club_break_up("Bearer"+" "+ Constants.USER_TOKEN,"JDD_APP_ANDROID",value), new MySubsriber<>(
                new ApiCallback<Object>() {
                    // The model is forwarded untyped as Object, so the view has to cast or parse
                    // it into the shape returned by this particular endpoint.
                    @Override
                    public void onSuccess(Object model) {
                        mvpView.onSuccess(model);
                    }
                    // Only the message reaches the view and the numeric code is dropped. The view
                    // cannot tell a server failure from the offline case by code, only by the text
                    // it receives.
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
        // The id string is sent as given; this class does not check it for null or empty before
        // issuing the request.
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
        // The params map is passed through unchanged. The comment content and any target
        // identifiers must already be in it when this is called.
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
        // The id is forwarded as given. The view receives the status result through the shared
        // onSuccess, like every other call.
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
        // The value map is forwarded as given. This method and doNotLetHimSee below use separate
        // endpoints but report to the same view callbacks.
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
        // No body or id is sent; the request carries only the token and the client string.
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
        // Page logs go through the same offline check. While offline, the view receives the same
        // onFailed message as for a user action, and the log is not kept for a later retry.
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
        // This request takes no parameters, unlike logoff_sms_code, and carries nothing but the
        // token and the client string.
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
        // The params map is handed on as given. This class adds no keys, so the caller supplies
        // every field the endpoint reads.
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
        // On success the view only receives the model. This method clears no local state such as
        // Constants.USER_TOKEN, so any sign-out handling after the account is removed has to
        // happen in the view.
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
        // The single string named status is passed unchanged as the third argument; no other code
        // fields are added here.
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
        // Same rule as submitOrder: each call is an independent request and duplicates are not
        // filtered here.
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
        // Repeated calls each send their own request. This class keeps no in-flight flag, so a
        // second call before the first answer arrives submits a second order.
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
        // The "self" calls carry no user id, only the token and the client string; the same holds
        // for getUserSelfCharm, getSelfConfig, getUnreadLayer and getSelfMomentNotifyList.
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
        // Unlike every other method here, this request carries neither the token nor the client
        // string, so it can be made before any token exists. It is still subject to the same
        // offline check above.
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
        // The params map is forwarded unchanged; the presenter keeps no copy of the settings, so a
        // later getSelfConfig reflects only what the server returns.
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
        // The userId is sent as given. The token still goes with it, so this call follows the same
        // offline and authorization rules as the self-only calls.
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
}
