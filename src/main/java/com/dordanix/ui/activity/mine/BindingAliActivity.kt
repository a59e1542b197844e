/*
 * Lets the user enter a real name and an account number and sends them through the presenter's
 * bindAccount call. When the launching intent carries "alinum", the two fields are prefilled from
 * "aliname" and "alinum". In that case an unchanged form is rejected, and the pay password dialog
 * must be completed before anything is sent. Otherwise the form is sent with no password. Results
 * come back through onSuccess or onFailed, which clear the loading state; a response code of "0"
 * sets RESULT_OK and finishes the activity.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.dialog.BaseDialog
import com.dordanix.view.dialog.PayPasswordDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * 绑定支付宝账号
 */
class BindingAliActivity<T> : BaseTitleActivity(), BaseView<T> {

    /**
     * Created with this activity as its view, so the result of bindAccount is delivered to
     * onSuccess or onFailed below.
     */
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)


    /**
     * Hold the prefilled values, so the click handler can detect an unchanged submission. They
     * stay empty when no account was passed in.
     */
    var name: String = ""
    var account_txt: String = ""

    override fun getContent(): String {
        return "绑定支付宝账号"
    }

    override fun initView() {
        super.initView()
        if (!TextUtils.isEmpty(intent.getStringExtra("alinum"))) {
            // Callers that pass "alinum" must also pass "aliname", because the !! throws when that
            // extra is missing.
            name = intent.getStringExtra("aliname")!!
            account_txt = intent.getStringExtra("alinum")!!
            findViewById<EditText>(R.id.real_name).setText(name)
            findViewById<EditText>(R.id.real_account).setText(account_txt)
        }
        findViewById<TextView>(R.id.to_binding).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.real_name).text.toString())) {
                ToastUtils.showShort("请填写真实姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.real_account).text.toString())) {
                ToastUtils.showShort("请填写支付宝账号")
                return@setOnClickListener
            }
            // This applies only in edit mode. For example, with "Li" / "123" prefilled and left as
            // they are, the user gets a toast and nothing is sent. On a first bind, name and
            // account_txt are empty, but the empty-field checks above have already returned for
            // empty input.
            if (!TextUtils.isEmpty(intent.getStringExtra("alinum")) && findViewById<EditText>(R.id.real_name).text.toString().equals(name) && findViewById<EditText>(R.id.real_account).text.toString().equals(account_txt)) {
                ToastUtils.showShort("您的支付宝信息没有改变")
                return@setOnClickListener
            }
            // an already bound account needs the pay password before it can be changed
            if (!TextUtils.isEmpty(intent.getStringExtra("alinum"))) {
                PayPasswordDialog.Builder(this).setTitle("校验支付密码").setMoney("").setIsWithdrawal(false).setListener(object : PayPasswordDialog.OnListener {
                    override fun onCompleted(dialog: BaseDialog?, password: String?) {
                        dialog!!.dismiss()
                        // Pairs with the dismissLoading calls in onSuccess and onFailed.
                        // Cancelling the dialog never shows loading and sends nothing.
                        showLoading()
                        putData(password!!)
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                    }

                }).show()
            } else {
                putData("")
            }

        }
    }

    /**
     * Reads the current field text, not name/account_txt. The payPassword key is added only for a
     * non-empty password, so a first bind sends just userId, name and alipayId.
     */
    fun putData(password: String) {
        val map = HashMap<String, Any>()
        map["userId"] = Constants.USER_ID
        map["name"] = findViewById<EditText>(R.id.real_name).text.toString()
        map["alipayId"] = findViewById<EditText>(R.id.real_account).text.toString()
        if (!TextUtils.isEmpty(password)) {
            map["payPassword"] = password
        }
        myPresenter.bindAccount(map)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_binding_ali
    }

    /**
     * Responses that are not BaseBean are ignored apart from clearing loading. The message is
     * shown for both success and error codes. On success it is shown right after finish(), which
     * only schedules the activity to close.
     */
    override fun onSuccess(mode: T) {
        dismissLoading()
        if (mode is BaseBean) {
            if (mode.code.equals("0")) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            showMsg(mode.msg)
        }
    }

    /**
     * Loading is cleared on failure too, so the form can be submitted again.
     */
    override fun onFailed(msg: String?) {
        showMsg(msg)
        dismissLoading()
    }
}
