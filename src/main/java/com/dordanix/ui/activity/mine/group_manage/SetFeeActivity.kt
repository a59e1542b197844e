/*
 * Edits two club fee amounts, prefilled from the amount and siteAmount extras, and saves them
 * through neaming_fee when the title-bar button is tapped. Each field's focus listener shows its
 * clear button while focused and refills an emptied field with "0" when focus leaves. A reply with
 * code "0" sets RESULT_OK and closes the screen; any other reply only shows its message.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_set_fee.*

class SetFeeActivity<T> : BaseTitleActivity(),BaseView<T>, View.OnClickListener {
    val myPresenter= MyPresenter<T>(MyApplication.app,this)
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        titleRight.visibility = View.VISIBLE
        titleRight.text = "保存"
        titleRight.setOnClickListener(this)
        naming_fee.setText(intent.getStringExtra("amount"))
        site_cost.setText(intent.getStringExtra("siteAmount"))
        // On gaining focus the cursor moves after the current text, so typing appends.
        naming_fee.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    naming_fee.setSelection(naming_fee.text.length)
                    clear_btn.visibility = View.VISIBLE
                } else {
                    // A field left empty is turned into "0", so it never shows blank after
                    // editing.
                    if (TextUtils.isEmpty(naming_fee.text.toString())) {
                        naming_fee.setText("0")
                    }
                    clear_btn.visibility = View.GONE
                }
            }
        }
        site_cost.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    site_cost.setSelection(site_cost.text.length)
                    clear_btn01.visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(site_cost.text.toString())) {
                        site_cost.setText("0")
                    }
                    clear_btn01.visibility = View.GONE
                }
            }
        }
        clear_btn.setOnClickListener(this)
        clear_btn01.setOnClickListener(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_set_fee
    }

    override fun onClick(v: View?) {
        // Each clear button empties only its own field.
        if (v== clear_btn01){
            site_cost.setText("")
        }else if(v == clear_btn){
            naming_fee.setText("")
        } else if (v==titleRight){
            val map = HashMap<String, Any>()
            // The extra key here is lowercase clubid, which matches what SetGroupFeeActivity puts;
            // the !! throws if it is missing.
            map["clubId"] = intent.getStringExtra("clubid")!!
            // An empty field, which can happen if the user saves before focus leaves it, is sent
            // as "0.0" rather than an empty string.
            if(TextUtils.isEmpty(naming_fee.text.toString())){
                map["amount"] = "0.0"
            }else{
                map["amount"] = naming_fee.text.toString()
            }
            if(TextUtils.isEmpty(site_cost.text.toString())){
                map["siteAmount"] = "0.0"
            }else{
                map["siteAmount"] = site_cost.text.toString()
            }
            showLoading()
            myPresenter.neaming_fee(map)
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // The message is shown for every BaseBean reply, success or not; other model types are
        // ignored.
        if (model is BaseBean){
            val bean = model as BaseBean
            showMsg(bean.msg)
            if (bean.code.equals("0")){
                setResult(Activity.RESULT_OK)
                finish()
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
}
