package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Every public method here follows the same steps: a connectivity check, then one mMapApi call
 * carrying the bearer header and the platform tag, then the result is forwarded to mvpView. All of
 * them report through the same onSuccess and onFailed with no request identity attached. A view
 * that issues more than one of these calls has to track for itself which request a result belongs
 * to. These methods call mvpView directly, with no check of their own.
 */
public class MyPresenter extends BasePresenter<BaseView> {


    /**
     * Only the connectivity check reads this field. Nothing else in this class uses it.
     */
    private Context context;

    /**
     * 接口请求
     */
    public void canAcceptOrdersUser(Map<String, Object> params) {
        //防止断网 判断当前网络连接状态
        if (NetUtil.getNetWorkStart(context) == 1) {
            // A result of 1 from getNetWorkStart is treated as offline. The failure is reported on
            // the calling thread before any request or subscription exists. It goes through
            // onFailed so the view handles offline and server errors in one place. The text is
            // fixed, so a view cannot tell it apart from a server message by its wording unless it
            // compares the string.
            mvpView.onFailed("当前没有网络");
            // This return keeps an offline call from also queueing the request. Without it the
            // view would get onFailed and then a second callback when the request finished.
            return;
        }
        // The header is built each time the method runs, so a change to Constants.USER_TOKEN
        // applies from the next request on. For example, a token of "abc" is sent as "Bearer abc".
        // The argument order is header, platform tag, then the endpoint's own values, and it must
        // match the mMapApi declaration.
        addSubscription(mMapApi.canAcceptOrdersUser("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", params),
                new MySubsriber<>(new ApiCallback<Object>() {
                    // The model reaches the view untouched and typed as Object. Any casting or
                    // parsing is left to the view.
                    @Override
                    public void onSuccess(Object model) {
                        //返回成功
                        mvpView.onSuccess(model);
                    }

                    // The numeric code is dropped here and only msg reaches the view. A view
                    // cannot branch on the code, and if msg is null the view receives null.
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
        // userId goes before clubId. Both are Strings, so passing them in swapped order still
        // compiles and only shows up as a wrong server result.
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
        // clubId is passed as given. This method does not check it for null or empty before
        // sending.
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
        // The params map is forwarded as-is. An empty map is sent as an empty request body or
        // query, whichever mMapApi uses, and no keys are added here.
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
        // This request takes no arguments beyond the header and the platform tag. Repeated calls
        // each send a new request.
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
        // Each call sends a new request. Nothing here suppresses a second call while the first is
        // still in flight, so a double tap sends the request twice.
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
        // This call takes a params map, unlike giveUserBackpackItem further down, which uses its
        // own mMapApi method. The two are separate calls and are not interchangeable.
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
        // The String parameter named map is sent unchanged as a single value. Any joining or
        // formatting of codes has to happen before this method is called.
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
        // As with the method above, the String is passed through unchanged. This one calls
        // getUserInfoListByUserCodeList on mMapApi rather than getUserInfoListByUserCode.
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
        // Each call sends a new request, and nothing here stops a repeated call. The view gets
        // onSuccess or onFailed once per call, so two calls mean two callbacks.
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
        // The map is forwarded without any validation in this presenter. The outcome reaches the
        // view only as the raw model or a failure message, with any error code already dropped.
        // Each call sends a new request, and nothing here prevents a second call from sending
        // another.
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
        // This overload takes clubId and orderTypeId as two Strings, in that order. Java chooses
        // between it and the Map overload below by argument type, so a caller holding a Map ends
        // up in the other method.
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
        // This overload takes a Map and forwards it to the Map form of club_config_order_cut on
        // mMapApi. It shares only the name with the String overload above, and each reaches its
        // own mMapApi method.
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
        // The id is passed through unchanged. The result arrives as an untyped Object like every
        // other call here.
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
        // clubId goes first and orderType second. getTypeItemByOrderType below takes the same two
        // values in the opposite order, so the two signatures cannot be copied from one call site
        // to the other.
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
        // orderType goes first and clubId second, the reverse of orderSubTypeList. Both are
        // Strings, so a swapped call compiles and only shows as a wrong server result.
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

}
