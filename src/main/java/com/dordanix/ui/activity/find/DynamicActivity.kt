/*
 * Shows one user's moments in a paged list with pull-to-refresh, autoplays the video of the item
 * nearest the screen's vertical middle, and handles like, flower, delete and detail actions on
 * items. requestData sends a page request through myPresenter, and every server reply comes back
 * to onSuccess, which branches on the runtime type of the reply. Item actions first record
 * selectPosition, and the matching reply later updates dataList and the adapter at that index.
 * Each change is also written into backIntent and passed to setResult, so the calling screen gets
 * the latest change when this one closes. The profile background is changed in steps: pick one
 * image, fetch an STS token, upload the image, save the returned path, then reload user info.
 */
package com.dordanix.ui.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.im.PersonalHomepageActivity
import com.dordanix.ui.adapter.DynamicAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.AndroidFilePermission
import com.dordanix.util.DialogUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.ScrollHelp
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.dordanix.view.player.WeChatPlayerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.CenterViewItem
import com.zallenex.svga.model.ExtractionBean
import com.zallenex.svga.model.FindBean
import com.zallenex.svga.model.FlowerBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils
import com.zallenex.svga.utils.MmkvSpUtil
import java.io.Serializable

/**
 * T only flows into MyPresenter and BaseView; onSuccess still tells replies apart with is checks,
 * not through T.
 */
class DynamicActivity<T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T>, RecyclerView.OnChildAttachStateChangeListener {
    override fun getContent(): String = "发现"

    override fun setLayoutId(): Int = R.layout.activity_dynamic

