/*
 * Shows a scrollable feed of moments with a profile header. Pages load through MyPresenter, and
 * every response type arrives in one onSuccess that branches on the model's class. At startup
 * initView adds the header and then calls getHistory, which paints the cached feed before the
 * first network page arrives; requestData stays blocked until that first answer comes back. Clicks
 * on like, flower and delete store the row in selectPosition, and the matching response uses it to
 * patch dataList, the adapter and the cached JSON through changeHistory. Scroll callbacks pick the
 * row nearest the screen middle and start its video, and header clicks open the profile, sort and
 * message screens.
 */
package com.dordanix.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.find.DynamicActivity
import com.dordanix.ui.activity.find.DynamicDetailsActivity
import com.dordanix.ui.activity.find.MessageListActivity
import com.dordanix.ui.activity.im.PersonalHomepageActivity
import com.dordanix.ui.adapter.MainFragment3Adapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.DialogUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ScrollHelp
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.dialog.SelectLookTypePopwindow
import com.dordanix.view.player.WeChatPlayerView
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.SVGAnimationView
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.CenterViewItem
import com.zallenex.svga.model.ExtractionBean
import com.zallenex.svga.model.FindBean
import com.zallenex.svga.model.FlowerBean
import com.zallenex.svga.model.Main3Bean
import com.zallenex.svga.model.UrlBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import com.zallenex.svga.view.NeonTextView

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.abs

/**
 * Acts as its own presenter view and click listener; the type parameter only flows into
 * MyPresenter and onSuccess, where each model is told apart with is-checks.
 */
class MainFragment3<T> : BaseRecyclerFragment(), BaseView<T>, View.OnClickListener {
    /**
     * Half the screen height in pixels, set in initView; getCenterItemView measures each row's
     * centre against it.
     */
    var centerToTopDistance: Int = 0
    var headerView: View? = null
    /**
     * Set when a like request is sent and cleared on its response or on any failure, so a second
     * tap on a like button is dropped while one is in flight.
     */
    var isClickLike: Boolean = false
    /**
     * Set by any touch on the list and consumed when scrolling goes idle, so video selection
     * reruns only after user-driven scrolls, not after programmatic ones.
     */
    var isTouch: Boolean = false
    var likeState: Int = 0

    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Running sum of vertical scroll deltas; a refresh resets it to 0 because the new list starts
     * at the top.
     */
    var mmRvScrollY: Int = 0
    /**
     * Row shared between a click and its later response; like, flower and delete results all read
     * dataList at this index, so a second click before the answer redirects the update.
     */
    var selectPosition: Int = 0
    private var urlBean: UrlBean.DataBean? = null
    /**
     * Parallel copy of the adapter's rows; every insert or removal is applied to both, so indexes
     * from clicks match here.
     */
    var dataList: ArrayList<FindBean.DataBean.MomentsBean> = ArrayList()
    var bean: Main3Bean = Main3Bean()
    private val pictureSelectorUtil = PictureSelectorUtil()
    private val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    /**
     * Sort rule sent with every feed request; mTypeHandler switches it between the two values used
     * in this class.
     */
    var pullMomentRule = "FLOWER_DESCENDING"
    /**
     * Paging cursor returned by the last feed response and sent with the next request; it is
     * blanked for a first-page refresh.
     */
    var lastStamp: String = ""
    var centerViewItems: ArrayList<CenterViewItem> = ArrayList<CenterViewItem>()
    /**
     * Goes false once a page comes back empty and true again on refresh; getCenterItemView checks
     * it before starting trailing videos.
     */
    var isloadMore: Boolean = true
    /**
     * True until the first feed response or failure arrives. requestData does nothing while it
     * holds, so the request that getHistory fires is the only one at startup.
     */
    var getHistory: Boolean = true
    var imgPath: String = ""

    override fun setLayoutId(): Int {
        return R.layout.fragment_main3
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return MainFragment3Adapter(R.layout.fragment_main3_item, getActivity())
    }


