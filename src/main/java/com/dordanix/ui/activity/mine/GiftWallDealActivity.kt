/*
 * Shows the details of one gift from the gift wall in a transparent, full-bleed window. initView
 * builds a vertical list and requests data for the gift in the "giftId" intent extra. When
 * onSuccess gets a GiftWallDealBean with code "0", it stores the data in bean. It then loads the
 * gift image with Glide, writes the name, the first-lit date and user, and the total count, and
 * hands rankRows to the adapter.
 */
package com.dordanix.ui.activity.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GiftWallDealAdapter
import com.dordanix.ui.base.BaseActivty
import com.zallenex.svga.model.GiftWallDealBean
import com.zallenex.svga.model.LevelBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class GiftWallDealActivity<T> : BaseActivty(), View.OnClickListener, BaseView<T> {
    var madapter: GiftWallDealAdapter? = null
    var list = ArrayList<Fragment>()
    var dataList = ArrayList<LevelBean.DataBean.NameplateBean>()
    var bean: GiftWallDealBean.DataDTO?=null
    val myPresenter = MyPresenter<T>(MyApplication.app,this)
    override fun setLayoutId(): Int {
        // The transparent background and FLAG_LAYOUT_NO_LIMITS let the window show what lies
        // behind it and let the layout extend under the system bars.
        val params = window
        params.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        return R.layout.activity_gift_wall_deal
    }

    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        initRecycleview()
        // Both !! operators throw if the "giftId" extra is missing.
        myPresenter.getGiftWallDeal(intent!!.getStringExtra("giftId")!!)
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
            is GiftWallDealBean->{
                if (model.code=="0"){
                    this.bean = model.data
                    // bean was assigned from model.data on the previous line; the !! operators
                    // here and below read that same value back.
                    Glide.with(this).load(bean!!.giftInfo.giftResources).into(findViewById(R.id.img_gift))
                    findViewById<TextView>(R.id.tv_gift_name).text = bean!!.giftInfo.giftName
                    // Appending "000" turns a seconds value into milliseconds, for example
                    // 1700000000 becomes 1700000000000. toLong throws NumberFormatException if the
                    // text is not a whole number.
                    val tiem = (bean!!.firstGiveTime.toString()+"000").toLong()
                    // SimpleDateFormat uses the device's default time zone, so the same timestamp
                    // can show a different day on devices in different zones.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val timeToTamp = simpleDateFormat.format(Date(tiem))
                    // The label combines the formatted date with the name of the user who first
                    // gave the gift.
                    findViewById<TextView>(R.id.tv_dluser).text = timeToTamp+"由"+bean!!.firstGiveUserName+"点亮"
                    findViewById<TextView>(R.id.tv_count).text = "助力总数 X"+bean!!.giftCount
                    madapter!!.setNewData(bean!!.rankRows)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }
    /**
     * LinearLayoutManager defaults to a vertical list. The adapter is created here, before
     * initView sends the request.
     */
    private fun initRecycleview(){
        findViewById<RecyclerView>(R.id.recyclerviews).layoutManager = LinearLayoutManager(this)
        madapter = GiftWallDealAdapter(R.layout.gift_wall_deal_item, this)
        findViewById<RecyclerView>(R.id.recyclerviews).adapter = madapter
    }
}
