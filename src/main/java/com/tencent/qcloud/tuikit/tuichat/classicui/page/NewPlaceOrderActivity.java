/*
 * Order form for buying from the members passed in through intent extras. The total is the sum of
 * the members' unit prices multiplied by the chosen quantity. The user picks a game-data record
 * through implicit-intent screens. Confirm checks that members exist, that a record is chosen and
 * that its game id equals orderTypeId. It then either prompts to set a pay password or takes a
 * six-character password, verifies it, and only after verification succeeds submits the order. All
 * presenter replies arrive in onSuccess and are told apart by model type. edtPwd and selectUserId
 * carry the password and ids from verification through to submission.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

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
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddSelectMemberBean;
import com.tencent.qcloud.tuikit.tuichat.bean.SelectGameDatumListBean;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView;
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs;
import com.tencent.qcloud.tuikit.tuichat.paydialog.PayDialog;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.BaseDataBean;
import com.zallenex.svga.model.WalletDetailBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewPlaceOrderActivity extends BaseLightActivity implements BaseView {
    private MyPresenter myPresenter;

    private String orderTypeId = "";
    private String orderType = "";
    private String clubId = "";
    private TitleBarLayout titleBarLayout;
    private TextView tvSelect;
    private TextView tvConfirm;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private List<NewAddSelectMemberBean> newAddSelectMemberBeans = new ArrayList<>();
    private TextView tvOrderName;
    private LinearLayout llGameDate;
    private TextView tvGameDate;
    private TextView tvAllPrice;
    /**
     * Sum of the members' unit prices for a single order, before it is multiplied by orderNum.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * "0" means no game-data record is chosen. Otherwise this holds the record's id, which is sent
     * as gameDataId.
     */
    private String selectGameId = "0";
    /**
     * The chosen record's game id, which must equal orderTypeId before paying. It is "0" when
     * nothing is chosen.
     */
    private String selectGameIdId = "0";
    /**
     * Holds the passed members' user ids. It is used only to detect an empty selection.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Holds the entered password between the verify request and the submit request.
     */
    private String edtPwd = "";
    private List<String> selectUserId = new ArrayList<>();
    /**
     * Starts at "1" to match the quantity view's default and minimum.
     */
    private String orderNum = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_place_order);
        myPresenter = new MyPresenter(this, this);
        orderTypeId = getIntent().getStringExtra("orderTypeId");
        orderType = getIntent().getStringExtra("orderType");
        clubId = getIntent().getStringExtra("clubIdd");
        titleBarLayout = findViewById(R.id.reply_title);
        tvSelect = findViewById(R.id.tv_select);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvOrderName = findViewById(R.id.tv_order_name);
        recyclerView = findViewById(R.id.recyclerView);
        llGameDate = findViewById(R.id.ll_game_date);
        tvGameDate = findViewById(R.id.tv_game_date);
        tvAllPrice = findViewById(R.id.tv_all_price);
        tvOrderName.setText(orderType + "");
        ImSelectMenberOrderNumberView view_number = findViewById(R.id.view_number);
        view_number.setDefaultValue(1);
        view_number.setMin(1);
        view_number.setOnValueChangeListener(new ImSelectMenberOrderNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value) {
                // Empty and "0" values only toast and leave orderNum unchanged. Otherwise the
                // total is recomputed: a sum of 25.50 with value "3" shows 76.50 on both the total
                // and the pay button.
                if (value.equals("")) {
                    ToastUtil.toastShortMessageCenter("请输入单数");
                } else if (value.equals("0")) {
                    ToastUtil.toastShortMessageCenter("订单数量不能为0");
                } else {
                    orderNum = value;
                    tvAllPrice.setText(totalPrice.multiply(new BigDecimal(orderNum)) + "");
                    tvConfirm.setText("去支付¥" + tvAllPrice.getText().toString().trim());
                }
            }
        });
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle("填写订单", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap does nothing, and a normal tap closes the form so members can
                // be chosen again.
                if (AntiDoubleClickHelper.isFastClick()) {
                } else {
                    finish();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiDoubleClickHelper.isFastClick()) {
                } else {
                    // The checks run in order: members present, then a record chosen, then a
                    // game-id match, then the pay-password state.
                    if (newAddSelectMemberBeans.size() > 0) {
                        List<String> userId = new ArrayList<>();
                        for (int i = 0; i < newAddSelectMemberBeans.size(); i++) {
                            userId.add(newAddSelectMemberBeans.get(i).userId);
                        }
                        if (selectGameId.equals("0")) {
                            Toaster.show("请选择游戏资料");
                        } else {
                            if (orderTypeId.equals(selectGameIdId)) {
                                // This flag is refreshed from the wallet on every onResume. While
                                // it is false the user is offered the password settings screen
                                // instead of the pay dialog.
                                if (!Constants.isPayPassword) {
                                    AlertDialog();
                                } else {
                                    PayDialog payDialog = new PayDialog(NewPlaceOrderActivity.this);
                                    payDialog.setText("下单金额", tvAllPrice.getText().toString().trim()).setListener(new PayDialog.DialogListener() {
                                        @Override
                                        public void fillContent(String content) {
                                            // Only a six-character entry is acted on. The dialog
                                            // is closed and the password is verified before any
                                            // order is sent.
                                            if (content.length() == 6) {
                                                edtPwd = content;
                                                payDialog.dismiss();
                                                rxHttpPwd(content, userId);
                                            }
                                        }
                                    });
                                    payDialog.show();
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
        });
        llGameDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiDoubleClickHelper.isFastClick()) {
                } else {
                    // With no record chosen, the game-data list opens (request 2). Otherwise the
                    // query screen opens for the current game id (request 1). Both results land in
                    // onActivityResult.
                    if (selectGameId.equals("0")) {
                        //请选择游戏资料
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
        // The total and member list are reset before the extras are read.
        totalPrice = BigDecimal.ZERO;
        newAddSelectMemberBeans.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This replaces the list object, and the adapter below is given this same object.
            newAddSelectMemberBeans = bundle.getParcelableArrayList("listSelectMember");
            list.clear();
            for (int i = 0; i < newAddSelectMemberBeans.size(); i++) {
                list.add(newAddSelectMemberBeans.get(i).userId);
                // Prices 10 and 15.5 add up to 25.5. That sum is shown until the quantity changes.
                totalPrice = totalPrice.add(newAddSelectMemberBeans.get(i).price);
            }
            tvAllPrice.setText(totalPrice + "");
            tvConfirm.setText("去支付¥" + tvAllPrice.getText().toString().trim());
            // With no members, the total shows 0 and the button shows the plain label without an
            // amount.
            if (list.size() == 0) {
                tvAllPrice.setText(0 + "");
                tvConfirm.setText("去支付");
            }
            // The adapter and layout manager are set up only when extras are present.
            adapter = new BaseRecyclerAdapter<NewAddSelectMemberBean>(NewPlaceOrderActivity.this,
                    R.layout.item_selct_rcv_list, newAddSelectMemberBeans) {
                @Override
                public void convert(BaseViewHolder holder, NewAddSelectMemberBean o, int position) {
                    holder.setText(R.id.tv_name, o.userName + "");
                    GlideEngine.loadRoundUserIcon((ImageView) holder.getView(R.id.img_avater), o.avatar);
                    holder.setText(R.id.tv_price, "¥" + o.price + "/单");
                }
            };
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter.notifyDataSetChanged();
        }
    }

    public void AlertDialog() {
        AlertDialogs dialogs = new AlertDialogs(this, "你未设置支付密码", "", "", "取消",
                "去设置");
        dialogs.setListener(new AlertDialogs.BtnListener() {
            @Override
            public void LeftBtnClick() {
                dialogs.dismiss();
            }

            @Override
            public void RightBtnClick() {
                if (AntiDoubleClickHelper.isFastClick()) {
                } else {
                    Intent intent = new Intent(NewPlaceOrderActivity.this, SettingPassWordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialogs.dismiss();
                }
            }
        });
        dialogs.show();
    }

    /**
     * Only verifies the password. The ids are stored so that onSuccess can submit the order with
     * them once the reply code is "0".
     */
    public void rxHttpPwd(String pwd, List<String> userId) {
        selectUserId = userId;
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", pwd);
        showLoading();
        myPresenter.verifyPayPassword(map);
    }

    /**
     * Sends the submit request. The game-data record id goes as gameDataId and the order type id
     * as orderTypeCode, and the reply comes back as a BaseBean.
     */
    public void giveRed(String pwds, List<String> userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderTypeCode", orderTypeId);
        map.put("orderTypeName", orderType);
        map.put("orderQuantity", orderNum);
        map.put("payPassword", pwds);
        map.put("clubId", clubId);
        map.put("playWithIds", userId);
        map.put("gameDataId", selectGameId);
        showLoading();
        myPresenter.submitOrder(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the query screen. The JSON in the "data" extra is parsed into a DataDTO, and
        // the game-id match is checked again at confirm.
        if (requestCode == 1 && resultCode == RESULT_OK) { //点击选择游戏资料回来
            if (data == null) {
                return;
            }
            String resultBean = data.getStringExtra("data");
            Gson gson = new Gson();
            SelectGameDatumListBean.DataDTO selectGameDatumListBean = gson.fromJson(resultBean,
                    SelectGameDatumListBean.DataDTO.class);
            tvGameDate.setText(selectGameDatumListBean.getGameName() + "");
            selectGameId = selectGameDatumListBean.getId();
            selectGameIdId = selectGameDatumListBean.getGameId();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//选择游戏跳转过来
            if (data == null) {
                return;
            }
            String resultBean = data.getStringExtra("data");
            Gson gson = new Gson();
            SelectGameDatumListBean.DataDTO selectGameDatumListBean = gson.fromJson(resultBean,
                    SelectGameDatumListBean.DataDTO.class);
            tvGameDate.setText(selectGameDatumListBean.getGameName() + "");
            selectGameId = selectGameDatumListBean.getId();
            selectGameIdId = selectGameDatumListBean.getGameId();
            if (orderTypeId.equals(selectGameIdId)) {
            } else {//类型不一致
                tvGameDate.setText("去选择");
                selectGameId = "0";
                selectGameIdId = "0";
                Toaster.show("游戏资料与下单游戏类型不匹配，请重新选择");
            }
        }
    }

    public void getPayPwd() {
        myPresenter.getWalletDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the password settings screen refreshes
        // Constants.isPayPassword.
        getPayPwd();
    }

    @Override
    public void onSuccess(Object model) {
        // The loading view is dismissed on every reply, including the wallet fetch, which never
        // showed it.
        dismissLoading();
        if (model instanceof WalletDetailBean) {
            WalletDetailBean walletDetailBean = (WalletDetailBean) model;
            // Only code "0" updates the flag. Any other code leaves the previous value.
            if (walletDetailBean.getCode().equals("0")) {
                Constants.isPayPassword = walletDetailBean.getData().isPayPassword();
            }
        } else if (model instanceof BaseDataBean) {
            BaseDataBean bean = (BaseDataBean) model;
            // Password check reply: "0" submits the order with the stored password and ids, "3001"
            // opens password settings, and "1009" posts GO_BACK and opens real-name verification.
            if (bean.getCode().equals("0")) {
                giveRed(edtPwd, selectUserId);
            } else if (bean.getCode().equals("3001")) {
                Toaster.show(bean.getMsg());
                Intent intent = new Intent(NewPlaceOrderActivity.this, SettingPassWordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (bean.getCode().equals("1009")) {
                Toaster.show("未通过实名认证");
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.GO_BACK, 1));
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else {
                Toaster.show(bean.getMsg());
            }

        } else if (model instanceof BaseBean) {

            BaseBean baseBean = (BaseBean) model;
            // On success this screen closes and the order list opens in a new task.
            if (baseBean.getCode().equals("0")) {
                Toaster.show("下单成功");
                finish();
                Intent intent = new Intent();
                intent.setAction("my.android.action.myorderactivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Toaster.show(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Reached by a failure of any of the three requests.
        dismissLoading();
        Toaster.show(msg);
    }
}
