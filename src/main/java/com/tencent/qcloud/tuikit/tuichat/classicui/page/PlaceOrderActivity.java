/*
 * Collects the members, game data, order count and payment method for one order in a group, then
 * submits it either as a placed order or as a gift order. Member and game data choices come back
 * through onActivityResult, which also recomputes the displayed total. mSubmit validates the
 * choices, optionally collects a balance password, and calls giveRed, which starts a chain of
 * presenter calls. Every presenter response arrives in onSuccess, where the calling card result
 * builds the order request and the order result finishes the screen, starts an external payment,
 * opens real name screens or asks for an SMS code. The fields paySelect, mType, orderNum, orderNo,
 * confirm and isPayOrderType carry the state between these callbacks.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.SelectGameDatumListBean;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.BatchGetCallingCardBean;
import com.zallenex.svga.model.GetLlBillStatusBean;
import com.zallenex.svga.model.GiveOrderV4Bean;
import com.zallenex.svga.model.SubmitOrderV4Bean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.PayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the BaseView handed to MyPresenter, so every request result returns here through
 * onSuccess or onFailed.
 */
public class PlaceOrderActivity extends BaseLightActivity implements BaseView {

    private TitleBarLayout titleBarLayout;

    private TextView tvSelect;//已选择
    private TextView tvConfirm;//确认支付
    private TextView tvOrderName;//订单名称
    private RecyclerView recyclerView;
    /**
     * Rebuilt with a new instance each time the member selection screen returns RESULT_OK.
     */
    private BaseRecyclerAdapter adapter;
    private TextView tvGameDate;//游戏资料
    private TextView tvAllPrice;//总价格
    private TextView tvGive;//赠送

    private String mGroupId = "";
    private String orderTypeId = "";
    private String orderType = "";
    private String clubId = "";

    /**
     * Replaced, not refilled, by the list returned from the member selection screen; each entry's
     * userId feeds the calling card request and its price feeds the total.
     */
    private List<NewAddGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>();
    /**
     * Sum of one single order's price over all selected members, without the order count; the
     * count is applied only when the total label is written.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * The value "0" means no game data has been chosen; both the game data row click and mSubmit
     * branch on it.
     */
    private String selectGameId = "0";//游戏资料列表id
    /**
     * Compared against orderTypeId, both when game data comes back from request code 2 and again
     * in mSubmit.
     */
    private String selectGameIdId = "0";//游戏id

    private MyPresenter myPresenter;
    /**
     * Selected user ids, rebuilt from each member result and passed to the member selection screen
     * as selectMemberList whenever it is opened.
     */
    private ArrayList<String> list = new ArrayList<>();
    private LinearLayout llGameDate;

    private String edtPwd = "";
    private List<String> selectUserId = new ArrayList<>();
    /**
     * Kept as text because it is sent as the count of every play-with entry and is also turned
     * into a BigDecimal for the total.
     */
    private String orderNum = "1";//选择单数
    /**
     * Read only later, in the calling card branch of onSuccess, to choose submitOrderV3 or
     * giveOrderV3.
     */
    private int mType = 0;//0：下单，1：送单

    private LinearLayout pay_yue;
    private LinearLayout pay_we;
    private LinearLayout pay_ali;

    private ImageView yue_select;
    private ImageView we_select;
    private ImageView ali_select;

    /**
     * Also mapped to the payType text of the order request; the value 0 blocks submission.
     */
    private int paySelect = 0;//0：默认，1：余额，2：微信，3：支付宝
    private String orderNo = "";
    /**
     * Set after a submit or give response with code 0 and cleared by a bill status response with
     * code 0 or a successful SMS verification; onResume polls only while it is true.
     */
    private boolean confirm = false;
    /**
     * Filled only from a completed balance password entry and sent only when paySelect is 1.
     */
    private String password="";
    private String randomKey="";

    /**
     * One dialog for placed orders and one for gift orders; the BaseBean branch dismisses the one
     * chosen by isPayOrderType.
     */
    private SmsCodeDialog smsCodeDialog;
    private SmsCodeDialog smsCodeDialogGive;

    private int isPayOrderType = 1;//1：下单，2：送单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // The activity is passed as both arguments, and the results come back to onSuccess and
        // onFailed below.
        myPresenter = new MyPresenter(this, this);
        // orderTypeId must be present, because mSubmit and the request code 2 result call equals
        // on it.
        mGroupId = getIntent().getStringExtra("mGroupId");
        orderTypeId = getIntent().getStringExtra("orderTypeId");
        orderType = getIntent().getStringExtra("orderType");
        // The club id is read from the extra key clubIdd but is passed on to the member selection
        // screen under clubId.
        clubId = getIntent().getStringExtra("clubIdd");

