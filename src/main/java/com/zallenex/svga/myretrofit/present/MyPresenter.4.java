package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter whose methods all follow one pattern: check connectivity, then send a single request
 * whose result goes unchanged to the shared BaseView callbacks. Every method reports through the
 * same onSuccess and onFailed, so when two requests are in flight the view gets both results
 * through one pair of callbacks and must tell them apart by the model it receives.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    private Context context;

    /**
     * The map is passed to the API as-is. Keys and values are not checked here, so an empty map is
     * still sent.
     */
    public void club_member_appraise(Map<String,Object> map) {
        // The check runs before the request is built, so no request is sent when the result is 1.
        // In that case the view gets a fixed message and no error code. This check is repeated
        // verbatim in every method below.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The token is read from Constants at call time, so a later token change only affects
        // later calls. If USER_TOKEN is null, string concatenation sends "Bearer null" rather than
        // failing. The client tag string is the same literal in every method.
        addSubscription(mMapApi.club_member_appraise("Bearer " + Constants.USER_TOKEN,"JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
            // The model is typed as Object, so the view receives it uncast and must know which
            // request produced it.
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            // Only the message reaches the view and the numeric code is dropped. The view cannot
            // tell failure kinds apart except by the text, and the offline case above also arrives
            // here as text only.
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }
        }));
    }

    /**
     * Takes no arguments; only the token and client tag identify the caller.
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
     * Both parameters are Strings passed by position. Swapping club_id and type still compiles and
     * sends each value in the other's place.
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
     * Each call sends one request, and repeated calls are not merged or cancelled here.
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
     * Same shape as member_task_ignore but calls a separate API method. The map is forwarded
     * unchanged.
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
     * clubId is forwarded without a null or empty check.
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
     * Payment requests are sent once per call with no retry here. A second call while the first is
     * pending sends a second request.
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
     * The date string is forwarded verbatim. Any required format is up to the caller.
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
     * Paging values are sent as given, with no range check, so zero or negative page numbers reach
     * the API unchanged. The three trailing Strings go by position: clubId, then type, then date.
     * Reordering them at a call site still compiles.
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
        // Has no parameters besides the token and client tag, like task_type_list.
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
        // start_time is forwarded verbatim with no parsing or format check.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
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
        // mStartTime is forwarded verbatim, as in my_month.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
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
        // club_id comes first and startTime second. Both are Strings, so the order is enforced
        // only by position.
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
        // Same argument order as club_month, and the same risk that swapped Strings will compile.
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
        // Filters, if any, travel inside the map. Nothing is added here besides the token and
        // client tag.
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
        // One endpoint serves both cases named in the comment above. Whatever distinguishes them
        // must be in the map the caller builds.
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
        // Batch contents travel only in the map, and nothing here checks for an empty batch.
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
        // Generic payment call. As with the other payment methods, each call sends exactly one
        // request, and the result is passed to the view unchanged.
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
        // Takes only club_id. The result is passed to the view unchanged, like every other request
        // here.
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
        // Sends the same single club_id argument as break_up_sms_code but calls a different API
        // method, so swapping the two calls compiles silently.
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
        // The parameters travel only in the map, so the caller must build it correctly for this
        // request.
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
 
}
