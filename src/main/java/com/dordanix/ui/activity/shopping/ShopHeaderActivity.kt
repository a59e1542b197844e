/*
 * Lets the user browse and buy avatar frames, and change their avatar picture. initData sends a
 * dictionary request, and onSuccess routes each reply by its runtime type. A TabBean reply builds
 * the tab row and loads the first page, and each SearchBean reply fills or extends the grid,
 * tracked by currentPage, refreshState, selectTabIndex and selectPosition. Picking an item
 * previews its frame over the avatar, the pay button opens a purchase popup, and onResume polls
 * the bill once that popup has set confirm. A new avatar moves through camera or album,
 * onActivityResult, stsToken, OSS upload, changeUserAvatar and getUserByToken, each step started
 * by the previous step's reply.
 */
package com.dordanix.ui.activity.shopping

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ShopSearchAdapter
import com.dordanix.ui.adapter.TabAdapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.BuyShoppingPopwindow
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetLlBillStatusBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.model.TabBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil

/**
 * The presenter hands every reply back as T, so the screen checks the concrete model class at
 * runtime instead of relying on T.
 */
class ShopHeaderActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    var mAdapter: ShopSearchAdapter? = null
    private var mPhotoPopwindow: PhotoPopwindow? = null

    var selectTabIndex = 0
    var tabAdapter: TabAdapter? = null
    /**
     * Kept in step with the adapter's rows, so an adapter position can index this list directly.
     */
    var dataList: ArrayList<SearchBean.DataBean.RowsBean> = arrayListOf()
    /**
     * -1 means no item is selected; the pay button refuses to act while it stays below zero.
     */
    var selectPosition = -1

    /**
     * The next page to request; it is advanced only after a page that returned rows.
     */
    var currentPage = 1
    var refreshState: Int = Constants.RefreshState.STATE_REFRESH
    val myPresenter = MyPresenter<T>(MyApplication.app, this)

    var tabList: ArrayList<TabBean.DataBean> = arrayListOf()

    /**
     * Set by the purchase popup's callback and read in onResume to decide whether to ask for the
     * bill status of orderNo.
     */
    var confirm = false
    var orderNo = ""
    /**
     * Holds the picked media between onActivityResult and the OSS reply, which uploads only the
     * first entry.
     */
    private var selectList: List<LocalMedia> = ArrayList()


    private val pictureSelectorUtil: PictureSelectorUtil = PictureSelectorUtil()
    var imgPath = ""

    /**
     * Receives the choice made in PhotoPopwindow: 110 opens the camera and 111 opens the album.
     */
    private  val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110//相机
                -> pictureSelectorUtil.TakePhoto(this@ShopHeaderActivity, 1, arrayListOf())
                111//相册
                -> {
                    // The album flag is true for any userVipLevel other than "0".
                    val values = !Constants.userData.userVipLevel.equals("0")
                    pictureSelectorUtil.PhotoAlbum(this@ShopHeaderActivity, values, true)
                }
                else -> {}
            }
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_shop_header
    }

    override fun initView() {
        super.initView()

        GlideEngine.loadRoundUserIcon(findViewById(R.id.user_head), Constants.userData.userAvatar)
        // The frame animation is loaded only when the user already has a frame set.
        if (!TextUtils.isEmpty(Constants.userData.userAvatarFrame)){
            SVGALoader.with(this)
                .from(Constants.userData.userAvatarFrame)
                .into(findViewById<SVGAnimationView>(R.id.image))
        }
        // A one-row grid laid out horizontally, which makes the tabs scroll sideways.
        findViewById<RecyclerView>(R.id.tablist).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        //注册事件列表的适配器
        tabAdapter = TabAdapter(R.layout.tab_txt, this)
        tabAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn01 ->{
                    // Clears the old tab and marks the tapped one, refreshing both rows; moving
                    // from tab 0 to tab 2 redraws positions 0 and 2 only.
                    tabList[selectTabIndex].isSelect = false
                    tabAdapter!!.notifyItemChanged(selectTabIndex)

                    selectTabIndex = position

                    tabList[selectTabIndex].isSelect = true
                    tabAdapter!!.notifyItemChanged(selectTabIndex)

                    // A tab change restarts paging from page 1 in refresh mode, so the reply
                    // replaces the list instead of appending to it.
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
        }
        findViewById<RecyclerView>(R.id.tablist).adapter = tabAdapter

        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(GridLayoutManager(this, 1))
        //注册事件列表的适配器
        mAdapter = ShopSearchAdapter(R.layout.shop_search_item, this)
        //设置空布局
        mAdapter!!.setEmptyView(View.inflate(this, R.layout.item_empty, null))
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).setText("没有搜索到数据～")

        mAdapter!!.onItemChildClickListener = this

        //设置加载更多
        mAdapter!!.setOnLoadMoreListener({
            // Load-more leaves currentPage as is, because onSuccess already moved it past the last
            // page it received.
            refreshState = Constants.RefreshState.STATE_LOADMORE
            requestData()
        }, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        //设置下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
        findViewById<ImageView>(R.id.titleLeft).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_pay).setOnClickListener(this)
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        // The spinner stays on until the first list reply or a failure turns it off.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
    }




    override fun initData() {
        super.initData()
        myPresenter.dictionary("AvatarFrame")
    }

    fun requestData(){
        // Before the tabs arrive tabList is empty, so index 0 fails this check and only the
        // spinner is stopped.
        if (selectTabIndex >= tabList.size) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            return
        }
        // Asks for pages of 20 rows for the id of the selected tab.
        myPresenter.productQuery01(currentPage, 20, 1, tabList[selectTabIndex].id)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_view -> {
                // Tapping the item that is already selected does nothing.
                if (selectPosition == position){
                    return
                }
                // The old item is cleared only if one was selected, since -1 is not a valid index.
                if (selectPosition > -1) {
                    dataList[selectPosition].isSelect = false
                    mAdapter!!.notifyItemChanged(selectPosition)
                }


                selectPosition = position
                dataList[selectPosition].isSelect = true
                mAdapter!!.notifyItemChanged(selectPosition)

                // Plays the chosen frame's animation over the user's avatar as a preview.
                SVGALoader.with(this)
                    .from(dataList[selectPosition].`val`)
                    .into(findViewById<SVGAnimationView>(R.id.image))

                findViewById<TextView>(R.id.now_money).setText("${dataList[selectPosition].saleAmount}")
                // The old price row appears only when markerAmount is non-empty.
                if (TextUtils.isEmpty(dataList[selectPosition].markerAmount)){
                    findViewById<RelativeLayout>(R.id.old_l).visibility = View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.old_l).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.old_money).setText("${dataList[selectPosition].markerAmount}")
                }
                findViewById<TextView>(R.id.time).setText("有效期为:  ${dataList[selectPosition].time}${dataList[selectPosition].unit}")


                // The bottom bar takes the visibility of the tapped item view.
                findViewById<LinearLayout>(R.id.bottom_view).visibility = view.visibility
            }
        }
    }

    override fun onClick(v: View) {
        // The clicked view is compared against each view looked up by id, and the first match
        // decides the action.
        when(v){
            findViewById<ImageView>(R.id.titleLeft) ->{
                finish()
            }
            findViewById<BLTextView>(R.id.btn_pay) ->{
                if (selectPosition < 0){
                    Toaster.show("请选择头像框")
                    return
                }
                // The popup's callback stores the order number and confirm flag so that onResume
                // can check the payment later.
                val popwindow = BuyShoppingPopwindow<T>(this, findViewById(R.id.fl_content), "购买头像框", 0, dataList[selectPosition], object : BuyShoppingPopwindow.onToPayListener{
                    override fun toPay(orderNos: String, confirms: Boolean) {
                        orderNo = orderNos
                        confirm = confirms
                    }

                })
                ToolUtil.fitPopupWindowOverStatusBar(popwindow, true)
                // Opens the popup at the bottom centre of fl_content, or closes it if it is
                // already showing.
                if (!popwindow.isShowing) {
                    popwindow.showAtLocation(findViewById<View>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    popwindow.dismiss()
                }
            }
            findViewById<TextView>(R.id.titleRight) ->{
                photoPopwindow()
            }

        }
    }


    /**
     * The branches are tested in order, so a model that matches an earlier type never reaches a
     * later branch.
     */
    override fun onSuccess(model: T) {
        if (model is TabBean){
            if (model.code.equals("0")){
                // Two fixed tabs with ids "0" and "1" come before the server's tabs, and the first
                // fixed tab starts out selected.
                tabList = arrayListOf()
                tabList.add(TabBean().DataBean("0", "热门", true))
                tabList.add(TabBean().DataBean("1", "最新", false))
                tabList.addAll(model.data)
                tabAdapter!!.setNewData(tabList)
                selectTabIndex = 0
                requestData()
            }
        }else if (model is SearchBean){
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if (model.code.equals("0")) {
                //根据刷新状态处理数据
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = arrayListOf()
                    selectPosition = -1
                    dataList.addAll(model.data.rows)
                    mAdapter!!.setNewData(model.data.rows)
                } else {
                    dataList.addAll(model.data.rows)
                    mAdapter!!.addData(model.data.rows)
                }
                //判断是否有下一页
                if (model.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete() //完成本次加载更多
                    currentPage += 1
                } else {
                    mAdapter!!.loadMoreEnd() //没有数据
                    mAdapter!!.setEnableLoadMore(false)
                }

                //对空布局进行替换
                if (dataList.size < 1) {
                    (findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).spanCount = 1
                } else
                    (findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).spanCount = 3
            }
        }else if (model is OSSBean){
            if (model.code.equals("0")){
                // Uses the cropped file when there is one, otherwise the original path.
                var img = if (selectList[0].cutPath.isNullOrEmpty()) selectList[0].path else selectList[0].cutPath
                // Uploads with the temporary credentials from the reply; an empty result is
                // treated as a failed upload.
                img = UploadHelper.uploadImage(model.data.accessKeyId,
                    model.data.accessKeySecret, model.data.securityToken,    img)
                imgPath = img
                if (TextUtils.isEmpty(img)){
                    Toaster.show("图片上传失败")
                    dismissLoading()
                    selectList = arrayListOf()
                    return
                }
                // The new avatar URL is sent under the key "avatar".
                val addFocus: MutableMap<String, Any> = HashMap()
                addFocus["avatar"] = imgPath
                myPresenter.changeUserAvatar(addFocus)
            }else{
                dismissLoading()
                showMsg(model.msg)
            }
            // The picked media is cleared after each OSS reply, whether the upload succeeded or
            // not.
            selectList = arrayListOf()
        }else if (model is BaseBean){
            // A success here is followed by fetching the user again so that the stored profile and
            // the header pick up the new avatar.
            if (model.code.equals("0")){
                myPresenter.getUserByToken()
            }else{
                dismissLoading()
                showMsg(model.msg)
            }
        }else if (model is UserInfoBean){
            dismissLoading()
            if (model.code.equals("0")){
                Constants.userData = model.data
                // Saves the whole reply as JSON under "userInfoData", next to the in-memory copy
                // in Constants.userData.
                MmkvSpUtil.encode("userInfoData", GsonUtils.beanToJson(model))
                GlideEngine.loadRoundUserIcon(findViewById(R.id.user_head), model.data.userAvatar)
            }
        }else if (model is GetLlBillStatusBean){
            if (model.code.equals("0")){
                // Cleared first, so later resumes do not ask for the same bill again.
                confirm = false
                // Only the status "SUCCESS" counts as paid; the screen then opens
                // MyKnapsackActivity and closes itself.
                if (model.data.transactionStatus != null && model.data.transactionStatus.equals("SUCCESS")){
                    Toaster.show("购买成功")
                    startActivity(Intent(mContext, MyKnapsackActivity::class.java))
                    finish()
                }else{
                    Toaster.show(model.msg)
                }
            }else {
                ToastUtil.toastShortMessageCenter(model.msg)
            }
        }

    }

    //请求失败
    override fun onFailed(msg: String?) {
        // Any failed request stops both the spinner and the loading dialog before the message is
        // shown.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        dismissLoading()
        showMsg(msg)
    }

    override fun onResume() {
        super.onResume()
        // Runs when the screen comes back to the front, such as after leaving for payment, but
        // only while confirm is true.
        if (confirm){
            myPresenter.getLlBillStatus(orderNo)
        }
    }

    fun photoPopwindow() {
        // Hides the keyboard and builds a fresh popup on each call, handing it mHandler so the
        // popup can report the user's choice.
        ToolUtil.hintKeyBoard(this)
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        //显示或关闭选图弹窗
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(
                    findViewById<View>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the album or camera request codes start the upload chain.
        if (resultCode == Activity.RESULT_OK) {
            //188：相册选择，909：拍照
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                if (data == null) {
                    return
                }
                // The loading dialog shown here stays up until the upload chain ends with a user
                // reply, an error, or a failed upload.
                selectList = PictureSelector.obtainMultipleResult(data)
                showLoading()
                myPresenter.stsToken()
            }
        }
    }

}
