/*
 * Shows the members picked on the previous screen with their prices and counts, and places a paid
 * order or a gift order for them through MyPresenter. onCreate reads the intent extras, totals
 * price and count over the member list, and wires the payment rows, the order-count stepper and
 * the game data picker. mSubmit validates the inputs; for balance pay it first gets a password
 * from PayUtils.balance, then mPayOrder builds the request map. Replies reach onSuccess, which
 * branches on bean type and reply code to finish, start an external payment, open verification
 * screens or toast. mType, paySelect and isPayOrderType are set before a request and read again
 * when its reply arrives, and onResume uses confirm and orderNo to query the bill status.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddSelectCardMemberBean;
import com.tencent.qcloud.tuikit.tuichat.bean.SelectGameDatumListBean;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.model.BaseBean;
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

//新下单
public class NewCardPlaceOrderActivity extends BaseLightActivity implements BaseView {

    private TitleBarLayout titleBarLayout;
    private TextView tvSelect;  //重新选取
    private TextView tvConfirm; //确定下单

    private TextView tvOrderName; //从上一级选人的页面传来的订单名称
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    private LinearLayout llGameDate;  //游戏资料
    private TextView tvGameDate;  //游戏资料文本

    private TextView tvAllPrice;
    private TextView tvAllCount;

    /**
     * The "" defaults are replaced in onCreate by getStringExtra results; orderTypeId is later
     * compared with selectGameIdId to check that the chosen game data fits this order type.
     */
    private String orderTypeId = "", orderType = "", clubId = "", groupId = ""; //订单类型Id 订单类型 从上一个界面传递 传递过来的
    /**
     * Replaced in onCreate by the parcelable list from the extras; the adapter, mSubmit and
     * mPayOrder all read this same list, and when it is empty mSubmit only toasts.
     */
    private List<NewAddSelectCardMemberBean> newAddSelectMemberBeans = new ArrayList<>();

    /**
     * Sum of price × count over all members for one order; the stepper multiplies it by orderNum
     * for display. Example: members at 10 × 2 and 5 × 1 give 25, and orderNum 3 shows 75.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;  // 总价
    /**
     * Kept as a String and parsed back to int on each loop step in onCreate, so every member count
     * must be a plain integer string.
     */
    private String totalCount = "0";  // 总单数

    /**
     * "0" means no game data chosen; the game data click and mSubmit both branch on this value.
     */
    private String selectGameId = "0"; // 游戏详情表 Id 游戏资料Id，选中游戏资料后改变
    private String selectGameIdId = "0"; // 游戏详情表 gameId 游戏Id ，选中游戏资料后改变 用来比较是否跟传过来的游戏订单类型Id一致 假如不一致提示

    /**
     * Filled with the member user ids in onCreate; only its size is read, to detect an empty
     * selection.
     */
    private ArrayList<String> list = new ArrayList<>();

    private TextView tvGive; //赠送---
    /**
     * Only ever set by the stepper listener, which rejects "" and "0", so it stays a positive
     * count string.
     */
    private String orderNum = "1"; //默认为1

    private LinearLayout pay_yue, pay_we, pay_ali;
    private ImageView yue_select, we_select, ali_select;

    private int mType = 0; //默认为 ：0-下单 1-赠送
    private int paySelect = 0; //支付方式：0-未选择 1-余额 2-微信 3-支付宝
    private String orderNo = ""; //下单生成的订单号,用于查询支付状态
    /**
     * Set once an order or gift request is sent. While it stays true and orderNo is set, every
     * onResume queries the bill status with orderNo, such as when returning from the WeChat or Alipay screen. orderNo
     * stays "" until a code "0" reply stores it.
     */
    private boolean confirm = false;
    /**
     * Built with this activity as both context and view, so every request reply comes back to
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter;
    /**
     * Read when the SMS verify reply arrives, to pick which of the two dialogs to dismiss.
     */
    private int isPayOrderType = 1;  //短信验证弹框：默认1-下单 2-赠送

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_place_order);
        // Created before any listener is wired, so no click can reach a request before the
        // presenter exists.
        myPresenter = new MyPresenter(this, this);


        orderTypeId = getIntent().getStringExtra("orderTypeId");//orderTypeId
        orderType = getIntent().getStringExtra("orderType"); //订单类型
        clubId = getIntent().getStringExtra("clubIdd"); //俱乐部Id
        groupId = getIntent().getStringExtra("groupId"); //创建俱乐部获得的群组Id

        titleBarLayout = (TitleBarLayout) findViewById(R.id.reply_title);
        tvSelect = (TextView) findViewById(R.id.tv_select); //重新选取--
        tvConfirm = (TextView) findViewById(R.id.tv_confirm); //确定下单--

        tvOrderName = (TextView) findViewById(R.id.tv_order_name); //订单名称从上一级的界面穿过来的
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        llGameDate = (LinearLayout) findViewById(R.id.ll_game_date);
        tvGameDate = (TextView) findViewById(R.id.tv_game_date);

        tvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        tvAllCount = (TextView) findViewById(R.id.tv_all_count);

        tvGive = (TextView) findViewById(R.id.tv_give);

        pay_yue = (LinearLayout) findViewById(R.id.pay_yue);
        pay_we = (LinearLayout) findViewById(R.id.pay_we);
        pay_ali = (LinearLayout) findViewById(R.id.pay_ali);

        yue_select = (ImageView) findViewById(R.id.yue_select);
        we_select = (ImageView) findViewById(R.id.we_select);
        ali_select = (ImageView) findViewById(R.id.ali_select);


        tvOrderName.setText("" + orderType);
        // With IS_OPEN_ACCOUNT the balance row is shown and ticked; otherwise the balance row is
        // hidden and the second row's tick is shown. The third tick starts hidden either way.
        if (Constants.IS_OPEN_ACCOUNT) {
            pay_yue.setVisibility(View.VISIBLE);
            yue_select.setVisibility(View.VISIBLE);
            we_select.setVisibility(View.GONE);
            ali_select.setVisibility(View.GONE);
        } else {
            pay_yue.setVisibility(View.GONE);
            yue_select.setVisibility(View.GONE);
            we_select.setVisibility(View.VISIBLE);
            ali_select.setVisibility(View.GONE);
        }

        // Derives paySelect from whichever tick is visible so the default matches the screen;
        // after the block above this yields 1 or 2.
        if (yue_select.getVisibility() == View.VISIBLE) {
            paySelect = 1;
        } else if (we_select.getVisibility() == View.VISIBLE) {
            paySelect = 2;
        } else if (ali_select.getVisibility() == View.VISIBLE) {
            paySelect = 3;
        } else {
            paySelect = 0;
        }

        // Each payment row sets paySelect and shows only its own tick, keeping exactly one tick
        // visible and in step with paySelect.
        pay_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 1;
                yue_select.setVisibility(View.VISIBLE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_we.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 2;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.VISIBLE);
                ali_select.setVisibility(View.GONE);
            }
        });
        pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySelect = 3;
                yue_select.setVisibility(View.GONE);
                we_select.setVisibility(View.GONE);
                ali_select.setVisibility(View.VISIBLE);
            }
        });

        //订单数量
        ImSelectMenberOrderNumberView viewNum = (ImSelectMenberOrderNumberView) findViewById(R.id.view_number);
        // Starts at 1 with a minimum of 1, matching the orderNum default so price and count agree
        // before any change.
        viewNum.setDefaultValue(1);
        viewNum.setMin(1);
        viewNum.setOnValueChangeListener(new ImSelectMenberOrderNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value) {
                // Empty or "0" input only toasts, leaving orderNum and the shown price at their
                // last valid values.
                if (value.equals("")) {
                    Toaster.show("请输入单数");
                } else {
                    if (value.equals("0")) {
                        Toaster.show("订单数量不能为0");
                    } else {
                        orderNum = value;
                        // Example: totalPrice 25 and value "3" show 75. The button text is read
                        // back from the price view, so both always show the same amount.
                        tvAllPrice.setText("" + totalPrice.multiply(new BigDecimal(orderNum)));
                        tvConfirm.setText("下单支付¥" + tvAllPrice.getText().toString().trim());
                    }
                }
            }
        });

        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回键
                finish();
            }
        });
        titleBarLayout.setTitle("填写订单", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新选取  ---- > 直接返回
                if (!AntiDoubleClickHelper.isFastClick()) {
                    finish();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认下单
                mType = 0;
                // mType is set first because mPayOrder reads it to pick the submit or give
                // request, and the reply branch depends on which one was sent.
                mSubmit();
            }
        });

        tvGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去赠送
                mType = 1;
                mSubmit();
            }
        });

        llGameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // With no game data chosen, opens the add screen as request 2; otherwise opens
                    // the inquire screen for the current gameId as request 1. onActivityResult
                    // handles each code differently.
                    if (selectGameId.equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("from", "select_ganmeid");
                        intent.setAction("my.android.action.gamedatumactivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("gameId", selectGameIdId); // id
                        intent.putExtra("from", "select_ganme");
                        intent.setAction("my.android.action.inquiregamedatumactivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        // Totals are reset before being rebuilt from the extras, so they reflect only the passed
        // member list.
        totalPrice = BigDecimal.ZERO;
        totalCount = "0";
        newAddSelectMemberBeans.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The field now points at the list read from the extras, which the adapter below shows
            // directly.
            newAddSelectMemberBeans = bundle.getParcelableArrayList("listSelectMember");
            list.clear();
            for (int i = 0; i < newAddSelectMemberBeans.size(); i++) {
                list.add(newAddSelectMemberBeans.get(i).userId);
                // Adds price × count per member, with count parsed from its String form. Example:
                // price 10 and count "2" add 20.
                totalPrice = totalPrice.add(newAddSelectMemberBeans.get(i).price.multiply(new BigDecimal(newAddSelectMemberBeans.get(i).count)));
                totalCount = String.valueOf((Integer.parseInt(totalCount) + Integer.parseInt(newAddSelectMemberBeans.get(i).count)));
            }
            tvAllPrice.setText("" + totalPrice.toString());
            tvAllCount.setText(totalCount + "单");
            tvConfirm.setText("下单支付¥" + tvAllPrice.getText().toString().trim());

            // An empty member list overrides the texts with zero values and a button label without
            // an amount.
            if (list.size() == 0) {
                tvAllPrice.setText("0");
                tvAllCount.setText("0单");
                tvConfirm.setText("下单支付");
            }

            // Each row shows name, round avatar, unit price per order, tier name and count.
            adapter = new BaseRecyclerAdapter<NewAddSelectCardMemberBean>(this, R.layout.item_new_selct_rcv_list, newAddSelectMemberBeans) {
                @Override
                public void convert(BaseViewHolder holder, NewAddSelectCardMemberBean newAddSelectCardMemberBean, int position) {
                    holder.setText(R.id.tv_name, "" + newAddSelectCardMemberBean.userName); //姓名
                    GlideEngine.loadRoundUserIcon((ImageView) holder.getView(R.id.img_avater), newAddSelectCardMemberBean.avatar);
                    holder.setText(R.id.tv_price, "¥" + newAddSelectCardMemberBean.price + "/单");
                    holder.setText(R.id.tv_detile_grade, newAddSelectCardMemberBean.tireName);//规格
                    holder.setText(R.id.tv_count, "x" + newAddSelectCardMemberBean.count);
                }
            };
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter.notifyDataSetChanged();
        }
    }

    //提交--
    public void mSubmit() {

        // Checks run in order: members present, game data chosen, its gameId equal to orderTypeId,
        // payment chosen. Each failure only toasts and sends nothing.
        if (!AntiDoubleClickHelper.isFastClick()) {
            if (newAddSelectMemberBeans.size() > 0) {
                List<String> uIdList = new ArrayList<>();
                for (int i = 0; i < newAddSelectMemberBeans.size(); i++) {
                    uIdList.add(newAddSelectMemberBeans.get(i).userId);
                }

                if (selectGameId.equals("0")) {
                    Toaster.show("请选择游戏资料");
                } else {
                    if (orderTypeId.equals(selectGameIdId)) {

                        if (paySelect == 0) {
                            Toaster.show("请选择支付方式");
                        } else {
                            if (paySelect == 1) {
                                //余额支付
                                showLoading();
                                // The amount passed is the price view's text, which already
                                // includes the orderNum multiplier.
                                PayUtils.balance(NewCardPlaceOrderActivity.this, "pay_password", tvAllPrice.getText().toString().trim(), "选人下单支付", "下单支付订单", result -> {
                                    if (result.type == "1111" || result.type == "0001" || result.type == "0002") {
                                        //取消支付不需要吐司
                                        dismissLoading();
                                    } else {
                                        dismissLoading();
                                        // Only result type "0000" goes on to the order, carrying
                                        // the returned password and randomKey; every branch
                                        // dismisses the loading first.
                                        if (result.type.equals("0000")) {
                                            //订单支付
                                            mPayOrder(result.password, result.randomKey);
                                        }
                                    }
                                });
                            } else if (paySelect == 2) {
                                // The other two payment paths send the order without a password;
                                // paying happens after the server reply in onSuccess.
                                mPayOrder("", "");
                            } else if (paySelect == 3) {
                                mPayOrder("", "");
                            }

                        }

                    } else {
                        Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择");
                    }
                }
            } else {
                Toaster.show("请添加大神");
            }
        }
    }

    //确认下单、赠送
    private void mPayOrder(String password, String randomKey) {

        // One map per member with its user id, sub type id and count scaled by orderNum. Example:
        // count "2" with orderNum "3" sends "6".
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < newAddSelectMemberBeans.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", newAddSelectMemberBeans.get(i).userId);
            map.put("orderTypeSubId", newAddSelectMemberBeans.get(i).orderTypeSubId); //订单子类型subId
            // Each member's count times the order count, as the paid total counts them.
            map.put("count", String.valueOf(Integer.parseInt(newAddSelectMemberBeans.get(i).count) * Integer.parseInt(orderNum))); //订单数量
            list.add(map);
        }

        Map<String, Object> morder = new HashMap<>();
        morder.put("orderTypeId", orderTypeId); //订单类型Id
        morder.put("clubId", clubId); //俱乐部Id
        morder.put("gameDataId", selectGameId); //游戏资料 Id
        morder.put("playWithList", list); //下单的大神信息
        // mSubmit never calls this with paySelect 0, so one of the three payType names is always
        // sent.
        morder.put("payType", paySelect == 1 ? "BALANCE_PAYMENT" : paySelect == 2 ? "WECHAT_APPLET" : paySelect == 3 ? "ALIPAY_NATIVE" : ""); //支付方式

        // Password and randomKey are sent only for balance pay, where PayUtils.balance supplied
        // them.
        if (paySelect == 1) {
            morder.put("password", password);
            morder.put("randomKey", randomKey);
        }

        // Cleared before each request so onResume cannot query an earlier order number while this
        // one is pending.
        orderNo = "";
        showLoading();
        // Both requests come back in onSuccess as GiveOrderV4Bean or SubmitOrderV4Bean
        // respectively.
        if (mType == 0) {
            myPresenter.submitOrderV3(morder);

        } else if (mType == 1) {
            myPresenter.giveOrderV3(morder);
        }
        // Set right after the request goes out; a resume queries only once a code "0" reply has
        // stored orderNo.
        confirm = true;
    }

    //游戏资料数据回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected game data arrives as JSON in the "data" extra and is parsed with Gson.
        // Request 1 takes it without checking, leaving the match check to mSubmit.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //返回游戏资料列表回调
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("data");
            SelectGameDatumListBean.DataDTO topic = new Gson().fromJson(result, SelectGameDatumListBean.DataDTO.class);

            tvGameDate.setText("" + topic.getGameName());
            selectGameId = topic.getId();  //游戏资料 Id
            selectGameIdId = topic.getGameId();//游戏资料 gameId  游戏Id
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //添加游戏资料回调
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("data");
            SelectGameDatumListBean.DataDTO topic = new Gson().fromJson(result, SelectGameDatumListBean.DataDTO.class);

            tvGameDate.setText("" + topic.getGameName());
            selectGameId = topic.getId();  //游戏资料 Id
            selectGameIdId = topic.getGameId();//游戏资料 gameId  游戏Id

            // Request 2 checks at once: on mismatch both ids return to "0", so the next click
            // opens the add screen again and mSubmit refuses until a fit is chosen.
            if (!orderTypeId.equals(selectGameIdId)) {
                tvGameDate.setText("去选择");
                selectGameId = "0";
                selectGameIdId = "0";
                Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择");
            }
        }
    }

    //查询支付订单状态
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an external payment screen; the null
        // check covers a reply whose pay order number was null.
        if (confirm && orderNo != null && !orderNo.isEmpty()) {
            myPresenter.getLlBillStatus(orderNo);
        }
    }

    /**
     * Kept as fields so the SMS verify reply, handled in the BaseBean branch, can dismiss the
     * dialog that was shown.
     */
    private SmsCodeDialog smsCodeDialog;
    private SmsCodeDialog smsCodeDialogGive;

    @Override
    public void onSuccess(Object basebean) {
        // Loading is dismissed for every reply before branching, matching the showLoading in
        // mPayOrder and mSubmit.
        dismissLoading();

        // The three specific bean types are tested before the generic BaseBean branch at the end,
        // which handles any other reply as the SMS verification result.
        if (basebean instanceof GiveOrderV4Bean) {
            GiveOrderV4Bean bean = (GiveOrderV4Bean) basebean;
            if (bean.getCode().equals("0")) {
                //下单成功   code == "0"
                orderNo = bean.getData().getPayOrderNo();
                // paySelect still holds the choice made at submit time, since the rows are on this
                // screen and the reply arrives shortly after.
                if (paySelect == 1) {
                    Toaster.show("下单成功");
                    Intent intent = new Intent();
                    intent.setAction("my.android.action.myorderactivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (paySelect == 2) {
                    // The wechat path gets the pay order number, the alipay path gets the payload
                    // string from the same reply.
                    PayUtils.wechat(NewCardPlaceOrderActivity.this, bean.getData().getPayOrderNo()); //支付单号
                } else if (paySelect == 3) {
                    PayUtils.alipay(NewCardPlaceOrderActivity.this, bean.getData().getPayload()); //订单信息的字符串
                }
            } else if (bean.getCode().equals("1009")) {
                // In the give branch this code toasts the message and opens the boosrealname
                // screen, unlike the submit branch which posts an event and opens a different
                // screen.
                ToastUtil.toastShortMessageCenter(bean.getMsg());
                Intent intent = new Intent();
                intent.setAction("my.android.action.boosrealnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else if (bean.getCode().equals("3009")) {
                //赠送---弹窗手机号验证
                isPayOrderType = 2;
                smsCodeDialogGive = new SmsCodeDialog(this);
                smsCodeDialogGive.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String text) {
                        if (text.length() == 6) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", bean.getData().getToken()); //token
                            map.put("verifyCode", text);//code
                            myPresenter.smsverifySms(map);
                        }
                    }
                });
                smsCodeDialogGive.show();
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        } else if (basebean instanceof SubmitOrderV4Bean) {

            SubmitOrderV4Bean bean = (SubmitOrderV4Bean) basebean;
            if (bean.getCode().equals("0")) {
                //下单成功   code == "0"
                orderNo = bean.getData().getPayOrderNo();
                if (paySelect == 1) {
                    Toaster.show("下单成功");
                    Intent intent = new Intent();
                    intent.setAction("my.android.action.myorderactivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (paySelect == 2) {
                    PayUtils.wechat(NewCardPlaceOrderActivity.this, bean.getData().getPayOrderNo()); //支付单号
                } else if (paySelect == 3) {
                    PayUtils.alipay(NewCardPlaceOrderActivity.this, bean.getData().getPayload()); //订单信息的字符串
                }
            } else if (bean.getCode().equals("1009")) {
                //1009 前往实名认证
                Toaster.show("未通过实名认证");
                // Posts GO_BACK with value 1 on the default EventBus before opening the realname
                // screen with type authentication.
                EventMessage<Integer> event = new EventMessage<Integer>(EventBusCode.GO_BACK, 1);
                EventBus.getDefault().post(event);

                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else if (bean.getCode().equals("3009")) {
                //下单---弹窗手机号验证
                isPayOrderType = 1;
                smsCodeDialog = new SmsCodeDialog(this);
                smsCodeDialog.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String text) {
                        if (text.length() == 6) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", bean.getData().getToken()); //token
                            map.put("verifyCode", text);//code
                            myPresenter.smsverifySms(map);
                        }
                    }
                });
                smsCodeDialog.show();
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        } else if (basebean instanceof GetLlBillStatusBean) {
            //查询订单状态
            GetLlBillStatusBean bean = (GetLlBillStatusBean) basebean;
            if (bean.getCode().equals("0")) {
                // A code "0" reply clears confirm whatever the transaction status, so later
                // resumes stop querying; a non-"0" reply leaves confirm set and the next resume
                // queries again.
                confirm = false;
                // Only status "SUCCESS" opens the order list and closes this screen; any other
                // status just toasts the message.
                if (bean.getData().getTransactionStatus() != null && bean.getData().getTransactionStatus().equals("SUCCESS")) {
                    //支付成功，去订单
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

        } else if (basebean instanceof BaseBean) {
            BaseBean bean = (BaseBean) basebean;
            // The message is toasted for every code; only code "0" dismisses the dialog and moves
            // on.
            Toaster.show(bean.getMsg());

            if (bean.getCode().equals("0")) {
                // isPayOrderType was set when the dialog opened, so this dismisses the one that
                // sent the verified code.
                if (isPayOrderType == 1) {
                    smsCodeDialog.dismiss();
                } else if (isPayOrderType == 2) {
                    smsCodeDialogGive.dismiss();
                }

                Intent intent = new Intent();
                intent.setAction("my.android.action.myorderactivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Only dismisses loading and toasts; confirm stays set, but orderNo was cleared in
        // mPayOrder, so onResume will not query.
        dismissLoading();
        Toaster.show(msg);
    }
}
