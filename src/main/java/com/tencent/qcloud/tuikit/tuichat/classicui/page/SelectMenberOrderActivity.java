/*
 * Shows a club's header and one tab of selectable members per order type, using data fetched
 * through the presenter. onCreate reads the club id and chat info from the intent, registers with
 * EventBus and binds the views. It then links the collapsing header to the toolbar and requests
 * club info behind a loading indicator. The presenter answers through onSuccess or onFailed, and
 * onSuccess builds the tabs, their fragments and the pager adapter from the returned order types.
 * EventBus connects this page with its fragments: the search button posts queries to them, and
 * ORDER_EXPANDED events expand or collapse the header here.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode;
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage;
import com.zallenex.svga.model.GetClubInfoBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMenberOrderActivity  extends BaseLightActivity implements BaseView {

    /**
     * Read from the intent extra "clubId"; used for the club info request and handed to every tab
     * fragment.
     */
    private String clubId;
    private EditText searchEdt;
    private ChatInfo mChatInfo;
    private LinearLayout llBack;
    private ImageView clubLogo;
    private ImageView imgSpecialcode;
    private TextView tvClubname;
    private TextView tvClubcode;
    private TextView tvMembercount;
    private TextView tvOrdercount;
    private AppBarLayout appBarLayout;
    private TabLayout tableLayout;
    private Toolbar toolbar;
    private TextView btnSearch;
    private ViewPager viewPager;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * These three lists are filled together in onSuccess, one entry per order type, so index i of
     * each list describes the same tab.
     */
    private List<String> mTabNames = new ArrayList<>();
    private List<String> mTabId = new ArrayList<>();
    private List<Fragment> mBaseFragments = new ArrayList<>();
    /**
     * Created in onCreate with this activity as its BaseView, so results come back through
     * onSuccess and onFailed.
     */
    private MyPresenter myPresenter;
    private ImageView titleLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_menber_order);
        //修改状态栏颜色
        Window window = getWindow();
        // Translucency is cleared and the window draws the bar backgrounds so that the transparent
        // status bar colour set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//布局延伸到状态栏下，状态栏使用深色图标
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制系统栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);

        }
        //请求接口
        myPresenter = new MyPresenter(this, this);
        // The guard matters because EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        clubId = getIntent().getStringExtra("clubId");
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        llBack = findViewById(R.id.ll_back);
        clubLogo = findViewById(R.id.club_logo);
        imgSpecialcode = findViewById(R.id.img_specialcode);
        tvClubname = findViewById(R.id.tv_clubname);
        tvClubcode = findViewById(R.id.tv_clubcode);
        tvMembercount = findViewById(R.id.tv_membercount);
    tvOrdercount = findViewById(R.id.tv_ordercount);
    tableLayout = findViewById(R.id.table_layout);
    viewPager = findViewById(R.id.view_pager);
    toolbar = findViewById(R.id.toolbar);
    appBarLayout = findViewById(R.id.appBarLayout);
    searchEdt = findViewById(R.id.search_edt);
    btnSearch = findViewById(R.id.btn_search);
    titleLeft=findViewById(R.id.titleLeft);
    // Removes the toolbar's default start and end insets so its content reaches the edges.
    toolbar.setContentInsetsAbsolute(0, 0);
    // Must run after appBarLayout and toolbar are bound, because the listener uses both.
    setAppbarLayoutPercent();
        // Both onSuccess and onFailed dismiss this indicator.
        showLoading();
        //工作室信息
        myPresenter.getClubInfo(clubId);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ORDER_SEARCH carries the trimmed search text. The page's fragments receive it through
                // EventBus, and this activity does not handle it.
                EventBus.getDefault().post(new EventMessage<>(EventBusCode.ORDER_SEARCH, searchEdt.getText().toString().trim()));

            }
        });

    }

    /**
     * Runs on the main thread because it changes views. Only ORDER_EXPANDED is handled. An open price of
     * "0" collapses the header and shows the toolbar, "1" does the reverse, and any other value
     * leaves both unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEvent) {
        if (messageEvent.getCode() == EventBusCode.ORDER_EXPANDED) {
            if (messageEvent.getOpenPrice().equals("0")) {
                appBarLayout.setExpanded(false);
                toolbar.setVisibility(View.VISIBLE);
            }
            if (messageEvent.getOpenPrice().equals("1")) {
                appBarLayout.setExpanded(true);
                toolbar.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shows the toolbar only once the header is more than 80% collapsed, and fades it in across
     * that last 20%. The offset is 0 when the header is fully expanded and minus the total scroll
     * range when fully collapsed, so alpha runs from 0 to 1. The formula a = 1 - (1 - alpha) * 5
     * maps 0.8 to 0 and 1 to 1; for example, alpha 0.9 gives 0.5. With a zero range and zero
     * offset, alpha is NaN, which fails the comparison and hides the toolbar.
     */
    private void setAppbarLayoutPercent() {
        appBarLayout.addOnOffsetChangedListener(((appBarLayout, offset) -> {
            float alpha = Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange();
            if (alpha > 0.8) {
                toolbar.setVisibility(View.VISIBLE);
                float a = 1.0f - (1.0f - alpha) * 5;
                toolbar.setAlpha(a);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }));

    }
    /**
     * Only a GetClubInfoBean whose code is "0" fills the header and builds tabs; any other model
     * or code just removes the loading indicator. Each order type adds one name, one id and one
     * SelectMenberFragment built from that type, the recommended user ids and clubId. The lists
     * are appended to and never cleared.
     */
    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GetClubInfoBean) {
            GetClubInfoBean getClubInfoBean = (GetClubInfoBean) model;
            if (getClubInfoBean.getCode().equals("0")) {
                tvClubname.setText(getClubInfoBean.getData().getClubName());
                tvClubcode.setText("专属码："+getClubInfoBean.getData().getClubCode());
                tvMembercount.setText(getClubInfoBean.getData().getMemberCount());
                tvOrdercount.setText(getClubInfoBean.getData().getOrderCount());
                GlideEngine.loadRoundUserIcon(clubLogo, getClubInfoBean.getData().getClubLogo());
                if (getClubInfoBean.getData().isSpecialCode()) {
                    imgSpecialcode.setVisibility(View.VISIBLE);
                } else {
                    imgSpecialcode.setVisibility(View.GONE);
                }
                for (GetClubInfoBean.DataDTO.OrderTypesDTO data : getClubInfoBean.getData().getOrderTypes()) {
                    mTabNames.add(data.getOrderTypeName());
                    mTabId.add(data.getOrderTypeId());
                    mBaseFragments.add(SelectMenberFragment.show(data.getOrderTypeId(), data.getOrderTypeName(),getClubInfoBean.getData().getRecommendUserIds(),clubId));
                }
                // The pager gets its adapter before the TabLayout is linked to it, so the tabs are
                // created from the adapter's pages.
                mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mTabId, mTabNames, mBaseFragments);
                viewPager.setAdapter(mPagerAdapter);
                tableLayout.setupWithViewPager(viewPager);
            }
        }
    }

    /**
     * Shows the error text as a centred short toast; no tabs are built in this case.
     */
    @Override
    public void onFailed(String err) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(err);

    }
    /**
     * Unregistering stops EventBus from delivering ORDER_EXPANDED events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
