/*
 * Hosts a page of members to pick from for an order, with one tab per game type and a bottom-sheet
 * filter. onCreate asks the presenter for the game types; when they arrive, onSuccess builds one
 * fragment per type, wires the pager and tab bar, and loads the first tab. Switching tabs moves
 * orderTypeId to the new type, clears the grading choice and reloads that tab. The filter button
 * fetches the filter options for the current type and opens dialogScreen. The dialog's choices
 * live in activity fields as an id, a label and a highlighted position per category, and
 * confirming updates the summary labels and reloads the current tab with or without filters.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.noober.background.drawable.DrawableCreator;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.CustomTabLayout;
import com.zallenex.svga.model.CallingCardFilterConfigBean;
import com.zallenex.svga.model.OrderGameListBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Both presenter requests answer through the one onSuccess, which tells them apart by result type.
 */
public class NewSelectMenberOrderActivity extends BaseLightActivity implements BaseView {

    private LinearLayout llBack;
    private LinearLayout llSearch;
    private LinearLayout llScreen;
    private TextView tvAllGrading;
    private TextView tvAllPrice;
    private TextView tvAllGender;

    private CustomTabLayout tableLayout;
    private ViewPager viewPager;

    private List<String> mTabNames = new ArrayList<>();
    private List<String> mTabId = new ArrayList<>();
    private List<Fragment> mBaseFragments = new ArrayList<>();
    private ViewPagerAdapter mPagerAdapter;
    private MyPresenter myPresenter;
    private String clubId;
    private String orderTypeId = "";
    private ChatInfo mChatInfo;
    /**
     * Each filter category keeps three values: the highlighted row in the dialog (-1 for none),
     * the chosen id ("0" meaning no filter) and the label shown on the page after confirm.
     */
    private int mSelectedPositionGender = -1;
    private String mGenderId = "0";
    private String mGenderName = "";
    private int mSelectedPositionGrading = -1;
    private String mGradingId = "0";
    private String mGradingName = "";
    private int mSelectedPositionPrice = -1;
    private String mPriceId = "0";
    private String mPriceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_menber_order);
        Window window = getWindow();
        //透明状态栏，深色图标
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor needs API 21, so older devices keep the default bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        myPresenter = new MyPresenter(NewSelectMenberOrderActivity.this, this);
        // clubId from the intent is passed to every tab load, search and filter request.
        clubId = getIntent().getStringExtra("clubId");
        // The chat info's id is handed to every tab's fragment when the game types arrive.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llScreen = (LinearLayout) findViewById(R.id.ll_screen);
        tvAllGrading = (TextView) findViewById(R.id.tv_all_grading);
        tvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        tvAllGender = (TextView) findViewById(R.id.tv_all_gender);
        tableLayout = (CustomTabLayout) findViewById(R.id.table_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);


        // The loading indicator stays up until onSuccess or onFailed dismisses it.
        showLoading();
        myPresenter.get_game_type();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on mPagerAdapter, which exists only after the game type list has loaded.
                if (orderTypeId.equals("")) {
                    ToastUtil.toastShortMessageCenter("请先选择游戏类型");
                    return;
                }
                // Search runs on whichever tab is showing and passes only the club and type ids,
                // not the filter choices.
                NewSelectMenberFragment fragment = (NewSelectMenberFragment) mPagerAdapter.getItem(viewPager.getCurrentItem());
                fragment.loadSearch(clubId, orderTypeId);
            }
        });
        llScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderTypeId.equals("")) {
                    ToastUtil.toastShortMessageCenter("请先选择游戏类型");
                    return;
                }
                // Options are fetched on each tap for the current type, so the dialog always
                // reflects that type's filter list.
                myPresenter.getCallingCardFilterConfig(orderTypeId, clubId);

            }
        });

        //事件监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // orderTypeId follows the visible tab, and search, filter and confirm all read it.
                orderTypeId = mPagerAdapter.getTabId(position);
                // Grading options belong to one game type, so a grading picked on another tab is dropped.
                mGradingId = "0";
                mGradingName = "";
                mSelectedPositionGrading = -1;
                // The new tab is reloaded with club and type only; the gender and price ids stay
                // in their fields but are not applied here.
                Fragment fragment = mPagerAdapter.getItem(position);

                if (fragment instanceof NewSelectMenberFragment) {
                    ((NewSelectMenberFragment) fragment).loadData(clubId, mPagerAdapter.getTabId(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * These are built afresh on each dialogScreen call, and the setSelectedPosition methods notify
     * them, so they must exist before those methods run.
     */
    private GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO> adapterGenders;
    private GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO> adapterGradings;
    private GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO> adapterPrices;
    private com.tencent.qcloud.tuikit.tuigroup.classicui.page.BaseRecyclerAdapter adapterGender;
    private com.tencent.qcloud.tuikit.tuigroup.classicui.page.BaseRecyclerAdapter adapterGrading;
    private com.tencent.qcloud.tuikit.tuigroup.classicui.page.BaseRecyclerAdapter adapterPrice;

    /**
     * Builds a new bottom sheet on every call. Each DataDTO is matched by name to the gender,
     * grading or price row, and entries with any other name are skipped.
     */
    public void dialogScreen(List<CallingCardFilterConfigBean.DataDTO> bean) {
        Dialog dialog = new Dialog(this, com.tencent.qcloud.tuikit.tuigroup.R.style.recharge_pay_dialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_screen, null);
        LinearLayout llClose = rootView.findViewById(R.id.ll_close);
        RecyclerView recyclerGender = rootView.findViewById(R.id.recycler_gender);
        RecyclerView recyclerGrading = rootView.findViewById(R.id.recycler_grading);
        RecyclerView recyclerPrice = rootView.findViewById(R.id.recycler_price);


        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        TextView tvReset = rootView.findViewById(R.id.tv_reset);
        dialog.setContentView(rootView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Anchored at the bottom, full width and wrapped to content height; the decor padding is
        // zeroed so the sheet spans edge to edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        // Shown before the option lists are filled; the loop below attaches their adapters to the
        // recyclers that are already visible.
        dialog.show();

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset moves each highlight back to the first option and clears the ids to "0",
                // but the labels on the page keep their text until confirm.
                setSelectedPositionGender(0);
                setSelectedPositionPrice(0);
                setSelectedPositionGrading(0);
                mGenderId = "0";
                mGenderName = "";
                mGradingId = "0";
                mGradingName = "";
                mPriceId = "0";
                mPriceName = "";
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认

                tvAllGrading.setText(mGradingName);
                tvAllPrice.setText(mPriceName);
                tvAllGender.setText(mGenderName);

                // Each summary label is hidden when its category's id is "0".
                if (mGenderId.equals("0")) {
                    tvAllGender.setVisibility(View.GONE);
                } else {
                    tvAllGender.setVisibility(View.VISIBLE);

                }
                if (mGradingId.equals("0")) {
                    tvAllGrading.setVisibility(View.GONE);
                } else {
                    tvAllGrading.setVisibility(View.VISIBLE);

                }
                if (mPriceId.equals("0")) {
                    tvAllPrice.setVisibility(View.GONE);
                } else {
                    tvAllPrice.setVisibility(View.VISIBLE);

                }

                // With all three ids at "0", the three labels come back with default texts and the
                // tab reloads unfiltered; otherwise the ids go to loadDataScreen. For example,
                // gender "1" with the others at "0" shows only the gender label and calls
                // loadDataScreen(clubId, orderTypeId, "1", "0", "0").
                if (mGenderId.equals("0") && mGradingId.equals("0") && mPriceId.equals("0")) {
                    tvAllGender.setVisibility(View.VISIBLE);
                    tvAllGender.setText("性别不限");
                    tvAllGrading.setVisibility(View.VISIBLE);
                    tvAllGrading.setText("全部段位");
                    tvAllPrice.setVisibility(View.VISIBLE);
                    tvAllPrice.setText("价格不限");
                    NewSelectMenberFragment fragment = (NewSelectMenberFragment) mPagerAdapter.getItem(viewPager.getCurrentItem());
                    fragment.loadData(clubId, orderTypeId);
                } else {
                    NewSelectMenberFragment fragment = (NewSelectMenberFragment) mPagerAdapter.getItem(viewPager.getCurrentItem());
                    fragment.loadDataScreen(clubId, orderTypeId, mGenderId, mGradingId, mPriceId);
                }


                dialog.dismiss();
            }
        });

        // The rows follow the order of the server's list; a name appearing twice would replace the
        // earlier adapter for that row.
        for (int i = 0; i < bean.size(); i++) {

            if (bean.get(i).getName().equals("userGender")) {
                // In the bind callback, integer is the row position. A row is highlighted when it
                // equals mSelectedPositionGender, and a tap stores the row's id and label and
                // moves the highlight; the notify then rebinds every row.
                adapterGenders = new GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(this, R.layout.dialog_search_item, bean.get(i).getFilter(), (holder, dto, integer) -> {

                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    tvTitle.setText(dto.getName());

                    setTextViewStyle(tvTitle, integer == mSelectedPositionGender, this.getApplication());

                    tvTitle.setOnClickListener(view -> {
                        mGenderId = dto.getId();
                        mGenderName = dto.getName();
                        setSelectedPositionGender(integer);
                    });
                });
                recyclerGender.setAdapter(adapterGenders);
                recyclerGender.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                adapterGenders.notifyDataSetChanged();
                // The first option is highlighted only when no gender is chosen; otherwise the
                // position kept from an earlier dialog stays highlighted, since these fields
                // outlive the dialog.
                if (mGenderId.equals("0")) {
                    setSelectedPositionGender(0);
                }
            }


            if (bean.get(i).getName().equals("orderTypeSubId")) {
                adapterGradings = new GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(this, R.layout.dialog_search_item, bean.get(i).getFilter(), (holder, dto, integer) -> {

                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    tvTitle.setText(dto.getName());
                    setTextViewStyle(tvTitle, integer == mSelectedPositionGrading, this.getApplication());

                    tvTitle.setOnClickListener(view -> {
                        mGradingId = dto.getId();
                        mGradingName = dto.getName();
                        setSelectedPositionGrading(integer);
                    });
                });
                recyclerGrading.setAdapter(adapterGradings);
                recyclerGrading.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                adapterGradings.notifyDataSetChanged();
                // A tab change resets grading to "0" and -1, so reopening the dialog on another
                // type highlights that type's first grading.
                if (mGradingId.equals("0")) {
                    setSelectedPositionGrading(0);
                }
            }
            if (bean.get(i).getName().equals("priceFilter")) {
                adapterPrices = new GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(this, R.layout.dialog_search_item, bean.get(i).getFilter(), (holder, dto, integer) -> {

                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    tvTitle.setText(dto.getName());
                    setTextViewStyle(tvTitle, integer == mSelectedPositionPrice, this.getApplication());
                    tvTitle.setOnClickListener(view -> {
                        mPriceId = dto.getId();
                        mPriceName = dto.getName();
                        setSelectedPositionPrice(integer);
                    });
                });
                recyclerPrice.setAdapter(adapterPrices);
                recyclerPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                adapterPrices.notifyDataSetChanged();
                // Same default rule as gender: the first price option is highlighted only while no
                // price is chosen.
                if (mPriceId.equals("0")) {
                    setSelectedPositionPrice(0);
                }
            }


        }


    }

    /**
     * Draws each option as a pill with 30dp corners; the selected and unselected styles differ in
     * fill, stroke and text color.
     */
    private void setTextViewStyle(TextView tvTitle, boolean selected, Context context) {
        Drawable drawable;
        int textColor;

        if (selected) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(dp2Px(context, 30))
                    .setSolidColor(Color.parseColor("#AC8EFD"))
                    .setStrokeColor(Color.parseColor("#AC8EFD"))
                    .setStrokeWidth(dp2Px(context, 1))
                    .build();
            textColor = ContextCompat.getColor(context, R.color.white);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(dp2Px(context, 30))
                    .setSolidColor(Color.parseColor("#F7F8FA"))
                    .setStrokeColor(Color.parseColor("#F7F8FA"))
                    .setStrokeWidth(dp2Px(context, 1))
                    .build();
            textColor = ContextCompat.getColor(context, R.color.text_color_gray);
        }
        tvTitle.setBackground(drawable);
        tvTitle.setTextColor(textColor);
    }

    @Override
    public void onSuccess(Object model) {
        // Dismissed for either reply, though only the game list request showed the loader.
        dismissLoading();
        if (model instanceof OrderGameListBean) {
            OrderGameListBean bean = (OrderGameListBean) model;
            // For each game type a name, an id and a fragment are appended in the same order, so
            // index i means the same type across mTabNames, mTabId and mBaseFragments.
            if (bean.getCode() == 0) {

                for (OrderGameListBean.DataDTO dataDTO : bean.getData()) {
                    mTabNames.add(dataDTO.getOrderTypeName());
                    mTabId.add(dataDTO.getOrderTypeId());

                    mBaseFragments.add(NewSelectMenberFragment.show(dataDTO.getOrderTypeId(), dataDTO.getOrderTypeName(), clubId, mChatInfo.getId()));
                }
                mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mTabId, mTabNames, mBaseFragments);
                viewPager.setAdapter(mPagerAdapter);
                tableLayout.setupWithViewPager(viewPager);
                // With no game types, orderTypeId stays "", so search and filter only show a
                // toast.
                if (mTabId.size() > 0) {
                    orderTypeId = mTabId.get(0);
                    // The first tab is loaded here because ViewPager does not call onPageSelected
                    // for the page shown when the adapter is set.
                    NewSelectMenberFragment fragment = (NewSelectMenberFragment) mPagerAdapter.getItem(0);
                    fragment.loadData(clubId, mPagerAdapter.getTabId(0));
                }
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        } else if (model instanceof CallingCardFilterConfigBean) {
            CallingCardFilterConfigBean bean = (CallingCardFilterConfigBean) model;
            // The code is compared as a string here but as an int for the game list. On any other
            // code, no dialog opens and a message is shown.
            if (bean.getCode().equals("0")) {
                dialogScreen(bean.getData());
            } else {
                ToastUtil.toastShortMessageCenter(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failure of either request ends the loader and shows the message.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs adapterGenders from dialogScreen; if this runs before the dialog has built it, the
     * notify fails on null.
     */
    public void setSelectedPositionGender(int position) {
        mSelectedPositionGender = position;
        adapterGenders.notifyDataSetChanged();
    }

    /**
     * Same precondition, with adapterGradings.
     */
    public void setSelectedPositionGrading(int position) {
        mSelectedPositionGrading = position;
        adapterGradings.notifyDataSetChanged();
    }

    /**
     * Same precondition, with adapterPrices.
     */
    public void setSelectedPositionPrice(int position) {
        mSelectedPositionPrice = position;
        adapterPrices.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, so 30dp at density 3.0 gives
     * 90px; a null context yields -1.
     */
    public static float dp2Px(Context context, float dp) {
        if (context == null) {
            return -1;
        } else {
            return dp * density(context);
        }
    }

    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
