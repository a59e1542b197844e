/*
 * Lets a user buy a naming for a group. The user picks a group member, types a naming text of at
 * most 15 characters, picks a special effect and a number of days, then pays. onCreate asks
 * MyPresenter for the naming prices of clubId; the NamingPriceBean reply supplies the base price.
 * Bottom-sheet dialogs write the chosen member, effect and days into fields, and the confirm
 * button checks those fields before opening PaySelectDialog. Every presenter reply returns through
 * onSuccess and is handled by its runtime type; once an order is accepted, onResume polls the bill
 * status.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.widget.GroupMemberNamingActivityAdapter;
import com.tencent.qcloud.tuikit.tuigroup.paydialog.SmsCodeDialog;
import com.zallenex.svga.dialog.PaySelectDialog;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.GetLlBillStatusBean;
import com.zallenex.svga.model.NamingPriceBean;
import com.zallenex.svga.model.SubmitOrderBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.PayUtils;
import com.zallenex.svga.view.GradientStrokeTextView;
import com.zallenex.svga.view.NeonTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements BaseView so MyPresenter can hand its replies to onSuccess and onFailed on this
 * activity.
 */
public class GroupNmingOrderActivity extends BaseLightActivity implements BaseView {

    private TitleBarLayout titleBarLayout;
    private GroupMemberNamingActivityAdapter mAdapter;
    private TextView tvNickName,tvConfirms,tvPrice,tvEffect,tvDay;
    private LinearLayout groupAllMembers,llConfirms,llNamingDays,llNamingEffect;
    private  EditText edtNickname;
    /**
     * Club id from the launching intent; it is sent with both the price request and the order.
     */
    private String clubId = "";
    /**
     * Index of the checked row in the effect dialog, with -1 meaning no row is checked; each row's
     * checkbox is bound from this value.
     */
    private int mSelectedItem = -1;
    private MyPresenter myPresenter;
    /**
     * Starts as an empty bean so the effect and day click handlers can call getData() before the
     * price reply arrives; while getData() is null they open nothing.
     */
    private NamingPriceBean namingPriceBean = new NamingPriceBean();
    private GroupInfo mGroupInfo;
    private BaseRecyclerAdapter adapter,adapterSpecial;
    /**
     * Current selections kept as strings, where an empty string means not chosen yet; days holds
     * the val of the picked DaysDTO and is parsed with new BigDecimal when the total is computed.
     */
    private String specialName = "",userName = "",userId="",days = "";
    /**
     * Extra price of the picked effect; it stays zero until an effect row is tapped.
     */
    private BigDecimal specialPrice = BigDecimal.ZERO;
    /**
     * Base price taken from the NamingPriceBean reply; every total adds the effect price to it.
     */
    private BigDecimal specialPriceOne = BigDecimal.ZERO;
    private GradientStrokeTextView textView;
    /**
     * Pay method returned by PaySelectDialog: 1 is balance, 2 and 3 map to the payType strings in
     * mPayOrder, and 0 means none picked.
     */
    private int paySelect = 0;
    private String orderNo = "";
    /**
     * True from an accepted order until a bill-status reply or a failure arrives; while it is
     * true, each onResume asks for the status of orderNo.
     */
    private boolean confirm = false;
    /**
     * Created only when an order reply carries code "3009"; the BaseBean success branch dismisses
     * it.
     */
    private SmsCodeDialog  smsCodeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_nming_order);
        // The presenter is built before anything else because the price request further down and
        // all click handlers go through it.
        myPresenter = new MyPresenter(this,this);
        titleBarLayout = findViewById(R.id.group_notice_title_bar);
        tvNickName = findViewById(R.id.tv_nickname);
        groupAllMembers = findViewById(R.id.group_all_members);
        tvConfirms = findViewById(R.id.tv_confirms);
        llConfirms = findViewById(R.id.ll_confirms);
        llNamingDays = findViewById(R.id.ll_naming_days);
        llNamingEffect = findViewById(R.id.ll_naming_effect);
        tvPrice = findViewById(R.id.tv_price);
        tvEffect = findViewById(R.id.tv_effect);
        tvDay = findViewById(R.id.tv_day);
        edtNickname = findViewById(R.id.edt_nickname);
        // The member may come preselected from the caller; userName and userId are replaced when
        // the member picker is used.
        userName = getIntent().getStringExtra("nickName");
        userId = getIntent().getStringExtra("userId");
        tvNickName.setText(userName);
        clubId = getIntent().getStringExtra("clubId");
        // Group info from the intent provides the member list for the picker, and its id is sent
        // as groupId with the order.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");


        textView = findViewById(R.id.gradient_text_view);
        textView.setStrokeGradient(Color.RED,Color.BLUE);

        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setTitle("群冠名", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));





        // Returning true for an Enter key event consumes it; any other editor action falls through
        // to the default handling.
        edtNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // Keeps the naming text to at most 15 characters by removing the character that pushed it
        // over.
        edtNickname.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                int number = s.length();
                selectionStart = edtNickname.getSelectionStart();
                selectionEnd = edtNickname.getSelectionEnd();
                // Example: with 15 characters and the cursor at the end, typing a 16th sets the
                // selection to 16, so the range 15 to 16 is deleted. That deletion fires the
                // watcher again, and with length 15 nothing more happens.
                if (temp.length() > 15) {
                    s.delete(selectionStart - 1, selectionEnd);
                    ToastUtil.toastShortMessageCenter("最多只能输入15个字");
                }
            }
        });

        // At this point specialName and days still hold their empty defaults, so the hint branches
        // are taken; the effect hint is set only when a member name came in the intent.
        if (userName.equals("")){
            tvNickName.setHint("请选择冠名人员");
        }else {
            if (specialName.equals("")){
                tvEffect.setHint("请选择冠名特效");
            }else {
                tvEffect.setText(specialName);
            }
        }
        if (days.equals("")){
            tvDay.setHint("请选择冠名天数");
        }else {
            tvDay.setText(days + "天");
        }



        groupAllMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupNmingOrderActivity.this.dialogMealNaming(mGroupInfo);
            }
        });

        // The reply lands in onSuccess as a NamingPriceBean; until then the effect and day dialogs
        // stay closed and no price is shown.
        myPresenter.naming_price(clubId);
        llConfirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selections are checked in order: member, naming text, effect, days. The
                // first missing one shows a toast and stops before any payment dialog opens.
                if (userName.equals("")){
                    ToastUtil.toastShortMessageCenter("请选择冠名成员");
                    return;
                }
                if (edtNickname.getText().toString().equals("")){
                    ToastUtil.toastShortMessageCenter("请输入冠名昵称");
                    return;
                }
                if (specialName.equals("")){
                    ToastUtil.toastShortMessageCenter("请选择冠名特效");
                    return;
                }
                if (days.equals("")){
                    ToastUtil.toastShortMessageCenter("请选择冠名天数");
                    return;
                }
                PaySelectDialog dialog = new PaySelectDialog(GroupNmingOrderActivity.this, R.style.recharge_pay_dialog);
                dialog.setListener(new PaySelectDialog.OnPreserveListener() {
                    @Override
                    public void toPreserve(int pay) {
                        paySelect = pay;
                        // Balance payment: PayUtils.balance asks for the pay password, passing the
                        // amount shown in tvConfirms. Only result type "0000" goes on to mPayOrder
                        // with the returned password and randomKey; any other result only hides
                        // the loading indicator.
                        if (pay == 1) {
                            GroupNmingOrderActivity.this.showLoading();
                            PayUtils.balance(GroupNmingOrderActivity.this, "pay_password", tvConfirms.getText().toString().trim(),
                                    "冠名支付","冠名支付",result -> {
                                        if (result.type == "1111" || result.type == "0001" || result.type == "0002") {
                                            GroupNmingOrderActivity.this.dismissLoading();
                                        } else {
                                            GroupNmingOrderActivity.this.dismissLoading();
                                            if (result.type.equals("0000")) {
                                                mPayOrder(result.password, result.randomKey);
                                            }
                                        }

                                    });
                        } else if (pay == 2 || pay == 3) {
                            // The other two methods place the order with an empty password and
                            // randomKey; the external payment is started later in onSuccess from
                            // the order reply.
                            mPayOrder("", "");
                        }
                        // The selector closes once a choice is made, whichever method was chosen.
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        // Both this handler and the days handler need the price reply, because their dialog lists
        // come from namingPriceBean.getData().
        llNamingEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (namingPriceBean.getData()!=null){
                    dialogMealSpecial(namingPriceBean);
                }

            }
        });
        llNamingDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (namingPriceBean.getData()!=null){
                    dialogMealDay(namingPriceBean);
                }

            }
        });
    }

    /**
     * Builds the order request from the selections as they stand at call time, plus the password
     * data from a balance payment, and sends it through namingLianPay. The SubmitOrderBean reply
     * is handled in onSuccess. mGroupInfo must be present, because its id is read here.
     */
    private void mPayOrder(String password, String randomKey) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("groupId", mGroupInfo.getId());
        map.put("memberUserId", userId);
        map.put("namingText", edtNickname.getText().toString());
        map.put("specialEffect", specialName);
        map.put("namingType", "GROUP");
        map.put("days", days);

        map.put("password", password);

        map.put("randomKey", randomKey);
        // Maps paySelect 1, 2 and 3 to the service's payType strings; any other value sends an
        // empty string.
        map.put("payType", paySelect == 1 ? "BALANCE_PAYMENT" :
                paySelect == 2 ? "WECHAT_APPLET" : paySelect == 3 ? "ALIPAY_NATIVE" : "");
        myPresenter.namingLianPay(map);
    }

    /**
     * Shows a bottom sheet listing the members of the given group with a search box. Tapping a
     * member closes the sheet and stores that member's name and id as the naming target.
     */
    public void dialogMealNaming(GroupInfo mGroupInfo) {
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_naming_menber, null);
        LinearLayout llClose = view.findViewById(R.id.ll_close);
        EditText edtSearch = view.findViewById(R.id.edt_search);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_game);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The 300 px top padding on the decor view keeps a gap between the top of the screen and
        // this taller sheet; the other two sheets use no padding.
        window.getDecorView().setPadding(0, 300, 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The query is lower-cased before filtering. mAdapter is assigned further down in this
        // method, but the watcher only runs on user edits, which come after the method returns.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().toLowerCase();
                mAdapter.getFilter().filter(str);
                if (str.length() == 0) {
                    mAdapter.getFilter().filter("");
                }
            }
        });
        // A new adapter is created on every opening and replaces the mAdapter field, so the search
        // box always filters the list that is currently shown.
        mAdapter = new GroupMemberNamingActivityAdapter();
        mAdapter.setOnBtnClickListener(new GroupMemberNamingActivityAdapter.onBtnClickListener() {
            @Override
            public void btnSelect(int position,String name,String id) {
                dialog.dismiss();
                tvNickName.setText(name);
                userName = name;
                userId = id;
            }
        });
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataSource(mGroupInfo);
    }

    /**
     * Shows a bottom sheet of day options from the price data. Each row shows the option's key;
     * tapping it stores the val in days, shows the key in tvDay, and recomputes the total as price
     * per day multiplied by days.
     */
    public void dialogMealDay(NamingPriceBean namingPriceBean) {
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_naming_day, null);
        TextView tvClose = view.findViewById(R.id.tv_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_day);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        adapter = new BaseRecyclerAdapter<NamingPriceBean.DataDTO.DaysDTO>(this,R.layout.item_naming_day_list, namingPriceBean.getData().getDays()) {

            @Override
            public void convert(final BaseViewHolder holder, final NamingPriceBean.DataDTO.DaysDTO o, final int position) {
                holder.setText(R.id.tv_title,o.getKey());
                holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        days = o.getVal();
                        tvDay.setText(o.getKey());
                        dialog.dismiss();
                        // Example: base 10 and days "7" give 70 when no effect is priced; with an
                        // effect price of 5 the total is (10 + 5) × 7 = 105. Both branches give
                        // the same number when specialPrice is zero.
                        if (specialPrice.compareTo(BigDecimal.ZERO) == 0){
                            tvPrice.setText("￥"+specialPriceOne.multiply(new BigDecimal(days)));
                            tvConfirms.setText(specialPriceOne.multiply(new BigDecimal(days)) +"");
                        }else{
                            BigDecimal x = BigDecimal.ZERO;
                            x = specialPriceOne.add(specialPrice);
                            tvPrice.setText("￥"+x.multiply(new BigDecimal(days)));
                            tvConfirms.setText(x.multiply(new BigDecimal(days)) +"");

                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows a bottom sheet of effects. Each row previews the naming text in that effect's style
     * along with its price. Tapping a row records the choice at once, and the confirm button
     * writes it to the page and updates the total.
     */
    public void dialogMealSpecial(NamingPriceBean namingPriceBean) {
        Dialog dialog = new Dialog(this, R.style.recharge_pay_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_naming_special, null);
        LinearLayout llClose = view.findViewById(R.id.ll_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_special);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: base 10, effect 5, and no days picked shows 15; with days "3" it shows
                // 45.
                if (specialName.equals("")){
                    ToastUtil.toastShortMessageCenter("请选择特效");
                    return;
                }
                tvEffect.setText(specialName);
                if (days.equals("")){

                    tvPrice.setText("￥"+specialPriceOne.add(specialPrice));
                    tvConfirms.setText(specialPriceOne.add(specialPrice) +"");
                }else{
                    BigDecimal x = BigDecimal.ZERO;
                    x = specialPriceOne.add(specialPrice);
                    tvPrice.setText("￥"+x.multiply(new BigDecimal(days)));
                    tvConfirms.setText(x.multiply(new BigDecimal(days)) +"");
                }
                // Clears the checked row so the next opening shows nothing checked, while
                // specialName and specialPrice keep the choice.
                mSelectedItem = -1;
                dialog.dismiss();
            }
        });


        adapterSpecial = new BaseRecyclerAdapter<NamingPriceBean.DataDTO.SpecialEffectsPriceDTO>(this,R.layout.item_naming_special_list, namingPriceBean.getData().getSpecialEffectsPrice()) {


            @Override
            public void convert(final BaseViewHolder holder, final NamingPriceBean.DataDTO.SpecialEffectsPriceDTO o, final int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.group_member_check_box);
                // Only the row at mSelectedItem is checked; the row click calls
                // notifyDataSetChanged so every row is rebound from this value.
                boolean isSelect = (position == mSelectedItem);
                checkBox.setChecked(isSelect);
                NeonTextView textView = (NeonTextView) holder.getView(R.id.tv_title);
                // When no naming text has been typed, the preview falls back to the member's name.
                if (TextUtils.isEmpty(edtNickname.getText().toString())){
                    textView.setText(userName);
                }else{
                    textView.setText( edtNickname.getText().toString());
                }

                holder.setText(R.id.tv_special_name,o.getKey());
                // The default-effect row shows the default label in place of a price and is drawn
                // as plain dark text.
                if (o.getKey().equals("默认特效")){
                    holder.getView(R.id.tv_default).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_price).setVisibility(View.GONE);

                    textView.setNeonMode(false);
                    textView.setNormalTextColor(Color.parseColor("#333333"));
                }else{
                    holder.setText(R.id.tv_price,"￥"+o.getVal());
                    holder.getView(R.id.tv_default).setVisibility(View.GONE);
                    holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                }
                // Each effect key known here has its own styling calls on the NeonTextView; a key
                // outside this list gets none of them.
                if (o.getKey().equals("默认特效")){
                    textView.setNeonMode(false);
                    textView.setNormalTextColor(Color.parseColor("#333333"));
                }else if (o.getKey().equals("紫气东来")){
                    textView.setStrokeMode(true);
                    textView.setNeonColors(new int[]{0xFF3E3AB2, 0xFF8546AF, 0xFFD15F8D});
                }else if (o.getKey().equals("山茶映红")){
                    textView.setStrokeMode(true);
                    textView.setNeonColors(new int[]{0xFFDF473E, 0xFFDF473E,0xFFDF473E,0xFFDF473E});
                }else if (o.getKey().equals("粉色爱恋")){
                    textView.setNeonMode(false);
                    textView.setStrokeModeColors(new int[]{0xFFA770EF,0XFFCF8BF3,0XFFFDB99B});
                    textView.setNormalTextColor(1);

                }else if (o.getKey().equals("黄昏墨叠")){
                    textView.setNeonMode(false);
                    textView.setStrokeModeColors(new int[]{0XFF163C52,0XFF4F4F47,0XFFC06C1F,0XFFC64E0F,0XFF2F1107});
                    textView.setNormalTextColor(1);

                }else if (o.getKey().equals("赛博霓虹")){
                    textView.setNeonMode(false);
                    textView.setStrokeModeColors(new int[]{0XFF4CB4FF,0xFFEB78FF});
                    textView.setNormalTextColor(1);

                }


                // Tapping a row sets specialName and specialPrice right away, before confirm is
                // pressed, so closing the sheet with llClose still keeps the tapped effect.
                holder.setOnClickListener(R.id.group_member_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        specialName = o.getKey();
                        specialPrice = o.getVal();
                        mSelectedItem = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapterSpecial);
        adapterSpecial.notifyDataSetChanged();
    }


    /**
     * Handles every presenter reply by its runtime type: price data, a plain BaseBean result, an
     * order submission, or a bill status. The loading indicator is hidden first in every case.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof NamingPriceBean){
            // Storing the bean unlocks the effect and day dialogs; until a selection is made, the
            // shown total is just the base price.
            namingPriceBean = (NamingPriceBean) model;
            specialPriceOne = namingPriceBean.getData().getPrice();
            tvPrice.setText("￥"+namingPriceBean.getData().getPrice());
            tvConfirms.setText(namingPriceBean.getData().getPrice() +"");
        }else if (model instanceof BaseBean){
            BaseBean baseBean = (BaseBean) model;
            // Code "0" closes the SMS dialog and ends the activity; any other code shows the
            // message the reply carries.
            if (baseBean.getCode().equals("0")){
                smsCodeDialog.dismiss();
                ToastUtil.toastShortMessageCenter("冠名成功");
                finish();
            }else{
                ToastUtil.toastShortMessageCenter(baseBean.getMsg());

            }
        }else if (model instanceof SubmitOrderBean){
            SubmitOrderBean submitOrderBean = (SubmitOrderBean) model;
            // An accepted order stores orderNo and sets confirm. Balance payment finishes at once;
            // method 2 opens PayUtils.wechat with the order number, and method 3 opens
            // PayUtils.alipay with the payload. After either of those, onResume polls the result.
            if (submitOrderBean.getCode().equals("0")) {
                orderNo = submitOrderBean.getData().getOrderNo();
                confirm = true;
                if (paySelect == 1) {
                    ToastUtil.toastShortMessageCenter("支付成功");
                    finish();
                }else if (paySelect == 2) {
                    PayUtils.wechat(GroupNmingOrderActivity.this,submitOrderBean.getData().getOrderNo());
                }else if (paySelect == 3) {
                    PayUtils.alipay(GroupNmingOrderActivity.this,submitOrderBean.getData().getPayload());
                }
            } else if (submitOrderBean.getCode().equals("1009")) {
                ToastUtil.toastShortMessageCenter("未通过实名认证");
                Intent intent = new Intent();
                intent.putExtra("type", "authentication");
                intent.setAction("my.android.action.realnameactivity");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else if (submitOrderBean.getCode().equals("3009")) {
                smsCodeDialog = new SmsCodeDialog(this);
                smsCodeDialog.setListener(new SmsCodeDialog.DialogListener() {
                    @Override
                    public void fillContent(String code) {
                        if (code.length() == 6) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", submitOrderBean.getData().getToken());
                            map.put("verifyCode", code);
                            myPresenter.smsverifySms(map);
                        }
                    }
                });
                smsCodeDialog.show();
            } else {
                ToastUtil.toastShortMessageCenter(submitOrderBean.getMsg());
            }
        }else if (model instanceof GetLlBillStatusBean) {
            GetLlBillStatusBean userInfoBean = (GetLlBillStatusBean) model;
            if (userInfoBean.getCode().equals("0")) {
                // Clearing confirm first means each accepted order is polled only until one status
                // reply arrives; only the status "SUCCESS" closes the activity.
                confirm = false;
                if (userInfoBean.getData().getTransactionStatus() != null &&
                        userInfoBean.getData().getTransactionStatus().equals("SUCCESS")) {
                    ToastUtil.toastShortMessageCenter("支付成功");
                    finish();
                } else {
                    ToastUtil.toastShortMessageCenter(userInfoBean.getMsg());
                }
            } else {
                ToastUtil.toastShortMessageCenter(userInfoBean.getMsg());
            }
        }

    }

    /**
     * A failed call clears confirm so later resumes stop polling, and it shows the error text.
     */
    @Override
    public void onFailed(String msg) {
        confirm = false;
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }

    /**
     * Also runs right after onCreate, when confirm is still false. After returning from an
     * external payment screen with an accepted order, it requests the bill status for orderNo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo);
        }
    }
}
