/*
 * Edits the prepaid amount for one boss, whose id must come in the launching intent as "bossId".
 * The title bar's right-hand text acts as the save button. It checks the amount and sends the boss
 * id and amount text to the presenter. A response with code "0" returns `RESULT_OK` to the caller
 * and closes the screen.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.view.MoneyEditText

import java.util.HashMap

class SetAdvanceActivity<T> : BaseTitleActivity(), BaseView<T> {
    var bossId=""
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text="保存"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_AD88FE))

        // `!!` makes the screen crash on start if the caller leaves out the "bossId" extra.
        bossId=intent.getStringExtra("bossId")!!

        // When the field gains focus, the cursor moves to the end and the clear button appears.
        // When it loses focus, the button hides and an empty field is filled with "0".
        findViewById<MoneyEditText>(R.id.edit_money).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.edit_money).setSelection(findViewById<MoneyEditText>(R.id.edit_money).text.toString().length);
                    findViewById<ImageView>(R.id.clear_btn).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.clear_btn).visibility = View.GONE
                    if(TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.edit_money).text.toString()))findViewById<MoneyEditText>(R.id.edit_money).setText("0")
                }
            }

        // The amount must be non-empty and parse above zero. For example, the "0" filled in on
        // losing focus fails the second check. The text is sent exactly as typed, not the parsed
        // number.
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            if(TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.edit_money).text.toString())){
                showMsg("请输入预付金额")
                return@setOnClickListener
            }
            if(ToolUtil.str2Float(findViewById<MoneyEditText>(R.id.edit_money).text.toString())<=0){
                showMsg("预付金额不能小于零")
                return@setOnClickListener
            }
          val map = HashMap<String, Any>()
            map["bossId"] = bossId
            map["prepaidAmount"] = findViewById<MoneyEditText>(R.id.edit_money).text.toString()
                showLoading()
                myPresenter.setPrepaidAmount(map)
        }

        findViewById<ImageView>(R.id.clear_btn).setOnClickListener {
            findViewById<MoneyEditText>(R.id.edit_money).setText("")
        }


    }

    /**
     * The message is shown on success and failure alike. On code "0" the result is set and the
     * screen finishes first.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            val bean = model
            if(bean.code=="0"){
                setResult(Activity.RESULT_OK)
                finish()
            }

            showMsg(bean.msg)
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "设置预付金额"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_set_advance
    }
}
