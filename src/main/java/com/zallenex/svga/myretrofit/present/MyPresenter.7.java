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

/**
 * Request methods: each one checks network availability (1 means no network)
 * and then subscribes to the remote API, passing the result to the view.
 */
public class MyPresenter extends BasePresenter<BaseView> {
    /**
     * Read by the network check in changePhoneSms and every method after it. The methods above it
     * pass CommonModuleContent.getAppContext() to NetUtil.getNetWorkStart instead, so moving a
     * method between the two groups changes which context the check receives.
     */
    private Context context;

    /**
     * 粉丝值
     */
    public void cumulativeRed() {
        // The network state is read on every call rather than cached, so a request made just after
        // the network comes back is not refused.
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        // Any value other than 1 goes on to the request. Returning here means no subscription is
        // added while offline, and the view hears about it before the method returns.
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Constants.USER_TOKEN is read at call time, so a token replaced after login is used by
        // the next request. With a token "abc" the header value is "Bearer abc", with one space
        // between the scheme and the token. If the token is null, Java string concatenation sends
        // "Bearer null" rather than failing here. "JDD_APP_ANDROID" is the same literal in every
        // request of this class, so changing it means changing each method.
        addSubscription(mMapApi.cumulativeRed("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID"),
                new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The response reaches the view as an untyped Object, and every method in this
                // class calls the same onSuccess. A view that starts two of these requests at once
                // cannot tell from this callback which one answered.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message is forwarded and the int code is dropped. The offline branch
                // above calls the same onFailed, so the view sees no difference between no
                // network, a server error code and any other failure.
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
        // current and size go to mMapApi.logPage as given, with no range check, so zero or
        // negative values reach the request unchanged.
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


    public void transferAccountsIn(Map<String, Object> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The map is passed on untouched; neither a null nor an empty map is rejected here, and
        // the same holds for every map-taking method in this class.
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

    public void giftList(String clubId) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The club id is sent as given; null or empty ids are not checked here.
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

    public void jddUnitPrice(List<GetPlyPriceBean> map) {
        int netWorkStart1 = NetUtil.getNetWorkStart(CommonModuleContent.getAppContext());
        if (netWorkStart1 == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // Despite the parameter name this is a list of GetPlyPriceBean, passed on as is. An empty
        // list is not rejected here.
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
        // From here on the check uses the context field instead of the application context used
        // above.
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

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

        addSubscription(mMapApi.checkOldPhone("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", code),
                new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            // Inside this callback, code is the int error code from the response. It hides the
            // String verification code parameter of checkOldPhone, which has already been sent by
            // this point.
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

        // The verification code goes before the phone number, matching the argument order of
        // mMapApi.bindNewPhone. Both are Strings, so swapping them still compiles but sends each
        // value in the other's place.
        addSubscription(mMapApi.bindNewPhone("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", code, phone),
                new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            // Here code is the int error code. It hides the String verification code parameter of
            // bindNewPhone, so that code cannot be read from this callback.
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

        // playWithId comes before gameId to match mMapApi.checkPlayWithState. Both are Strings, so
        // a swapped order compiles without complaint.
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
        // This overload calls the two-argument mMapApi.examine_setup. The map overload below calls
        // the three-argument one, so the overload the caller picks decides which request runs.
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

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
        // The map is handed to the three-argument mMapApi.examine_setup as given, and an empty map
        // is sent without any check here.
        int netWorkStart = NetUtil.getNetWorkStart(context);
        if (netWorkStart == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }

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

}
