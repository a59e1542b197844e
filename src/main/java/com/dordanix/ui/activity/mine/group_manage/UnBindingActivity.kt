/*
 * Loads the amount for the club given by the "clubId" intent extra and lets the user edit and save
 * it. initData fills the edit field through exit_fee. The title-bar button sends the typed amount
 * through club_exit_fee and closes the screen when the reply code is "0". A focus listener shows
 * the clear button while the field is being edited and puts back "0" when it is left empty.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.FeeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.view.MoneyEditText

class UnBindingActivity<T> : BaseTitleActivity(),BaseView<T> {

    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing focus runs the focus listener below, so an empty field becomes "0"
                // before its text is read; if the field was blank, the request sends "0".
                findViewById<MoneyEditText>(R.id.edit_money).clearFocus()
                val map = HashMap<String, Any>()
                // The !! throws if the activity was started without the "clubId" extra; initData
                // relies on this extra in the same way.
                map["clubId"] = intent.getStringExtra("clubId")!!
                // The amount is sent as the field's raw text, with no parsing.
                map["amount"] = findViewById<MoneyEditText>(R.id.edit_money).text.toString()
                showLoading()
                myPresenter.club_exit_fee(map)
            }

        })
        findViewById<MoneyEditText>(R.id.edit_money).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                findViewById<ImageView>(R.id.clear_btn).visibility = View.VISIBLE
                // This puts the cursor after the existing text, so typing continues at the end.
                findViewById<MoneyEditText>(R.id.edit_money).setSelection(findViewById<MoneyEditText>(R.id.edit_money).text.toString().length)
            }else{
                findViewById<ImageView>(R.id.clear_btn).visibility = View.GONE
                if(TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.edit_money).text.toString())){
                    findViewById<MoneyEditText>(R.id.edit_money).setText("0")
                }
            }
        }
        findViewById<ImageView>(R.id.clear_btn).setOnClickListener {
            findViewById<MoneyEditText>(R.id.edit_money).setText("")
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.exit_fee(intent.getStringExtra("clubId")!!)
    }

    /**
     * Loading is dismissed for both replies before the reply type is checked.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if(model is FeeBean){
            if(model.code == "0"){
                // A load reply whose code is not "0" leaves the field as it was, with no message.
                findViewById<MoneyEditText>(R.id.edit_money).setText(model.data.amount.toString())
            }
        }else if (model is BaseBean){
            if(model.code == "0"){
                finish()
            }
            // The message is shown both on success, just after finish, and on failure.
            showMsg(model.msg)
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_un_binding
    }

    override fun getContent(): String {
        return "设置老板解绑金额"
    }
}
