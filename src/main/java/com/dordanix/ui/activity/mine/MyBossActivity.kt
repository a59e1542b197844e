/*
 * Lists the user's direct bosses page by page, using the refresh and load-more machinery inherited
 * from BaseRecyclerActivity. requestData asks the presenter for a page of 20 NORMAL entries at
 * currentPage. onSuccess either replaces or appends rows depending on refreshState, and keeps
 * dataList in step with the adapter so that an item click can index dataList by adapter position.
 * Header icons open the boss record screen and a personnel search filtered to "boss".
 */
package com.dordanix.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MyBossAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

//直属老板
class MyBossActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    override fun getContent() = "直属老板"

    override fun setLayoutId() = R.layout.activity_my_boss

    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> = ArrayList()
    val myPresenter =
        MyPresenter<T>(MyApplication.app, this)

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return MyBossAdapter(R.layout.my_playtime_item, 0,this)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.right_ic)

        findViewById<ImageView>(R.id.imgRight01).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgRight01).setImageResource(R.mipmap.search_b)

        // 老板记录
        findViewById<ImageView>(R.id.imgRight).setOnClickListener {
            // isFastClick drops repeated taps so the record screen does not open twice.
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, BossRecordActivity::class.java))
        }
        findViewById<ImageView>(R.id.imgRight01).setOnClickListener{
            var intent = Intent(this,PersonnelSearchActivity::class.java)
            intent.putExtra("type","boss")
            startActivity(intent)
        }
        // Text shown in the adapter's empty view when no rows are loaded.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有直属老板呐～"

        // The refresh indicator starts on, and both onSuccess and onFailed turn it off.
        refreshLayout.isRefreshing = true
    }

    override fun requestData() {
        var map = HashMap<String, Any>()
        // currentPage advances only in onSuccess, after a non-empty page. For example, page 1 with
        // 20 rows moves to 2, while an empty page calls loadMoreEnd and leaves the index
        // unchanged.
        map["index"] = currentPage
        map["limit"] = 20
        map["status"] = "NORMAL"
        myPresenter.direct_boos_page(map)
    }



    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(view.id==R.id.to_see){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            var intent = Intent(this, BossInfoActivity::class.java)
            intent.putExtra("from","myBoss")
            // Positions index dataList, so this relies on onSuccess adding the same rows to
            // dataList and to the adapter.
            intent.putExtra("id",dataList[position].id)
            startActivity(intent)
        }
    }


    override fun onSuccess(model: T) {
        if (model is PlaytimeBean) {
            refreshLayout.isRefreshing = false
            if (model.code.equals("0")) {
                // A refresh replaces both lists, and a load-more appends to both.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data!!.rows)
                    mAdapter.setNewData(model.data!!.rows)
                } else {
                    dataList.addAll(model.data!!.rows)
                    (mAdapter as MyBossAdapter).addData(model.data!!.rows)
                }
                // The title shows the server's total count, not the number of rows loaded so far.
                findViewById<TextView>(R.id.titleContent).text = "直属老板(" + model.data!!.total + ")"
                // Any non-empty page keeps paging open, even one with fewer than 20 rows; only an
                // empty page ends it.
                if (model.data!!.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        // A failure stops the indicator and toasts the message, and leaves currentPage and the
        // lists unchanged.
        refreshLayout.isRefreshing = false
        ToastUtils.showLong(msg)
    }
}
