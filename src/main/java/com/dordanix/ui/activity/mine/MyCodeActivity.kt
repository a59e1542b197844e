/*
 * Shows the user's exclusive code from Constants.userData and lets it be copied to the clipboard.
 * When a real code is set, it also looks up the product tied to that code. The product lookup and
 * the payment both go through myPresenter. Replies come back to onSuccess, where the result type
 * picks the branch, or to onFailed. showDialog asks for a pay password and pays the given order in
 * gold coins, and the loading it shows is closed when either reply arrives.
 */
package com.dordanix.ui.activity.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DialogUtil
import com.dordanix.view.dialog.BaseDialog
import com.dordanix.view.dialog.PayPasswordDialog
import com.zallenex.svga.model.OrderBean
import com.zallenex.svga.model.PayBackBean
import com.zallenex.svga.model.ProductInfoBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

class MyCodeActivity<T> : BaseTitleActivity() ,View.OnClickListener, BaseView<T>
{
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app,this)
    /**
     * Filled only after a successful product lookup, from the product data.
     */
    var bean: SearchBean.DataBean.RowsBean? = null
    override fun getContent(): String = "专属码"

    override fun setLayoutId(): Int = R.layout.activity_my_code

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.code_txt).text = Constants.userData.userSpecialCode
        findViewById<ImageView>(R.id.copy_btn).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // An empty code or the value "0" counts as no code: the end_time line is hidden and no
        // lookup is made.
        if(!TextUtils.isEmpty(Constants.userData.userSpecialCode) &&
         !Constants.userData.userSpecialCode.equals("0")){
            findViewById<TextView>(R.id.end_time).visibility = View.VISIBLE
            myPresenter.productInfoByVal()
        }else{
            findViewById<TextView>(R.id.end_time).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.copy_btn) -> {
                // 将文本内容放到系统剪贴板里。
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the same code that code_txt shows, read again from Constants.userData at
                // click time.
                val clip = ClipData.newPlainText("Label",Constants.userData.userSpecialCode)
                cm.setPrimaryClip(clip)
                Toast.makeText(this,"已复制到剪贴板",Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showDialog(bean: OrderBean.DataBean) {
        PayPasswordDialog.Builder(this)
            .setTitle("支付")
            .setIsWithdrawal(false)
            .setMoney(bean.amount)
            .setListener(object : PayPasswordDialog.OnListener {
                override fun onCompleted(dialog: BaseDialog?, pwd: String?) {
                    // The dialog closes before the loading indicator appears, and onSuccess or
                    // onFailed later dismisses that loading.
                    dialog!!.dismiss()
                    showLoading()
                    val map = HashMap<String,Any>()
                    map["orderId"] = bean.orderId
                    map["payType"] = "GOLD_COIN"
                    map["payPwd"] = pwd!!
                    myPresenter.payToOrder(map)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    dialog!!.dismiss()
                }

            })
            .show()
    }

    override fun onSuccess(model: T) {
        when (model) {
            is PayBackBean -> {
                dismissLoading()
                @Suppress("NAME_SHADOWING")
                val model = model as PayBackBean
                // Code "0" needs no action. Code "1" is shown only when its message is the
                // wrong-password text, so other code-1 messages stay silent. "3002" opens an alert
                // dialog instead of a message, and any other code shows its message.
                if (model.code.equals("0")){
                    // 支付成功时无需处理
                }else if(model.code.equals("1")){
                    if(model.msg.equals("支付密码不正确")){
                        showMsg(model.msg)
                    }
                }else if(model.code == "3002"){
                    DialogUtil.AlertDialog(this, null)
                }else{
                    showMsg(model.msg)
                }
            }
            is ProductInfoBean -> {
                @Suppress("NAME_SHADOWING")
                val model = model as ProductInfoBean
                if (model.code.equals("0")){ //成功
                    // Round-trips the product data through JSON to get a SearchBean row object.
                    bean = GsonUtils.jsonToBean(GsonUtils.beanToJson(model.data), SearchBean.DataBean.RowsBean::class.java)
                    // A non-zero code leaves end_time unchanged and shows nothing.
                    findViewById<TextView>(R.id.end_time).text = "当前专属码为${model.data.title}"
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        // Handles failures from both the product lookup and the payment, and closes the payment's
        // loading indicator if one is showing.
        showMsg(msg)
    }
}
