/*
 * Shop home screen: initData asks the presenter for home data, and the BaseView callbacks
 * onSuccess and onFailed fill in or stop the screen. A successful ShopHomeBean fills a banner
 * carousel and two three-column grids, one for header frames and one for numbers. Taps on section
 * views or grid items open shop activities through the host activity, all with request code 1007.
 * headerList and numberList are replaced on each good load, and item clicks index them by adapter
 * position, so they must stay the same lists the adapters show.
 */
package com.dordanix.ui.fragment.shopping

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.shopping.ChooseNumberActivity
import com.dordanix.ui.activity.shopping.EditNameCardActivity
import com.dordanix.ui.activity.shopping.HeaderDetailActivity
import com.dordanix.ui.activity.shopping.HotSellingActivity
import com.dordanix.ui.activity.shopping.NumberDetailActivity
import com.dordanix.ui.activity.shopping.ShopHeaderActivity
import com.dordanix.ui.activity.shopping.ShopSearchActivity
import com.dordanix.ui.adapter.ShoppingHeaderAdapter
import com.dordanix.ui.adapter.ShoppingNumberAdapter
import com.dordanix.ui.base.BaseFragment
import com.dordanix.util.ToolUtil
import com.noober.background.view.BLLinearLayout
import com.zallenex.svga.model.ShopHomeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer

/**
 * T is only passed through to MyPresenter and BaseView; onSuccess checks at runtime for
 * ShopHomeBean and ignores any other model.
 */
