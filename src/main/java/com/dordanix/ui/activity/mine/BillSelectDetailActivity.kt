/*
 * Lists the bill screens a user can open and routes each tap to one of them. initView wires the
 * back button and five rows to onClick, then hides or shows rows by
 * Constants.userData.userIdentity. onClick matches the tapped view against each row and starts
 * that row's activity with a fixed "title" extra. onSuccess and onFailed receive presenter
 * results. An OpenAccountDetailBean writes its code to Constants.USER_AUTH and, on code "0", its
 * data to Constants.openAccount, so other code reading those globals sees the latest values.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View

import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.BillCommissionActivity
import com.dordanix.ui.activity.mine.group_manage.ClubBillActivity
import com.dordanix.ui.activity.mine.group_manage.ClubOldBillActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLLinearLayout
import com.zallenex.svga.model.OpenAccountDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 用户选择要看的账单的列表
 */
class BillSelectDetailActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    /**
     * The presenter reports back to this activity's BaseView callbacks and is built with the
     * application, not the activity, as its context.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var withdrawRemark=""
    override fun initView() {
        super.initView()
        titleLeft.setOnClickListener {
            finish()
        }
        findViewById<BLLinearLayout>(R.id.ll_my_bill).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.ll_commission_bill).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.ll_old_bill).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.ll_club_bill).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.ll_club_old_bill).setOnClickListener(this)

        // Identity ORDINARY hides the commission row and both club rows. CLUBS shows all five
        // rows. Any other identity shows the commission row but hides both club rows.
        if (Constants.userData.userIdentity.equals("ORDINARY")){
            findViewById<BLLinearLayout>(R.id.ll_commission_bill).visibility = View.GONE
        }else{
            findViewById<BLLinearLayout>(R.id.ll_commission_bill).visibility = View.VISIBLE
        }
        if (Constants.userData.userIdentity.equals("CLUBS")) {
            findViewById<BLLinearLayout>(R.id.ll_club_bill).visibility = View.VISIBLE
            findViewById<BLLinearLayout>(R.id.ll_club_old_bill).visibility = View.VISIBLE
        }else{
            findViewById<BLLinearLayout>(R.id.ll_club_bill).visibility = View.GONE
            findViewById<BLLinearLayout>(R.id.ll_club_old_bill).visibility = View.GONE
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is OpenAccountDetailBean -> {
                // USER_AUTH takes the code even when it is not "0"; in that case openAccount keeps
                // its previous value.
                Constants.USER_AUTH = model.code
                if (model.code.equals("0")) {
                    Constants.openAccount = model.data
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        // A failure only hides the spinner and toasts the message, which may be null.
        Toaster.show(msg)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        // The when compares v with each looked-up row in turn, so a view that is none of the five
        // rows matches no branch and nothing starts.
        when (v) {
            //My bill
            findViewById<BLLinearLayout>(R.id.ll_my_bill) -> {
                // Each branch sends its own fixed heading text as the "title" extra and starts the
                // screen through mContext.
                val intent = Intent(mContext, LianLianBillActivity::class.java)
                intent.putExtra("title", "我的账单")
                mContext.startActivity(intent)
            }
            //Commission records
            findViewById<BLLinearLayout>(R.id.ll_commission_bill) -> {
                val intent = Intent(mContext, BillCommissionActivity::class.java)
                intent.putExtra("title", "抽成记录")
                mContext.startActivity(intent)
            }
            //Old wallet bill
            findViewById<BLLinearLayout>(R.id.ll_old_bill) -> {
                val intent = Intent(mContext, BillActivity::class.java)
                intent.putExtra("title", "老钱包账单")
                mContext.startActivity(intent)
            }
            //Club bill
            findViewById<BLLinearLayout>(R.id.ll_club_bill) -> {
                val intent = Intent(mContext, ClubBillActivity::class.java)
                intent.putExtra("title", "俱乐部账单")
                mContext.startActivity(intent)
            }
            //Old club wallet bill
            findViewById<BLLinearLayout>(R.id.ll_club_old_bill) -> {
                val intent = Intent(mContext, ClubOldBillActivity::class.java)
                intent.putExtra("title", "俱乐部老钱包账单")
                mContext.startActivity(intent)
            }
        }
    }

    override fun getContent(): String {
        return "收支明细"
    }

    override fun setLayoutId(): Int {
       return R.layout.activity_bill_select_detail
    }

}
