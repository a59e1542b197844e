/*
 * Lists the club's currently frozen members and lets the user add new ones or release one.
 * Requests go through MyPresenter, and every reply comes back through onSuccess or onFailed. A
 * MemberFreezeListBean reply replaces both dataList and the adapter contents. A BaseBean reply
 * means an unfreeze succeeded or failed. After a successful add or unfreeze, the list is reloaded
 * with the same page-1 refresh sequence.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.FreezePlayAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.MemberFreezeListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class FreezePlayActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList= arrayListOf<MemberFreezeListBean.DataDTO>()
    var selectPosition=-1
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return FreezePlayAdapter(R.layout.freeze_play_item,this)

    }

    override fun requestData() {
        showLoading()
        myPresenter.ClubMemberFreezeList()
    }

    override fun getContent(): String = "冻结大神"
    override fun setLayoutId(): Int = R.layout.activity_freeze_play
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility=View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text="添加"
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            // A userStatus of "0" only shows a dialog, and no add screen is opened.
            if (Constants.userData.userStatus=="0"){
                TextDialog(this, "您的账号注销中！").show()
            }else {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                // The ids of everyone now listed go along as id_list, so the next screen receives
                // the current frozen set taken from dataList.
                val ids=java.util.ArrayList<String>()
                for (data in dataList){
                    ids.add(data.user.userId)
                }
                val intent = Intent(this, AddFreezePlayActivity::class.java)
                intent.putStringArrayListExtra("id_list",ids)

                intent.putExtra("title_txt", "添加冻结大神")
                // Request code 0 is the one onActivityResult matches to reload after a successful
                // add.
                startActivityForResult(intent, 0)

            }
        }

        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text="暂无冻结大神"
        refreshLayout!!.isRefreshing = true

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.unfreeze_ic -> {
                val dialog= AlertDialog(this, "确认解除${dataList[position].user.name}的冻结？", "", "", "取消", "确认")
                dialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        dialog.dismiss()
                    }
                    override fun RightBtnClick() {
                        showLoading()
                        val map=java.util.HashMap<String, Any>()
                        // The request takes a list of ids, which here holds just the one tapped
                        // member.
                        map["userIds"] = listOf(dataList[position].user.userId)
                        myPresenter.unfreeze(map)
                        dialog.dismiss()
                    }
                })
                dialog.show()

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                if (resultCode == RESULT_OK) {
                    // The state is reset to page 1 in STATE_REFRESH before requesting, because
                    // onSuccess only applies list data in that state.
                    refreshLayout!!.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }

        }
    }

    /**
     * 数据请求成功
     * @param model
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout!!.isRefreshing = false
        if (model is MemberFreezeListBean) {
            //普通请求响应
            if (model.code == "0") {
                // Only a refresh replaces the list, and the reply is treated as complete, so
                // loadMoreEnd stops further paging at once.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // dataList is kept matching the adapter, so that item-click positions and the
                    // ids sent to the add screen match the rows shown.
                    dataList= arrayListOf()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                Toaster.show(model.msg)
            }
        }
        else if (model is BaseBean) {
            //普通请求响应
            if (model.code == "0") {
                // On a successful unfreeze, the list is reloaded from page 1 exactly as after an
                // add.
                Toaster.show("解冻成功")
                refreshLayout!!.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }else{
                Toaster.show(model.msg)
            }
        }

    }

    /**
     * A failure clears both the pull-to-refresh spinner and the loading dialog before showing the
     * message.
     */
    override fun onFailed(msg: String) {
        refreshLayout!!.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }
}
