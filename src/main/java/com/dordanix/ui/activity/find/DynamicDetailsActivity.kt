/*
 * Shows one post, fetched by the "id" intent extra, with its author, text, pictures or video,
 * like, flower and comment counts, and its comment list. The user can like it, send flowers,
 * comment or reply, delete their own post, open profiles and preview media. Every request goes
 * through myPresenter, and every answer comes back to onSuccess, which branches on the bean's
 * runtime type. A successful detail load sets bean, which most click paths need first. Each like,
 * flower or delete result is written into a fresh backIntent and passed to setResult so the
 * calling screen can update its copy of the post.
 */
package com.dordanix.ui.activity.find

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.gyf.barlibrary.ImmersionBar
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.im.PersonalHomepageActivity
import com.dordanix.ui.adapter.DynamicDetailsAdapter
import com.dordanix.ui.adapter.Img05Adapter
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.zallenex.svga.SVGALoader
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.DynamicDetailBean
import com.zallenex.svga.model.DynamicDetailBean.DataBean.CommentBean
import com.zallenex.svga.model.DynamicDetailBean.DataBean.PullMomentElementVoBean
import com.zallenex.svga.model.ExtractionBean
import com.zallenex.svga.model.FlowerBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

import kotlinx.android.synthetic.main.activity_dynamic_details.*

import java.util.ArrayList
import java.util.HashMap

/**
 * The type parameter only satisfies BaseView<T>. onSuccess checks the model's real class at
 * runtime and does not rely on T.
 */
class DynamicDetailsActivity<T> : BaseActivty(), View.OnClickListener, OnItemChildClickListener, BaseView<T> {
    var mAdapter: DynamicDetailsAdapter? = null
    var isClickLike = false
    var refreshState = Constants.RefreshState.STATE_REFRESH
    var currentPage = 1
    /**
     * Replaced by a new list on every detail load and handed to the adapter, so the positions in
     * onItemChildClick index the same rows the adapter shows.
     */
    var dataList: ArrayList<CommentBean> = ArrayList()
    /**
     * Built with this activity as the view, so every presenter call reports back through onSuccess
     * or onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Preview list for the picture viewer, rebuilt on each detail load with one entry per picture,
     * in the order of objEntityList.
     */
    var medias: ArrayList<LocalMedia> = ArrayList()
    /**
     * Stays null until the first detail response with code "0". The click handlers return early
     * while it is null.
     */
    var bean: PullMomentElementVoBean? = null
    /**
     * Replaced by a new Intent before each setResult, so only the extras of the most recent like,
     * flower or delete action are returned.
     */
    var backIntent = Intent()
    override fun setLayoutId() = R.layout.activity_dynamic_details
    /**
     * Sets up the input bar without audio, the "more" panel or custom faces, and routes sent text
     * to mHandler. It also turns the refresh spinner on, which stays until onSuccess or onFailed
     * clears it.
     */
    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        titleContent.text = resources.getString(R.string.dynamic_details)
        initRecycView()
        mInputView.disableAudioInput(true)
        mInputView.disableMoreInput(true)
        mInputView.disableShowCustomFace(true)
        mInputView.setEmojiInputButtonIC(R.mipmap.emoji_ic)
        mInputView.setMessageHandler(mHandler)

