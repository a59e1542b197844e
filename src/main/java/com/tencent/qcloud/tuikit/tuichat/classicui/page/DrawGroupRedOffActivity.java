/*
 * Shows the details of a group red packet named by the "bizId" extra: the sender, the remark, how
 * many packets and how much money have been claimed, and a list of who received what. onCreate
 * sets up the window and views, then sends one request through MyPresenter. The answer arrives in
 * onSuccess or onFailed, and each of them ends the loading indicator started before the request.
 * onSuccess fills the header and builds a new adapter for the receivers, and each row then asks
 * the IM SDK for that receiver's profile to style the name later. The menu button opens a bottom
 * dialog that leads to the record pages.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.DrawgRroupRedBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawGroupRedOffActivity extends BaseLightActivity implements BaseView {
    private TextView tvName;
    private TextView tvTitle;
    private ImageView imgHeader;
    private TextView tvCon;
    /**
     * Created in onCreate with this activity as the BaseView, so responses to its requests come
     * back to onSuccess or onFailed below.
     */
    private MyPresenter myPresenter;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    private LinearLayout llBack, llThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupdraw_getoff);
        myPresenter = new MyPresenter(this, this);
        Window window = getWindow();
        // The content is drawn under a transparent status bar with dark icons. Clearing the
        // translucent flag first lets the status bar color set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        tvName = findViewById(R.id.tv_name);
        tvTitle = findViewById(R.id.tv_title);
        imgHeader = findViewById(R.id.img_header);
        tvCon = findViewById(R.id.tv_con);
        recyclerView = findViewById(R.id.recyclerView);
        llBack = findViewById(R.id.ll_back);
        llThree = findViewById(R.id.ll_three);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRedRecord();
            }
        });
        // Loading is shown before the request so that onSuccess and onFailed, which both dismiss
        // it, have an indicator to close.
        showLoading();
        myPresenter.getGroupRedInfo(getIntent().getStringExtra("bizId"));
    }

    /**
     * Builds a new dialog on each call, pinned to the bottom at full width, offering common and
     * exclusive red packet records. Each option dismisses the dialog before it acts.
     */
    public void dialogRedRecord() {
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_red_record, null);
        TextView tv_close = inflate.findViewById(R.id.tv_close);
        LinearLayout ll_common_red = inflate.findViewById(R.id.ll_common_red);
        LinearLayout ll_exclusive_red = inflate.findViewById(R.id.ll_exclusive_red);
        dialog.setContentView(inflate);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The decor view's default padding is removed so the MATCH_PARENT width reaches both
        // screen edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_common_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The record page gets the bizId, bizName and bizHeader extras this activity was
                // started with, passed on unchanged.
                Intent intent = new Intent(DrawGroupRedOffActivity.this, DrawGroupRedRecordActivity.class);
                intent.putExtra("bizId", getIntent().getSerializableExtra("bizId"));
                intent.putExtra("bizName", getIntent().getStringExtra("bizName"));
                intent.putExtra("bizHeader", getIntent().getStringExtra("bizHeader"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ll_exclusive_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens whichever activity declares this action with the DEFAULT category;
                // startActivity throws ActivityNotFoundException if none matches.
                Intent intent = new Intent();
                intent.setAction("my.android.action.imsubmitcommentsactivity");
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onSuccess(Object data) {
        dismissLoading();
        // Responses of any other type are ignored here.
        if (data instanceof DrawgRroupRedBean) {
            DrawgRroupRedBean drawgRroupRedBean = (DrawgRroupRedBean) data;
            // The code is compared as the string "0". Any other code shows the server message
            // instead of the details.
            if (drawgRroupRedBean.getCode().equals("0")) {
                tvName.setText(drawgRroupRedBean.getData().getNickName() + "发出的红包");
                GlideEngine.loadRoundUserIcon(imgHeader, drawgRroupRedBean.getData().getAvatar() + "");
                tvTitle.setText(drawgRroupRedBean.getData().getRemark() + "");
                // The claimed count is total minus remaining, parsed from strings: totalSize "10"
                // and remainSize "3" give 7/10. remainMoney likewise holds total minus remaining
                // money, so totals of 100 and 40 give 60/100 yuan.
                int size = Integer.parseInt(drawgRroupRedBean.getData().getTotalSize()) - Integer.parseInt(drawgRroupRedBean.getData().getRemainSize());
                BigDecimal remainMoney = drawgRroupRedBean.getData().getTotalMoney().subtract(drawgRroupRedBean.getData().getRemainMoney());
                tvCon.setText("已领" + size + "/" + drawgRroupRedBean.getData().getTotalSize() + "个红包，" + "共" + remainMoney + "/" + drawgRroupRedBean.getData().getTotalMoney() + "元");
                // A new adapter is made for each successful response, so the list shows only the
                // latest receiveInfos.
                adapter = new BaseRecyclerAdapter<DrawgRroupRedBean.DataDTO.ReceiveInfosDTO>(DrawGroupRedOffActivity.this, R.layout.item_red_record_list, drawgRroupRedBean.getData().getReceiveInfos()) {
                    @Override
                    public void convert(BaseViewHolder holder, DrawgRroupRedBean.DataDTO.ReceiveInfosDTO d, int position) {
                        ImageView img_avater = (ImageView) holder.getView(R.id.img_avater);
                        NeonTextView id_text = (NeonTextView) holder.getView(R.id.tv_name);
                        // Tags the name view with the item it now shows. The async profile
                        // callback compares this tag to see whether a recycled row has since been
                        // bound to another item.
                        id_text.setTag(d);
                        // Draws the name with levels "0" and "0" first, the same defaults used
                        // when the profile lacks them. This keeps a recycled row from holding the
                        // previous user's styling while the lookup runs.
                        GsonUtils.DetermineIdentityLevel(id_text, "0", "0");
                        GlideEngine.loadRoundUserIcon(img_avater, d.getAvatarUrl());
                        holder.setText(R.id.btv_ider, d.getRoleName());
                        holder.setText(R.id.tv_name, d.getNickName());
                        holder.setText(R.id.tv_price, d.getReceiveMoney() + "元");
                        Long receiveTime = d.getReceiveTime();
                        // receiveTime is read as epoch milliseconds and shown in the device time
                        // zone as month-day hour:minute.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                        Date date = new Date(receiveTime);
                        String format = sdf.format(date);
                        holder.setText(R.id.tv_time, format);
                        // Both branches set visibility because rows are recycled, so the badge
                        // must be hidden as well as shown.
                        if (d.isIsMax()) {
                            holder.getView(R.id.tv_max).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_max).setVisibility(View.GONE);
                        }
                        List<String> list = new ArrayList<>();
                        list.clear();
                        list.add(d.getUserId());
                        // One profile lookup is made per bound row. The result comes later on a
                        // callback, and errors are ignored, which leaves the default styling.
                        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> operand) {
                                // Drops the result if the row now shows a different item, so one
                                // user's levels never land on another user's name.
                                if (id_text.getTag() != d) {
                                    return;
                                }
                                for (int i = 0; i < operand.size(); i++) {
                                    // The levels are read from the "data" entry of the profile's
                                    // custom info, stored as bytes that hold a JSON object.
                                    boolean contains = operand.get(0).getCustomInfo().containsKey("data");
                                    if (contains) {
                                        try {
                                            JSONObject userData = new JSONObject(new String(operand.get(0).getCustomInfo().get("data")));
                                            // A missing nobleLevel or vipLevel falls back to "0".
                                            // Malformed JSON is caught below and leaves the row at
                                            // the defaults set while binding.
                                            String nobleLevel = userData.has("nobleLevel") ? userData.getString("nobleLevel") : "0";
                                            String vipLevel = userData.has("vipLevel") ? userData.getString("vipLevel") : "0";
                                            GsonUtils.DetermineIdentityLevel(id_text, nobleLevel, vipLevel);
                                        } catch (JSONException e) {
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String des) {

                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                // The layout manager is vertical and not reversed, so receivers appear in the
                // order the server returned them.
                LinearLayoutManager managerone = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(managerone);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.toastShortMessageCenter(drawgRroupRedBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String err) {
        // On failure, loading ends and the error text is toasted; the views keep whatever they
        // showed before.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(err);
    }
}