class ShoppingHomeFragement<T> : BaseFragment(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseView<T> {
    /**
     * Both adapters are null until initView builds them, and onSuccess dereferences them with !!,
     * so results must not arrive before initView runs.
     */
    var headerAdapter: ShoppingHeaderAdapter? = null
    var numberAdapter: ShoppingNumberAdapter? = null
    var imgList=ArrayList<String>()
    /**
     * Backing list for the header grid; onItemChildClick reads productId and val from it by
     * position.
     */
    var headerList=ArrayList<ShopHomeBean.DataBean.AvatarFramesBean>()
    var numberList=ArrayList<ShopHomeBean.DataBean.AvatarFramesBean>()
    /**
     * Built when the fragment is constructed, with the application object and this fragment as its
     * view.
     */
    var myPresenter=MyPresenter<T>(MyApplication.app,this)
    override fun setLayoutId(): Int {
        return R.layout.shopping_fragment
    }

    override fun initView() {
        super.initView()

        // Pull-to-refresh re-runs initData; the spinner is turned off again in onSuccess or
        // onFailed.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.purple_500,R.color.purple_500)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initData()
        }

        // Vertical scrolling is turned off so the grid does not scroll on its own inside the page.
        requireView().findViewById<RecyclerView>(R.id.header_list).layoutManager = object : GridLayoutManager(activity,3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        headerAdapter = ShoppingHeaderAdapter(R.layout.header_item,this.activity)
        // Child-view taps inside grid items are routed to onItemChildClick.
        headerAdapter!!.onItemChildClickListener = this
        requireView().findViewById<RecyclerView>(R.id.header_list).adapter = headerAdapter
        requireView().findViewById<RecyclerView>(R.id.number_list).layoutManager = object : GridLayoutManager(activity,3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        numberAdapter = ShoppingNumberAdapter(R.layout.number_item,this.activity)
        numberAdapter!!.onItemChildClickListener = this
        requireView().findViewById<RecyclerView>(R.id.number_list).adapter = numberAdapter


        requireView().findViewById<BLLinearLayout>(R.id.search_btn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.header_layout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.number_layout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.edit_name_layout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.hot_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_host).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.title_number).setOnClickListener(this)

        // The loading state shown here is cleared by dismissLoading in onSuccess or onFailed.
        showLoading()
    }

    public override fun initData() {
        super.initData()
        myPresenter.homeView()

    }

    /**
     * Collects each banner's fileUrl; for example, two banners give a list of two URLs. A null or
     * empty input returns before the Banner is touched, so any images already shown stay.
     */
    fun initBanner(bannerList:List<ShopHomeBean.DataBean.BannerBean>?) {
        val list = ArrayList<String>()
        bannerList?.let { it ->
            for (bean in it){
                list.add(bean.fileUrl)
            }
        }
        if (list.size<1){
            return
        }
        //设置内置样式
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        //设置图片加载器
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(ToolUtil.MyLoader())
        //设置图片网址或地址的集合
        requireView().findViewById<Banner>(R.id.banner).setImages(list)
        //设置轮播的动画效果
        requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(Transformer.Default)
        //设置轮播间隔时间
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(3000)
        //设置是否为自动轮播
        requireView().findViewById<Banner>(R.id.banner).isAutoPlay(true)
        //设置指示器位置（当banner模式中有指示器时）
        try {
            // Any exception from start is swallowed, so the carousel may just not appear.
            requireView().findViewById<Banner>(R.id.banner).setIndicatorGravity(BannerConfig.CENTER).start()
        }catch (e:Exception){
        }
        // The listener is empty, so tapping a banner does nothing.
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener { }
    }

    /**
     * Matches the tapped view by identity against a fresh lookup of each view. tv_host leads to
     * the same screen as header_layout, and title_number to the same one as number_layout.
     */
    override fun onClick(v: View?) {
        if (v === requireView().findViewById<BLLinearLayout>(R.id.search_btn)){
            // A tap that AntiDoubleClickHelper reports as too fast is dropped, so a double tap
            // opens one screen, not two.
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            // The call goes to the host activity, so the 1007 result is delivered to the
            // activity's onActivityResult, not to this fragment's.
            activity!!.startActivityForResult(
                Intent(context, ShopSearchActivity::class.java),
                1007
            )

        }else if (v === requireView().findViewById<RelativeLayout>(R.id.header_layout)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(
                Intent(context, ShopHeaderActivity::class.java),
                1007
            )

        }else if (v === requireView().findViewById<RelativeLayout>(R.id.number_layout)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(Intent(context, ChooseNumberActivity::class.java), 1007
            )
        }else if (v === requireView().findViewById<RelativeLayout>(R.id.edit_name_layout)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(Intent(context, EditNameCardActivity::class.java), 1007
            )
        }else if (v === requireView().findViewById<RelativeLayout>(R.id.hot_layout)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(Intent(context, HotSellingActivity::class.java), 1007
            )
        }else if (v === requireView().findViewById<TextView>(R.id.tv_host)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(Intent(context, ShopHeaderActivity::class.java), 1007
            )
        }else if (v === requireView().findViewById<TextView>(R.id.title_number)){
            if (AntiDoubleClickHelper.isFastClick()) {
                return
            }
            activity!!.startActivityForResult(Intent(context, ChooseNumberActivity::class.java), 1007
            )
        }
    }

    /**
     * position indexes headerList or numberList directly; view!! throws if the adapter passes a
     * null view.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.header_view->{
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                var intent=Intent(context, HeaderDetailActivity::class.java)
                // The detail screen receives the item's productId as "id" and its val as "val".
                intent.putExtra("id",headerList[position].productId)
                intent.putExtra("val",headerList[position].`val`)
                activity!!.startActivityForResult(intent, 1007)
            }
            R.id.number_view->{
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                var intent=Intent(context, NumberDetailActivity::class.java)
                intent.putExtra("id",numberList[position].productId)
                intent.putExtra("val",numberList[position].`val`)
                activity!!.startActivityForResult(intent, 1007)
            }
        }
    }

    override fun onSuccess(model: T?) {
        dismissLoading()
        // The fragment's view may be gone by the time the result arrives; returning here keeps
        // requireView from throwing.
        if (view == null) return
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
        if (model is ShopHomeBean){
            // Only code "0" updates content; any other code just stops the spinner and leaves the
            // old data.
            if (model.code.equals("0")){
                initBanner(model.data.bannerVos)
                // A null avatarFrames leaves the previous header list and grid as they were.
                if (model.data.avatarFrames!=null){
                    // A new list is made rather than clearing the old one, and the adapter is
                    // handed this same object so clicks and display stay in step.
                    headerList=ArrayList<ShopHomeBean.DataBean.AvatarFramesBean>()
                    headerList.addAll(model.data.avatarFrames)
                    headerAdapter!!.setNewData(headerList)
                }
                if (model.data.beautifulAccount!=null){
                    numberList=ArrayList<ShopHomeBean.DataBean.AvatarFramesBean>()
                    numberList.addAll(model.data.beautifulAccount)
                    numberAdapter!!.setNewData(numberList)
                    // The number title shows only when at least one account came back: 0 accounts
                    // hides it, 3 show it. A null beautifulAccount leaves its visibility
                    // unchanged.
                    if (numberList.size>0){
                        requireView().findViewById<TextView>(R.id.title_number).visibility=View.VISIBLE
                    }else{
                        requireView().findViewById<TextView>(R.id.title_number).visibility=View.GONE
                    }
                }

            }
        }
    }

    /**
     * msg is not shown to the user; a failure only ends loading and the refresh spinner.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        if (view == null) return
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
    }

}