        delete_btn.setOnClickListener(this)
        titleLeft.setOnClickListener(this)
        like_layout.setOnClickListener(this)
        user_img.setOnClickListener(this)
        img01.setOnClickListener(this)
        view_layout.setOnClickListener(this)
        flower_ic.setOnClickListener(this)
        flower_num.setOnClickListener(this)
        item_comment_num.setOnClickListener(this)
        refreshLayout.isRefreshing = true
    }

    /**
     * Requests the full post, including its comments, by the id passed in. This runs on first
     * load, pull-to-refresh, load-more, and after a comment or reply succeeds.
     */
    override fun initData() {
        super.initData()
        myPresenter.getMomentElementDetailByMomentId(intent.getStringExtra("id"))

    }

    override fun onClick(view: View?) {
        // Every click here is dropped while the input bar is GONE, which a "1015" detail response
        // sets.
        if (mInputView.visibility == View.GONE){
            return
        }
        // Runs before any branch, so each tap first closes the emoji panel and keyboard. Tapping
        // the comment count then reopens the soft input.
        mInputView.closeView()
        ToolUtil.hintKeyBoard(this)
        when (view) {
            titleLeft -> {
                finish()
            }
            item_comment_num -> {
                mInputView.showSoftInput()
            }
            delete_btn -> {
                if (bean==null)
                    return
                val map = HashMap<String, Any>()
                // toLong throws NumberFormatException if the post id is not a numeric string.
                map["momentId"] = bean!!.id.toLong()
                myPresenter.del(map)
            }
            like_layout -> {
                if (bean==null)
                    return
                // Blocks a second like request while one is pending. The flag is cleared when the
                // BaseDataBean response arrives, when a flower request fails, or when any request
                // fails (onFailed).
                if (isClickLike) {
                    return
                }
                isClickLike = true
                val map = HashMap<String, Any>()
                map["momentId"] = intent.getStringExtra("id")!!
                // Sends "0" when the post is already liked and "1" when it is not. The icon and
                // count change only after the BaseDataBean reply arrives.
                if (bean!!.liked) {
                    map["state"] = "0"
                } else {
                    map["state"] = "1"
                }
                myPresenter.giveLike(map)

            }
            user_img -> {
                if (bean==null)
                    return
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, PersonalHomepageActivity::class.java)
                intent.putExtra("content", bean!!.senderId)
                // The result comes back in onActivityResult under request code 1002.
                startActivityForResult(intent, 1002)
            }
            img01 -> {
                if (bean==null)
                    return
                // Opens the viewer at index 0, which is the single picture that medias holds when
                // img01 is visible.
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_WeChat_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(0, medias)
            }
            flower_num,flower_ic -> {
                if (bean==null)
                    return
                // The animation starts right away, whatever the server later answers. batchCount 1
                // means each tap requests one flower, and success adds one to the count.
                ToolUtil.beginTransAnimation(flower_ic, null)
                var map = HashMap<String,Any>()
                map["momentId"] = intent.getStringExtra("id")!!
                map["batchCount"] = 1
                myPresenter.sendFlower(map)
            }
        }
    }

    /**
     * Handles taps inside comment rows. Like onClick, it does nothing while the input bar is GONE.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mInputView.visibility == View.GONE){
            return
        }
        when (view?.id) {
            R.id.reply_btn -> {
                // Stores who is being replied to and the prefix placed in the input. sendMessage
                // later matches that prefix to decide whether the text is a reply.
                receiverId = dataList.get(position).senderId
                senderName = "回复 " + dataList.get(position).senderName
                mInputView.setInputFouce(senderName)
            }
            R.id.item_user_img -> {
                mInputView.showSoftInput()
                ToolUtil.hintKeyBoard(this)
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, PersonalHomepageActivity::class.java)
                intent.putExtra("content", dataList.get(position).senderId)
                startActivityForResult(intent, 1002)
            }
            R.id.item_view->{
                // Tapping the row body only closes the input panels and keyboard.
                mInputView.closeView()
                ToolUtil.hintKeyBoard(this)
            }
        }
    }

    /*与input组件交互*/
    var receiverId = ""
    /**
     * Neither value is cleared after sending, so a later message that still starts with the same
     * prefix is again sent as a reply to the same receiverId.
     */
    var senderName = ""

    /**
     * The input component calls sendMessage with the typed text in extra. The comment request it
     * builds succeeds as a BaseBean, which makes onSuccess reload the whole post.
     */
    private val mHandler: InputView.MessageHandler = object : InputView.MessageHandler {
        override fun sendMessage(msg: TUIMessageBean?) {
            mInputView.closeView()
            ToolUtil.hintKeyBoard(this@DynamicDetailsActivity)
            var map = HashMap<String,Any>()
            map["momentId"] = bean!!.id
            // Text starting with the current reply prefix counts as a reply. The prefix is cut
            // off: with senderName "回复 Tom" (6 chars), "回复 Tom你好" becomes "你好".
            if (senderName.isNotEmpty() && msg!!.extra.startsWith(senderName)){
                map["receiverId"] = receiverId
                map["content"] = msg!!.extra.substring(senderName.length)
            }else{
                // A plain comment carries no receiverId.
                map["content"] = msg!!.extra
            }
            myPresenter.sendComment(map)
        }

        // Left empty because the comment list cannot scroll on its own, so there is nothing to
        // move to the end.
        override fun scrollToEnd() {}
    }

    private fun initRecycView() {
        // The list itself never scrolls. The outer scrollView moves the whole page and is reset to
        // the top after each detail load.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = layoutManager
        initAdapter()
    }

    fun initAdapter() {
        mAdapter = DynamicDetailsAdapter(R.layout.dynamic_details_item, this)
        recyclerView.adapter = mAdapter
        mAdapter!!.openLoadAnimation()
        // Shown by the adapter whenever the comment list is empty.
        mAdapter!!.emptyView = View.inflate(this, R.layout.item_empty, null)
        val empty_img = mAdapter!!.emptyView.findViewById<ImageView>(R.id.empty_img)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.topMargin = ToolUtil.dip2px(this, 60f)
        empty_img.layoutParams = params
        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有评论呦～"
        mAdapter!!.setOnItemChildClickListener(this)
        refreshLayout.setColorSchemeResources(R.color.purple_500, R.color.purple_500)
        // Resets to page 1 and refresh state, then reloads the post and all its comments.
        refreshLayout.setOnRefreshListener {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            initData()
        }
        // Load-more also calls initData. The detail response replaces the full list and calls
        // loadMoreEnd, so no further pages are asked for.
        mAdapter!!.setOnLoadMoreListener(
            {
                refreshState = Constants.RefreshState.STATE_LOADMORE
                initData()
            },
            recyclerView
        )
    }


    /**
     * Dispatches on the bean type each request returns: detail, delete (ExtractionBean), comment
     * (BaseBean), like (BaseDataBean) or flower (FlowerBean). The spinner is cleared first,
     * whichever type arrives.
     */
    override fun onSuccess(model: T) {
        refreshLayout.isRefreshing = false
        if (model is DynamicDetailBean) {
            if (model.getCode().equals("0")) {
                mInputView.visibility = View.VISIBLE
                // Replaces the current post. All later clicks, results and the returned intent
                // work on this object.
                bean = model.data.pullMomentElementVo
                com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine.loadRoundUserIcon(user_img, bean!!.userAvatar)
                // The animated avatar frame is shown only when a frame path is present. Otherwise
                // its view is hidden.
                if (!TextUtils.isEmpty(bean!!.userAvatarFrame)) {
                    user_svg.visibility = View.VISIBLE
                    SVGALoader.with(this).from(bean!!.userAvatarFrame).into(user_svg)
                } else {
                    user_svg.visibility = View.GONE
                }
                item_user_name.text = bean!!.userNickname
                GsonUtils.DetermineIdentityLevel(
                    item_user_name, bean!!.userNobilityLevel,
                    bean!!.userVipLevel
                )
                if (!TextUtils.isEmpty(bean!!.clubName)) {
                    item_affiliated_club.visibility = View.VISIBLE
                    item_affiliated_club.text = bean!!.clubName
                }
                item_user_content.text = bean!!.content

                // The line count is known only after layout, so it is read just before the first
                // draw. The listener removes itself so it runs once per load, and each reload adds
                // a new one.
                item_user_content.getViewTreeObserver().addOnPreDrawListener(
                    object :  ViewTreeObserver.OnPreDrawListener{
                        
                        override fun onPreDraw(): Boolean {
                            item_user_content.getViewTreeObserver().removeOnPreDrawListener(this)
                            // Five or more lines show the expand toggle. It switches between 100
                            // and 5 max lines, deciding by the toggle's current label text.
                            if (item_user_content.getLineCount() >= 5) {
                                all_info.setVisibility(View.VISIBLE)
                                all_info.setOnClickListener(View.OnClickListener {
                                    if (all_info.text.toString() == "全文") {
                                        item_user_content.setMaxLines(100)
                                        all_info.text = "收起"
                                    } else {
                                        item_user_content.setMaxLines(5)
                                        item_user_content.setEllipsize(TextUtils.TruncateAt.END)
                                        all_info.text = "全文"
                                    }
                                })
                            } else {
                                all_info.setVisibility(View.GONE)
                            }
                            return true
                        }

                    }
                )
                // The first display uses formatBigNum. Later like and flower updates write the raw
                // number with toString.
                item_like_num.text = ToolUtil.formatBigNum(bean!!.likeCount)
                if (bean!!.liked) {
                    item_like_num.setTextColor(resources.getColor(R.color.color_AD88FE))
                    item_like_ic.setImageResource(R.mipmap.like_on_ic)
                } else {
                    item_like_num.setTextColor(resources.getColor(R.color.color_999999))
                    item_like_ic.setImageResource(R.mipmap.like_off_ic)
                }
                flower_num.text = ToolUtil.formatBigNum(bean!!.flowerCount)
                item_comment_num.text = ToolUtil.formatBigNum(bean!!.commentCount)
                item_push_time.text = DateUtil.getGapCount01(DateUtil.timeStamp5Date(bean!!.createTime))
                // Both picture views are hidden before the media type is checked, so a reload
                // cannot leave stale media visible.
                img01.visibility = View.GONE
                img_lis.visibility = View.GONE
                medias = arrayListOf<LocalMedia>()
                if (bean!!.momentType.equals("PICTURE")) {
                    // More than one picture fills a three-column grid. Otherwise the first entry
                    // of objEntityList is shown alone, and get(0) throws if that list is empty.
                    if (bean!!.picCount > 1) {
                        img_lis.visibility = View.VISIBLE
                        img_lis.layoutManager = object : GridLayoutManager(this, 3) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        val adapter = Img05Adapter(R.layout.img_item, this)
                        img_lis.adapter = adapter
                        img_lis.removeAllViews()

                        for (objEntity in bean!!.objEntityList) {
                            val media = LocalMedia()
                            media.mimeType = "image/jpeg"
                            media.path = objEntity.url
                            // path keeps the full image for the viewer. compressPath gets the same
                            // URL with a resize query appended.
                            media.compressPath = objEntity.url + "?x-oss-process=image/resize,m_lfit,w_200,h_200"
                            medias.add(media)
                        }
                        // Opens the viewer at the tapped position. This matches the grid because
                        // medias was filled in the same order as the list given to setNewData.
                        adapter.setOnItemChildClickListener { adapter, view, position ->
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, medias)
                        }

                        adapter.setNewData(bean!!.objEntityList)


                    } else {
                        img01.visibility = View.VISIBLE

                        com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine.loadImage(img01, bean!!.objEntityList.get(0).url + "?x-oss-process=image/resize,m_lfit,w_500,h_500")
                        mPlayerView.visibility = View.GONE
                        val media = LocalMedia()
                        media.mimeType = "image/jpeg"
                        media.compressPath = bean!!.objEntityList.get(0).url + "?x-oss-process=image/resize,m_lfit,w_200,h_200"
                        media.path = bean!!.objEntityList.get(0).url
                        medias.add(media)
                    }
                } else if (bean!!.momentType ==("VIDEO")) {
                    mPlayerView.visibility = View.VISIBLE
                    // The video is played through the application's proxy URL. The same URL and
                    // thumbnail go to the full-screen player when the view is tapped.
                    val proxyUrl = MyApplication.getProxy(this).getProxyUrl(bean!!.videoPath)
                    mPlayerView.setVideoSource(proxyUrl, bean!!.thumbnailPath)
                    mPlayerView.start()
                    mPlayerView.setOnClickListener {
                         VideoPlayActivity.Builder()
                             .setLoopPlay(true)
                             .setVideoSource(proxyUrl)
                             .setImageSource(bean!!.thumbnailPath)
                             .setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置视频方向
                             .start(this)
                    }
                }
                // The delete button appears only when the sender id equals Constants.USER_ID.
                if (bean!!.senderId == Constants.USER_ID) {    //是自己发布的
                    delete_btn.visibility = View.VISIBLE
                } else {
                    delete_btn.visibility = View.GONE
                }
                dataList = arrayListOf<CommentBean>()
                dataList.addAll(model.data.commentList)
                mAdapter!!.setNewData(dataList)
                // Every comment arrives with the detail response, so paging is closed right after
                // the list is set.
                mAdapter!!.loadMoreEnd()
                scrollView.scrollTo(0,0)
            }else if (model.getCode().equals("1015")){
                mInputView.visibility = View.GONE
                ToastUtils.showShort(model.getMsg())
            } else {
                showMsg(model.getMsg())
            }
        } else if (model is ExtractionBean) {
            if (model.getCode().equals("0")) {
                backIntent = Intent()
                backIntent.putExtra("state", "delete")
                backIntent.putExtra("id", bean!!.id)
                setResult(RESULT_OK, backIntent)
                finish()
            } else {
                showMsg(model.getMsg())
            }
        } else if (model is BaseBean) {
            if (model.getCode().equals("0")) {
                refreshLayout.isRefreshing = true
                initData()
            } else {
                showMsg(model.getMsg())
            }
        }else if (model is BaseDataBean) {
            isClickLike = false
            if (model.getCode().equals("0")) {
                if (bean!!.liked) {
                    bean!!.liked = false
                    bean!!.likeCount--
                    item_like_num.setTextColor(resources.getColor(R.color.color_999999))
                    item_like_ic.setImageResource(R.mipmap.like_off_ic)
                } else {
                    bean!!.liked = true
                    bean!!.likeCount++
                    item_like_num.setTextColor(resources.getColor(R.color.color_AD88FE))
                    item_like_ic.setImageResource(R.mipmap.like_on_ic)
                }
                item_like_num.text = bean!!.likeCount.toString()
                backIntent = Intent()
                backIntent.putExtra("state", "like")
                backIntent.putExtra("id", bean!!.id)
                backIntent.putExtra("liked", bean!!.liked)
                backIntent.putExtra("likeCount", bean!!.likeCount)
                setResult(RESULT_OK, backIntent)
            }
        } else if (model is FlowerBean) {
            if (model.getCode().equals("0")) {
                bean!!.flowerCount++
                flower_num.text = bean!!.flowerCount.toString()
                backIntent = Intent()
                backIntent.putExtra("state", "flower")
                backIntent.putExtra("id", bean!!.id)
                backIntent.putExtra("flowerCount", bean!!.flowerCount)
                setResult(RESULT_OK, backIntent)
            } else {
                showMsg(model.getMsg())
                isClickLike = false
                if (model.getCode().equals("3002")){
                    DialogUtil.AlertDialog(this,null)
                }
            }
        }
    }


    /**
     * Any failed request clears the spinner and the like guard, so the user can try again.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        isClickLike = false
        showMsg(msg)
    }

    /**
     * The profile screen's result is passed on unchanged to this screen's caller. If it names this
     * post, "delete" closes the screen; any other state copies likeCount and liked, keeping the
     * current values when an extra is missing, then redraws the like row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK, data)
            if (bean!!.id.equals(data!!.getStringExtra("id"))) {
                if (data.getStringExtra("state")!!.equals("delete")) {
                    finish()
                } else {
                    bean!!.likeCount = data.getIntExtra("likeCount", bean!!.likeCount)
                    bean!!.liked = data.getBooleanExtra("liked", bean!!.liked)
                    item_like_num.text = bean!!.likeCount.toString()
                    if (bean!!.liked) {
                        item_like_num.setTextColor(resources.getColor(R.color.color_AD88FE))
                        item_like_ic.setImageResource(R.mipmap.like_on_ic)
                    } else {
                        item_like_num.setTextColor(resources.getColor(R.color.color_999999))
                        item_like_ic.setImageResource(R.mipmap.like_off_ic)
                    }
                }
            }
        }
    }

}
