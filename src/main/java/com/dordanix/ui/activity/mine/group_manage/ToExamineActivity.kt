/*
 * Shows three audit switches and keeps them in step with the server. initData loads the current
 * settings. Each tap sends all three flags with one of them flipped, and a successful save
 * triggers a reload. The fields and images change only when the GroupinviteBean reply arrives, not
 * when the user taps. The two inner switches inside other_view are shown only while auditOn is
 * true.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.data.GroupinviteBean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class ToExamineActivity<T> : BaseTitleActivity(),BaseView<T> {

    /**
     * The activity passes itself as the view, so replies from both the load and the save arrive in
     * onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.context,this)
    /**
     * These fields hold the flags from the last successful load, and the click handlers read them
     * to build the next request.
     */
    var directlyAuditOn = false
    var adminAuditOn = false
    var auditOn = false

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.manage_sc).setOnClickListener {
            // For example, if the last load gave auditOn=true, adminAuditOn=false and
            // directlyAuditOn=true, this tap sends true, true, true.
            postData(auditOn,!adminAuditOn,directlyAuditOn)
        }
        findViewById<ImageView>(R.id.playtime_sc).setOnClickListener {
            postData(auditOn,adminAuditOn,!directlyAuditOn)
        }
        findViewById<ImageView>(R.id.personal_sc).setOnClickListener {
            postData(!auditOn,adminAuditOn,directlyAuditOn)
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the map carries the values passed in
     * and not the stored ones. The loading dialog opened here closes only after the reload reply
     * or a failure.
     */
    fun postData(auditOn:Boolean,adminAuditOn:Boolean,directlyAuditOn:Boolean){
        showLoading()
        var map = HashMap<String,Any>()
        map["auditOn"] = auditOn
        map["adminAuditOn"] = adminAuditOn
        map["directlyAuditOn"] = directlyAuditOn
        // This overload, which takes a map, saves the flags; the call without arguments in
        // initData loads them.
        myPresenter.examine_setup(map)
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.examine_setup()
    }

    /**
     * The load reply is handled as GroupinviteBean and the save reply as BaseBean.
     */
    override fun onSuccess(model: T) {
        when(model){
            is GroupinviteBean -> {
                dismissLoading()
                if(model.code == "0"){
                    directlyAuditOn = model.data.directlyAuditOn
                    adminAuditOn = model.data.adminAuditOn
                    auditOn = model.data.auditOn
                    // When auditOn is false, the two inner images are not updated; their whole
                    // container is hidden instead.
                    if(auditOn){
                        findViewById<ImageView>(R.id.personal_sc).setImageResource(R.mipmap.choose_on)
                        findViewById<LinearLayout>(R.id.other_view).visibility = View.VISIBLE
                        if(directlyAuditOn){
                            findViewById<ImageView>(R.id.playtime_sc).setImageResource(R.mipmap.choose_on)
                        }else{
                            findViewById<ImageView>(R.id.playtime_sc).setImageResource(R.mipmap.choose_off)
                        }
                        if(adminAuditOn){
                            findViewById<ImageView>(R.id.manage_sc).setImageResource(R.mipmap.choose_on)
                        }else{
                            findViewById<ImageView>(R.id.manage_sc).setImageResource(R.mipmap.choose_off)
                        }
                    }else{
                        findViewById<ImageView>(R.id.personal_sc).setImageResource(R.mipmap.choose_off)
                        findViewById<LinearLayout>(R.id.other_view).visibility = View.GONE
                    }
                }else{
                    ToastUtils.showShort(model.msg)
                }
            }
            is BaseBean ->{
                if(model.code == "0"){
                    // The loading dialog stays open here and is closed when the reload reply
                    // arrives, so the switches always show the state the server saved.
                    myPresenter.examine_setup()
                }else{
                    dismissLoading()
                    ToastUtils.showShort(model.msg)
                }

            }
        }
    }

    /**
     * Either request can fail, and both paths close the dialog and show the message.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_to_examine
    }

    override fun getContent(): String {
        return "审核设置"
    }
}
