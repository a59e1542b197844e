/*
 * Lets the user pick game profiles for certification, pay the fee for them and then follow the
 * resulting order. initView wires up the list and buttons, and initData asks the presenter for the
 * unit price. Every presenter reply comes back through onSuccess or onFailed, which branch on the
 * reply's runtime type. Profiles come back from GameDatumActivity or AddGameDatum under request
 * code 1001 and are appended to dataList. Once an order is created, confirm is set, and each later
 * onResume asks for the bill status of orderNo until a status reply or a failure clears the flag.
 */
package com.dordanix.ui.activity.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GameDatumAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.paydialog.SmsCodeDialog
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.dialog.PaySelectDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GameDatumListBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.PreserveResult
import com.zallenex.svga.model.SubmitOrderBean
import com.zallenex.svga.model.TechExamineInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.PayUtils

import java.io.Serializable
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

class GameCertificationActivity<T> : BaseTitleActivity(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseView<T> {

    /**
     * Profiles chosen for certification. Their ids make up the gameIdList sent both to the chooser
     * screen and to the payment request.
     */
    var dataList = ArrayList<GameDatumListBean.DataDTO>()
    /**
     * Presenter bound to this activity as its view, so its replies arrive in onSuccess and
     * onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app as Context, this)
    var mAdapter: GameDatumAdapter? = null
    /**
     * Holds the unit price from the TechExamineInfoBean reply and is replaced by the total on
     * submit.
     */
    var PayMoney = BigDecimal.ZERO

    /**
     * Payment method picked in PaySelectDialog: 1 balance, 2 WECHAT_APPLET, 3 ALIPAY_NATIVE.
     * onSuccess reads it again to choose the follow-up once the order reply arrives.
     */
    var paySelect = 1
    /**
     * True after an order reply with code 0. onResume then queries the bill status; a status reply
     * with code 0 or any onFailed sets it back to false.
     */
    var confirm = false
    var orderNo: String = ""
    /**
     * SMS code dialog, created only when an order reply has code 3009. A BaseBean reply with code
     * 0 dismisses it.
     */
    var payDialog: SmsCodeDialog? = null

    override fun getContent(): String
        = "游戏认证"

    override fun setLayoutId(): Int {
        return R.layout.activity_game_certification
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "我的认证"
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_add_message).setOnClickListener(this)

        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)

        // Vertical scrolling is turned off for the profile list.
        findViewById<RecyclerView>(R.id.game_list).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        mAdapter = GameDatumAdapter(R.layout.game_datum_item, this)
        mAdapter!!.onItemChildClickListener = this
        findViewById<RecyclerView>(R.id.game_list).adapter = mAdapter
        mAdapter!!.setNewData(dataList)
    }

    override fun initData() {
        super.initData()

        // The TechExamineInfoBean reply to this call fills PayMoney and the info text in
        // onSuccess.
        myPresenter.getGameAuthenticationPrice()
    }

    override fun onClick(v: View?) {
        // Finds the clicked view by comparing it with each button looked up again by id.
        if (v == findViewById<TextView>(R.id.titleRight)) {
            val intent = Intent(this, GameDatumActivity::class.java)
            intent.putExtra("from", "look")
            // Opens the chooser in "look" mode. A returned profile is still appended by
            // onActivityResult, because it only checks request code 1001.
            startActivityForResult(intent, 1001)
        } else if (v == findViewById<LinearLayout>(R.id.ll_add_message)) {
            val intent = Intent(this, GameDatumActivity::class.java)
            intent.putExtra("from", "choose")
            val list = ArrayList<Any>()
            dataList.forEach {
                list.add(it.id)
            }
            // Passes the ids already selected to the chooser in "choose" mode.
            intent.putExtra("gameIdList", list as Serializable)
            startActivityForResult(intent, 1001)
        } else if (v == findViewById<BLTextView>(R.id.btn_submit)) {
            // The agreement box must be ticked and at least one profile chosen before any payment
            // dialog appears.
            if (!findViewById<CheckBox>(R.id.agree_box).isChecked) {
                ToastUtils.showShort("请阅读并同意认证游戏")
                return
            }
            if (dataList.size < 1) {
                ToastUtils.showShort("请选择需要认证的游戏资料")
                return
            }
            // Total = unit price × number of profiles, for example 10 × 3 = 30.
            PayMoney = PayMoney.multiply(BigDecimal(dataList.size))
            val payDialog = PaySelectDialog(mContext,R.style.recharge_pay_dialog)
            // The listener gets the chosen method, stores it in paySelect and builds the request
            // to match.
            payDialog.setListener { p ->
                paySelect = p
                when (paySelect) {
                    1 -> {
                        showLoading()
                        // Balance payment first collects a password through PayUtils.balance. The
                        // order request is sent only from its callback.
                        PayUtils.balance(
                            mContext,
                            "pay_password",
                            PayMoney.toString(),
                            "游戏认证",
                            "游戏认证"
                        ) { result: PreserveResult ->
                            if (result.type === "1111" || result.type === "0001" || result.type === "0002") {
                                // Result types 1111, 0001 and 0002 just hide the loading indicator
                                // and stop. Only type 0000 goes on to place the order.
                                dismissLoading()
                                return@balance
                            }
                            dismissLoading()
                            if (result.type === "0000") {
                                showLoading()
                                val paramsMap = HashMap<String, Any>()
                                val list = ArrayList<Any>()
                                dataList.forEach {
                                    list.add(it.id)
                                }
                                paramsMap["gameIdList"] = list
                                paramsMap["payType"] = when (paySelect) {
                                    1 -> "BALANCE_PAYMENT"
                                    2 -> "WECHAT_APPLET"
                                    3 -> "ALIPAY_NATIVE"
                                    else -> ""
                                }
                                // Only the balance path sends password and randomKey; both are
                                // forced non-null here.
                                paramsMap["password"] = result.password!!
                                paramsMap["randomKey"] = result.randomKey!!
                                myPresenter.gameCertLianPay(paramsMap)
                            }
                        }
                    }
                    // WeChat and Alipay skip the password step and place the order at once. The
                    // payType mapping turns 2 into WECHAT_APPLET and 3 into ALIPAY_NATIVE.
                    2, 3 -> {
                        showLoading()
                        val paramsMap = HashMap<String, Any>()
                        val list = ArrayList<Any>()
                        dataList.forEach {
                            list.add(it.id)
                        }
                        paramsMap["gameIdList"] = list
                        paramsMap["payType"] = when (paySelect) {
                            1 -> "BALANCE_PAYMENT"
                            2 -> "WECHAT_APPLET"
                            3 -> "ALIPAY_NATIVE"
                            else -> ""
                        }
                        myPresenter.gameCertLianPay(paramsMap)
                    }
                }
                // The dialog closes right after a choice, while the balance callback may still be
                // pending.
                payDialog.dismiss()
            }
            payDialog.show()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The view is forced non-null, and position indexes straight into dataList.
        when (view!!.id) {
            R.id.img_copy -> {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText(
                    "Label",
                    dataList.get(position).gameId.toString()
                )
                cm.setPrimaryClip(mClipData)
                ToastUtils.showShort("已复制到剪贴板")
            }
            R.id.img_edt -> {
                // Sends the profile as JSON for editing under request code 1001, so
                // onActivityResult handles its result too.
                val intent = Intent(this, AddGameDatum::class.java)
                intent.putExtra(
                    "data",
                    GsonUtils.beanToJson(dataList[position])
                )
                intent.putExtra("title_txt", "修改游戏资料")
                startActivityForResult(intent, 1001)
            }
            R.id.ll_delete -> {
                mAdapter!!.remove(position)
                findViewById<TextView>(R.id.select_num).text = dataList.size.toString()
                // The add row is hidden at two or more profiles. Removing one of two leaves one
                // and shows it again.
                if (dataList.size >= 2) {
                    findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores anything but an OK result for 1001, and stops on missing data.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (data == null) {
                return
            }
            val bean: GameDatumListBean.DataDTO =
                GsonUtils.jsonToBean(data.getStringExtra("data"), GameDatumListBean.DataDTO::class.java)
            dataList.add(bean)
            mAdapter!!.notifyDataSetChanged()
            findViewById<TextView>(R.id.select_num).text = dataList.size.toString()
            if (dataList.size >= 2) {
                findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_add_message).visibility = View.VISIBLE
            }
        }
    }

    /**
     * T is erased, so the reply kind is picked by is-checks in this order. The loading indicator
     * is hidden first in every case.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is TechExamineInfoBean) {
            val bean = model as TechExamineInfoBean
            if (bean.code == "0") {
                // Stores the price as the unit price. The submit step multiplies it by the profile
                // count.
                PayMoney = bean.data.price
                findViewById<TextView>(R.id.txt_info).text = Html.fromHtml(bean.data.content)
            } else {
                showMsg(bean.msg)
            }
        } else if (model is BaseBean) {
            val bean = model as BaseBean
            // Shows the message in every case. Code 0 closes the SMS dialog and finishes the
            // screen.
            Toaster.show(bean.msg)
            if (bean.code == "0") {
                payDialog!!.dismiss()
                finish()
                return
            }
        } else if (model is SubmitOrderBean) {
            val bean = model as SubmitOrderBean
            if (bean.code == "0") {
                // On success, keeps orderNo and sets confirm for onResume. Balance finishes at
                // once, WeChat is launched with the order number, and Alipay with the returned
                // payload.
                orderNo = bean.data.orderNo
                confirm = true
                when (paySelect) {
                    1 -> {
                        Toaster.show("支付成功")
                        finish()
                    }
                    2 -> {
                        PayUtils.wechat(mContext, bean.data.orderNo)
                    }
                    3 -> {
                        PayUtils.alipay(mContext, bean.data.payload)
                    }
                }
                return
            }
            // Code 1009 posts event GO_BACK and opens the real-name screen through an implicit action
            // with the default category.
            if (bean.code == "1009") {
                Toaster.show("未通过实名认证")
                //发送到界面
                EventBus.getDefault().post(
                    EventMessage<Any>(EventBusCode.GO_BACK, 1)
                )
                val d = Intent()
                d.putExtra("type", "authentication")
                d.action = "my.android.action.realnameactivity"
                d.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(d)
            } else if (bean.code == "3009") { //验证短信提示
                // Code 3009 asks for SMS verification. The dialog sends the reply's token and the
                // code once exactly six characters are entered.
                payDialog = SmsCodeDialog(this)
                payDialog!!.setListener { code ->
                    if (code.length == 6) {
                        val paramsMap: MutableMap<String, Any> = HashMap()
                        paramsMap["token"] = model.data.token
                        paramsMap["verifyCode"] = code
                        myPresenter.smsverifySms(paramsMap)
                    }
                }
                payDialog!!.show()
            } else Toaster.show(bean.msg)
        } else if (model is GetLlBillStatusBean) {
            // A bill status reply with code 0 clears confirm whatever the outcome. The screen
            // finishes only when transactionStatus is SUCCESS.
            val bean = model as GetLlBillStatusBean
            if (bean.code == "0") {
                confirm = false
                if (bean.data.transactionStatus != null && bean.data.transactionStatus == "SUCCESS") {
                    Toaster.show("支付成功")
                    finish()
                } else {
                    Toaster.show(bean.msg)
                }
            } else {
                Toaster.show(bean.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Clearing confirm stops onResume from polling again after a failed request.
        confirm = false
        dismissLoading()
        Toaster.show(msg)
    }

    override fun onResume() {
        super.onResume()
        // Polls on each resume while confirm is set, which covers coming back from an external
        // payment app.
        if (confirm) {
            myPresenter.getLlBillStatus(orderNo)
        }
    }
}
