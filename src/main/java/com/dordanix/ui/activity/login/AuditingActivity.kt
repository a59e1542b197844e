/*
 * Shows the result of a certification review, picking one of four layouts by comparing the
 * "auditing" extra against string resources and one hard-coded label. initView fills the image,
 * texts and button from the extras and sets `type`. initData then reads `type`, and only for the
 * hard-coded label it loads the user's certification data through `myPresenter`. That reply
 * arrives in onSuccess, which fills the name and number views. Both the back arrow and the status
 * button close the screen. An OK result is passed to the caller in the success state, or when
 * request 1001 comes back OK.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class AuditingActivity<T>:BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    /**
     * Set in initView and read in initData, so initData depends on initView having run first;
     * empty until then.
     */
    var type:String=""
    /**
     * Passing this activity as the BaseView routes every reply to onSuccess or onFailed below.
     */
    val myPresenter= MyPresenter<T>(MyApplication.app,this)
    override fun setLayoutId(): Int {
        return R.layout.activity_auditing
    }

    override fun getContent(): String {
        // A missing extra becomes the literal text "null" here, since toString is called on a
        // nullable String.
        return intent.getStringExtra("auditing").toString()
    }

    override fun initView() {
        super.initView()
        // A missing extra gives "null", which matches no branch below, so the layout keeps its
        // defaults.
        type=intent.getStringExtra("auditing").toString()
        findViewById<TextView>(R.id.auditing_txt).text=type
        if (type==resources.getString(R.string.auditing_sus)){
            findViewById<ImageView>(R.id.auditing_img).setImageResource(R.mipmap.sh_icon_success)
            findViewById<TextView>(R.id.auditing_txt).text="恭喜你，审核认证成功"
            findViewById<TextView>(R.id.name).text=intent.getStringExtra("certificationName")
            findViewById<TextView>(R.id.number).text=intent.getStringExtra("certificationIdcard")
            // The result is set now, so the caller receives RESULT_OK however the user leaves this
            // screen.
            setResult(RESULT_OK)
        }else if (type==resources.getString(R.string.auditing_fail)){
            findViewById<ImageView>(R.id.auditing_img).setImageResource(R.mipmap.sh_icon_lose)
            findViewById<TextView>(R.id.name).text=intent.getStringExtra("certificationName")
            findViewById<TextView>(R.id.fail_txt).text=intent.getStringExtra("auditing_info")
            findViewById<TextView>(R.id.number).text=intent.getStringExtra("certificationIdcard")
            findViewById<BLTextView>(R.id.auditing_btn).visibility=View.VISIBLE
            // onClick chooses the button's action by this label, so the label and the check there
            // must match.
            findViewById<BLTextView>(R.id.auditing_btn).text=resources.getString(R.string.auditing_fail02)
        }else if (type==resources.getString(R.string.auditing_ing)){
            findViewById<ImageView>(R.id.auditing_img).setImageResource(R.mipmap.sh_icon_examine)
            findViewById<TextView>(R.id.auditing_txt).text="您的绑定还在审核中，请稍后查看！"
            findViewById<TextView>(R.id.auditing_title).visibility=View.VISIBLE
            findViewById<BLTextView>(R.id.auditing_btn).visibility=View.VISIBLE
            findViewById<BLLinearLayout>(R.id.layout).visibility=View.GONE
            findViewById<BLTextView>(R.id.auditing_btn).text=resources.getString(R.string.auditing_ing02)
        }else if (type=="实名认证"){
            findViewById<ImageView>(R.id.auditing_img).setImageResource(R.mipmap.renzheng_sus)
            findViewById<TextView>(R.id.auditing_txt).text="实名认证成功"
        }
        titleLeft.setOnClickListener(this)
        findViewById<BLTextView>(R.id.auditing_btn).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        if (type=="实名认证"){
            showLoading()
            // The loading indicator started above is dismissed in onSuccess or onFailed.
            myPresenter.getUserCertificationInfo()
        }
    }

    override fun onClick(v: View) {
        if (v==titleLeft){
            finish()
        }else if (v==findViewById<BLTextView>(R.id.auditing_btn)){
            // The button's meaning comes from the label initView gave it; any label other than the
            // two checked does nothing.
            val text = findViewById<BLTextView>(R.id.auditing_btn).text.toString()
            if (text==resources.getString(R.string.auditing_fail02)){
                finish()
            }else if (text==resources.getString(R.string.auditing_ing02)){
                finish()
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // T is erased, so the model type is checked at runtime; other models are ignored, though
        // loading is already dismissed.
        if (model is UserInfoBean){
            if (model.code=="0"){
                findViewById<TextView>(R.id.name).text = ToolUtil.replaceWithAsterisk(model.data.certificationName,0,1)
                // The index arguments come from the ID length, e.g. an 18-character number gives 3
                // and 15.
                findViewById<TextView>(R.id.number).text = ToolUtil.replaceWithAsterisk(model.data.certificationIdcard,3,model.data.certificationIdcard.length-3)
            }else{
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== RESULT_OK){
            // Only an OK result for request 1001 is passed up; other codes or results leave this
            // screen open.
            if (requestCode==1001){
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
