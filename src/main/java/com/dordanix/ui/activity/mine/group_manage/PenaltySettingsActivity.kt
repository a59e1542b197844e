/*
 * Lets the user pick club members and submit a fine amount and reason for them, then closes once
 * the server accepts it. Members are picked in SelectMemberActivity under request 1001. The picked
 * members come back through the shared Constants.select_Member list, which onActivityResult merges
 * into selectMember and then empties. On submit, onClick checks the input and sends the club id,
 * member ids, amount and reason through the presenter. The reply arrives in onSuccess or onFailed.
 * The title's right-hand button opens PenaltyRecordsActivity.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.view.MoneyEditText
import kotlinx.android.synthetic.main.activity_penalty_settings.*

class PenaltySettingsActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {

    // The presenter reports results back to this activity through onSuccess or onFailed.
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    // Keeps members across several picking rounds. The merge in onActivityResult keeps each user
    // id only once.
    var selectMember = ArrayList<PlaytimeBean.DataBean.RowsBean>()
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "罚款记录"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_333333))

        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        to_choose.setOnClickListener(this)
        to_submit.setOnClickListener(this)
        view_layout.setOnClickListener(this)
        clear_btn.setOnClickListener(this)

        // Show the clear button only while editing; fall back to "0" when left empty
        money.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                money.setSelection(money.text.toString().length)
                clear_btn.visibility = View.VISIBLE
            } else {
                clear_btn.visibility = View.GONE
                if (TextUtils.isEmpty(money.text.toString())) {
                    money.setText("0")
                }
            }
        }
    }

    // Finds the tapped control by comparing view identity. Each branch handles one control.
    override fun onClick(v: View?) {
        if (v == clear_btn) {
            money.setText("")
        } else if (v == view_layout) {
            ToolUtil.hintKeyBoard(this)
        } else if (v == findViewById<TextView>(R.id.titleRight)) {
            // Ignores repeated fast taps so the records screen is not opened twice.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            startActivityForResult(
                Intent(this, PenaltyRecordsActivity::class.java), 1002
            )
        } else if (v == to_choose) {
            ToolUtil.hintKeyBoard(this)
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, SelectMemberActivity::class.java)
            // The launching Intent must carry "clubId". The !! throws if that extra is missing.
            intent.putExtra("clubId", getIntent().getStringExtra("clubId")!!)
            startActivityForResult(intent, 1001)
        } else if (v == to_submit) {
            // Checks members first, then the amount. A typed "0" passes because only emptiness is
            // checked.
            if (selectMember.size < 1) {
                ToastUtils.showShort("请选择罚款成员")
                return
            }
            if (TextUtils.isEmpty(money.text.toString())) {
                ToastUtils.showShort("请输入罚款金额")
                return
            }
            val map = HashMap<String, Any>()
            map["clubId"] = getIntent().getStringExtra("clubId")!!
            val list = ArrayList<Any>()
            selectMember.forEach {
                list.add(it.user.id)
            }
            map["memberUserIds"] = list
            // The amount is sent as the raw text and is not parsed as a number. The reason may be
            // empty.
            map["amount"] = money.text.toString()
            map["fineReason"] = reason.text.toString()

            // The loading indicator is dismissed by whichever callback answers the request.
            showLoading()
            myPresenter.club_member_group_log_add(map)
        }
    }

    // Only BaseBean replies are handled. Code "0" calls finish, and the message is still shown
    // after that call.
    override fun onSuccess(model: T?) {
        dismissLoading()
        if (model is BaseBean) {
            if (model.code == "0") {
                finish()
            }
            showMsg(model.msg)
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "罚款设置"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_penalty_settings
    }

    // Only request 1001 is handled here. If selectMember holds A and B and A and C come back, the
    // result is A, B, C. The shared list is then reset so the next round starts empty.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Constants.select_Member.forEach { m -> if (selectMember.none { it.user.id == m.user.id }) selectMember.add(m) }
            to_choose.text = "已选择"
            Constants.select_Member = ArrayList()
        }
    }
}
