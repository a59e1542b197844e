/*
 * Shows the clubs bound to the current user as a paged list and keeps a local copy of the loaded
 * rows for item clicks. requestData asks the presenter for one page, and the reply arrives in
 * onSuccess or onFailed. onSuccess replaces the rows when refreshState is STATE_REFRESH and
 * appends them otherwise. currentPage moves forward only after a non-empty page. Returning from a
 * club's details with RESULT_OK restarts paging from page 1.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity
import com.dordanix.ui.adapter.MyClubsAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.MyClubPageBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class MyClubsActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    /**
     * Holds the same rows in the same order as the adapter, so a click position can index into it;
     * it must be replaced on refresh and extended on load-more along with the adapter.
     */
    var dataList: ArrayList<MyClubPageBean.DataDTO.RowsDTO> = ArrayList()
    val myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)
    override fun getContent(): String = "俱乐部"

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> =
        MyClubsAdapter(R.layout.my_playtime_item, this)

    override fun setLayoutId(): Int = R.layout.activity_my_clubs

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.right_add)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            // The extras tell the code screen that it was opened from this list and which title to
            // show.
            startActivity(Intent(this@MyClubsActivity, ExclusiveCodeActivity::class.java).apply {
                putExtra("from","my_clubs")
                putExtra("title","绑定俱乐部")
            })
        }
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有绑定俱乐部呦～"
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // currentPage is the page index sent to the server, with 20 rows per page and only clubs
        // in NORMAL status.
        map["index"] = currentPage
        map["limit"] = 20
        map["status"] = "NORMAL"
        myPresenter.boos_club_page(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.to_see) {
            val intent = Intent(this, ClubsInfoActivity::class.java)
            intent.putExtra("code", dataList[position].clubCode)
            intent.putExtra("from", "myclubinfo")
            intent.putExtra("logo", dataList[position].clubLogo)
            intent.putExtra("name", dataList[position].clubName)
            intent.putExtra("btn_txt", "解绑俱乐部")
            // 1001 must match the request code checked in onActivityResult, where a RESULT_OK
            // return reloads the list.
            startActivityForResult(intent, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1001) {
            refreshLayout.isRefreshing = true
            // Resetting both the page and the refresh state makes the next onSuccess replace the
            // rows instead of appending them.
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onSuccess(model: T) {
        // Results of any other type are ignored, and the refresh spinner is left as it is for
        // them.
        if (model is MyClubPageBean) {
            refreshLayout.isRefreshing = false
            @Suppress("NAME_SHADOWING")
            val model = model as MyClubPageBean
            if (model.code.equals("0")) {
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    (mAdapter as MyClubsAdapter).addData(model.data.rows)
                }
                // Example: a page of 20 rows at page 1 moves currentPage to 2 and keeps load-more
                // open. An empty page 2 then leaves currentPage at 2 and shows the end footer.
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }
}
