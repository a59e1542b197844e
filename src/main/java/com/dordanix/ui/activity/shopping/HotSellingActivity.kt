/*
 * Shows a ranking of items for a day, week or month period, fetched page by page through
 * MyPresenter, with three animated podium slots above a grid list. On a refresh, onSuccess gives
 * the first three rows to the podium and the rest to the adapter; later pages are appended.
 * selectIndex picks the period, and the base class's currentPage and refreshState decide whether a
 * response replaces or extends the list. Tapping a podium slot or a list item opens
 * HeaderDetailActivity with request code 1007. An OK result from it is handed back to this
 * activity's caller, and this activity then finishes.
 */
package com.dordanix.ui.activity.shopping

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ShopHotAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

//热销榜
class HotSellingActivity<T>: BaseRecyclerActivity(), BaseQuickAdapter.OnItemChildClickListener ,BaseView<T>{
    @get:JvmName("getMAdapter")
    @set:JvmName("setMAdapter")
    var mAdapter2:ShopHotAdapter? = null
    /**
     * Index into btnView: 0 asks for DAY, 1 for WEEK and any other value for MONTH; it also picks
     * the highlighted button.
     */
    var selectIndex:Int = 0
    /**
     * Filled in day, week, month order so a button's position equals the selectIndex it sets.
     */
    var btnView = arrayListOf<TextView>()
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * The podium slots stay null until a refresh returns enough rows, so their click handlers do
     * nothing before data arrives.
     */
    var firstBean: SearchBean.DataBean.RowsBean? = null
    var secondBean: SearchBean.DataBean.RowsBean? = null
    var thirdBean: SearchBean.DataBean.RowsBean? = null
    /**
     * Kept in the same order as the adapter rows, because onItemChildClick uses the adapter
     * position to index it.
     */
    var dataList = arrayListOf<SearchBean.DataBean.RowsBean>()

    override fun getContent(): String {
        return "头像榜"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_hot_selling
    }

