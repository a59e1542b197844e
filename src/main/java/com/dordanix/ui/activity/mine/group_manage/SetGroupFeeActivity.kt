/*
 * Shows a club's fee settings and opens the two fee editors from them. initData loads the config
 * with club_fee_config, and onSuccess keeps it in dataBean and marks the naming fee row when an
 * amount exists. Both editors are started with request code 1001, and a RESULT_OK from either one
 * reloads the config.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.FeeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import kotlinx.android.synthetic.main.activity_set_group_fee.*

class SetGroupFeeActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    var dataBean: FeeBean.DataBean? = null
    // Filled from the clubId extra on the first load, then reused by later reloads and passed to
    // both editors as clubid.
    var clubid = ""
    override fun initView() {
        super.initView()
        group_fee_l.setOnClickListener(this)
        naming_l.setOnClickListener(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_set_group_fee
    }

    override fun initData() {
        super.initData()
        showLoading()
        if(TextUtils.isEmpty(clubid)) {
            clubid = intent.getStringExtra("clubId")!!
        }
        myPresenter.club_fee_config(clubid)
    }
    override fun onClick(v: View?) {
        if (v== group_fee_l){
            // A click that the helper reports as too fast is ignored.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, GroupFeeActivity::class.java)
            intent.putExtra("clubid",clubid)
            startActivityForResult(intent, 1001)
        }else if (v== naming_l){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, SetFeeActivity::class.java)
            // Passes the loaded naming fee values so SetFeeActivity opens prefilled. This relies
            // on dataBean having been set by onSuccess.
            intent.putExtra("amount",dataBean!!.namingFee.amount)
            intent.putExtra("siteAmount",dataBean!!.namingFee.siteAmount)
            intent.putExtra("clubid",clubid)
            startActivityForResult(intent, 1001)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is FeeBean){
            val bean = model as FeeBean
            if (bean.code.equals("0")){
                dataBean = bean.data
                // The label is set only when a naming fee amount exists; otherwise it is left
                // unchanged.
                if (bean.data.namingFee != null && !TextUtils.isEmpty(bean.data.namingFee.amount)){
                    naming_fee.text = "已设置"
                }
            }else{
                showMsg(bean.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "俱乐部费用设置"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both editors use request 1001, so a successful save in either one refreshes the config;
        // a cancelled return does nothing.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1001){
                initData()
            }
        }
    }
}
