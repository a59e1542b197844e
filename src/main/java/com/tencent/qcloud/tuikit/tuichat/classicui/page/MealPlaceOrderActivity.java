/*
 * Screen for placing an order in a group: the user picks an order type from a server-supplied
 * list, adds a remark and submits. Tapping the select row calls get_game_type, and its
 * OrderGameListBean reply reaches onSuccess, which opens dialogMeal. Tapping a row in that list
 * stores the type's id and name in gameId and orderType and shows the name. The send button
 * refuses to submit while gameId is still "0"; otherwise it sends orderGroup. The BaseBean reply
 * then closes the screen, opens another screen on code "4003", or shows the server message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.OrderGameListBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.HashMap;
import java.util.Map;

public class MealPlaceOrderActivity extends BaseLightActivity implements BaseView {
    private TitleBarLayout titleBarLayout;
    private LinearLayout llSelect;
    private MyPresenter myPresenter;
    private BaseRecyclerAdapter adapter;
    private TextView btvSend;
    private TextView tvGametype;
    private EditText edtRemork;
    /**
     * "0" is the value the send button treats as no type chosen yet.
     */
    private String gameId="0";
    /**
     * Name of the chosen type, sent as orderType alongside its id.
     */
    private String orderType ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_order);
        myPresenter = new MyPresenter(this, this);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.reply_title);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        btvSend = (TextView) findViewById(R.id.btv_send);
        tvGametype = (TextView) findViewById(R.id.tv_gametype);
        edtRemork = (EditText) findViewById(R.id.edt_remork);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle("点单", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));

        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. The loading view shows until onSuccess or onFailed
                // dismisses it.
                if (!AntiDoubleClickHelper.isFastClick()) {
                    showLoading();
                    myPresenter.get_game_type();
                }
            }
        });





        btvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AntiDoubleClickHelper.isFastClick()) {
                    // Blocks sending until a row in the type dialog has replaced gameId.
                    if (gameId.equals("0")){
                        ToastUtil.toastShortMessageCenter("请选择订单类型");
                    }else {
                        Map<String, Object> map = new HashMap<>();
                        // Club and group ids are read from the launching intent on each tap, under
                        // the keys "clubIdd" and "groupId".
                        map.put("clubId", getIntent().getStringExtra("clubIdd"));
                        map.put("groupId", getIntent().getStringExtra("groupId"));
                        map.put("orderType", orderType);
                        map.put("orderTypeId",gameId);
                        map.put("remark", edtRemork.getText().toString() + "");
                        showLoading();
                        myPresenter.orderGroup(map);
                    }
                }

            }
        });
    }

    /**
     * Opens a bottom-aligned, full-width dialog listing the types from the reply. Each call builds
     * a new adapter and stores it in the adapter field.
     */
    public void dialogMeal(OrderGameListBean orderGameListBean){
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_meal_order, null);
        TextView tv_close = (TextView)view.findViewById(R.id.tv_close);
        RecyclerView recycler_gameType = (RecyclerView)view.findViewById(R.id.recycler_game);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clears the decor view's padding so the sheet reaches the screen edges at the bottom.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        recycler_gameType.setAdapter(adapter =new BaseRecyclerAdapter<OrderGameListBean.DataDTO>(this,R.layout.item_order_game_list,orderGameListBean.getData()) {
            @Override
            public void convert(BaseViewHolder holder, OrderGameListBean.DataDTO o, int position) {
                holder.setText(R.id.tv_title,""+o.getOrderTypeName());
                holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a row records both id and name for the order request, shows the
                        // name and closes the dialog.
                        gameId=o.getOrderTypeId();
                        orderType = o.getOrderTypeName();
                        tvGametype.setText(""+o.getOrderTypeName());
                        dialog.dismiss();
                    }
                });
            }
        });

        // A vertical linear layout manager is attached after the adapter, and the adapter is then
        // told to refresh.
        recycler_gameType.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter.notifyDataSetChanged();



    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof OrderGameListBean) {
            OrderGameListBean dataBean = (OrderGameListBean) model;
            // The list reply's code is compared as the number 0. Any other code only dismisses
            // loading, so no dialog appears.
            if (dataBean.getCode() == 0) {
                dialogMeal(dataBean);
            }
        }else if (model instanceof BaseBean) {
            BaseBean dataBean = (BaseBean) model;
            // The order reply's code is compared as the string "0"; on success it shows the server
            // message and closes the screen.
            if (dataBean.getCode().equals("0")) {
                ToastUtil.toastShortMessageCenter(dataBean.getMsg());
                finish();
            } else if (dataBean.getCode().equals("4003")) {
                // Code "4003" shows the server message. It then opens the activity registered for
                // the "my.android.action.gamedatumactivity" action, with the extra from=diandan.
                ToastUtil.toastShortMessageCenter(dataBean.getMsg()); Intent intent = new Intent();
                intent.putExtra("from", "diandan");
                //设置跳转action动作,可定义一个常量，供多个地方使用
                intent.setAction("my.android.action.gamedatumactivity");
                //设置动作category为默认类型
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
            else {
                ToastUtil.toastShortMessageCenter(dataBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failed request dismisses the loading view and shows the message given.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
