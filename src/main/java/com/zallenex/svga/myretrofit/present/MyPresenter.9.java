package com.zallenex.svga.myretrofit.present;

import android.content.Context;
import com.zallenex.svga.myretrofit.ApiCallback;
import com.zallenex.svga.myretrofit.MySubsriber;
import com.zallenex.svga.myretrofit.NetUtil;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.Map;

/**
 * Presenter that turns each view action into one API call. Every call sends the same two leading
 * arguments: a bearer header built from Constants.USER_TOKEN and the fixed client tag
 * "JDD_APP_ANDROID". Every outcome goes to the single onSuccess/onFailed pair of the view, so a
 * view that has more than one request in flight must tell the results apart from the model or
 * message itself.
 */
public class MyPresenter extends BasePresenter<BaseView> {

    /**
     * Read only by the NetUtil.getNetWorkStart checks in the methods that subscribe through
     * addSubscription. The methods that use executeNetworkRequest do not touch it.
     */
    private Context context;
    /**
     * 新增签名规则
     * @param map
     */
    public void saveConfigItem(Map<String, Object> map) {
        // A result of 1 is the offline case. The view gets the fixed no-network message, and
        // neither the mMapApi call nor the subscription is made. Any other value goes on to the
        // request.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
            // The header is rebuilt on every call rather than stored, so a token written to
            // Constants.USER_TOKEN later is used by the next request. For example, a token "abc"
            // yields the header value "Bearer abc". The map is passed through unchanged, with no
            // copy or check here.
            addSubscription(mMapApi.saveConfigItem("Bearer " + Constants.USER_TOKEN, "JDD_APP_ANDROID",map), new MySubsriber(new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    // The model is forwarded as a plain Object with no check or conversion here.
                    // Its shape depends on the endpoint that produced it.
                    mvpView.onSuccess(model);
                }
                @Override
                public void onFailure(int code, String msg) {
                    // Only the message reaches the view and the numeric code is dropped, so the
                    // view cannot branch on the failure code without changing these callbacks.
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
            // id goes to the request unchanged, with no null or empty check before the call.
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
            // userId comes before orderTypeId, and both are Strings, so swapping them at a call
            // site still compiles but sends the values in the wrong slots.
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
            // id and clubId are both Strings, so swapping them at a call site still compiles but
            // sends the values in the wrong slots.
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
        // This overload sends only the header and client tag. joined_club_top(Map) below calls a
        // different mMapApi overload that also carries the map, and the two are told apart only by
        // their arguments.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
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
        // The map is handed over as is, and an empty map still makes the request.
        if (NetUtil.getNetWorkStart(context) == 1) {
            mvpView.onFailed("当前没有网络");
        } else {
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
        // From here on, methods skip the local NetUtil check and hand the request to
        // executeNetworkRequest with a plain ApiCallback instead of wrapping it in MySubsriber, so
        // any offline handling these get is up to executeNetworkRequest. Java evaluates arguments
        // first, so the mMapApi call has already built the request object before
        // executeNetworkRequest runs.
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
        // Like the other executeNetworkRequest methods, this forwards the map untouched and
        // reports through the same shared view callbacks, so the view must know which request it
        // last started.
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
        // order_config_setup is overloaded on String and Map. A bare null argument matches both
        // and will not compile, so cast a null to the type of the overload you mean.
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
        // Unlike the String overload above, which sends an id, this one sends the whole map. Pick
        // the overload by the argument type you pass.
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
        // The only inputs are the bearer header and the client tag, so the request carries no
        // per-call data from the view.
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
        // Each call makes exactly one status query. Repeated checks, if wanted, have to be
        // scheduled by the caller.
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
}
