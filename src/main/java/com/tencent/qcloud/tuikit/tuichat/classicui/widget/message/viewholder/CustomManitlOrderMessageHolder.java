/*
 * Renders a chat message that carries a companion-play order as a card, and drives the order
 * actions that card offers. layoutVariableViews fills the card's fields, labels and buttons from
 * the order's state and the viewer's role, then attaches click handlers. Those handlers send
 * requests through MyPresenter, which reports back to this holder's onSuccess and onFailed as its
 * BaseView. The handlers and callbacks share the fields paySelect, priceIsZone, isPaySms, orderNo
 * and smsCodeDialog, so a reply is read in light of the last button action. layoutVariableViews
 * must run before any handler or helper, since it sets bean and myPresenter.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMealManitoOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.SettingPassWordActivity;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImOrderNumDialog;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.dialog.PaySelectDialog;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.GetLlBillStatusBean;
import com.zallenex.svga.model.SubmitOrderBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.PayUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomManitlOrderMessageHolder extends MessageContentHolder implements BaseView {
    /**
     * Set on each bind whose message is the order bean and read by every handler and helper below,
     * so they act on the most recently bound order; it stays null until such a message is bound.
     */
    private CustomMealManitoOrderMessageBean bean;
    /**
     * Built again on every bind with this holder as its view, so replies to all requests arrive at
     * onSuccess or onFailed.
     */
    private MyPresenter myPresenter;
    private Context mContext;
    /**
     * Created only when an order-pay reply has code "3009", and dismissed after a successful SMS
     * verification reply.
     */
    private SmsCodeDialog smsCodeDialog;
    private String edtPwd = "";
    /**
     * The payment method picked in PaySelectDialog: mPayOrder maps 1, 2 and 3 to a pay type, and
     * onSuccess uses the same value to choose how to start payment; the initial 0 maps to an empty
     * pay type.
     */
    private int paySelect = 0;
    /**
     * Holds the pay order number from the last successful SubmitOrderBean reply that needed
     * payment; it is handed to the WeChat payment call.
     */
    private String orderNo = "";
    /**
     * Set true when an order-pay reply starts a payment, and set false after a bill-status reply
     * with code "0" or a successful SMS verification.
     */
    private boolean confirm = false;
    /**
     * Set by the item button before each orderPayV3 call and read in onSuccess to decide whether a
     * successful SubmitOrderBean reply should start a payment.
     */
    private boolean priceIsZone = false;
    /**
     * Marks that the next BaseBean reply with code "0" belongs to the SMS verification, so
     * onSuccess also clears the flag and closes smsCodeDialog.
     */
    private boolean isPaySms = false;

    public CustomManitlOrderMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // The order-card layout; every view id looked up in layoutVariableViews must exist in it.
        return R.layout.custom_maitl_order_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A new presenter and context are taken on each bind, so requests always use the context
        // of the view currently shown.
        myPresenter = new MyPresenter(itemView.getContext(), this);
        this.mContext = itemView.getContext();
        // Views are looked up fresh on every bind; the click listeners below capture these local
        // references.
        LinearLayout orderItem = (LinearLayout) itemView.findViewById(R.id.order_item);
        TextView item_number = (TextView) itemView.findViewById(R.id.item_number);
        ImageView playtime_img = itemView.findViewById(R.id.playtime_img);
        TextView item_time = itemView.findViewById(R.id.item_time);
        TextView item_type = itemView.findViewById(R.id.item_type);
        TextView item_money = itemView.findViewById(R.id.item_money);
        TextView item_playtime = itemView.findViewById(R.id.item_playtime);
        TextView item_all_price = itemView.findViewById(R.id.item_all_price);
        TextView item_all_num = itemView.findViewById(R.id.item_all_num);
        TextView item_time_ower = itemView.findViewById(R.id.item_time_ower);
        TextView item_state = itemView.findViewById(R.id.item_state);
        TextView tv_turn_down = itemView.findViewById(R.id.tv_turn_down);
        TextView item_btn = itemView.findViewById(R.id.item_btn);
        ImageView play_ing = itemView.findViewById(R.id.play_ing);
        ImageView img_give_order = itemView.findViewById(R.id.img_give_order);
        // Only the order bean is rendered; for any other message the card views keep their earlier
        // settings, though the listeners below are still attached.
        if (msg instanceof CustomMealManitoOrderMessageBean) {
            CustomMealManitoOrderMessageBean itemMessage = (CustomMealManitoOrderMessageBean) msg;
            this.bean = itemMessage;
            // Concatenating with an empty string makes a null title show as the text "null"
            // instead of throwing.
            item_number.setText(itemMessage.getTitle() + "");
            // createTime is a count of seconds; StrToDate turns it into milliseconds before
            // formatting.
            item_time.setText("下单时间：" + StrToDate(itemMessage.getContent().getCreateTime()));
            GlideEngine.loadRoundUserIcon(playtime_img, itemMessage.getContent().getAvatar());
            // With no order state, nothing but the header fields is updated, so the
            // state-dependent views keep whatever an earlier bind left in them.
            if (itemMessage.getContent().getOrderState() != null) {
                // The give-order badge is shown only when mode is exactly "GIVE" and hidden for
                // every other mode.
                if (itemMessage.getContent().getMode().equals("GIVE")) {
                    img_give_order.setVisibility(View.VISIBLE);
                } else {
                    img_give_order.setVisibility(View.GONE);
                }
                // Each state branch is split by role "1", "2" or "3"; states other than the five
                // handled here fall through and change no state-dependent view.
                if (itemMessage.getContent().getOrderState().equals("PENDING_ORDERS")) {
                    item_playtime.setVisibility(View.GONE);
                    item_all_num.setVisibility(View.GONE);
                    item_time_ower.setVisibility(View.GONE);
                    // Role "1" sees the order number, and the status line reports how many have
                    // taken the order.
                    if (itemMessage.getContent().getRole().equals("1")) {
                        item_type.setText("订单编号：" + itemMessage.getContent().getOrderId());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        // A received count of "0" shows the waiting label; any other value is
                        // shown with a suffix, for example "3" gives "3位大神已接单".
                        if (itemMessage.getContent().getReceivedOrderNumber().equals("0")) {
                            item_state.setText("等待大神接单");
                        } else {
                            item_state.setText(itemMessage.getContent().getReceivedOrderNumber() + "位大神已接单");
                        }
                        // The play_ing icon is hidden only when playWithNumber is exactly "1"; any
                        // other value, such as "2", shows it.
                        if (itemMessage.getContent().getPlayWithNumber().equals("1")) {
                            play_ing.setVisibility(View.GONE);
                        } else {
                            play_ing.setVisibility(View.VISIBLE);
                        }
                    } else if (itemMessage.getContent().getRole().equals("2")) {
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        // If orderReceivingStatus is null, equals throws; the catch logs the
                        // exception and the button views keep their earlier visibility and text.
                        try {
                            // Once the order is received, the only action is the end-order button;
                            // otherwise both the turn-down text and the "同意" button are shown,
                            // which the item button handler treats as accepting the order.
                            if (itemMessage.getContent().getOrderReceivingStatus().equals("RECEIVED_ORDER")) {
                                tv_turn_down.setVisibility(View.GONE);
                                item_btn.setVisibility(View.VISIBLE);
                                item_state.setText("进行中");
                                item_btn.setText("结束订单");
                            } else {
                                tv_turn_down.setVisibility(View.VISIBLE);
                                item_btn.setVisibility(View.VISIBLE);
                                item_btn.setText("同意");
                            }
                        } catch (Exception e) {
                            Log.e("NException", "===" + e.getMessage());
                        }

                    } else if (itemMessage.getContent().getRole().equals("3")) {
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                    }
                } else if (itemMessage.getContent().getOrderState().equals("IN_PROGRESS")) {
                    if (itemMessage.getContent().getRole().equals("1")) {
                        item_playtime.setVisibility(View.VISIBLE);
                        item_all_num.setVisibility(View.GONE);
                        item_time_ower.setVisibility(View.GONE);
                        item_type.setText("订单编号：" + itemMessage.getContent().getOrderId());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        item_playtime.setText("陪玩对象：" + itemMessage.getContent().getPlayWithNumber() + "人");
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("进行中");
                        if (itemMessage.getContent().getPlayWithNumber().equals("1")) {
                            play_ing.setVisibility(View.GONE);
                        } else {
                            play_ing.setVisibility(View.VISIBLE);
                        }

                    } else if (itemMessage.getContent().getRole().equals("2")) {
                        item_playtime.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        try {
                            if (itemMessage.getContent().getOrderReceivingStatus().equals("RECEIVED_ORDER")) {
                                tv_turn_down.setVisibility(View.GONE);
                                item_btn.setVisibility(View.VISIBLE);
                                item_state.setText("进行中");
                                item_btn.setText("结束订单");
                            } else {
                                tv_turn_down.setVisibility(View.VISIBLE);
                                item_btn.setVisibility(View.VISIBLE);
                                item_btn.setText("同意");
                            }
                        } catch (Exception e) {
                            Log.e("NException", "===" + e.getMessage());
                        }
                    } else if (itemMessage.getContent().getRole().equals("3")) {
                        item_playtime.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                    }

                } else if (itemMessage.getContent().getOrderState().equals("TO_BE_PAID")) {
                    item_time_ower.setVisibility(View.VISIBLE);
                    item_time_ower.setText("结束时间：" + StrToDate(itemMessage.getContent().getEndTime()));
                    if (itemMessage.getContent().getRole().equals("1")) {
                        item_playtime.setVisibility(View.VISIBLE);
                        item_all_num.setVisibility(View.VISIBLE);
                        item_type.setText("订单编号：" + itemMessage.getContent().getOrderId());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        item_playtime.setText("陪玩对象：" + itemMessage.getContent().getPlayWithNumber() + "人");
                        item_all_price.setText("总金额：" + itemMessage.getContent().getTotalAmount());
                        item_all_num.setText("总订单数：" + itemMessage.getContent().getTotalOrderNumber());
                        item_state.setText("待支付");
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.VISIBLE);
                        // The sign of payAmount picks the label, and the item button handler later
                        // branches on that label: -5 gives "退还预付金", 0 gives "确认订单", 12.5 gives
                        // "支付". compareTo ignores scale, so 0.00 counts as zero.
                        if (itemMessage.getContent().getPayAmount().compareTo(BigDecimal.ZERO) < 0) {
                            item_btn.setText("退还预付金");
                        } else if (itemMessage.getContent().getPayAmount().compareTo(BigDecimal.ZERO) == 0) {
                            item_btn.setText("确认订单");
                        } else {
                            item_btn.setText("支付");
                        }
                        if (itemMessage.getContent().getPlayWithNumber().equals("1")) {
                            play_ing.setVisibility(View.GONE);
                        } else {
                            play_ing.setVisibility(View.VISIBLE);
                        }
                    } else if (itemMessage.getContent().getRole().equals("2")) {
                        // The taker sees a to-be-settled status with no action button.
                        item_playtime.setVisibility(View.GONE);
                        item_all_num.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("待结算");
                    } else if (itemMessage.getContent().getRole().equals("3")) {
                        item_playtime.setVisibility(View.GONE);
                        item_all_num.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                    }
                } else if (itemMessage.getContent().getOrderState().equals("COMPLETE")) {
                    item_time_ower.setVisibility(View.VISIBLE);
                    item_time_ower.setText("结束时间：" + StrToDate(itemMessage.getContent().getEndTime()));
                    if (itemMessage.getContent().getRole().equals("1")) {
                        item_playtime.setVisibility(View.VISIBLE);
                        item_all_num.setVisibility(View.VISIBLE);
                        item_type.setText("订单编号：" + itemMessage.getContent().getOrderId());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        item_playtime.setText("陪玩对象：" + itemMessage.getContent().getPlayWithNumber() + "人");
                        item_all_price.setText("总金额：" + itemMessage.getContent().getTotalAmount());
                        item_all_num.setText("总订单数：" + itemMessage.getContent().getTotalOrderNumber());
                        item_state.setText("已完成");
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        if (itemMessage.getContent().getPlayWithNumber().equals("1")) {
                            play_ing.setVisibility(View.GONE);
                        } else {
                            play_ing.setVisibility(View.VISIBLE);
                        }
                    } else if (itemMessage.getContent().getRole().equals("2")) {
                        item_playtime.setVisibility(View.GONE);
                        item_all_num.setVisibility(View.VISIBLE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        item_all_price.setText("总金额：" + itemMessage.getContent().getTotalAmount());
                        // For role "2" the item_all_num view carries the remuneration amount
                        // instead of the total order count.
                        item_all_num.setText("酬金金额：" + itemMessage.getContent().getRemuneration());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已完成");
                    } else if (itemMessage.getContent().getRole().equals("3")) {
                        item_playtime.setVisibility(View.GONE);
                        item_all_num.setVisibility(View.GONE);
                        // Role "3" sets both views visible again before writing the commission
                        // amount into the money view.
                        item_type.setVisibility(View.VISIBLE);
                        item_money.setVisibility(View.VISIBLE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("抽成金额：" + itemMessage.getContent().getTakeAPercentage());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已完成");
                    } else {
                        item_playtime.setVisibility(View.GONE);
                        item_all_num.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("快速下单金额：" + itemMessage.getContent().getTotalAmount());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已完成");
                    }
                } else if (itemMessage.getContent().getOrderState().equals("CANCEL")) {
                    item_playtime.setVisibility(View.GONE);
                    item_all_num.setVisibility(View.GONE);
                    if (itemMessage.getContent().getRole().equals("1")) {
                        item_type.setText("订单编号：" + itemMessage.getContent().getOrderId());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        item_state.setText("已取消");
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_time_ower.setVisibility(View.GONE);
                        item_time_ower.setText("结束时间：" + StrToDate(itemMessage.getContent().getEndTime()));
                        if (itemMessage.getContent().getPlayWithNumber().equals("1")) {
                            play_ing.setVisibility(View.GONE);
                        } else {
                            play_ing.setVisibility(View.VISIBLE);
                        }
                    } else if (itemMessage.getContent().getRole().equals("2")) {
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("预付金额：" + itemMessage.getContent().getAdvancePayment());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已取消");
                        item_time_ower.setVisibility(View.GONE);
                        item_time_ower.setText("结束时间：" + StrToDate(itemMessage.getContent().getEndTime()));
                    } else if (itemMessage.getContent().getRole().equals("3")) {
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("抽成金额：" + itemMessage.getContent().getTakeAPercentage());
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已取消");
                        item_time_ower.setVisibility(View.GONE);
                        item_time_ower.setText("结束时间：" + StrToDate(itemMessage.getContent().getEndTime()));
                    }else{
                        tv_turn_down.setVisibility(View.GONE);
                        item_btn.setVisibility(View.GONE);
                        item_state.setText("已取消");
                        item_time_ower.setVisibility(View.GONE);
                        item_type.setText("订单类型：" + itemMessage.getContent().getOrderTypeName());
                        item_money.setText("快速下单金额：" + itemMessage.getContent().getTotalAmount());
                    }
                }
            }
        }
        // Tapping the card opens a detail screen through an implicit intent chosen by role: "1"
        // passes type "1", "2" and "3" pass type "2" with different actions, and any other role
        // does nothing. It reads the field bean, not msg.
        orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg instanceof CustomMealManitoOrderMessageBean) {
                    if (bean.getContent().getRole().equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", bean.getContent().getOrderId());
                        intent.putExtra("type", "1");
                        intent.setAction("my.android.action.orderdetailactivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        orderItem.getContext().startActivity(intent);
                    }
                    else if (bean.getContent().getRole().equals("2")) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", bean.getContent().getOrderId());
                        intent.putExtra("type", "2");
                        intent.setAction("my.android.action.orderboosdetailactivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        orderItem.getContext().startActivity(intent);
                    }
                    else if (bean.getContent().getRole().equals("3")) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", bean.getContent().getOrderId());
                        intent.putExtra("type", "2");
                        intent.setAction("my.android.action.orderunderboosdetailactivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        orderItem.getContext().startActivity(intent);
                    }

                }

            }
        });
        // Returning false leaves the long press unconsumed, so it can still reach other handlers.
        orderItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Rejecting sends both the main order id and the item order id; the loading indicator is
        // dismissed by onSuccess or onFailed.
        tv_turn_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("mainOrderId", bean.getContent().getMainOrderId());
                map.put("orderId", bean.getContent().getOrderId());
                showLoading();
                myPresenter.get_refuse_order(map);
            }
        });
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the button's visible text, which layoutVariableViews
                // sets per state and role, so any label change there must be matched here.
                if (item_btn.getText().toString().equals("同意")) {
                    // The keys shift here: the main order id goes under "orderId" and the item's
                    // own order id under "orderItemId".
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderId", bean.getContent().getMainOrderId());
                    map.put("orderItemId", bean.getContent().getOrderId());
                    showLoading();
                    myPresenter.receivingOrderV3(map);
                } else if (item_btn.getText().toString().equals("结束订单")) {
                    // orderNumber is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException before the dialog opens.
                    ImOrderNumDialog dialog =
                            new ImOrderNumDialog(v.getContext(), "", R.style.BottomSheetDialog, Integer.parseInt(bean.getContent().getOrderNumber()));
                    dialog.setListener(new ImOrderNumDialog.OnPreserveListener() {
                        @Override
                        public void toPreserve(String value) {
                            // An empty entry is rejected with a toast; any other text is sent as
                            // the count with the item order id.
                            if ("".equals(value)) {
                                ToastUtil.toastShortMessageCenter("请输入单数");
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("orderItemId", bean.getContent().getOrderId());
                                map.put("count", value);
                                showLoading();
                                myPresenter.completeOrderV3(map);
                            }
                        }
                    });
                    dialog.show();

                } else if (item_btn.getText().toString().equals("确认订单") || item_btn.getText().toString().equals("退还预付金")) {
                    // Nothing is left to pay: the order is paid with its id alone, and the reply
                    // starts no payment.
                    priceIsZone = true;
                    // Only the order id is sent, with no pay type or password.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderId", bean.getContent().getOrderId());
                    showLoading();
                    myPresenter.orderPayV3(map);
                } else if (item_btn.getText().toString().equals("支付")) {
                    // Cleared so a successful reply to this payment goes on to start the chosen
                    // payment method.
                    priceIsZone = false;
                    // The dialog style comes from the group module's resources, not this module's
                    // R.
                    PaySelectDialog dialog = new PaySelectDialog(orderItem.getContext(), com.tencent.qcloud.tuikit.tuigroup.R.style.recharge_pay_dialog);
                    dialog.setListener(new PaySelectDialog.OnPreserveListener() {
                        @Override
                        public void toPreserve(int value) {
                            // Stored before any request is sent, so mPayOrder and the later
                            // onSuccess both see the same choice.
                            paySelect = value;
                            // Balance payment first collects the password through
                            // PayUtils.balance; only a result type equal to "0000" goes on to
                            // mPayOrder with the password and random key, and every other result
                            // only dismisses loading.
                            if (value == 1) {
                                PayUtils.balance(orderItem.getContext(), "pay_password", bean.getContent().getPayAmount().toString(), "订单支付", "订单支付", result -> {
                                    if (result.type == "1111" || result.type == "0001" || result.type == "0002") {
                                        dismissLoading();
                                    } else {
                                        dismissLoading();
                                        if (result.type.equals("0000")) {
                                            mPayOrder(result.password, result.randomKey);
                                        }
                                    }
                                });
                            } else if (value == 2 || value == 3) {
                                // WeChat and Alipay need no password, so empty strings are passed;
                                // values other than 1, 2 or 3 send nothing.
                                mPayOrder("", "");

                            }
                            // The picker closes after any choice, whether or not a request was
                            // sent.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // The bubble background, padding and width are reset only when the message has no
        // reactions; with reactions the default bubble styling stays.
        if (msg.getMessageReactBean() == null ||
                msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustem();
            getUserIconView(1);
        }
    }

    //密码验证
    public void rxHttpPwd(String pwd, String orderId) {
        // Sends only the password to verifyPayPassword; the reply arrives at onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", pwd);
        showLoading();
        myPresenter.verifyPayPassword(map);
    }

    //送红包
    public void giveRed(String pwd) {
        // Pays with gold coins and a password through the same orderPayV3 call; priceIsZone is not
        // changed here, so onSuccess handles the reply by whatever value the last button action
        // left.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", bean.getContent().getOrderId());
        map.put("password", pwd);
        map.put("payType", "GOLD_COIN");
        showLoading();
        myPresenter.orderPayV3(map);
    }

    //时间戳转换
    public String StrToDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(time + "000");
        Date date = new Date(lt);
        String strdate = format.format(date);
        return strdate;
    }

    public void getPayPwd(Context context) {
        // Asks for the wallet details; the reply is handled in onSuccess.
        showLoading();
        myPresenter.getWalletDetail();
    }

    /**
     * Shows a prompt with cancel and set-up buttons; the set-up button is ignored during fast
     * repeated clicks.
     */
    public void AlertDialog() {
        AlertDialogs dialogs = new AlertDialogs(itemView.getContext(), "你未设置支付密码", "", "", "取消", "去设置");
        dialogs.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                dialogs.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    Intent intent = new Intent(itemView.getContext(), SettingPassWordActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itemView.getContext().startActivity(intent);
                    dialogs.dismiss();

                }
            }
        });
        dialogs.show();
    }

    //_________订单支付
    private void mPayOrder(String password, String randomKey) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", bean.getContent().getOrderId());
        // paySelect 1 maps to BALANCE_PAYMENT, 2 to WECHAT_APPLET, 3 to ALIPAY_NATIVE, and any
        // other value to an empty pay type.
        map.put("payType", paySelect == 1 ? "BALANCE_PAYMENT" : paySelect == 2 ? "WECHAT_APPLET" : paySelect == 3 ? "ALIPAY_NATIVE" : "");
        // Only balance payment carries the password and random key from PayUtils.balance.
        if (paySelect == 1) {
            map.put("password", password);
            map.put("randomKey", randomKey);
        }
        myPresenter.orderPayV3(map);
    }

    @Override
    public void onSuccess(Object model) {
        // Replies are told apart by their runtime type, in the order BaseBean, SubmitOrderBean,
        // GetLlBillStatusBean; a model matching an earlier check never reaches a later one, and
        // any other type only dismisses loading.
        dismissLoading();
        if (model instanceof BaseBean) {
            // This local bean hides the field of the same name for the rest of the branch.
            BaseBean bean = (BaseBean) model;
            if (bean.getCode().equals("0")) {
                // A code "0" reply while isPaySms is set means the SMS code was accepted, so the
                // flag and confirm are cleared and the SMS dialog is closed.
                if (isPaySms) {
                    isPaySms = false;
                    ToastUtil.toastShortMessageCenter(bean.getMsg());
                    confirm = false;
                    smsCodeDialog.dismiss();
                } else
                    ToastUtil.toastShortMessageCenter(bean.getMsg());
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        } else if (model instanceof SubmitOrderBean) {
            SubmitOrderBean submitOrderBean = (SubmitOrderBean) model;
            if (submitOrderBean.getCode().equals("0")) {

                // When priceIsZone is set, a successful reply starts no payment and shows nothing.
                if (!priceIsZone) {
                    orderNo = submitOrderBean.getData().getPayOrderNo();
                    confirm = true;

                    // Balance payment is already done by the server and only shows a toast; WeChat
                    // uses the pay order number and Alipay the reply's payload.
                    if (paySelect == 1) {
                        ToastUtil.toastShortMessageCenter("成功");
                    } else if (paySelect == 2) {
                        PayUtils.wechat(mContext,orderNo);
                    } else if (paySelect == 3) {
                        PayUtils.alipay(mContext, submitOrderBean.getData().getPayload());

                    }
                }


            } else if (submitOrderBean.getCode().equals("1009")) {
                // For code "1009" this posts EventMessage(GO_BACK, 1) and opens the real-name page with
                // type "authentication".
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                //跳转实名认证
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory("android.intent.category.DEFAULT");
                itemView.getContext().startActivity(intent);
            } else if (submitOrderBean.getCode().equals("3009")) {
                // Code "3009" asks for an SMS code; the dialog captures this reply, so its token
                // is sent with the code.
                smsCodeDialog = new SmsCodeDialog(itemView.getContext());
                smsCodeDialog.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String Smcode) {
                        // The verification is sent only once exactly six characters are entered;
                        // isPaySms is set first so the next successful BaseBean reply closes this
                        // dialog.
                        if (Smcode.length() == 6) {
                            isPaySms = true;
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("token", submitOrderBean.getData().getToken());
                            hashMap.put("verifyCode", Smcode);
                            myPresenter.smsverifySms(hashMap);
                        }
                    }
                });
                smsCodeDialog.show();
            } else {
                // Any other code shows the server's message.
                ToastUtil.toastShortMessageCenter(submitOrderBean.getMsg());
            }
        } else if (model instanceof GetLlBillStatusBean) {
            // A bill-status reply with code "0" clears confirm; only a transaction status of
            // "SUCCESS" shows the success toast, and a null or other status shows the reply's
            // message.
            GetLlBillStatusBean bean = (GetLlBillStatusBean) model;
            if (bean.getCode().equals("0")) {
                confirm = false;
                if (bean.getData().getTransactionStatus() != null) {
                    if (bean.getData().getTransactionStatus().equals("SUCCESS")) {
                        ToastUtil.toastShortMessageCenter("成功");
                    } else {
                        ToastUtil.toastShortMessageCenter(bean.getMsg());
                    }
                } else {
                    ToastUtil.toastShortMessageCenter(bean.getMsg());
                }
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String httpMethod) {
        // The failure text from the presenter is shown as a toast as it is.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(httpMethod);
    }
}
