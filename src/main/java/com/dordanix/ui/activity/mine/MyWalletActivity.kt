/*
 * Wallet screen whose pager holds a recharge page and a withdrawal page. The last successful
 * getWalletDetail reply is cached as JSON under "MyWallet", and initView shows those balances at
 * once. onResume then sets the pager and header by the user's certification and identity, and
 * requests fresh data. onSuccess rewrites the cache and the balance texts, and passes the
 * withdrawal data to withdrawalFragment. The fragments are fields, so initFragmentList and
 * onSuccess refer to the same withdrawal instance.
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.base.BasePagerActivit
import com.dordanix.ui.fragment.mine.RechargeFragment
import com.dordanix.ui.fragment.mine.WithdrawalFragment
import com.dordanix.view.CustomViewPager
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import kotlinx.android.synthetic.main.activity_my_wallet.*

/**
 * 我的钱包
 */
@SuppressLint("SetTextI18n")
class MyWalletActivity<T> : BasePagerActivit(), BaseView<T> {
    var list = ArrayList<Fragment>()
    // Page titles indexed like list: 0 is recharge, 1 is withdrawal.
    var tab = arrayOf("我要充值", "我要提现")
    // Kept as a field because onSuccess hands this same instance the withdrawal settings after
    // each load.
    var withdrawalFragment = WithdrawalFragment<T>()
    var fragment = RechargeFragment<T>()
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)

    /**
     * 历史缓存
     */
    fun getHistory() {
        // If the cache is absent or empty, the balance views keep whatever the layout defines.
        val moneyMsg = MmkvSpUtil.decodeString("MyWallet")
        if (TextUtils.isEmpty(moneyMsg)) {
            return
        }
        val fromJson: WalletDetailBean = GsonUtils.jsonToBean(moneyMsg, WalletDetailBean::class.java)
        money01.text = fromJson.data.moneyStr
        diamond_num.text = fromJson.data.diamondStr
    }

    override fun initView() {
        super.initView()
        //  初始化
        getHistory()

        to_renzheng.setOnClickListener {
            if (AntiDoubleClickHelper.isFastClick()) return@setOnClickListener
            val intent = Intent(this@MyWalletActivity, RealNameActivity::class.java)
            intent.putExtra("type", "authentication")
            // Request code 1002 opens the real-name screen; on return, onResume rechecks the
            // certification flag.
            startActivityForResult(intent, 1002)
        }
        //账单明细
        btn_bill.setOnClickListener {
            if (AntiDoubleClickHelper.isFastClick()) return@setOnClickListener
            startActivity(
                Intent(
                    this@MyWalletActivity,
                    BillActivity::class.java
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A flag of "0" shows the prompt and locks swiping between pages. Any other value shows
        // the tab bar, hides the prompt and allows swiping.
        if (Constants.userData.userIsCertification!! == "0") {
            to_renzheng.visibility = View.VISIBLE
            (viewPager as CustomViewPager).setScrollable(false)
        } else {
            vptable.visibility = View.VISIBLE
            vptable_top.visibility = View.GONE
            to_renzheng.visibility = View.GONE
            (viewPager as CustomViewPager).setScrollable(true)
        }

        // Identity "ORDINARY" uses wallet_bg01 as the header image; every other identity uses
        // wallet_bg.
        if (Constants.userData.userIdentity.equals("ORDINARY")) {
            top_bg.setImageResource(R.mipmap.wallet_bg01)
        } else {
            top_bg.setImageResource(R.mipmap.wallet_bg)
        }
        // Both balance spinners stay visible until onSuccess or onFailed hides them; this runs on
        // every resume.
        money01_pro.visibility = View.VISIBLE
        diamond_pro.visibility = View.VISIBLE
        myPresenter.getWalletDetail()
    }

    // The order of adding sets the page order, which must match the titles in tab.
    override fun initFragmentList() {
        list = arrayListOf()
        list.add(fragment)
        list.add(withdrawalFragment)
    }

    override fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(
            supportFragmentManager,
            mContext,
            list
        ) {
            override fun getPagetitle(position: Int): CharSequence {
                return tab[position]
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is WalletDetailBean) {
            if (model.code.equals("0")) {
                //缓存钱包数据
                MmkvSpUtil.encode("MyWallet", GsonUtils.beanToJson(model))
                money01.text = model.data.moneyStr
                diamond_num.text = model.data.diamondStr
                // The "0.0" default is applied after the cache write, so the cached copy keeps the
                // null.
                if (model.data.totals == null) {
                    model.data.totals = "0.0"
                }
                //提现数据
                var singleWithdrawalMin = ""
                var autoWithdrawalThreshold = ""
                var singleWithdrawal = ""
                var dailyWithdrawalCount = ""
                if (model.data.withdrawalConfig != null) {
                    singleWithdrawalMin = model.data.withdrawalConfig.singleWithdrawalMin
                    autoWithdrawalThreshold = model.data.withdrawalConfig.autoWithdrawalThreshold
                    singleWithdrawal = model.data.withdrawalConfig.singleWithdrawal
                    dailyWithdrawalCount = model.data.withdrawalConfig.dailyWithdrawalCount
                }
                withdrawalFragment.setAlipayNumber(
                    model.data.txAlipay,
                    model.data.alipayName,
                    model.data.totalStr,
                    model.data.allTotalStr,
                    model.data.handlingFee,
                    model.data.freezeMoney,
                    model.data.isPayPassword,
                    singleWithdrawalMin,
                    autoWithdrawalThreshold,
                    singleWithdrawal,
                    dailyWithdrawalCount
                )
            } else {
                showMsg(model.msg)
            }
            // The spinners hide for both success and error codes of a WalletDetailBean reply.
            money01_pro.visibility = View.GONE
            diamond_pro.visibility = View.GONE
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
        money01_pro.visibility = View.GONE
        diamond_pro.visibility = View.GONE
    }

    // Re-requests the wallet details; the result goes through onSuccess just like the load in
    // onResume.
    fun toresh() {
        myPresenter.getWalletDetail()
    }

    override fun getContent(): String {
        return "我的钱包"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_wallet
    }
}
