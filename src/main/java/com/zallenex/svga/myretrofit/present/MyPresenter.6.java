package com.zallenex.svga.myretrofit.present;

import android.content.Context;

import com.zallenex.svga.CommonModuleContent;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/*
 * Network request methods: each one checks connectivity, then calls the API
 * and forwards the result to the view.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * This context is what the methods before exitGroup pass to the connectivity check. From
     * exitGroup on, the application context from CommonModuleContent is used instead, so those
     * later methods do not depend on this field.
     */
    private Context context;

    public void getGiftWallDeal(String packageStoreGoodId) {
        // A result of 1 from getNetWorkStart is treated as "no network". The view gets onFailed
        // with a fixed message and no request is made. Any other value lets the request go out.
        // The offline failure is delivered synchronously, before this method returns, while a
        // network result comes later through the subscriber.
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // The token is read from Constants.USER_TOKEN on every call, so a changed token
            // applies to the next request without a new presenter. Java string concatenation turns
            // a null token into the text "Bearer null". The same fixed "JDD_APP_ANDROID" string is
            // the second argument to every API method in this class.
            addSubscription(mMapApi.getGiftWallDeal("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID", packageStoreGoodId), new MySubsriber<>(new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    // The model is passed on untyped, and every method here reports to the same
                    // onSuccess. A view that starts more than one of these requests must tell the
                    // replies apart itself, for example by type or by tracking which request it
                    // sent last.
                    mvpView.onSuccess(model);

                }

                @Override
                public void onFailure(int code, String msg) {
                    // Only the message is forwarded and the code is dropped. The view therefore
                    // receives server errors and the offline case through the same
                    // onFailed(String), and can tell them apart only by the text.
                    mvpView.onFailed(msg);
                }

            }));
        }
    }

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
            // This variant searches by keywords. productQuery01 filters by category id instead,
            // and productQuery02 adds an orderBy string to the category filter. All three send
            // current and size as paging values unchanged.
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
            // orderBy and virtualProductCategoryId are sent as given. Their accepted values are
            // defined by the endpoint, not checked here.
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
     * Marked deprecated. submitOrderV2 is the documented order submission and also takes a
     * Map<String,Object>, but it calls a different API method.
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
            // The map goes to the API call as given. No keys are checked, added or removed here,
            // so the caller must supply every field the endpoint needs. An empty map is still
            // sent.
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
            // Payment is sent once per call. Nothing here blocks a second call while the first is
            // in flight, so repeated calls send repeated payment requests.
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
            // time is passed through as a string without parsing, so its format is whatever the
            // endpoint accepts. current, size and virtualProductType are sent unchanged.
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
            // The map is forwarded unchanged, like the other map-taking methods. Which frame is
            // applied depends only on its contents.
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

    public void cancelOrder(String exchangeOrderId) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Each call sends its own cancel request for the given id. Nothing here tracks whether
            // the order was already cancelled.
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
            // The special code is read from Constants.userData at the moment of the call, so
            // userData must already be set. If it is null, this line throws NullPointerException
            // before any request is built or subscribed.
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

    public void getAvatarFrameRanking(int pageNum, int pageSize, String type) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // pageNum and pageSize are sent unchanged, with no bounds check here. Zero or negative
            // values reach the server as they are.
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

    public void jddPersonalGameInfo_delete(String id) {
        if(NetUtil.getNetWorkStart(context)==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // The delete request is sent for whatever id is given. Nothing here checks it for
            // empty, and no confirmation is asked.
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
        // Unlike the methods above, this check uses the application context from
        // CommonModuleContent, so it does not rely on the context field. The same holds for every
        // method after this one.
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

    public void postThanksMsg(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // The thanks message is posted from the map as given. getThanksMsg above reads with no
            // argument besides the headers.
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

    public void authorizeRole(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // authorizeRole and removeRole take the same kind of map. Callers must build it for
            // the matching endpoint, since nothing here tells the two apart.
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

    public void joinGroup(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // joinGroup, exitGroup and kickOutGroup each forward their map unchanged. The group
            // and member they act on are whatever the map carries.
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

    public void redCreate(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Each call sends a new create request. Nothing here stops two quick calls from
            // creating two items.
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

    public void redOpen(Map<String,Object> map) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // Opening is sent once per call with the given map. A repeat call sends a second
            // request, and the server decides how a repeat is handled.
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

    public void getRedInfo(String redCode) {
        if(NetUtil.getNetWorkStart(CommonModuleContent.getAppContext())==1){
            mvpView.onFailed("当前没有网络");
        }else {
            // redCode is forwarded as given. getGroupRedInfo below looks up by group id instead of
            // by this code.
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
}
