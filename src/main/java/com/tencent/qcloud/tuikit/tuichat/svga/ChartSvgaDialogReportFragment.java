/*
 * A bottom dialog where the user picks a gift to report from one of two tabs, platform gifts or
 * club gifts, and the choice goes back to the caller through GiftSelectedCallback. The tabs and
 * this dialog share state through static fields in Constants: GIFT_GROUP names the active tab as
 * "SYSTEM" or "CLUB", and selectGift or selectClubGift holds the picked gift, set through
 * giveGifSystem and giveGifClub. Changing tabs clears the other tab's pick, tapping tv_send reads
 * the pick of the active group, and onDestroy clears all three fields so a later dialog starts
 * empty.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddGifGroupMemberInfoBean;
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.AntiDoubleClickHelper;
import com.zallenex.svga.utils.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 注意：通过findViewById()来找出控件来;
 */

public class ChartSvgaDialogReportFragment extends AbsDialogFragment implements BaseView {
    private TextView tvSend;
    private String clubIdd = "";
    public List<NewAddGifGroupMemberInfoBean> newAddGroupMemberInfoBeans = new ArrayList<>();

    public ArrayList<String> list = new ArrayList<>();
    private MyPresenter myPresenter;
    private int paySelect = 0;
    private String orderNo = "";
    private boolean confirm = false;

    private BigDecimal mBalance = BigDecimal.ZERO; // 初始化余额

    private SmsCodeDialog smsCodeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_svga_report_fragment;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.recharge_pay_dialog;
    }


    // 定义回调接口，用于传递选中的礼物
    public interface GiftSelectedCallback {
        void onGiftSelected(String giftId, String giftName, String giftGroup);
    }

    private GiftSelectedCallback giftSelectedCallback;


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Registers the receiver of the chosen gift; with none set, a valid send only dismisses the
     * dialog.
     */
    public void setGiftSelectedCallback(GiftSelectedCallback callback) {
        this.giftSelectedCallback = callback;
    }

    /**
     * Resets the shared static group and both picks, so the next dialog starts with no group and
     * no gift chosen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.GIFT_GROUP = "";
        Constants.selectGift = null;
        Constants.selectClubGift = null;
    }


    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Makes the dialog window full width and as tall as its content, pins it to the bottom of the
     * screen, and gives it the BottomAnimStyle animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.BottomAnimStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        myPresenter = new MyPresenter(getContext(), this);
        tvSend = findViewById(R.id.tv_send);
        // Starts on the platform group because the pager opens on its first tab, and ViewPager
        // does not call onPageSelected for the page it shows at first.
        Constants.GIFT_GROUP = "SYSTEM";
        Bundle bundles = getArguments();
        // The tab pager is built only when arguments exist; the gift list is requested either way,
        // with an empty club id when there are no arguments.
        if (bundles != null) {
            clubIdd = bundles.getString("clubId");
            initPagerAdapter(clubIdd);
        }

        myPresenter.giftList(clubIdd);


        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick reports as too quick after the previous one are dropped.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return;
                }
                // Reads the pick of the active group only; if GIFT_GROUP holds neither value,
                // nothing is sent.
                if (Constants.GIFT_GROUP.equals("SYSTEM")) {
                    processGiftSend(Constants.GIFT_GROUP, Constants.selectGift != null ? Constants.selectGift.getGiftId() : null,
                            Constants.selectGift != null ? Constants.selectGift.getGiftName() : null,
                            Constants.selectGift != null ? Constants.selectGift.getGiftPrice() : null);
                } else if (Constants.GIFT_GROUP.equals("CLUB")) {
                    processGiftSend(Constants.GIFT_GROUP, Constants.selectClubGift != null ? Constants.selectClubGift.getGiftId() : null,
                            Constants.selectClubGift != null ? Constants.selectClubGift.getGiftName() : null,
                            Constants.selectClubGift != null ? Constants.selectClubGift.getGiftPrice() : null);
                }

            }
        });

    }

    /**
     * A null gift id means nothing is picked in the active tab, so a toast asks for a choice and
     * the dialog stays open. Otherwise the dialog is dismissed first, and then the callback gets
     * the id, the name and the current GIFT_GROUP.
     */
    private void processGiftSend(String giftGroup, String giftId, String giftName, BigDecimal balance) {
        if (giftId == null) {
            ToastUtil.toastShortMessageCenter("请选择要报备的礼物");
            return;
        }

        dismiss();
        if (giftSelectedCallback != null) {
            giftSelectedCallback.onGiftSelected(giftId, giftName, Constants.GIFT_GROUP);
        }

    }


    /**
     * Receives the gift picked in the platform tab; tv_send reads it while GIFT_GROUP is "SYSTEM".
     */
    public void giveGifSystem(GifGetBean.DataDTO.SystemGiftListDTO giftBean) {
        Constants.selectGift = giftBean;
    }

    /**
     * Receives the gift picked in the club tab; tv_send reads it while GIFT_GROUP is "CLUB".
     */
    public void giveGifClub(GifGetBean.DataDTO.ClubGiftListDTO giftBean) {
        Constants.selectClubGift = giftBean;
    }


    /**
     * Puts a PlatformReportFragment and a ClubReportFragment, both for the given club, into the
     * pager in that order. It then links the tab bar to the pager and keeps GIFT_GROUP in step
     * with the selected page.
     */
    private void initPagerAdapter(String clubids) {
        // 实例化viewpager
        FragmentManager fragmentManager = getChildFragmentManager();
        ViewPager vp = findViewById(R.id.view_pagerr);

        // 将需要显示的fragment添加到fragments集合中
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PlatformReportFragment(clubids));
        fragments.add(new ClubReportFragment(clubids));
        MyFragmentStatePagerReportAdapter adapter = new MyFragmentStatePagerReportAdapter(fragmentManager, fragments,clubids);
        vp.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layoutt);
        tabLayout.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = adapter.getItem(position);
                // Selecting a tab switches the group and clears the other tab's pick, so tv_send
                // cannot report a gift from a tab that is no longer shown.
                if (fragment instanceof PlatformReportFragment) {
                    Constants.GIFT_GROUP = "SYSTEM";
                    Constants.selectClubGift = null;
                } else if (fragment instanceof ClubReportFragment) {
                    Constants.GIFT_GROUP = "CLUB";
                    Constants.selectGift = null;
                } else if (fragment instanceof KnapsackFragment) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GifGetBean) {
            GifGetBean giftData = (GifGetBean) model;
        }
    }

    /**
     * On a failed request, closes the loading indicator and shows the error through Toaster.
     */
    @Override
    public void onFailed(String error) {
        dismissLoading();
        Toaster.show(error);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
