package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

import rx.Observable;

/**
 * Presenter for the account, payment, club, report-order and gift screens. Every public request
 * method follows one pattern: build the endpoint's observable, then hand it to
 * executeNetworkRequest. Results go straight to the single BaseView as onSuccess(Object) or
 * onFailed(String).
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * Because every method here reports to the same onSuccess/onFailed pair, a view that starts
     * more than one of these requests must track which call is pending. The callback alone does
     * not say which endpoint answered.
     */
    public void findPasswordVerify(Map<String, Object> map) {
        // The authorization value is rebuilt from Constants.USER_TOKEN on every call, so a token
        // changed after login is picked up by the next request. Keep the single space after
        // "Bearer" or the header value changes. "JDD_APP_ANDROID" is passed unchanged as the
        // second argument to every endpoint in this class.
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

    /**
     * Same request/forward pattern as above. The map is passed through to mMapApi as given, with
     * no keys added, checked or removed here.
     */
    public void applyTx(Map<String, Object> map) {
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

    /**
     * The ID and the start/end strings are forwarded unchanged. Their format is whatever
     * mMapApi.newMyData expects, and nothing here parses or validates them.
     */
    public void newMyData(String memberUserId, String start, String end) {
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


    /**
     * Same as newMyData but without a member ID. start and end are passed through untouched.
     */
    public void newClubData(String start, String end) {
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


    /**
     * The only request in this class with no parameters beyond the two fixed header values.
     */
    public void ClubMemberFreezeList() {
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

    /**
     * freeze and unfreeze go to separate endpoints but report through the same onSuccess. A view
     * calling both must remember which one it sent.
     */
    public void freeze(Map<String, Object> map) {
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

    /**
     * The ID is sent as a plain String argument rather than inside a map. reportDeleteId and
     * clubGiftList do the same with their single argument.
     */
    public void removeOrderType(String id) {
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

    /**
     * Paging arguments are mixed: current is an int while size is a String, and both are forwarded
     * as given. Changing either type means changing the matching mMapApi signature too.
     */
    public void reportingOrderQuery(int current, String size, String orderStatus, String keyword, String queryType) {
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
     * This is the Context handed to NetUtil for the connectivity check in executeNetworkRequest.
     * It is not assigned anywhere in this class.
     */
    private Context context;

    /**
     * 封装通用方法
     * Reports a missing network to the view; otherwise subscribes the request with the callback.
     */
    public void executeNetworkRequest(Observable o, ApiCallback subscriber) {
        // A return value of exactly 1 is treated as no connection. The view gets a fixed failure
        // message and the method returns before subscribing, so the callback's own
        // onSuccess/onFailure never runs. Any other return value lets the request proceed.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        }
        // The caller's ApiCallback is wrapped in MySubsriber rather than subscribed directly.
        // Results reach onSuccess/onFailure only through that wrapper, and the subscription itself
        // is handed to addSubscription.
        addSubscription(o, new MySubsriber<>(subscriber));
    }
}
