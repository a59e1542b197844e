/*
 * Lists the user's moment notifications. requestData asks the presenter for the list, and the
 * presenter answers through onSuccess or onFailed, since this activity is its BaseView. A
 * successful load replaces both the adapter data and dataList. Item clicks index dataList to pick
 * the moment that DynamicDetailsActivity opens. An OK result from that screen is passed on as this
 * screen's own result.
 */
package com.dordanix.ui.activity.find

import android.app.Activity
import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MessageListAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.MessageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 我的消息列表
 */
class MessageListActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    override fun getContent(): String {
        return resources.getString(R.string.tab_conversation_tab_text)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_message_list
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return MessageListAdapter(R.layout.message_item,this)
    }

    var dataList:ArrayList<MessageBean.DataBean> = ArrayList()
    val myPresenter:MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    override fun requestData() {
        myPresenter.getSelfMomentNotifyList()
    }

    var mId:String = ""
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_view -> {
                val message = Intent(this, DynamicDetailsActivity::class.java)
                // position indexes dataList, which holds the same items as the adapter after each
                // successful load.
                message.putExtra("id", dataList[position].momentId)
                startActivityForResult(message, 1002)
            }
        }

    }

    override fun onSuccess(model: T) {
        // Models of any other type are ignored, and the refresh indicator stays as it was.
        if (model is MessageBean) {
            refreshLayout.isRefreshing = false
            val messageBean = model as MessageBean
            if (messageBean.code.equals("0")) {
                // A fresh list replaces the old one rather than appending to it, so reloading
                // never duplicates items. loadMoreEnd then tells the adapter there is nothing more
                // to load.
                dataList = ArrayList()
                dataList.addAll(messageBean.data)
                mAdapter.setNewData(messageBean.data)
                mAdapter.loadMoreEnd()
            } else {
                // Any code other than "0" shows the server message and keeps the current list.
                showMsg(messageBean.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1002 is forwarded, together with its intent, to whatever
        // opened this list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                setResult(Activity.RESULT_OK,data)
            }
        }
    }

}