    /**
     * Y coordinate of the screen's middle, set in initView to half the screen height (a 2000 px
     * screen gives 1000). Item centers are measured against it to pick the video to play.
     */
    var centerToTopDistance = 0
    /**
     * Set while a like request is in flight, so further like taps are ignored. Cleared by the
     * BaseDataBean reply and by onFailed.
     */
    var isClickLike = false
    /**
     * Set by the touch listener and cleared when scrolling goes idle, so only scrolls the user
     * started re-check video playback.
     */
    var isTouch = false
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Holds the same items as the adapter, in the same order. Click handlers index it by adapter
     * position, so every add or remove must touch both lists.
     */
    var dataList: ArrayList<FindBean.DataBean.MomentsBean> = ArrayList()
    private var pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Images picked for a background change. changeBG reads element 0, and the OSSBean branch
     * clears the list after each upload attempt.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    /**
     * User whose moments are shown. Whichever of initView, getMineOrderAdapter or requestData runs
     * first reads it from the "id" extra, and the !! throws if that extra is missing.
     */
    private var mId = ""
    private var Avatar = ""
    private var AvatarFrame = ""
    private var userNickname = ""
    private var userBackground = ""
    /**
     * Result callbacks for every request land in onSuccess or onFailed of this activity.
     */
    private var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Index of the item from the last action, or -1 before any action. Replies use it after they
     * arrive, so a second action started before the first reply changes which item that reply
     * updates.
     */
    private var selectPosition = -1
    /**
     * Rebuilt on each change, so only the most recent change reaches the caller.
     */
    var backIntent: Intent = Intent()
    /**
     * Set to 1 for a background change and 9 for a new post. It picks the album mode in mHandler
     * and what onActivityResult does with the picked media.
     */
    var maxNum = 1
    /**
     * Scratch list, refilled with candidate items each time a touch-driven scroll goes idle.
     */
    var centerViewItems: ArrayList<CenterViewItem> = ArrayList()
    /**
     * True after a refresh. Set false once a page comes back empty or holds only the placeholder,
     * which tells the scroll logic that the list end is final.
     */
    var isloadMore = true
    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        // Same lazy read of mId as in getMineOrderAdapter and requestData, so the order in which
        // the base class calls them does not matter.
        if (TextUtils.isEmpty(mId)) {
            mId = intent.getStringExtra("id")!!
        }
        // Only the logged-in user's own page shows the menu button that opens the info_l panel.
        if (mId == Constants.USER_ID) {
            findViewById<ImageView>(R.id.imgRight)
            .visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imgRight)
            .visibility = View.GONE
        }
        recyclerView!!.addOnChildAttachStateChangeListener(this)
        // Falls back to the "userBackground" extra; the !! throws if it is absent.
        if (TextUtils.isEmpty(userBackground)) {
            userBackground = intent.getStringExtra("userBackground")!!
        }
        GlideEngine.loadImage(findViewById(R.id.user_bg), userBackground)
        // The adapter's empty view is emptied. An empty result is shown instead as one placeholder
        // bean with an empty id (see onSuccess and onFailed).
        val frameLayout = mAdapter!!.emptyView as FrameLayout
        frameLayout.removeAllViews()
        centerToTopDistance = ToolUtil.getScreenHeight(this) / 2
        // When a scroll settles, stops the players in the middle of the screen, restarts the one
        // nearest the screen center and, at the end of the list, also starts the ones below it.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        val firstCompletelyVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        //拖动滚动
                        if (isTouch) {
                            isTouch = false
                            //找到视频的itemPosition
                            val videoPosition = firstCompletelyVisibleItemPosition + (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2
                            centerViewItems!!.clear()
                            if (videoPosition != 0) {
                                // videoPosition != 0 视频position在1-末尾区间内播放,否则在屏幕内无数据停止播放
                                for (i in videoPosition - 1 until videoPosition + 2) {
                                    //对屏幕内的item距离屏幕的距离进行计算,转录到集合中
                                    val recyclerCenterItem =
                                        recyclerView.layoutManager?.findViewByPosition(i) ?: continue
                                    // Each candidate's player is stopped before the best one is
                                    // chosen, so at most the chosen item keeps playing from this
                                    // pass.
                                    val mPlayerView = recyclerCenterItem.findViewById<WeChatPlayerView>(R.id.mPlayerView)
                                    if(mPlayerView !=null){
                                        if(mPlayerView.visibility == View.VISIBLE){
                                            mPlayerView.stop()

                                        }
                                    }
                                    // Distance from the item's center to the screen middle. With
                                    // top 800 and height 400, the center is 1000, and against
                                    // centerToTopDistance 1000 the distance is 0.
                                    val videoRecyclerY =
                                        recyclerCenterItem.top + recyclerCenterItem.height / 2
                                    centerViewItems!!.add(
                                        CenterViewItem(
                                            i,
                                            Math.abs(centerToTopDistance - videoRecyclerY)
                                        )
                                    )
                                }
                                //取距离中心点最近的item
                                val item = ScrollHelp.getMinDifferItem(centerViewItems)
                                //拿到最终item的position
                                val centerPosition = item.position
                                // The chosen position came from an item that had a laid-out view
                                // in the loop above, so the lookup is expected to find a view.
                                val itemChild = recyclerView.layoutManager?.findViewByPosition(centerPosition)!!
                                val mPlayerView = itemChild.findViewById<WeChatPlayerView>(R.id.mPlayerView)
                                // Starts the player only if it is shown and not already running,
                                // so a video that is already playing keeps its place.
                                if (mPlayerView.visibility == View.VISIBLE && !mPlayerView.isPlaying) {
                                    mPlayerView.start()
                                }
                                // Applies when the last visible position equals dataList.size and
                                // no more pages will load. Items between the center and the last
                                // visible position (exclusive) also start. With center 3 and last
                                // 6, positions 4 and 5 start.
                                if (dataList.size == lastCompletelyVisibleItemPosition &&
                                    !isloadMore
                                ) {
                                    for (i in centerPosition + 1 until lastCompletelyVisibleItemPosition) {
                                        val recyclerCenterItem =
                                            recyclerView.layoutManager?.findViewByPosition(i)
                                        val mPlayerView = recyclerCenterItem!!.findViewById<WeChatPlayerView>(R.id.mPlayerView)
                                        if(mPlayerView !=null){
                                            if(mPlayerView.visibility == View.VISIBLE){
                                                mPlayerView.start()

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // Returns false so the touch still reaches the RecyclerView and scrolling works; the
        // listener only marks the scroll as user-driven.
        recyclerView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                isTouch = true
                return false
            }
        })
        findViewById<ImageView>(R.id.imgRight).setOnClickListener(this)
        findViewById<View>(R.id.other_view).setOnClickListener(this)
        findViewById<BLTextView>(R.id.delect_title).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.user_bg).setOnClickListener(this)
        // Shows the refresh spinner. onSuccess and onFailed turn it off.
        refreshLayout!!.isRefreshing = true
    }

    /**
     * Builds the adapter from the profile extras. Avatar, AvatarFrame, userNickname and
     * userBackground are required (!!), while the nobility and VIP levels may be null and are
     * passed on as they are.
     */
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        if (TextUtils.isEmpty(mId)) {
            mId = intent.getStringExtra("id")!!
        }
        Avatar = intent.getStringExtra("Avatar")!!
        AvatarFrame = intent.getStringExtra("AvatarFrame")!!
        userNickname = intent.getStringExtra("userNickname")!!
        userBackground = intent.getStringExtra("userBackground")!!
        val userNobilityLevel = intent.getStringExtra("userNobilityLevel")
        val vipLevel = intent.getStringExtra("userVipLevel")

        return DynamicAdapter(R.layout.dynamic_item, mId, Avatar, AvatarFrame, userNickname, userNobilityLevel, vipLevel, this)
    }

    /**
     * Page 1 sends an empty lastId. Later pages send the createTime of the last loaded item as a
     * cursor. For example, on currentPage 2 the last bean's createTime is sent.
     */
    override fun requestData() {
        if (TextUtils.isEmpty(mId)) {
            mId = intent.getStringExtra("id")!!
        }
        var lastId = ""
        if (currentPage > 1 && dataList.size > 0) {
            lastId = dataList[dataList.size - 1].createTime
        }

        myPresenter.getMomentsByUserId(mId, lastId)
    }

    /**
     * Finds the tapped view by comparing it with findViewById results. other_view and cancel close
     * the info_l panel, imgRight opens it, and delect_title opens the message list.
     */
    override fun onClick(v: View) {
        if (v == findViewById<View>(R.id.other_view)) {
            findViewById<LinearLayout>(R.id.info_l).visibility = View.GONE
        } else if (v == findViewById<ImageView>(R.id.imgRight)) {
            findViewById<LinearLayout>(R.id.info_l).visibility = View.VISIBLE
        } else if(v == findViewById<BLTextView>(R.id.delect_title)){
            // Drops a rapid second tap so the message list is not opened twice.
            if (AntiDoubleClickHelper.isFastClick()){
                return
            }
            val intent = Intent(this,MessageListActivity::class.java)
            startActivity(intent)
            findViewById<LinearLayout>(R.id.info_l).visibility = View.GONE
        }else if(v == findViewById<TextView>(R.id.cancel)){

            findViewById<LinearLayout>(R.id.info_l).visibility = View.GONE
        }else if(v == findViewById<ImageView>(R.id.user_bg)){
            // maxNum 1 sends the picked image down the background-change path in onActivityResult.
            // Storage permission is asked first, then camera permission, and the popup opens only
            // after both are granted.
            maxNum = 1
            AndroidFilePermission.initOpenFile(this, object: AndroidFilePermission.isOkPermissionListener {
                override fun isAgreePermission() {
                    AndroidFilePermission.initCameraPermission(this@DynamicActivity, object: AndroidFilePermission.isOkPermissionListener {
                        override fun isAgreePermission() {
                            photoPopwindow(2)
                        }
                    })
                }
            })
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view!!.id) {
            // Uses request code 1002, the same as detail pages, so its result goes through the
            // id-matching branch in onActivityResult.
            R.id.top_header_img -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, PersonalHomepageActivity::class.java)
                intent.putExtra("content", mId)
                startActivityForResult(intent, 1002)
            }
            // Only the page owner can change the background by tapping the header.
            R.id.top_view -> if (Constants.USER_ID == mId) {
                maxNum = 1
                AndroidFilePermission.initOpenFile(this, object: AndroidFilePermission.isOkPermissionListener {
                    override fun isAgreePermission() {
                        AndroidFilePermission.initCameraPermission(this@DynamicActivity, object: AndroidFilePermission.isOkPermissionListener {
                            override fun isAgreePermission() {
                                photoPopwindow(2)
                            }
                        })
                    }
                })
            }
            // maxNum 9 allows multi-select, and the picked media is forwarded to PushActivity.
            R.id.add_dynamic -> {
                maxNum = 9
                AndroidFilePermission.initOpenFile(this, object: AndroidFilePermission.isOkPermissionListener {
                    override fun isAgreePermission() {
                        AndroidFilePermission.initCameraPermission(this@DynamicActivity, object: AndroidFilePermission.isOkPermissionListener {
                            override fun isAgreePermission() {
                                photoPopwindow(1)
                            }
                        })
                    }
                })
            }
            R.id.item_view -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                // Remembered so onActivityResult can use this item's like values as defaults.
                selectPosition = position
                val documentsFragment =
                    Intent(this, DynamicDetailsActivity::class.java)
                documentsFragment.putExtra("id", dataList[position].id)
                startActivityForResult(documentsFragment, 1002)
            }
            R.id.item_btn //点赞
            -> {
                // Ignores taps while a like request is in flight; the flag is cleared by the reply
                // or by onFailed.
                if (isClickLike) {
                    return
                }
                isClickLike = true
                selectPosition = position
                val params2 = HashMap<String, Any?>()
                params2["momentId"] = dataList[position].id
                // Sends "0" to unlike and "1" to like. The local liked flag and count change only
                // when the BaseDataBean reply succeeds.
                if (dataList[position].liked) {
                    params2["state"] = "0"
                } else {
                    params2["state"] = "1"
                }
                myPresenter.giveLike(params2)
            }
            R.id.item_sendFlower //送花
            , R.id.flower_ic -> {
                // The animation runs at once, but the count rises only after the FlowerBean reply
                // succeeds.
                selectPosition = position
                ToolUtil.beginTransAnimation(view, null)
                var params2 = HashMap<String, Any?>()
                params2["momentId"] = dataList[position].id.toLong()
                params2["batchCount"] = 1
                myPresenter.sendFlower(params2)
            }
            R.id.delete_ic //删除
            -> {
                // Only sends the request; the row is removed in the ExtractionBean branch once the
                // server confirms.
                selectPosition = position
                val params2 = HashMap<String, Any?>()
                params2["momentId"] = dataList[position].id.toLong()
                myPresenter.del(params2)
            }
            else -> {}
        }
    }

    /**
     * Builds a PhotoPopwindow wired to mHandler and shows it at the bottom of fl_content. The type
     * is 1 for a new post and 2 for a background change. The user's choice comes back as message
     * 110 or 111.
     */
    fun photoPopwindow(type: Int) {
        mPhotoPopwindow = PhotoPopwindow(this, type, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(mPhotoPopwindow, true)
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(
                    findViewById<RelativeLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    /**
     * Message 110 opens the camera and 111 opens the album; both pass maxNum as the selection
     * limit. With maxNum 1, the album uses the single-image overload instead.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 //拍照
                -> pictureSelectorUtil?.TakePhoto(this@DynamicActivity, maxNum, ArrayList())
                111 //相册
                -> if (maxNum > 1) {
                    pictureSelectorUtil?.PhotoAlbum(this@DynamicActivity, maxNum, ArrayList())
                } else {
                    pictureSelectorUtil?.PhotoAlbum(this@DynamicActivity, false, true)
                }
            }
        }
    }

    /**
     * 页面返回结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_CAMERA is handled the same as the picker's own request code.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) { //图片选择回调
                if (data == null) {
                    return
                }
                // maxNum tells the two picking flows apart. A single image goes to changeBG, and
                // anything else is handed to PushActivity as a Serializable list, with the result
                // coming back under 1001.
                if(maxNum == 1){
                    selectList = PictureSelector.obtainMultipleResult(data)
                    changeBG()
                }else{
                    val mintent = Intent(this,PushActivity::class.java)
                    val list = PictureSelector.obtainMultipleResult(data)
                    mintent.putExtra("media", list as Serializable)
                    startActivityForResult(mintent,1001)
                }

            } else if (requestCode == 1001) { //发布动态回调
                // After a post is published, the list reloads from page 1 in refresh state, and
                // the caller is told to refresh as well.
                refreshLayout!!.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
                backIntent = Intent()
                backIntent.putExtra("state", "refresh")
                setResult(Activity.RESULT_OK, backIntent)
            } else if (requestCode == 1002) {
                // Finds the bean whose id matches the returned "id". A "like" state copies
                // likeCount and liked, using the selectPosition item as the default; any other
                // state removes the row from both lists. If no id matches, the list stays as it
                // is.
                for (bean in dataList) {
                    if (bean.id == data!!.getStringExtra("id")) {
                        if (data.getStringExtra("state")!!.equals("like")) {
                            bean.likeCount = data.getIntExtra("likeCount",dataList[selectPosition].likeCount)
                            bean.liked = data.getBooleanExtra("liked",dataList[selectPosition].liked)
                            mAdapter!!.notifyDataSetChanged()
                        } else {
                            val position = dataList.indexOf(bean)
                            dataList.removeAt(position)
                            mAdapter!!.remove(position)
                        }
                        break
                    }
                }
                // The returned data is passed on as this screen's result, replacing any backIntent
                // set earlier.
                setResult(Activity.RESULT_OK, data)
            }
        }
    }

    /**
     * Needs a first image with a non-empty cutPath. The flow goes on in the OSSBean branch once
     * the token arrives.
     */
    fun changeBG() {
        if (selectList.size > 0 && !TextUtils.isEmpty(selectList[0].cutPath)) {
            showLoading()
            myPresenter.stsToken()
        } else showMsg("图片读取失败，请稍后重试！")
    }

    /**
     * Branches are checked in order, so a reply that matches an earlier type check never reaches a
     * later branch.
     */
    override fun onSuccess(model: T) {
        if (model is FindBean) {
            refreshLayout!!.isRefreshing = false
            if (model.code == "0")
            {
                if (model.data != null) {
                    // A refresh replaces dataList with a new list. An empty page gets one
                    // placeholder bean with id "" so the list has a row to show, and the full
                    // reply is cached under "WechatMoments".
                    if (refreshState ==
                        Constants.RefreshState.STATE_REFRESH
                    ) {
                        isloadMore = true
                        if (model.data.momentsList.size < 1) {
                            val momentsBean = FindBean().DataBean().MomentsBean()
                            momentsBean.id = ""
                            model.data.momentsList.add(momentsBean)
                        }
                        dataList = ArrayList()
                        dataList.addAll(model.data.momentsList)
                        mAdapter!!.setNewData(model.data.momentsList)
                        MmkvSpUtil.encode("WechatMoments", GsonUtils.beanToJson(model))
                    } else {
                        // Load-more pages are appended to both dataList and the adapter, keeping
                        // their indices aligned.
                        dataList.addAll(model.data.momentsList)
                        (mAdapter as DynamicAdapter).addData(model.data.momentsList)
                    }
                    // Paging goes on only if the first item has a real id. An empty refresh
                    // becomes one placeholder with id "", so it counts as the end: isloadMore is
                    // set false and loadMoreEnd is called.
                    if (model.data.momentsList.size > 0 && !TextUtils.isEmpty(model.data.momentsList[0].id)) {
                        currentPage++
                        mAdapter!!.loadMoreComplete()
                    } else {
                        isloadMore = false
                        mAdapter!!.loadMoreEnd()
                    }
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                // On an error code with nothing loaded, the placeholder row is shown so the list
                // is not left blank.
                if (dataList.size < 1) {
                    val initData = ArrayList<FindBean.DataBean.MomentsBean>()
                    val momentsBean = FindBean().DataBean().MomentsBean()
                    momentsBean.id = ""
                    initData.add(momentsBean)
                    dataList.addAll(initData)
                    mAdapter!!.setNewData(initData)
                }
                mAdapter!!.loadMoreEnd()
            }
        } else if (model is BaseDataBean) {
            // Like reply: flips liked and moves likeCount by one. For example, liked true with
            // count 5 becomes false with 4. The new values are then reported to the caller.
            isClickLike = false
            if (model.code == "0") {
                if (dataList[selectPosition].liked) {
                    dataList[selectPosition].liked = false
                    dataList[selectPosition].likeCount = (dataList[selectPosition].likeCount - 1)
                } else {
                    dataList[selectPosition].liked = true
                    dataList[selectPosition].likeCount = (dataList[selectPosition].likeCount + 1)
                }
                mAdapter!!.notifyDataSetChanged()
                backIntent = Intent()
                backIntent.putExtra("state", "like")
                backIntent.putExtra("id", dataList[selectPosition].id)
                backIntent.putExtra("liked", dataList[selectPosition].liked)
                backIntent.putExtra("likeCount", dataList[selectPosition].likeCount)
                setResult(Activity.RESULT_OK, backIntent)
            }
        }  else if (model is ExtractionBean) {
            if (model.code == "0") {
                // The id is read before removal so it can still be reported.
                val deletedId = dataList[selectPosition].id
                dataList.removeAt(selectPosition)
                mAdapter!!.remove(selectPosition)
                backIntent = Intent()
                backIntent.putExtra("state", "delete")
                backIntent.putExtra("id", deletedId)
                setResult(Activity.RESULT_OK, backIntent)
            } else {
                showMsg(model.msg)
            }
        } else if (model is OSSBean) { //获取oss token
            if (model.code == "0") {
                // The upload uses the returned temporary credentials, and its return value is the
                // stored image path. An empty path counts as failure and ends the flow with a
                // toast.
                val imgpath = UploadHelper.uploadImage(
                    (model as OSSBean).data.accessKeyId,
                    (model as OSSBean).data.accessKeySecret, (model as OSSBean).data.securityToken,
                    selectList[0].cutPath
                )
                Log.e("imgpath", imgpath)
                if (TextUtils.isEmpty(imgpath)) {
                    ToastUtils.showShort("图片上传失败")
                    dismissLoading()
                    selectList = ArrayList()
                    return
                }
                val params = HashMap<String, Any?>()
                params["userId"] = Constants.USER_ID
                params["userBackground"] = imgpath
                // Saves the new background path for the current user; the reply arrives as
                // BaseBean.
                myPresenter.changeUserBackground(params)
            } else {
                dismissLoading()
                showMsg(model.msg)
            }
            // Cleared whether the upload succeeded or not, so the next background change starts
            // with a fresh pick.
            selectList = ArrayList()
        } else if (model is BaseBean) {
            dismissLoading()
            showMsg((model as BaseBean).msg)
            myPresenter.getUserByToken()
        } //获取用户信息
        else if (model is UserInfoBean) {
            if (model.code == "0") {
                Constants.userData = model.data
                MmkvSpUtil.encode("userInfoData", GsonUtils.beanToJson(model))
                GlideEngine.loadImage(findViewById(R.id.user_bg), Constants.userData.userBackground)
            }
        } else if (model is FlowerBean) {
            // The list count rises after 100 ms, but the result intent already carries count + 1.
            // For example, 7 becomes 8 both in the result and, shortly after, in the list.
            if ((model as FlowerBean).code == "0") {
                 var handler = Handler()
                 var runnable = Runnable{
                     dataList[selectPosition].flowerCount++
                     mAdapter!!.notifyDataSetChanged()
                 }
                handler.postDelayed(runnable,100)
                backIntent = Intent()
                backIntent.putExtra("state", "flower")
                backIntent.putExtra("id", dataList[selectPosition].id)
                backIntent.putExtra("flowerCount", dataList[selectPosition].flowerCount + 1)
                setResult(Activity.RESULT_OK, backIntent)
            } else {
                showMsg((model as FlowerBean).msg)
                // The code "3002" additionally opens DialogUtil.AlertDialog after the message is
                // shown.
                if ((model as FlowerBean).code.equals("3002")) {
                    DialogUtil.AlertDialog(this, null)
                }
            }
        }
    }

    /**
     * Resets the spinner, the like guard and the loading dialog. If page 1 has no data, it shows
     * the placeholder row and ends paging; if a load-more was running, it marks that load as
     * failed.
     */
    override fun onFailed(msg: String?) {
        refreshLayout!!.isRefreshing = false
        isClickLike = false
        dismissLoading()
        showMsg(msg)
        //网络错误
        if (currentPage == 1 && dataList.size < 1) {
            val initData = ArrayList<FindBean.DataBean.MomentsBean>()
            val momentsBean = FindBean().DataBean().MomentsBean()
            momentsBean.id = ""
            initData.add(momentsBean)
            dataList.addAll(initData)
            mAdapter!!.setNewData(initData)
            mAdapter!!.loadMoreEnd()
        } else if (mAdapter!!.isLoading) {
            mAdapter!!.loadMoreFail()
        }
    }

    /**
     * Pauses a shown player when its row leaves the window. The catch absorbs a failed lookup or
     * cast on rows without a player.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        try {
            val mPlayerView = view.findViewById<View>(R.id.mPlayerView) as WeChatPlayerView ?: return
            if(mPlayerView !=null){
                if(mPlayerView.visibility == View.VISIBLE){
                    mPlayerView.pause()
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Nothing happens on attach; playback starts only from the scroll-idle logic.
     */
    override fun onChildViewAttachedToWindow(view: View) {
    }
}