    /**
     * Sets up the empty view, the camera button, the title toggle and video selection on scroll,
     * then ends with addHeadView, which also starts the first load.
     */
    override fun initView() {
        super.initView()
        mAdapter.emptyView = View.inflate(context, R.layout.item_empty, null)
        (mAdapter.emptyView.findViewById(R.id.empty_txt) as TextView).text = "您还没有朋友圈呦～"
        requireView().findViewById<ImageView>(R.id.camera_btn).setOnClickListener {
            photoPopwindow(1)
        }
        centerToTopDistance = ToolUtil.getScreenHeight(context) / 2
        // The title appears once the accumulated scroll reaches 240 dp; on a density-3 screen that
        // is 720 px, so after 700 px it is still hidden.
        val scrollThreshold = ToolUtil.dip2px(getActivity(), 240f)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                // dy is signed, so scrolling back up lowers the sum and hides the title again.
                mmRvScrollY += dy
                if (mmRvScrollY >= scrollThreshold) {
                    requireView().findViewById<TextView>(R.id.main3_title).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.main3_title).visibility = View.GONE
                }
            }

            override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recycler, newState)
                // Only a resting list is measured; during a drag or fling the rows are still
                // moving.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                val firstPosition = layoutManager!!.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (isTouch) {
                    isTouch = false
                    // Items from the previous pass are cleared so the choice only weighs rows
                    // visible now.
                    centerViewItems.clear()
                    getCenterItemView(firstPosition, lastPosition)
                }
            }
        })
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                isTouch = true
                // Returning false leaves the event to the RecyclerView so scrolling still works;
                // the listener only records that a touch happened.
                return false
            }
        })
        // Load-more starts off; onSuccess turns it back on after the first non-empty page.
        mAdapter.loadMoreEnd()
        addHeadView()
    }

    override fun requestData() {
        // While getHistory is true the initial request is still pending, so pull-to-refresh or
        // load-more calls are ignored rather than doubled.
        if (getHistory) return
        // A refresh from page 1 drops the cursor so the server starts from the top; load-more
        // keeps the cursor from the last response.
        if (currentPage == 1 && refreshState == Constants.RefreshState.STATE_REFRESH) {
            lastStamp = ""
        }
        Log.e(
            "朋友圈",
            currentPage.toString() + "-" + lastStamp
        )
        myPresenter.pullJddMomentsByBoss(lastStamp, pullMomentRule)
        // The unread-message banner is refetched with every page, so its count follows the feed.
        myPresenter.getUnreadLayer()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // With no rows every position would be out of range, so all child clicks are ignored.
        if (dataList.size < 1) return
        when (view!!.id) {
            R.id.delete_ic -> {
                selectPosition = position
                val map = HashMap<String, Any?>()
                // Delete and flower send the id as a Long, while the like request below sends it
                // as stored.
                map["momentId"] = dataList.get(position).id.toLong()
                myPresenter.del(map)
            }

            R.id.item_flower_layout, R.id.item_flower -> {
                selectPosition = position
                // The flower animation plays right away, before the server answers; the count is
                // only raised in the FlowerBean branch.
                ToolUtil.beginTransAnimation(
                    view.findViewById<View?>(R.id.like_flower),
                    null
                )
                val map = HashMap<String, Any?>()
                map["momentId"] = dataList.get(position).id.toLong()
                map["batchCount"] = 1
                myPresenter.sendFlower(map)
            }

            R.id.item_user_img -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(getActivity(), PersonalHomepageActivity::class.java)
                intent.putExtra("content", dataList.get(position).senderId)
                // Started through the activity, so the result is delivered to the activity's
                // onActivityResult rather than this fragment's.
                requireActivity().startActivityForResult(intent, 1002)
            }

            R.id.item_view -> {
                selectPosition = position
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(getActivity(), DynamicDetailsActivity::class.java)
                intent.putExtra("id", dataList.get(position).id)
                requireActivity().startActivityForResult(intent, 1002)
            }

            R.id.item_dz_layout -> {
                if (isClickLike) return
                isClickLike = true
                selectPosition = position
                val map = HashMap<String, Any?>()
                map["momentId"] = dataList.get(position).id
                // The request asks for the opposite of the current state: a liked row sends "0"
                // and an unliked one sends "1".
                if (dataList.get(position).liked) {
                    map.put("state", "0")
                } else {
                    map.put("state", "1")
                }
                myPresenter.giveLike(map)
            }
        }
    }

    /**
     * Dispatches on the response type: FindBean is a feed page, BaseDataBean a like,
     * ExtractionBean a delete, UserInfoBean the profile, FlowerBean a flower and UrlBean the
     * unread banner.
     */
    override fun onSuccess(model: T) {
        // Any response ends the startup block, so later refresh and load-more calls go through.
        if (getHistory) getHistory = false
        if (model is FindBean) {
            refreshLayout.setRefreshing(false)
            val bean = model
            if (bean.getCode() == "0") {
                lastStamp = bean.data.lastStamp
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    mmRvScrollY = 0
                    isloadMore = true
                    // A refresh builds a fresh list instead of clearing, so the cached rows
                    // getHistory put in dataList are dropped. The adapter gets the response list
                    // itself, which leaves two separate lists holding the same rows.
                    dataList = ArrayList<FindBean.DataBean.MomentsBean>()
                    dataList.addAll(bean.data.momentsList)
                    mAdapter.setNewData(bean.data.momentsList)
                    // Only a non-empty first page replaces the cache, so an empty refresh leaves
                    // the older cache in place for the next launch.
                    if (bean.data.momentsList.size > 0) {
                        MmkvSpUtil.encode(
                            "WechatMoments",
                            GsonUtils.beanToJson(model)
                        )
                    }
                } else {
                    dataList.addAll(bean.data.momentsList)
                    (mAdapter as MainFragment3Adapter).addData(bean.data.momentsList)
                }
                // A non-empty page advances currentPage and allows another load, and an empty one
                // ends paging; a refresh returning 10 rows moves currentPage from 1 to 2.
                if (bean.data.momentsList.size > 0) {
                    currentPage++
                    mAdapter.loadMoreComplete()
                } else {
                    isloadMore = false
                    mAdapter.loadMoreEnd()
                }
            } else if (mAdapter.isLoading) {
                mAdapter.loadMoreFail()
            }
        } else if (model is BaseDataBean) {
            isClickLike = false
            val bean = model
            if (bean.code == "0") {
                // Flips the row from its current state: liked with 5 likes becomes unliked with 4,
                // and unliked with 5 becomes liked with 6.
                if (dataList.get(selectPosition).liked) {
                    dataList.get(selectPosition).liked = false
                    dataList.get(selectPosition).likeCount = dataList.get(selectPosition).likeCount - 1
                } else {
                    dataList.get(selectPosition).liked = true
                    dataList.get(selectPosition).likeCount = dataList.get(selectPosition).likeCount + 1
                }
                mAdapter.notifyDataSetChanged()
                // The same change is fed to changeHistory so the cached feed shows it on the next
                // launch.
                val intent = Intent()
                intent.putExtra("state", "like")
                intent.putExtra("id", dataList.get(selectPosition).id)
                intent.putExtra("liked", dataList.get(selectPosition).liked)
                intent.putExtra("likeCount", dataList.get(selectPosition).likeCount)
                changeHistory(intent)
            }
        } else if (model is ExtractionBean) {
            val bean = model
            if (bean.code == "0") {
                val intent = Intent()
                intent.putExtra("state", "delete")
                // The id is read before removeAt, since afterwards selectPosition points at the
                // following row.
                intent.putExtra("id", dataList.get(selectPosition).id)
                changeHistory(intent)
                // Both lists drop the same index so they stay aligned.
                dataList.removeAt(selectPosition)
                mAdapter.remove(selectPosition)
            } else {
                showMsg(bean.msg)
            }
        } else if (model is UserInfoBean) {
            val bean = model
            if (bean.code == "0") {
                // Stored in the shared Constants and in MmkvSpUtil so addHeadView can restore the
                // profile when Constants.userData is empty.
                Constants.userData = bean.data
                MmkvSpUtil.encode(
                    "userInfoData",
                    GsonUtils.beanToJson(model)
                )
                GlideEngine.loadImage(
                    requireView().findViewById<ImageView>(R.id.user_bg),
                    Constants.userData.getUserBackground()
                )
                // Only the first club's value is kept; an empty or null list leaves the previous
                // value.
                if (bean.data.joinClubList != null && bean.data.joinClubList.size > 0) {
                    Constants.RESOURCE_MEEMBER = bean.data.joinClubList.get(0).resourceMember
                }
            }
        } else if (model is FlowerBean) {
            val bean = model as FlowerBean
            if (bean.getCode() == "0") {
                // The count is raised after a 100 ms delay on the main thread, and selectPosition
                // is read when the delay ends, not when the response arrived.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        dataList.get(selectPosition).flowerCount = dataList.get(selectPosition).flowerCount + 1
                        mAdapter.notifyDataSetChanged()
                        val intent = Intent()
                        intent.putExtra("state", "flower")
                        intent.putExtra("id", dataList.get(selectPosition).id)
                        intent.putExtra("flowerCount", dataList.get(selectPosition).flowerCount)
                        changeHistory(intent)
                    }
                }, 100)
            } else {
                showMsg(bean.msg)
                // A few codes open specific DialogUtil dialogs; any other code also toasts the
                // message.
                when (bean.code) {
                    "3001" -> DialogUtil.PWDAlertDialog(context)
                    "3002" -> DialogUtil.AlertDialog(context, null)
                    "1009" -> DialogUtil.AlertDialog01(getActivity(), 0)
                    else -> ToastUtils.showShort(bean.msg)
                }
            }
        } else if (model is UrlBean) {
            val bean = model
            if (bean.code == "0") {
                // Stored before the header check so addHeadView can apply it if the header is
                // built later.
                this.urlBean = bean.data
                if (headerView == null) return
                if (this.urlBean != null) {
                    // A positive count shows the banner with the avatar and the count; a zero
                    // count or null data hides it.
                    if (this.urlBean!!.unreadCount > 0) {
                        headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                            .setVisibility(View.VISIBLE)
                        GlideEngine.loadRoundUserIcon(
                            headerView!!.findViewById<ImageView?>(R.id.com_user_img),
                            this.urlBean!!.avatar
                        )
                        headerView!!.findViewById<TextView>(R.id.notification_content)
                            .setText("您有" + this.urlBean!!.unreadCount + "条未读消息")
                    } else {
                        headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                            .setVisibility(View.GONE)
                    }
                } else {
                    headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                        .setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Resets the same flags as a success, so a failed call never leaves like clicks, load-more or
     * startup blocked.
     */
    override fun onFailed(msg: String?) {
        if (getHistory) getHistory = false
        refreshLayout.setRefreshing(false)
        if (mAdapter.isLoading) mAdapter.loadMoreFail()
        isClickLike = false
        showMsg(msg)
        dismissLoading()
    }


    /**
     * Paints the cached feed, if there is one, with load-more off. It then fires the first real
     * request directly, since requestData would skip it while getHistory is true.
     */
    fun getHistory() {
        val getHistory = MmkvSpUtil.decodeString("WechatMoments")
        if (!TextUtils.isEmpty(getHistory)) {
            val historyBean = GsonUtils.jsonToBean(getHistory, FindBean::class.java)
            dataList.addAll(historyBean.data.momentsList)
            mAdapter.setNewData(historyBean.data.momentsList)
            mAdapter.loadMoreEnd()
        }
        // lastStamp is still blank here, so the first request starts from the top.
        refreshLayout.setRefreshing(true)
        myPresenter.pullJddMomentsByBoss(lastStamp, pullMomentRule)
        myPresenter.getUnreadLayer()
    }

    /**
     * Receives the choice made in PhotoPopwindow: 110 takes a photo, 111 picks from the album and
     * 112 records video, each after a permission request; a denial does nothing.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> PermissionHelper.requestPermission(5,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(getActivity(), 9, ArrayList())
                        }

                        override fun onDenied() {
                        }
                    })

                111 -> PermissionHelper.requestPermission(4,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.PhotoAlbum(getActivity(), 9, ArrayList())
                        }

                        override fun onDenied() {
                        }
                    })

                112 -> PermissionHelper.requestPermission(
                    5,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.Video(getActivity(), ArrayList())
                        }

                        override fun onDenied() {
                        }
                    })
            }
        }
    }

    /**
     * Builds a new popup on each call and anchors it at the bottom of fl_content; mHandler
     * receives the picked action.
     */
    fun photoPopwindow(type: Int) {
        mPhotoPopwindow = PhotoPopwindow(requireContext(), type, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        val popW = mPhotoPopwindow ?: return
        if (!popW.isShowing) {
            popW.showAtLocation(
                requireView().findViewById<RelativeLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0, 0
            )
        } else {
            popW.dismiss()
        }
    }

    /**
     * Receives the sort choice: 110 selects time order and 112 flower order, while any other code
     * keeps the rule but still relabels and reloads.
     */
    private val mTypeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> pullMomentRule = "TIME_DESCENDING"
                112 -> pullMomentRule = "FLOWER_DESCENDING"
            }
            // Without a header there is no label to update, and the reload is skipped too.
            if (headerView != null) {
                if (pullMomentRule == "TIME_DESCENDING") {
                    (headerView!!.findViewById<View?>(R.id.select_btn) as BLTextView).text = "时间排序"
                } else {
                    (headerView!!.findViewById<View?>(R.id.select_btn) as BLTextView).text = "花束排序"
                }
                refreshLayout.setRefreshing(true)
                // Same three steps as toRefresh: back to page 1 in refresh mode, so requestData
                // blanks the cursor.
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
        }
    }

    fun toRefresh() {
        refreshLayout.setRefreshing(true)
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }

    /**
     * Applies a result from an opened screen: "refresh" reloads and scrolls to the top, "upRemark"
     * only redraws, and any other state patches or removes the row whose id matches.
     */
    fun toDelete(data: Intent?) {
        if (data!!.getStringExtra("state")!! == "refresh") {
            refreshLayout.setRefreshing(true)
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
            recyclerView.scrollToPosition(0)
        } else {
            if (data.getStringExtra("state") == "upRemark") {
                mAdapter.notifyDataSetChanged()
                return
            }
            // The loop breaks right after its change; continuing to iterate dataList after
            // removeAt would throw ConcurrentModificationException.
            for (bean in dataList) {
                if (bean.id == data.getStringExtra("id")) {
                    val number = dataList.indexOf(bean)
                    if (data.getStringExtra("state") == "like") {
                        bean.likeCount = data.getIntExtra("likeCount", bean.likeCount)
                        bean.liked = data.getBooleanExtra("liked", bean.liked)
                        mAdapter.notifyDataSetChanged()
                    } else if (data.getStringExtra("state") == "flower") {
                        bean.flowerCount = data.getIntExtra(
                            "flowerCount",
                            bean.flowerCount
                        )
                        mAdapter.notifyDataSetChanged()
                    } else {
                        dataList.removeAt(number)
                        mAdapter.remove(number)
                    }
                    // Passes the same intent on so the cache gets the same change.
                    changeHistory(data)
                    break
                }
            }
        }
    }

    /**
     * Mirrors a like, flower or delete on the cached feed JSON, using the state and id carried by
     * the intent; when there is no cache there is nothing to patch.
     */
    fun changeHistory(data: Intent?) {
        val getHistory = MmkvSpUtil.decodeString("WechatMoments")
        if (TextUtils.isEmpty(getHistory)) return
        val historyBean = GsonUtils.jsonToBean(
            getHistory,
            FindBean::class.java
        )
        for (bean in historyBean.data.momentsList) {
            if (bean.id == data!!.getStringExtra("id")) {
                if (data.getStringExtra("state")!! == "like") {
                    bean.likeCount = data.getIntExtra("likeCount", bean.likeCount)
                    bean.liked = data.getBooleanExtra("liked", bean.liked)
                } else if (data.getStringExtra("state") == "flower") {
                    bean.flowerCount = data.getIntExtra("flowerCount", bean.flowerCount)
                } else {
                    // The removal is followed by a break, so the list is not iterated after the
                    // change.
                    historyBean.data.momentsList.remove(bean)
                }
                break
            }
        }
        // An emptied cache is stored as an empty string, which getHistory and this method both
        // skip as missing.
        if (historyBean.data.momentsList.size > 0) {
            MmkvSpUtil.encode(
                "WechatMoments",
                GsonUtils.beanToJson(historyBean)
            )
        } else {
            MmkvSpUtil.encode("WechatMoments", "")
        }
    }

    /**
     * Each resume refreshes the unread banner and reapplies profile changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        myPresenter.getUnreadLayer()
        toPutData()
    }

    /**
     * Last values shown in the header; starting at "0" makes the first toPutData call load
     * everything unless a real value is "0".
     */
    var userBackground: String = "0"
    var userAvatar: String = "0"
    var username: String = "0"
    var userAvatarFrom: String = "0"
    /**
     * Reloads only the header parts whose value changed. The background lives in the fragment
     * layout, so it is set before the headerView check that guards the rest.
     */
    fun toPutData() {
        if (Constants.userData == null) return
        if (Constants.userData.getUserBackground() != userBackground) {
            userBackground = Constants.userData.getUserBackground()
            GlideEngine.loadImage(
                requireView().findViewById<ImageView>(R.id.user_bg),
                Constants.userData.getUserBackground()
            )
        }
        if (headerView == null) return
        if (Constants.userData.getUserAvatar() != userAvatar) {
            userAvatar = Constants.userData.getUserAvatar()
            GlideEngine.loadRoundUserIcon(
                headerView!!.findViewById<ImageView>(R.id.user_img),
                userAvatar
            )
        }
        if (Constants.userData.getUserNickname() != username) {
            username = Constants.userData.getUserNickname()
            headerView!!.findViewById<NeonTextView>(R.id.user_name).text = username
        }
        if (Constants.userData.getUserAvatarFrame() != userAvatarFrom) {
            userAvatarFrom = Constants.userData.getUserAvatarFrame()
            // An empty frame value is recorded but leaves the previous animation in place.
            if (!TextUtils.isEmpty(userAvatarFrom)) {
                SVGALoader.with(requireActivity())
                    .from(Constants.userData.getUserAvatarFrame())
                    .into(headerView!!.findViewById<SVGAnimationView>(R.id.image))
            }
        }
    }

    /**
     * Picks the row nearest the screen middle and plays its video. It takes the middle visible
     * index (first 2 and last 7 give 2 + 5/2 = 4) and inspects rows 3, 4 and 5, stopping each
     * visible video and recording how far the row's centre sits from centerToTopDistance.
     */
    fun getCenterItemView(firstPosition: Int, lastPosition: Int) {
        val center = firstPosition + (lastPosition - firstPosition) / 2
        // Index 0 is the header position, so no row is chosen then.
        if (center == 0) return
        var i = center - 1
        while (i < center + 2) {
            try {
                if (i > dataList.size) {
                    break
                }
                // A row with no laid-out view throws on !! and is skipped by the empty catch, so
                // missing rows simply add no entry.
                val item = recyclerView.layoutManager!!.findViewByPosition(i)!!
                val videoView: WeChatPlayerView? = item.findViewById(R.id.video_play)
                if (videoView != null && videoView.visibility == View.VISIBLE) {
                    videoView.stop()
                }
                val center1 = item.top + item.height / 2
                centerViewItems.add(
                    CenterViewItem(
                        i,
                        abs(centerToTopDistance - center1)
                    )
                )
            } catch (e: Exception) {
            }
            i++
        }
        try {
            // ScrollHelp chooses an entry from the recorded distances; if the list is empty or the
            // row has no player view, the catch ends the pass without playing anything.
            val position = ScrollHelp
                .getMinDifferItem(centerViewItems).position
            val item = recyclerView.layoutManager!!.findViewByPosition(position)!!
            val videoView: WeChatPlayerView = item.findViewById(R.id.video_play)
            if (videoView.visibility == View.VISIBLE && !videoView.isPlaying) {
                videoView.start()
            }
            // When paging has ended and dataList.size equals lastPosition - 1, the rows after the
            // chosen one, up to but not including lastPosition, start their videos too.
            if (dataList.size == lastPosition - 1 && !isloadMore) {
                var i = position + 1
                while (i < lastPosition) {
                    val item = recyclerView.layoutManager!!.findViewByPosition(i)!!
                    val videoView: WeChatPlayerView? = item.findViewById(R.id.video_play)
                    if (videoView != null && videoView.visibility == View.VISIBLE) {
                        videoView.start()
                    }
                    i++
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the profile header, filling it from Constants.userData or the cached profile, and
     * ends with getHistory, so the header exists before any response can update it.
     */
    fun addHeadView() {
        // Keeps the header shown together with the empty view when the list has no rows.
        mAdapter.setHeaderAndEmpty(true)
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.header_view, null)
        headerView = inflate
        if (Constants.userData == null) {
            val getHistory = MmkvSpUtil.decodeString("userInfoData")
            if (!TextUtils.isEmpty(getHistory)) {
                val data = GsonUtils.jsonToBean(
                    getHistory,
                    UserInfoBean::class.java
                )
                Constants.userData = data.data
            }
        }
        if (Constants.userData != null) {
            GlideEngine.loadRoundUserIcon(
                headerView!!.findViewById<ImageView>(R.id.user_img),
                Constants.userData?.getUserAvatar()
            )
            if (!TextUtils.isEmpty(Constants.userData?.getUserAvatarFrame())) {
                SVGALoader.with(requireActivity()).from(Constants.userData.getUserAvatarFrame())
                    .into(headerView!!.findViewById<SVGAnimationView>(R.id.image))
            }
            headerView!!.findViewById<NeonTextView>(R.id.user_name).text =
                Constants.userData?.getUserNickname()
            // Nobility level wins over VIP level. A non-empty nobility value other than "0" turns
            // on neon mode, a VIP level passes 1 to setNormalTextColor, and neither gives white.
            if (!TextUtils.isEmpty(Constants.userData?.userNobilityLevel) &&
                Constants.userData?.userNobilityLevel != "0"
            ) {
                headerView!!.findViewById<NeonTextView>(R.id.user_name).setNeonMode(true)
            } else if (!TextUtils.isEmpty(Constants.userData?.userVipLevel) &&
                Constants.userData?.userVipLevel != "0"
            ) {
                headerView!!.findViewById<NeonTextView>(R.id.user_name).setNeonMode(false)
                headerView!!.findViewById<NeonTextView>(R.id.user_name)
                    .setNormalTextColor(1)
            } else {
                headerView!!.findViewById<NeonTextView>(R.id.user_name).setNeonMode(false)
                headerView!!.findViewById<NeonTextView>(R.id.user_name)
                    .setNormalTextColor(Color.parseColor("#ffffff"))
            }
        }
        // urlBean is usually null here because the unread request only starts in getHistory, so
        // the banner stays hidden until the UrlBean response.
        if (urlBean != null) {
            if (urlBean!!.unreadCount > 0) {
                headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                    .setVisibility(View.VISIBLE)
                GlideEngine.loadRoundUserIcon(
                    headerView!!.findViewById<ImageView>(R.id.com_user_img),
                    urlBean!!.avatar
                )
                headerView!!.findViewById<TextView>(R.id.notification_content).text =
                    "您有" + urlBean!!.unreadCount + "条未读消息"
            } else {
                headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                    .setVisibility(View.GONE)
            }
        } else {
            headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                .setVisibility(View.GONE)
        }
        headerView!!.findViewById<ImageView>(R.id.user_img).setOnClickListener(this)
        headerView!!.findViewById<BLTextView>(R.id.select_btn).setOnClickListener(this)
        headerView!!.findViewById<BLLinearLayout>(R.id.com_notification).setOnClickListener(this)
        mAdapter.addHeaderView(headerView)
        getHistory()
    }

    /**
     * Tells the header views apart by looking each one up again and comparing identity.
     */
    override fun onClick(v: View?) {
        if (v == headerView!!.findViewById<View?>(R.id.user_img)) {
            if (AntiDoubleClickHelper.isFastClick()) return
            val intent =
                Intent(getActivity(), DynamicActivity::class.java)
            // Passes the current profile to DynamicActivity; request code 1002 is shared with the
            // other screens opened from this class.
            intent.putExtra("id", Constants.USER_ID)
            intent.putExtra("Avatar", Constants.userData.getUserAvatar())
            intent.putExtra("AvatarFrame", Constants.userData!!.getUserAvatarFrame())
            intent.putExtra("userNickname", Constants.userData.getUserNickname())
            intent.putExtra("userBackground", Constants.userData.getUserBackground())
            intent.putExtra("userNobilityLevel", Constants.userData.userNobilityLevel)
            intent.putExtra("userVipLevel", Constants.userData.userVipLevel)
            requireActivity().startActivityForResult(intent, 1002)
        } else if (v == headerView!!.findViewById<BLTextView?>(R.id.select_btn)) {
            // The popup gets the current rule and reports the choice to mTypeHandler.
            val mPopwindow = SelectLookTypePopwindow(
                requireContext(),
                pullMomentRule, mTypeHandler
            )
            ToolUtil.fitPopupWindowOverStatusBar(mPopwindow, true)
            if (!mPopwindow.isShowing) {
                mPopwindow.showAtLocation(
                    requireView().findViewById<RelativeLayout>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                mPopwindow.dismiss()
            }
        } else if (v == headerView!!.findViewById<View?>(R.id.com_notification)) {
            if (AntiDoubleClickHelper.isFastClick()) return
            // Started through the fragment, so unlike the other screens its result comes to this
            // fragment's onActivityResult.
            startActivityForResult(
                Intent(
                    context,
                    MessageListActivity::class.java
                ), 1002
            )
            // The banner is hidden on open; the next getUnreadLayer response decides whether it
            // returns.
            headerView!!.findViewById<BLLinearLayout>(R.id.com_notification)
                .setVisibility(View.GONE)
        }
    }
}