        titleBarLayout = findViewById(R.id.reply_title);
        tvSelect = findViewById(R.id.tv_select);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvOrderName = findViewById(R.id.tv_order_name);
        recyclerView = findViewById(R.id.recyclerView);
        llGameDate = findViewById(R.id.ll_game_date);
        tvGameDate = findViewById(R.id.tv_game_date);
        tvAllPrice = findViewById(R.id.tv_all_price);
        tvGive = findViewById(R.id.tv_give);
        tvOrderName.setText("" + orderType);
        pay_yue = findViewById(R.id.pay_yue);
        pay_we = findViewById(R.id.pay_we);
        pay_ali = findViewById(R.id.pay_ali);
        yue_select = findViewById(R.id.yue_select);
        we_select = findViewById(R.id.we_select);
        ali_select = findViewById(R.id.ali_select);
        tvOrderName.setText("" + orderType);


        // This flag decides which payment marker starts visible: the balance marker when it is
        // true, the type 2 marker otherwise.
        if (Constants.IS_OPEN_ACCOUNT){
            pay_yue.setVisibility(View.VISIBLE);
            yue_select.setVisibility(View.VISIBLE);
            we_select.setVisibility(View.GONE);
            ali_select.setVisibility(View.GONE);
        }else {
            pay_yue.setVisibility(View.GONE);
            yue_select.setVisibility(View.GONE);
            we_select.setVisibility(View.VISIBLE);
            ali_select.setVisibility(View.GONE);
        }




        // Derives the starting paySelect from the visible marker; with the branches above this
        // yields 1 or 2, so 0 never comes from here.
        if (yue_select.getVisibility() == View.VISIBLE) {
            paySelect = 1;
        } else if (we_select.getVisibility() == View.VISIBLE) {
            paySelect = 2;
        } else if (ali_select.getVisibility() == View.VISIBLE) {
            paySelect = 3;
        } else {
            paySelect = 0;
        }

