/*
 * Shows the club's assessment task types in a list and opens a detail screen for the tapped one.
 * initData shows a loading indicator and requests the task type list, and onSuccess hides the
 * indicator. Only when the reply is a TaskBean with code "0" does onSuccess rebuild dataList and
 * hand it to the adapter. The click handler indexes dataList by adapter position, so the list must
 * match what the adapter shows. The tapped task type and this screen's clubId go to
 * AssessmentActivity under request code 1001.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.TaskAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.TaskBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper

/**
 * 俱乐部考核设置
 */
public class AssessmentSettingActivity
// <editor-fold defaultstate="collapsed" desc="变量">
    <T> : BaseTitleActivity(),
    BaseView<T>,
    BaseQuickAdapter.OnItemChildClickListener {
    // Created in initView; onSuccess dereferences it with !!, so initView must run before a reply
    // arrives.
    var mAdapter: TaskAdapter? = null
    // This activity is passed as the BaseView, so the presenter's replies reach onSuccess and
    // onFailed here.
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var dataList: ArrayList<TaskBean.DataBean> = ArrayList()
// </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="初始化">
    override fun initData() {
        super.initData()
        // Both onSuccess and onFailed dismiss this indicator.
        showLoading()
        myPresenter.task_type_list()
    }

    override fun getContent(): String {
        return "俱乐部考核设置"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_assessment_setting
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
        mAdapter = TaskAdapter(R.layout.task_item, this)
        mAdapter!!.openLoadAnimation()
        mAdapter!!.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
    }

    // </editor-fold>

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is TaskBean) {
            val taskBean: TaskBean = model
            // Any other code, or any model type other than TaskBean, leaves the previous list on
            // screen with no message.
            if (taskBean.code == "0") {
                // A fresh list replaces the old one, so loading again does not duplicate entries.
                dataList = ArrayList()
                dataList.addAll(taskBean.data)
                mAdapter!!.setNewData(dataList)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_title -> {
                // 点击查看考核设置详情
                if (AntiDoubleClickHelper.isFastClick()) return
                // The helper check above returns before this point when it reports a fast click,
                // so no screen opens then.
                val intent = Intent(this, AssessmentActivity::class.java)
                // Maps the task type to the detail screen's title; an unmatched type adds no title
                // extra but still passes its type below.
                when (dataList[position].taskType) {
                    "ORDER" -> {
                        /**点单考核*/
                        intent.putExtra("title", "点单设置")
                    }
                    "TAKE_ORDER" -> {
                        /**接单考核*/
                        intent.putExtra("title", "接单设置")
                    }
                    "GIFT" -> {
                        /**礼物考核*/
                        intent.putExtra("title", "礼物设置")
                    }
                    "NAMING" -> {
                        /**冠名考核*/
                        intent.putExtra("title", "冠名设置")
                    }
                }
                intent.putExtra("type", dataList[position].taskType)
                // Passed through from this activity's own launching intent, so it is null if that
                // intent carried no clubId.
                intent.putExtra("clubId", getIntent().getStringExtra("clubId"))
                startActivityForResult(intent, 1001)
            }
        }
    }


}
