package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter that turns each view action into one call on mMapApi. Every public method follows the
 * same shape: check connectivity, build the request with the bearer token, and forward the outcome
 * to the attached BaseView through onSuccess or onFailed. The methods return nothing, so results
 * reach the view only through those callbacks.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * 订单详情
     */
    public void get_order_details(String orderId, String type) {
        // Only a result of exactly 1 from getNetWorkStart counts as offline, and any other value
        // goes on to the request. When offline, the view gets onFailed with the no-network message
        // and nothing is subscribed, so no later callback follows. Every public method in this
        // class opens with this same guard.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
            return;
        } else {

            // The token is read from Constants.USER_TOKEN on each call, so a changed token applies
            // to the next request without recreating the presenter. "JDD_APP_ANDROID" is sent
            // unchanged alongside the token on every request in this class.
            addSubscription(mMapApi.getOrderDetails("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID", orderId, type), new MySubsriber<>(new ApiCallback<Object>() {

                @Override
                public void onSuccess(Object model) {
                    // Every method hands its result untyped to the same mvpView.onSuccess(Object).
                    // A view that fires more than one of these requests must tell the replies
                    // apart itself, either from the model it receives or by tracking which call it
                    // made.
                    mvpView.onSuccess(model);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The error code is dropped here and only msg reaches the view. The view
                    // therefore cannot tell a server-side failure from the no-network case by
                    // code; both arrive through onFailed as text.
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

            // Shares its description and its orderId and type parameters with get_order_details.
            // Only the mMapApi endpoint differs, so the caller picks between them by which server
            // route it needs.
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

            // The option map is passed through untouched. This presenter adds no keys and checks
            // none, so the caller must supply every field the endpoint expects.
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

            // Paging parameters travel inside option, and the presenter keeps no paging state.
            // Each page request stands alone, and the caller holds the current page and decides
            // when to ask for the next one.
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

            // This method and getUserSelfTag take no arguments. The user is identified to the
            // server only by the bearer token, so they reflect whoever's token is current at call
            // time.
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

            // Long.parseLong runs here, while the arguments are built and before any request
            // exists. A null, blank, non-numeric or out-of-range user_id therefore throws
            // NumberFormatException on the calling thread instead of reaching onFailed. For
            // example, "42" becomes 42L, while "42a" throws. The network check runs first, so an
            // offline call with a bad id still ends in onFailed rather than throwing.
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

            // club_id and user_id are passed as strings without conversion. Unlike
            // userDetail_getById, a malformed id here cannot throw before the request is sent.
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
     * Takes the same club_id and user_id as removeBoss and reports through the same callbacks.
     * Only the endpoint on mMapApi differs.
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

            // Same club id input and callbacks as club_fee_config; only the mMapApi endpoint
            // differs. Both methods report to the same onSuccess, so a view that calls both must
            // tell the results apart itself.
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



    private Context context;

}
