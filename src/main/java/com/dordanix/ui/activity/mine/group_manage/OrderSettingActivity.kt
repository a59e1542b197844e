/*
 * Shows whether a club allows self-ordering and lets the user flip that setting. initView loads
 * the current value through the string overload of order_config_setup, and its BaseInfoBean reply
 * sets isSelect and the check icon. A tap sends the opposite of isSelect through the map overload,
 * and the BaseBean reply applies it. isSelect therefore changes only after the server confirms,
 * and a failed or refused toggle leaves the icon as it was.
 */
package com.dordanix.ui.activity.mine.group_manage

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_order_setting.*

class OrderSettingActivity<T> : BaseTitleActivity(), BaseView<T> {

    val myPresenter = MyPresenter<T>(MyApplication.context, this)
    // Last value confirmed by the server, loaded at start or accepted after a toggle.
    var isSelect = false
    // The value sent with the latest toggle, kept so the BaseBean reply, which carries no setting,
    // can apply it.
    private var sentSelect = false

    override fun initView() {
        super.initView()
        myPresenter.order_config_setup(intent.getStringExtra("clubId")!!)
    }

    override fun initData() {
        super.initData()

        order_set.setOnClickListener {
            val map = HashMap<String, Any>()
            map["clubId"] = intent.getStringExtra("clubId")!!
            // If isSelect is false, true is sent and kept in sentSelect until the reply arrives.
            sentSelect = !isSelect
            map["canSelfOrder"] = sentSelect
            myPresenter.order_config_setup(map)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseInfoBean) {
            if (model.code == "0") {
                isSelect = model.data.canSelfOrder
                if (isSelect) {
                    select_ic.setImageResource(R.mipmap.choose_on)
                } else {
                    select_ic.setImageResource(R.mipmap.choose_off)
                }
            }
        } else if (model is BaseBean) {

            // BaseBean is the reply to a toggle. On code "0" the local state takes the
            // value that was sent.
            showMsg(model.msg)
            if (model.code == "0") {
                isSelect = sentSelect
                if (isSelect) {
                    select_ic.setImageResource(R.mipmap.choose_on)
                } else {
                    select_ic.setImageResource(R.mipmap.choose_off)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "订单设置"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_order_setting
    }
}
