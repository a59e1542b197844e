/*
 * Shows a user's gift wall. initView sets up a three-column grid and asks the presenter for the
 * wall of the user whose id came in the "userId" intent extra. The presenter answers through
 * onSuccess or onFailed. When onSuccess gets a GiftWallBean with code "0", it fills the count
 * labels, keeps the data in bean and hands the rows to the adapter. initRecycleview runs before
 * the request, so the adapter already exists when the reply arrives.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GiftWallAdapter
import com.dordanix.ui.base.BaseActivty
import com.zallenex.svga.model.GiftWallBean
import com.zallenex.svga.model.LevelBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

import java.util.ArrayList

/**
 * T is the response type passed to MyPresenter and back into onSuccess, which decides what to do
 * by checking the runtime type of the model.
 */
class GiftWallActivity<T> : BaseActivty(), View.OnClickListener, BaseView<T> {
    var madapter: GiftWallAdapter? = null
    var list = ArrayList<Fragment>()
    var dataList = ArrayList<LevelBean.DataBean.NameplateBean>()
    var bean: GiftWallBean.DataDTO?=null
    /**
     * Built when the activity is constructed, with this activity as the view, so replies come back
     * to onSuccess and onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app,this)
    override fun setLayoutId(): Int {
        return R.layout.activity_gift_wall
    }

    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        initRecycleview()
        // Both !! operators throw if the activity was started without a "userId" extra.
        myPresenter.getGiftWall(intent!!.getStringExtra("userId")!!)
    }
    override fun initData() {
        super.initData()

    }
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.back_btn) -> {
                finish()
            }
            else -> {}
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        when(model){
            is GiftWallBean->{
                // Any other code, and any other model type, only dismisses the loading indicator.
                if (model.code=="0"){
                    findViewById<TextView>(R.id.tv_havecount).text = model.data.haveCount
                    findViewById<TextView>(R.id.tv_morethan).text = model.data.moreThanPercent
                    val bean = model.data
                    findViewById<TextView>(R.id.tv_gifthave).text = bean.haveCount
                    // The leading "/" lets tv_gifthave and tv_gifttotl read together as a
                    // fraction, such as "5" and "/20".
                    findViewById<TextView>(R.id.tv_gifttotl).text = "/"+bean.totalCount
                    this.bean = bean
                    // The !! depends on initRecycleview having already run in initView.
                    madapter!!.setNewData(model.data.rows)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
    fun initRecycleview(){
        // Three columns with vertical scrolling turned off, so the grid itself never scrolls; for
        // example, 7 items lay out as 3 rows.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : GridLayoutManager(this,3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        madapter = GiftWallAdapter(R.layout.gift_wall_item,this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = madapter
    }
}