    override fun initView() {
        super.initView()
        // Starts with one column so the empty view can span the width; onSuccess switches to three
        // columns once rows exist.
        recyclerView.layoutManager = GridLayoutManager(this,1)
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "没有排行榜数据呦～"
        btnView = arrayListOf()
        btnView.add(findViewById<TextView>(R.id.day_btn))
        btnView.add(findViewById<TextView>(R.id.week_btn))
        btnView.add(findViewById<TextView>(R.id.month_btn))
        // A period button restarts paging at page 1 in refresh state, so the response replaces the
        // podium and list instead of appending.
        for(view in btnView){
            view.setOnClickListener{
                selectIndex = btnView.indexOf(view)
                changeBTN()
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
        refreshLayout.isRefreshing = true

        // svg_img02 shows rank one, svg_img01 rank two and svg_img03 rank three, matching the
        // order onSuccess fills them; isFastClick drops repeated taps.
        findViewById<SVGAnimationView>(R.id.svg_img02).setOnClickListener {
            if (null == firstBean)
                return@setOnClickListener
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, HeaderDetailActivity::class.java)
            intent.putExtra("id",firstBean!!.productId.toString())
            intent.putExtra("val",firstBean!!.`val`)
            // Request code 1007 is what onActivityResult checks before passing the result on.
            startActivityForResult(intent,1007)
        }

        findViewById<SVGAnimationView>(R.id.svg_img01).setOnClickListener {
            if (null == secondBean)
                return@setOnClickListener
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, HeaderDetailActivity::class.java)
            intent.putExtra("id",secondBean!!.productId.toString())
            intent.putExtra("val",secondBean!!.`val`)
            startActivityForResult(intent,1007)
        }

        findViewById<SVGAnimationView>(R.id.svg_img03).setOnClickListener {
            if (null == thirdBean)
                return@setOnClickListener
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, HeaderDetailActivity::class.java)
            intent.putExtra("id",thirdBean!!.productId.toString())
            intent.putExtra("val",thirdBean!!.`val`)
            startActivityForResult(intent,1007)
        }
    }

    override fun requestData() {
        var days:String = when(selectIndex){
            0 ->{
                "DAY"
            }
            1 ->{
                "WEEK"
            }
            else ->{
                "MONTH"
            }
        }
        // Asks for 20 rows for the current page; the reply arrives in onSuccess or onFailed.
        myPresenter.getAvatarFrameRanking(currentPage,20,days)
    }
    /**
     * Resets every button to white on a clear background, then styles only the one at selectIndex,
     * which must be 0 to 2.
     */
    fun changeBTN(){
        for (bt in btnView) {
            bt.setTextColor(Color.WHITE)
            bt.setBackgroundColor(0)
        }
        btnView[selectIndex].setTextColor(Color.parseColor("#5169ff"))
        btnView[selectIndex].setBackgroundResource(R.drawable.shape_rect_80white25)
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return ShopHotAdapter(R.layout.shop_hot_item, this)
    }

    /**
     * The adapter holds only ranks four onward, so position indexes dataList, not the full
     * response.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.item_view) {
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            val intent = Intent(this, HeaderDetailActivity::class.java)
            intent.putExtra("id",dataList[position].productId.toString())
            intent.putExtra("val",dataList[position].`val`)
            startActivityForResult(intent,1007)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to request 1007 is forwarded, with the same Intent data, and this
        // screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1007){
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }

    override fun onSuccess(model: T) {
        // The spinner is stopped only for a SearchBean reply.
        if (model is SearchBean){
            refreshLayout.isRefreshing = false
            val item = model as SearchBean
            if(item.code.equals("0")){
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // the first three rows fill the podium, the rest go to the list
                    if (item.data.rows.isNotEmpty()){
                        // Example: with five rows, rows[0] goes to svg_img02, the next to
                        // svg_img01 and the next to svg_img03, and two rows reach the list; with
                        // one row, svg_img01 and svg_img03 are hidden.
                        firstBean = item.data.rows[0]
                        val img = findViewById<SVGAnimationView>(R.id.svg_img02)
                        val name = findViewById<TextView>(R.id.name02)
                        val number = findViewById<TextView>(R.id.number02)
                        setTopDate(img,name,number,item.data.rows[0])
                        // Removing the taken row shifts the next rank to index 0, which the next
                        // two blocks read.
                        item.data.rows.removeAt(0)
                    }else{
                        val img = findViewById<SVGAnimationView>(R.id.svg_img02)
                        val name = findViewById<TextView>(R.id.name02)
                        val number = findViewById<TextView>(R.id.number02)
                        setTopDate(img,name,number,null)
                    }

                    if (item.data.rows.isNotEmpty()){
                        secondBean = item.data.rows[0]
                        val img = findViewById<SVGAnimationView>(R.id.svg_img01)
                        val name = findViewById<TextView>(R.id.name01)
                        val number = findViewById<TextView>(R.id.number01)
                        setTopDate(img,name,number,item.data.rows[0])
                        item.data.rows.removeAt(0)
                    }else{
                        val img = findViewById<SVGAnimationView>(R.id.svg_img01)
                        val name = findViewById<TextView>(R.id.name01)
                        val number = findViewById<TextView>(R.id.number01)
                        setTopDate(img,name,number,null)
                    }

                    if (item.data.rows.isNotEmpty()){
                        thirdBean = item.data.rows[0]
                        val img = findViewById<SVGAnimationView>(R.id.svg_img03)
                        val name = findViewById<TextView>(R.id.name03)
                        val number = findViewById<TextView>(R.id.number03)
                        setTopDate(img,name,number,item.data.rows[0])
                        item.data.rows.removeAt(0)
                    }else{
                        val img = findViewById<SVGAnimationView>(R.id.svg_img03)
                        val name = findViewById<TextView>(R.id.name03)
                        val number = findViewById<TextView>(R.id.number03)
                        setTopDate(img,name,number,null)
                    }
                    // A fresh list replaces the old one so that adapter positions and dataList
                    // indices start together again.
                    dataList = arrayListOf()
                    dataList.addAll(item.data.rows)
                    mAdapter!!.setNewData(item.data.rows)
                } else {
                    // Later pages add their rows to dataList and to the adapter in the same order.
                    dataList.addAll(item.data.rows)
                    (mAdapter as ShopHotAdapter).addData(item.data.rows)
                }
                // Three columns when there are list rows, one otherwise, so the empty view is not
                // squeezed into a single cell.
                if (dataList.isNotEmpty()){
                    recyclerView.layoutManager = GridLayoutManager(this,3)
                }else{
                    recyclerView.layoutManager = GridLayoutManager(this,1)
                }
                // After a refresh, rows no longer holds the podium entries, so a refresh of three
                // rows or fewer ends load-more; for example, three rows leave rows empty and call
                // loadMoreEnd.
                if (item.data.rows.isNotEmpty()) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                    mAdapter.setEnableLoadMore(false)
                }
            }else{
                showMsg(item.msg)
            }
        }

    }
    /**
     * A failure only stops the spinner and shows the message; currentPage is left unchanged.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }
    /**
     * A null bean hides the slot's animation, name and count together; otherwise the SVGA
     * animation loads from val and the count shows salesVolume formatted by ToolUtil with the 次
     * suffix.
     */
    fun setTopDate(svg_img:SVGAnimationView,name:TextView,number:TextView, bean:SearchBean.DataBean.RowsBean?){
        if (null != bean){
            SVGALoader.with(this).from(bean.`val`).into(svg_img)
            name.text = bean.title
            number.text = ToolUtil.formatBigNum(bean.salesVolume)+"次"
            svg_img.visibility = View.VISIBLE
            name.visibility = View.VISIBLE
            number.visibility = View.VISIBLE
        }else{
            svg_img.visibility = View.GONE
            name.visibility = View.GONE
            number.visibility = View.GONE
        }

    }
}
