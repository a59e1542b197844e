/*
 * Lists club members a page at a time and lets the user grant or revoke the RESOURCE role on one
 * member after a confirm dialog. requestData asks the presenter for a page of NORMAL members. Both
 * member pages (PlaytimeBean) and role-change replies (BaseBean) come back through onSuccess,
 * which tells them apart by type. dataList mirrors the adapter rows, so a click position indexes
 * it directly, and actionPosition carries the chosen row from the click through the dialog to the
 * reply.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ResourceMemberAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.AlertDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

//设置俱乐部资源大神
class ClubResourceActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    /**
     * Replaced on a refresh and appended on load-more, exactly as the adapter is, so both share
     * row positions.
     */
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = arrayListOf()
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    var changeIndex: Int = -1
    /**
     * Set only by a to_management click and -1 until then; showDialog and the BaseBean branch
     * index dataList with it, so that click must come first.
     */
    var actionPosition: Int = -1
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return ResourceMemberAdapter(R.layout.resource_member_item, this)
    }

    /**
     * Pages hold 20 rows; currentPage only advances in onSuccess on a non-empty page, so an empty
     * or failed reply asks for the same index next time.
     */
    override fun requestData() {
        showLoading()
        var map = hashMapOf<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["status"] = "NORMAL"
        myPresenter.club_member(map)
    }

    override fun initView() {
        super.initView()
        (mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt)).text = "您还没有游戏名片呦～"
        // Starts the spinner here; onSuccess and onFailed are what clear it.
        refreshLayout.isRefreshing = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            //点击进名片
            R.id.item_rly_layout -> {
                // Drops rapid repeat taps so only one detail screen opens.
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(mContext, PlaytimeInfoActivity::class.java).apply {
                    putExtra("title", "大神详情")
                    putExtra("code", dataList[position].user.code)
                    putExtra("btn_txt", "发消息")
                    putExtra("form", "MemberManagement")
                }
                // onActivityResult only calls super, so this result changes nothing here.
                startActivityForResult(intent, 1002)
            }
            R.id.to_management -> {
                actionPosition = position
                showDialog()
            }
        }
    }

    fun showDialog() {
        // The current resourceMember flag picks both the dialog text and, on confirm, whether
        // remove_role or authorize_role is sent.
        var dialogTitle = if (dataList[actionPosition].resourceMember)
            "你确认取消${dataList[actionPosition].user.name}为资源大神？"
        else
            "你确认设${dataList[actionPosition].user.name}为资源大神？"
        val dialog = AlertDialog(mContext, dialogTitle, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                showLoading()
                var map: HashMap<String, Any> = HashMap()
                map["clubId"] = dataList[actionPosition].club.clubId
                map["userId"] = dataList[actionPosition].user.id
                map["role"] = "RESOURCE"
                if (dataList[actionPosition].resourceMember) {
                    myPresenter.remove_role(map)
                } else
                    myPresenter.authorize_role(map)
                // Closes at once after sending; the loading indicator stays until onSuccess or
                // onFailed.
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun getContent(): String {

        return "设置资源大神"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                // A refresh replaces the list; any other state appends, keeping earlier rows.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = arrayListOf()
                    dataList.addAll(model.data.rows)
                    mAdapter.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as ResourceMemberAdapter).addData(model.data.rows)
                }
                // Example: a page of 20 rows calls loadMoreComplete and moves currentPage from n
                // to n+1; an empty page calls loadMoreEnd and leaves it at n.
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else
                    mAdapter.loadMoreEnd()
            } else
                ToastUtils.showLong(model.msg)
        } else if(model is BaseBean){
            // On code "0" the flag is flipped locally and only that row is redrawn, with no
            // reload; the server msg is shown on success or not.
            if(model.code.equals("0")){
                if(dataList[actionPosition].resourceMember)
                    dataList[actionPosition].resourceMember=false
                else
                    dataList[actionPosition].resourceMember=true
                mAdapter.notifyItemChanged(actionPosition)
            }
            ToastUtils.showLong(model.msg)
        }
    }

    /**
     * Any failure, whether a page load or a role change, clears both indicators and leaves the
     * flag unchanged.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_club_resource
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from the detail screen.
        myPresenter.getSelfCallingCard()
    }
}
