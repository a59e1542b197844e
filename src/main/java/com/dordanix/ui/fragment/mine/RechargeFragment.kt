/*
 * Runs a recharge screen. initData asks the presenter for payment options, and onSuccess turns the
 * RechargeBean result into a three-column grid of preset entries plus one appended custom-amount
 * entry. Item taps and the adapter's listener update the shared rechargeData and selectIndex. The
 * payment method is kept only as which of the we_select and ali_select icons is visible. The pay
 * button builds a request map and calls weChatRecharge or alipayRecharge, and the responses are
 * handed to PayHelper. onResume reports and then clears Constants.resultcode.
 */
package com.dordanix.ui.fragment.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.RechargeAdapter
import com.dordanix.ui.base.BaseFragment
import com.dordanix.util.PayHelper
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zallenex.svga.model.PayBean
import com.zallenex.svga.model.RechargeBean
import com.zallenex.svga.model.WeChatPayBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class RechargeFragment<T> : BaseFragment(), BaseView<T>, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Index into rechargeData of the chosen entry, read by the pay button. It starts at 0 to match
     * the first entry that onSuccess preselects.
     */
    var selectIndex=0
    /**
     * The presenter reports results back through this fragment's onSuccess and onFailed, and
     * onSuccess branches on the runtime type of the model.
     */
    var myPresenter: MyPresenter<T> = MyPresenter(MyApplication.app, this)
    override fun setLayoutId(): Int {
        return R.layout.fragment_recharge
    }

    override fun initView() {
        super.initView()
        initrecycle()
        view!!.findViewById<LinearLayout>(R.id.pay_we).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.pay_ali).setOnClickListener(this)
        view!!.findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        myPresenter.selectPayConfig("0")
    }

    var mAdapter: RechargeAdapter? = null
    /**
     * After onSuccess, the adapter holds this same list, and its last element is the custom-amount
     * entry.
     */
    var rechargeData = ArrayList<RechargeBean.DataBean>()
    fun initrecycle() {
        var manager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recharge_list).layoutManager = manager
        mAdapter = RechargeAdapter(R.layout.recharge_item, activity)

        mAdapter!!.setListener(object : RechargeAdapter.OnTextChangeListener{
            // Typed custom amounts are stored straight into the entry's payPrice. An empty field
            // stores "0", but the button then shows the fixed "¥00" text.
            override fun onTextChange(position: Int, txt: String) {
           if(TextUtils.isEmpty(txt)){
               rechargeData[position].payPrice="0"
               view!!.findViewById<BLTextView>(R.id.btn_pay).text = "支付¥00"
           }else{
               rechargeData[position].payPrice=txt
               view!!.findViewById<BLTextView>(R.id.btn_pay).text = "支付¥$txt"
           }
            }

            // Uses the same selection steps as onItemChildClick, but it neither hides the keyboard
            // nor clears the custom entry's price.
            override fun onTuch(position: Int) {
                if(rechargeData[position].isSelect)
                    return
                for ( item in rechargeData) {
                    item.isSelect = false
                }
                selectIndex=position
                rechargeData[position].isSelect = true
                mAdapter!!.notifyDataSetChanged()
                view!!.findViewById<BLTextView>(R.id.btn_pay).text = "支付¥${rechargeData[position].payPrice}"

            }

        })
        mAdapter!!.setOnItemChildClickListener(this)

        view!!.findViewById<RecyclerView>(R.id.recharge_list).adapter = mAdapter
    }

    override fun onClick(v: View?) {
        // A WeChat tick that is already visible makes the click a no-op. Otherwise the two ticks
        // are swapped, and the tick state is the only record of the chosen method.
        if (v == view!!.findViewById<LinearLayout>(R.id.pay_we)) {
            if(Constants.userData.userIsCertification.equals("0")){
                ToastUtils.showShort("您未实名认证，不可使用")
                return
            }
            if (view!!.findViewById<ImageView>(R.id.we_select).visibility == View.VISIBLE) {
                return
            }
            view!!.findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.ali_select).visibility = View.GONE
        } else if (v == view!!.findViewById<LinearLayout>(R.id.pay_ali)) {
            if(Constants.userData.userIsCertification.equals("0")){
                ToastUtils.showShort("您未实名认证，不可使用")
                return
            }
            if (view!!.findViewById<ImageView>(R.id.ali_select).visibility == View.VISIBLE) {
                return
            }
            view!!.findViewById<ImageView>(R.id.we_select).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.ali_select).visibility = View.VISIBLE
        } else if (v == view!!.findViewById<BLTextView>(R.id.btn_pay)) {
            // Here an uncertified user is stopped silently, with no toast as in the method clicks.
            if(Constants.userData.userIsCertification.equals("0")){
                return
            }
            if (rechargeData.isEmpty()) {
                return
            }
            val map = HashMap<String, Any>()
            if (rechargeData[selectIndex].payId.equals("-1")) {
                // payId "-1" is the custom amount entry
                if(ToolUtil.str2Float(rechargeData[selectIndex].payPrice)<1f){
                    ToastUtils.showShort("充值金额不能低于1元")
                    return
                }
                map["amount"] = rechargeData[selectIndex].payPrice
            } else {
                map["amount"] = rechargeData[selectIndex].payPrice
                map["payId"] = rechargeData[selectIndex].payId
            }
            map["type"] = 1
            // The loading dialog is dismissed in onSuccess, in onFailed, or by a result code
            // handled in onResume.
            showLoading()
            // Any state where the WeChat tick is not visible goes to Alipay.
            if (view!!.findViewById<ImageView>(R.id.we_select).visibility == View.VISIBLE) {
                myPresenter.weChatRecharge(map)
            } else {
                myPresenter.alipayRecharge(map)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (v.id == R.id.item_l) {
            ToolUtil.hintKeyBoard(activity)
            if(rechargeData[position].isSelect)
                return
            for (item in rechargeData) {
                item.isSelect = false
            }
            selectIndex=position
            rechargeData[position].isSelect = true
            // Choosing a preset resets the last (custom) entry's price to "0", so a typed amount
            // is dropped. Choosing the custom entry itself keeps its price.
            if(position<rechargeData.size-1){
                rechargeData[rechargeData.size-1].payPrice="0"
            }
            mAdapter!!.notifyDataSetChanged()
            view!!.findViewById<BLTextView>(R.id.btn_pay).text = "支付¥${rechargeData[position].payPrice}"
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is RechargeBean) {
            if (model.code.equals("0")) {
                rechargeData = ArrayList()
                // The server list replaces the old data, and the custom entry is then appended to
                // that same list object.
                rechargeData = model.data

                // The first entry is preselected only when the server sent at least one preset.
                // With an empty list, index 0 is the custom entry and the button shows "¥0".
                if (rechargeData.size > 0) {
                    rechargeData[0].isSelect = true
                }
                var bean=RechargeBean().DataBean()
                // payId "-1" marks the custom entry, and the pay button checks for it.
                bean.payId="-1"
                bean.payPrice="0"
                bean.isSelect=false
                rechargeData.add(bean)
                mAdapter!!.setNewData(rechargeData)
                view!!.findViewById<BLTextView>(R.id.btn_pay).text = "支付¥${rechargeData[0].payPrice}"
            }
        } else if (model is PayBean) {
            if (model.code.equals("0")) {
                // A PayBean result starts Alipay with the response body and the loading dialog,
                // while a WeChatPayBean result starts WeChat Pay. A non-"0" code shows the server
                // message.
                PayHelper.toAliPay(activity, loadingDialog, model.data.responseBody)
            } else {
                ToastUtil.toastShortMessageCenter(model.msg)
            }
        } else if (model is WeChatPayBean) {
            if (model.code.equals("0")) {
                PayHelper.toWeChatPay(
                    activity,
                    model.data
                )
            } else {
                ToastUtil.toastShortMessageCenter(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        // Any failure dismisses the loading dialog and shows the message as a long toast.
        ToastUtils.showLong(msg)
    }

    override fun onResume() {
        super.onResume()
        // For an uncertified user, the WeChat tick and pay button are made INVISIBLE, which keeps
        // their layout space.
        if(Constants.userData.userIsCertification.equals("0")){
            view!!.findViewById<ImageView>(R.id.we_select).visibility = View.INVISIBLE
            view!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.INVISIBLE
        }else{
            // For a certified user, WeChat becomes the default unless Alipay was already ticked.
            if (view!!.findViewById<ImageView>(R.id.ali_select).visibility != View.VISIBLE) {
                view!!.findViewById<ImageView>(R.id.we_select).visibility = View.VISIBLE
            }
            view!!.findViewById<BLTextView>(R.id.btn_pay).visibility = View.VISIBLE
        }
            // Codes 0, -1 and -2 give the success, failure and cancel toasts, and any other value
            // shows nothing.
            when (Constants.resultcode) {
                0 -> {
                    dismissLoading()
                    ToastUtils.showShort("支付成功")
                }
                -1 -> {
                    dismissLoading()
                    ToastUtils.showShort("支付失败")
                }
                -2 -> {
                    dismissLoading()
                    ToastUtils.showShort("用户取消")
                }
            }
            // Resetting the code to 1 stops the same result from being reported again on the next
            // resume.
            Constants.resultcode = 1


    }
}