        // Each payment row sets paySelect and shows only its own marker, so the marker on screen
        // and paySelect stay in step.
        pay_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paySelect = 1;
                yue_select.setVisibility(View.VISIBLE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_we.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paySelect = 2;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.VISIBLE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paySelect = 3;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.VISIBLE);

            }
        });


        ImSelectMenberOrderNumberView  mSelctOrderNumber = (ImSelectMenberOrderNumberView)findViewById(R.id.view_number);
        // Starts at 1 with a minimum of 1, matching the initial orderNum of "1".
        mSelctOrderNumber.setDefaultValue(1);
        mSelctOrderNumber.setMin(1);
        mSelctOrderNumber.setOnValueChangeListener(new ImSelectMenberOrderNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value) {
                // Empty text or "0" leaves orderNum and the total label unchanged; otherwise the
                // label becomes totalPrice times the count, e.g. members priced 10 and 15.5 with a
                // count of 3 show 76.5.
                if(value.equals("")){
                    Toaster.show("请输入单数");
                }else if (value.equals("0")){
                    Toaster.show("订单数量不能为0");
                }else {
                    orderNum = value;
                    tvAllPrice.setText(""+totalPrice.multiply(new BigDecimal(orderNum)));
                }
            }
        });

        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaceOrderActivity.this.finish();
            }
        });
        titleBarLayout.setTitle("填写订单", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));

        // Opens member selection with request code 0; the fast click guard keeps a double tap from
        // starting the screen twice.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(PlaceOrderActivity.this, PlaceOrderSelectUserActivity.class);
                    intent.putExtra("mGroupId", mGroupId);
                    intent.putExtra("orderTypeId", orderTypeId);
                    intent.putExtra("clubId", clubId);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectMemberList", PlaceOrderActivity.this.list);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mType must be set before mSubmit because the request it chooses is sent only
                // after the calling card response arrives.
                mType = 0;
                mSubmit();
            }
        });
        tvGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = 1;
                mSubmit();
            }
        });
        llGameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // With no game data yet, opens the game data list by action under request code
                    // 2; otherwise opens the query screen for the current game under request code
                    // 1.
                    if (selectGameId.equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("from", "select_ganmeid");
                        intent.setAction("my.android.action.gamedatumactivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("gameId", selectGameIdId);
                        intent.putExtra("from", "select_ganme");
                        intent.setAction("my.android.action.inquiregamedatumactivity");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivityForResult(intent, 1);
                    }

                }


            }
        });
    }

    /**
     * Checks in order: at least one member, chosen game data, matching game type, a payment
     * method; each failure shows a toast and sends nothing. Balance payment first gathers a
     * password through PayUtils.balance and goes on only when the result type is "0000", while
     * payment types 2 and 3 go straight to giveRed.
     */
    public void mSubmit() {
        if (!AntiDoubleClickHelper.isFastClick()) {
            if (newAddGroupMemberInfoBeans.size() > 0) {

                    List<String> selectUserId = new ArrayList<>();
                    for (int i = 0; i < newAddGroupMemberInfoBeans.size(); i++) {
                        selectUserId.add(newAddGroupMemberInfoBeans.get(i).userId);
                    }

                    // After a mismatch at request code 2, selectGameId is "" rather than "0", so
                    // this check passes and the type comparison below rejects it, unless
                    // orderTypeId itself is empty.
                    if (selectGameId.equals("0")) {
                        Toaster.show("请选择游戏资料");
                    } else {
                        /**判断游戏资料和游戏是否一致*/
                        if (!orderTypeId.equals(selectGameIdId)) {
                            Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择");
                            return;
                        }
                        if ( paySelect == 0) {
                            Toaster.show("请选择支付方式");
                        } else {
                            if (paySelect == 1) {
                                showLoading();
                                // The amount passed is the text of the total label, so it is
                                // whatever onValueChange or the member result last wrote there.
                                PayUtils.balance(PlaceOrderActivity.this, "pay_password", tvAllPrice.getText().toString(), "单人下单支付", "下单支付订单", new PayUtils.ObservablePayResult() {
                                    @Override
                                    public void value(PayUtils.BalanceBean result) {
                                        // Every result other than "0000" only dismisses the
                                        // loading indicator and leaves the order unsent.
                                        if (result.type == "1111") { //1111 取消
                                            dismissLoading();
                                        } else if (result.type == "0001") {//0001 未设置密码
                                            dismissLoading();
                                        } else if (result.type == "0002") {//0002 非一次输入密码
                                            dismissLoading();
                                        } else if (result.type == "0000") {//0000 输入完成
                                            dismissLoading();
                                            //走支付
                                            password=result.password;
                                            randomKey=result.randomKey;
                                            giveRed();
                                        } else {
                                            dismissLoading();
                                        }
                                    }
                                });
                            } else if (paySelect == 2 || paySelect == 3) {
                                giveRed();
                            }
                        }

                    }

            } else {
                Toaster.show("请添加大神");
            }

        }
    }

    /**
     * First network step for both order kinds: asks for calling cards of all selected members
     * under orderTypeId, and the reply drives the BatchGetCallingCardBean branch of onSuccess. The
     * loading indicator stays up until onSuccess or onFailed dismisses it.
     */
    public void giveRed() {
        List<String> selectUserId = new ArrayList<>();
        for (int i = 0; i < newAddGroupMemberInfoBeans.size(); i++) {
            selectUserId.add(newAddGroupMemberInfoBeans.get(i).userId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userIds", selectUserId);
        map.put("orderTypeId", orderTypeId);
        showLoading();
        myPresenter.batchGetCallingCard(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0 a RESULT_OK reply must carry extras with listMember, because data is
        // read here without a null check.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The total is reset before summing so an earlier selection does not add to the
                // new one.
                totalPrice = BigDecimal.ZERO;
                newAddGroupMemberInfoBeans.clear();
                newAddGroupMemberInfoBeans = data.getExtras().getParcelableArrayList("listMember");
                list.clear();
                for (int i = 0; i < newAddGroupMemberInfoBeans.size(); i++) {
                    list.add(newAddGroupMemberInfoBeans.get(i).userId);
                    // Sum of per-single prices; the total shown is that times the order count.
                    totalPrice = totalPrice.add(newAddGroupMemberInfoBeans.get(i).price);
                }
                tvAllPrice.setText("" + totalPrice.multiply(new BigDecimal(orderNum)));

                if (list.size() == 0) {
                    tvAllPrice.setText("0");
                }

                // Shows each member's name, falling back to the userId when the name is empty,
                // with avatar, price per single order and tier name.
                adapter = new BaseRecyclerAdapter<NewAddGroupMemberInfoBean>(PlaceOrderActivity.this, R.layout.item_selct_rcv_list, newAddGroupMemberInfoBeans) {
                    @Override
                    public void convert(BaseViewHolder holder, NewAddGroupMemberInfoBean memberInfoBean, int position) {
                        holder.setText(R.id.tv_name, TextUtils.isEmpty(memberInfoBean.userName) ? memberInfoBean.userId : memberInfoBean.userName);


                        ImageView imgIcon = (ImageView) holder.getView(R.id.img_avater);
                        GlideEngine.loadRoundUserIcon(imgIcon, memberInfoBean.avatar);
                        holder.setText(R.id.tv_price, "¥" + memberInfoBean.price + "/单");

                        holder.setText(R.id.tv_detile_grade, memberInfoBean.tireName);
                    }
                };
                recyclerView.setAdapter(adapter);
                LinearLayoutManager manager = new LinearLayoutManager(PlaceOrderActivity.this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The result arrives as JSON under the key data and is parsed into a DataDTO; its
                // id becomes selectGameId and its gameId becomes selectGameIdId.
                String from = data.getStringExtra("data");
                Gson gson = new Gson();
                SelectGameDatumListBean.DataDTO  dataBean = gson.fromJson(from, SelectGameDatumListBean.DataDTO.class);
                tvGameDate.setText("" + dataBean.getGameName());
                selectGameId = dataBean.getId();
                selectGameIdId = dataBean.getGameId();

            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String from = data.getStringExtra("data");
                Gson gson = new Gson();
                SelectGameDatumListBean.DataDTO  dataBean = gson.fromJson(from, SelectGameDatumListBean.DataDTO.class);
                tvGameDate.setText("" + dataBean.getGameName());
                selectGameId = dataBean.getId();
                selectGameIdId = dataBean.getGameId();
                // A mismatch is rejected at once: the label returns to its prompt and both ids
                // become "", which mSubmit then treats as not matching.
                if (!orderTypeId.equals(selectGameIdId)) {
                    tvGameDate.setText("去选择");
                    selectGameId = "";
                    selectGameIdId = "";
                    Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择");
                }

            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, but confirm stays false until
        // an order response with code 0, so nothing is sent before submission.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo);
        }

    }

    @Override
    public void onSuccess(Object object) {
        dismissLoading();
        if (object instanceof GiveOrderV4Bean) {
            GiveOrderV4Bean bean = (GiveOrderV4Bean) object;
            // Code "0" with balance payment means the order is finished, so the order list opens
            // and this screen closes; with types 2 and 3 the external payment starts with the pay
            // order number or the payload.
            if (bean.getCode().equals("0")) {
                orderNo = bean.getData().getPayOrderNo();
                // Coming back from the pay app, onResume asks for the bill status of this order.
                confirm = true;

                if (paySelect == 1) {
                    Toaster.show("送单成功");
                    Intent intent = new Intent();
                    intent.setAction("my.android.action.myorderactivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (paySelect == 2) {
                    PayUtils.wechat(this, bean.getData().getPayOrderNo());
                } else if (paySelect == 3) {
                    PayUtils.alipay(this, bean.getData().getPayload());
                }
            } else if (bean.getCode().equals("1009")) {
                Toaster.show(bean.getMsg());
                Intent intent = new Intent();
                intent.setAction("my.android.action.boosrealnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }  else if (bean.getCode().equals("3009")) {
                // Code 3009 asks for an SMS code; isPayOrderType 2 makes the BaseBean branch
                // dismiss smsCodeDialogGive and show the gift toast.
                isPayOrderType = 2;
                smsCodeDialogGive=new SmsCodeDialog(this);
                smsCodeDialogGive.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String content) {
                        // Shorter input sends nothing; each time six characters are filled, one
                        // verification request goes out with the token from this response.
                        if (content.length() == 6) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", bean.getData().getToken());
                            map.put("verifyCode", content);
                            myPresenter.smsverifySms(map);
                        }
                    }
                });
                smsCodeDialogGive.show();
            }  else {
                Toaster.show(bean.getMsg());
            }
        } else if (object instanceof SubmitOrderV4Bean) {
            SubmitOrderV4Bean bean = (SubmitOrderV4Bean) object;
            if (bean.getCode().equals("0")) {
                orderNo = bean.getData().getPayOrderNo();
                // Coming back from the pay app, onResume asks for the bill status of this order.
                confirm = true;

                if (paySelect == 1) {
                    Toaster.show("下单成功");
                    Intent intent = new Intent();
                    intent.setAction("my.android.action.myorderactivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (paySelect == 2) {
                    PayUtils.wechat(this, bean.getData().getPayOrderNo());
                } else if (paySelect == 3) {
                    PayUtils.alipay(this, bean.getData().getPayload());
                }
            } else if (bean.getCode().equals("1009")) {

                // For a placed order, 1009 posts event GO_BACK and opens real name authentication.
                Toaster.show("未通过实名认证");

                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));  //实名认证
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else if (bean.getCode().equals("3009")) {
                // Same SMS flow as the gift branch, with isPayOrderType 1 pointing the BaseBean
                // branch at smsCodeDialog.
                isPayOrderType = 1;
                smsCodeDialog=new SmsCodeDialog(this);
                smsCodeDialog.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String content) {
                        if (content.length() == 6) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", bean.getData().getToken());
                            map.put("verifyCode", content);
                            myPresenter.smsverifySms(map);
                        }
                    }
                });
                smsCodeDialog.show();
            } else {
                Toaster.show(bean.getMsg());
            }
        } else if (object instanceof GetLlBillStatusBean) {
            GetLlBillStatusBean bean = (GetLlBillStatusBean) object;
            if (bean.getCode().equals("0")) {
                // Polling stops on any code 0 reply, whatever the transaction status, so later
                // resumes send no further status requests.
                confirm = false;
                if (bean.getData().getTransactionStatus() != null) {
                    // Only the status SUCCESS finishes the screen; any other status shows the
                    // server message and leaves the screen open.
                    if (bean.getData().getTransactionStatus().equals("SUCCESS")) {
                        Toaster.show("下单成功");
                        Intent intent = new Intent();
                        intent.setAction("my.android.action.myorderactivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toaster.show(bean.getMsg());
                    }
                } else {
                    Toaster.show(bean.getMsg());
                }
            } else {
                Toaster.show(bean.getMsg());
            }
        } else if (object instanceof BatchGetCallingCardBean) {
            BatchGetCallingCardBean bean = (BatchGetCallingCardBean) object;
            if (bean.getCode().equals("0")) {
                // Builds one play-with entry per returned card, with the card id as orderTypeSubId
                // and the same orderNum as count, e.g. two members and a count of 3 give two
                // entries each with count "3".
                List<BatchGetCallingCardBean.DataDTO> data = bean.getData();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", data.get(i).getUserId());
                    map.put("orderTypeSubId", data.get(i).getCardId());
                    map.put("count", orderNum);
                    list.add(map);
                }

                Map<String, Object> map = new HashMap<>();
                map.put("orderTypeId", orderTypeId);
                map.put("clubId", clubId);
                map.put("gameDataId", selectGameId);
                map.put("playWithList", list);
                // Maps paySelect 1, 2 and 3 to the three payType values and anything else to an
                // empty string.
                map.put("payType", paySelect == 1 ? "BALANCE_PAYMENT" : paySelect == 2 ? "WECHAT_APPLET" : paySelect == 3 ? "ALIPAY_NATIVE" : "");
                // The password and random key from the balance dialog are added only for balance
                // payment.
                if(paySelect==1){
                    map.put("password",password);
                    map.put("randomKey",randomKey);
                }
                showLoading();
                if (mType == 0) {
                    myPresenter.submitOrderV3(map);
                } else if (mType == 1) {
                    myPresenter.giveOrderV3(map);
                }
            } else {
                Toaster.show(bean.getMsg());
            }
        } else if (object instanceof BaseBean) {
            // Treated as the SMS verification result; the dialog picked by isPayOrderType must
            // already exist, created in the matching 3009 branch.
            BaseBean bean = (BaseBean) object;
            if (bean.getCode().equals("0")) {
                // Clearing confirm stops onResume from polling the bill status after the order has
                // been verified.
                confirm = false;
                if(isPayOrderType==1){
                    smsCodeDialog.dismiss();
                    Toaster.show("下单成功");
                }else if(isPayOrderType==2){
                    smsCodeDialogGive.dismiss();
                    Toaster.show("送单成功");
                }

                Intent intent = new Intent();
                intent.setAction("my.android.action.myorderactivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Toaster.show(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        Toaster.show(msg);
    }
}
