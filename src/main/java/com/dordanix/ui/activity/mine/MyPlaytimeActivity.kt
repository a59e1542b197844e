/*
 * Shows the user's bound members in a paged list and lets the user bind more or search. Each page
 * holds 20 NORMAL members requested through myPresenter.boos_member_page. onSuccess either
 * replaces or extends both dataList and the adapter, according to refreshState. This keeps list
 * positions aligned, so onItemChildClick can read a row by position. A successful bind (request
 * 1001) resets to page 1 and reloads.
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
import com.dordanix.ui.adapter.MyPlaytimeAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class MyPlaytimeActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    var myPresenter: MyPresenter<*>
    /**
     * Kept in the same order as the adapter rows so click positions index into it.
     */
    var dataList: ArrayList<PlaytimeBean.DataBean.RowsBean> =  ArrayList()


    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *>? {
        return MyPlaytimeAdapter(R.layout.my_playtime_item, this)
    }



    override fun getContent(): String {
        return "直属大神"
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_my_playtime
    }


    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }


    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.imgRight01).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.imgRight01).setImageResource(R.mipmap.search_b)

        findViewById<ImageView>(R.id.imgRight).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.right_add)


        findViewById<ImageView>(R.id.imgRight).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (AntiDoubleClickHelper.isFastClick()) return
                var intent = Intent(this@MyPlaytimeActivity, ExclusiveCodeActivity::class.java)
                intent.putExtra("from","my_playtime")
                intent.putExtra("title","绑定直属大神")
                startActivityForResult(intent, 1001)
            }
        })
        findViewById<ImageView>(R.id.imgRight01).setOnClickListener(View.OnClickListener {
            val intent = Intent(this, PersonnelSearchActivity::class.java)
            intent.putExtra("type","playtime")
            startActivity(intent)
        })


        // mAdapter must already exist after super.initView, because !! throws otherwise.
        mAdapter!!.getEmptyView().findViewById<TextView>(R.id.empty_txt).setText("您还没有绑定直属大神呦～")


        refreshLayout.setRefreshing(true)
    }




    override fun requestData() {
        // currentPage is advanced by onSuccess after each non-empty page.
        val hashMap = hashMapOf<String, Any?>(
            "index" to currentPage,
            "limit" to 20,
            "status" to "NORMAL")
        myPresenter.boos_member_page(hashMap)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view!!.getId()) {
            R.id.to_see->{ //查看
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, PlaytimeInfoActivity::class.java)
                intent.putExtra("title","直属大神")
                // The row's user code identifies the member on the detail screen.
                intent.putExtra("code", dataList.get(position).user.code)
                intent.putExtra("btn_txt", "解绑大神")
                intent.putExtra("form", "myPlaytime")
                startActivity(intent)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resetting the page and the refresh state makes onSuccess replace the list instead of
        // appending the new page.
        if (resultCode==RESULT_OK && requestCode==1001) {
            refreshLayout.setRefreshing(true)
            currentPage=1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }


    override fun onSuccess(model: T) {
        if (model is PlaytimeBean) {
            refreshLayout.setRefreshing(false)
            val bean: PlaytimeBean = model
            if (bean.code.equals("0")) {
                // On refresh, a new dataList is created and the adapter gets the same rows, so no
                // old rows remain.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {//刷新数据
                    dataList =  ArrayList()
                    dataList.addAll(bean.data.rows)
                    mAdapter!!.setNewData(bean.data.rows)
                } else {//加载更多
                    dataList.addAll(bean.data.rows)
                    (mAdapter!! as MyPlaytimeAdapter).addData(bean.data.rows)
                }

                // The title shows the server's total count, not the number of rows loaded.
                findViewById<TextView>(R.id.titleContent).setText("直属大神(${bean.data.total})")

                // For example, a page with 20 rows moves currentPage from 1 to 2, and a page with
                // 0 rows ends loading more.
                if(bean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                }else {
                    mAdapter!!.loadMoreEnd()
                }


            } else{
                ToastUtils.showLong(bean.msg)
            }
        }
    }


    /**
     * A failure stops the spinner and shows the message, leaving the page number and list as they
     * were.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.setRefreshing(false)
        ToastUtils.showLong(msg)
    }

}
