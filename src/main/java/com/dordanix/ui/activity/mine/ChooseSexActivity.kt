/*
 * Lets the user pick a gender, saves it on the server and hands it back to the caller. The caller
 * passes the current value as display text in the "sex" extra. initView turns that text into the
 * code "1" or "2" and shows the matching mark. Tapping a row updates both the marks and the code.
 * Save sends {"gender": code} through the presenter. On a reply with code "0", the activity
 * finishes with RESULT_OK and the code in the "sex" extra.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_choose_sex.*

class ChooseSexActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    override fun getContent(): String {
        return "性别"
    }

    override fun setLayoutId() = R.layout.activity_choose_sex

    var sex = ""
    val myPresenter: MyPresenter<*>

    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).text = "保存"
        val sexExtra = intent.getStringExtra("sex")
        // The caller must pass "sex"; `!!` throws when it is absent.
        sex = sexExtra!!
        if (sex == "男") {
            sex = "1"
            boy_select.visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        } else if (sex == "女") {
            sex = "2"
            girl_select.visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        } else{
            findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        boy_l.setOnClickListener(this)
        girl_l.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.titleRight)) {
            // Blocks the request while no gender code is set and shows a toast instead.
            if (TextUtils.isEmpty(sex)) {
                ToastUtils.showShort("请选择性别")
                return
            }
            var map = hashMapOf<String, Any>()
            map["gender"] = sex
            showLoading()
            myPresenter.changeUserGender(map)
        } else if (v == boy_l) {
            boy_select.visibility = View.VISIBLE
            girl_select.visibility = View.GONE
            sex = "1"
        } else if (v == girl_l) {
            girl_select.visibility = View.VISIBLE
            boy_select.visibility = View.GONE
            sex = "2"
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            if (model.code == "0") {
                val data = Intent()
                // Returns the code "1" or "2", not the display text that was passed in.
                data.putExtra("sex", sex)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                showMsg(model.msg)
            }
        }

    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }


}
