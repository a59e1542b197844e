/*
 * Takes an invite code and submits it through the presenter; on success it opens the group editor
 * for the returned id. onClick checks that the field is not empty, then sends the trimmed code
 * under "inviteCode" via lianPayCreate. onSuccess treats CreatGroupBean and LianPayCreateBean the
 * same way: code "0" navigates and finishes, and any other code shows the reply's message. The
 * edit_code layout only closes the screen.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.EditGroupInfoActivity
import com.dordanix.ui.base.BaseTitleActivity
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.CreatGroupBean
import com.zallenex.svga.model.LianPayCreateBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper

import java.util.HashMap

class InvitationCodeActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {

    override fun setLayoutId(): Int {
        return R.layout.activity_invitation_code
    }


    /**
     * Built with this activity as its BaseView, so replies come back into onSuccess and onFailed.
     */
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app,this)

    override fun initView() {
        super.initView()
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<BLLinearLayout>(R.id.edit_code).setOnClickListener(this)
    }

    override fun getContent(): String {
        return "审核中"
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with the view looked up by id, so a view only
        // matches the branch for its own id.
        when(v){
            findViewById<BLTextView>(R.id.btn_submit) -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.exclusive_code).text.toString())) {
                    ToastUtils.showShort("请输入邀请码")
                    return
                }

                val map : HashMap<String, Any> = HashMap()
                map["inviteCode"] = findViewById<EditText>(R.id.exclusive_code)
                    .getText().toString().trim()

                showLoading()
                // Loading stays visible until onSuccess or onFailed dismisses it.
                myPresenter.lianPayCreate(map)
            }

            findViewById<BLLinearLayout>(R.id.edit_code) -> {
                finish()
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is CreatGroupBean) {
            if (model.code.equals("0")) {

                // If isFastClick reports true, a successful reply is dropped: the screen does not
                // navigate and does not finish.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, EditGroupInfoActivity::class.java)
                // The editor gets the new id, the "creat" marker and empty name and image strings.
                intent.putExtra("clubid", model.data.id)
                intent.putExtra("from", "creat")
                intent.putExtra("clubname", "")
                intent.putExtra("clubimg", "")
                startActivity(intent)
                // RESULT_OK goes back to whichever screen started this one, right before it
                // closes.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toaster.show(model.msg)
            }

        }else if(model is LianPayCreateBean){
            if (model.code.equals("0")) {

                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, EditGroupInfoActivity::class.java)
                intent.putExtra("clubid", model.data.id)
                intent.putExtra("from", "creat")
                intent.putExtra("clubname", "")
                intent.putExtra("clubimg", "")
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toaster.show(model.msg)
            }
        }
    }

    /**
     * A failure leaves the screen open with the typed code, so the user can resubmit.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }
}
