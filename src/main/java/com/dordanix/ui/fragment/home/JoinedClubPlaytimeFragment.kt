/*
 * Shows a paged list of playmate records for one club and order type, with optional gender,
 * grading and price filters, and lets each row play a voice clip or open a user card. Loading
 * starts in getNewData or onRefreshData, which reset to page 1 and call requestData, and the
 * presenter answers through onSuccess or onFailed. dataList keeps the same records as the adapter
 * so that click positions and audio callbacks can index into it. play_position links the one
 * shared AudioPlayer to the row whose isPlay flag and playTime text it updates.
 */
package com.dordanix.ui.fragment.home

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.im.BusinessCardActivity
import com.dordanix.ui.adapter.JoinedClubPlaytimeAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.ToolUtil
import com.luck.picture.lib.entity.LocalMedia
import com.zallenex.svga.model.PageHomePageInfoBean
import com.zallenex.svga.model.PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AudioPlayer
import com.zallenex.svga.utils.Constants

/**
 * 首页 - 已加入俱乐部的 玩伴时光
 */
class JoinedClubPlaytimeFragment<T> : BaseRecyclerFragment(), BaseView<T> {

    var clubId: String = ""
    var orderTypeId: String = ""
    /**
     * Holds the same records, in the same order, as the adapter, so an adapter position can be
     * used to index this list.
     */
    var dataList = arrayListOf<RecordsDTO>()
    var myPresenter = MyPresenter<T>(MyApplication.context, this)
    var medias: ArrayList<LocalMedia> = arrayListOf()
    var audioPlayer: AudioPlayer = AudioPlayer()
    /**
     * Index of the row whose clip was started last; -1 means no row has been started since the
     * last refresh.
     */
    var play_position = -1
    /**
     * Each filter value is left out of the request when it is empty or "0".
     */
    var mGenderId = ""
    var mGradingId = ""
    var mPriceId = ""


    override fun setLayoutId(): Int {
        return R.layout.layout_base_recycler
    }

    override fun initView() {
        super.initView()

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val dip13 = ToolUtil.dip2px(context, 13f)
        params.setMargins(dip13, dip13, dip13, 0)
        refreshLayout.layoutParams = params
        // Turns the refresh spinner on before the first load; onSuccess or onFailed turns it off.
        refreshLayout.isRefreshing = true

    }

    override fun requestData() {
        // Sends nothing unless the fragment is both resumed and visible, so a hidden page in a
        // pager makes no request.
        if (isResumed && userVisibleHint) {
            // The ids come from the arguments the first time only, and the `!!` calls throw if the
            // arguments or either key are missing.
            if (TextUtils.isEmpty(clubId)) {clubId = arguments!!.getString("clubId")!!}
            if (TextUtils.isEmpty(orderTypeId)) {orderTypeId = arguments!!.getString("orderTypeId")!!}
            var dto = HashMap<String, Any>()
            dto.put("clubId", clubId)
            dto.put("orderTypeId", orderTypeId)

            if (!TextUtils.isEmpty(mPriceId) && !mPriceId.equals("0")) dto.put("priceFilter", mPriceId)
            if (!TextUtils.isEmpty(mGenderId) && !mGenderId.equals("0")) dto.put("userGender", mGenderId)
            // A grading filter is sent as a one-item list: for example, mGradingId "3" becomes
            // orderTypeSubId ["3"].
            if (!TextUtils.isEmpty(mGradingId) && !mGradingId.equals("0")){
                var orderTypeList = ArrayList<String>()
                orderTypeList.add(mGradingId)
                dto.put("orderTypeSubId", orderTypeList)
            }

            var page = HashMap<String, Any>()
            // Pages hold 20 records, and currentPage starts at 1 and is advanced by onSuccess.
            page.put("size", 20)
            page.put("current", currentPage)

            var map = HashMap<String, Any>()
            map.put("dto", dto)
            map.put("page", page)
            // clubId and orderTypeId are sent at the top level as well as inside dto.
            map.put("clubId", clubId)
            map.put("orderTypeId", orderTypeId)
            myPresenter.pageHomePageInfo(map)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // 记录标志转变
        val change = isVisibleToUser != userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && change && userVisibleHint) {
            getNewData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !isHidden) {
            getNewData()
        }
    }

    fun getNewData() {
        // Loads only while the list is empty, so later visibility changes or resumes keep the rows
        // already loaded.
        if (dataList.size > 0) return
        refreshLayout.isRefreshing = true
        // The request runs 500 ms later on the main thread's Handler.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                //请求数据
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()

            }
        }, 500)
    }

    override fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return JoinedClubPlaytimeAdapter(R.layout.home_fragment01_item, activity as Activity)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.item_yuyinquan -> {
                // A tap on the row that is playing pauses it; the player's onAudioPaused callback
                // then clears its isPlay flag.
                if (play_position == position && dataList.get(position).isPlay) {
                    audioPlayer.pauseAudio()
                    return
                } else if (play_position > -1 && dataList.get(play_position).isPlay) {
                    dataList.get(play_position).isPlay = false
                    mAdapter!!.notifyItemChanged(play_position)
                    audioPlayer.pauseAudio()
                }
                // A row without a voice clip does not change play_position, so the earlier row
                // keeps that index.
                if (TextUtils.isEmpty(dataList.get(position).userVoiceWall)) return
                play_position = position
                var mediaPath = dataList.get(play_position).userVoiceWall
                playAudio(mediaPath)
            }
            R.id.item_view -> {
                var intent = Intent(context, BusinessCardActivity::class.java)
                // Opens the card for the tapped user and passes along this page's order type.
                intent.putExtra("userId", dataList.get(position).id)
                intent.putExtra("orderTypeId", orderTypeId)
                startActivity(intent)
            }
        }
    }



    fun playAudio(voicePath: String) {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer()
        }
        // Sets a new listener on each play. Every callback first checks that play_position is
        // still a valid index, because a refresh can replace dataList while the player is running.
        audioPlayer.setAudioPlayerListener(object : AudioPlayer.AudioPlayerListener {

            override fun onAudioStarted() {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).playTime = ToolUtil.getDuration01(0)
                dataList.get(play_position).isPlay = true
                mAdapter!!.notifyItemChanged(play_position)
            }

            override fun onAudioPaused() {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).isPlay = false
                mAdapter!!.notifyItemChanged(play_position)
            }

            override fun onAudioResumed() {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).isPlay = true
                mAdapter!!.notifyItemChanged(play_position)
            }

            override fun onAudioStopped() {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).isPlay = false
                mAdapter!!.notifyItemChanged(play_position)
            }

            override fun onAudioCompleted() {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).isPlay = false
                // When playback finishes, the label is set back to the clip's full length, which
                // is read from the path.
                dataList.get(play_position).playTime = ToolUtil.getDuration01(ToolUtil.getDuration(voicePath))
                mAdapter!!.notifyItemChanged(play_position)
            }

            override fun onAudioDurationRetrieved(durationInMillis: Long) {
                if (play_position !in dataList.indices) return
                dataList.get(play_position).playTime = ToolUtil.getDuration01(durationInMillis)
                mAdapter!!.notifyItemChanged(play_position)
            }
        })
        audioPlayer!!.playAudioFromUrl(voicePath)
    }


    override fun onSuccess(model: T) {
        if (model is PageHomePageInfoBean) {
                refreshLayout.isRefreshing = false
                if (model.code.equals("0")) {
                    if (model.data.playmateBaseVoPage == null) return
                    // A refresh pauses audio and resets play_position, because the old index
                    // points into the list that is being replaced.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        audioPlayer.pauseAudio()
                        play_position = -1
                        // A new list is made instead of clearing the old one, and it is then
                        // filled with the same records given to the adapter.
                        dataList = arrayListOf()
                        dataList.addAll(model.data.playmateBaseVoPage.records)
                        mAdapter!!.setNewData(model.data.playmateBaseVoPage.records)
                    } else {
                        dataList.addAll(model.data.playmateBaseVoPage.records)
                        (mAdapter!! as JoinedClubPlaytimeAdapter).addData(model.data.playmateBaseVoPage.records)
                    }
                    // Any non-empty page moves currentPage forward, for example from 1 to 2 after
                    // the first 20 records. An empty page ends load-more.
                    if (model.data.playmateBaseVoPage.records.size > 0) {
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    } else {
                        mAdapter!!.loadMoreEnd();
                    }
                } else {
                    // A code other than "0" shows the server message; the list is left as it was.
                    ToastUtils.showLong(model.msg)
                }
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        // Turns the spinner off before showing the message, so a failed load does not leave it
        // spinning.
        showMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (audioPlayer != null) {
            // Only pauses the player when the fragment is destroyed.
            audioPlayer.pauseAudio()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses when the fragment leaves the foreground; playback does not resume on return.
        if (audioPlayer != null) {
            audioPlayer.pauseAudio()
        }
    }

    //筛选
    fun onRefreshData(mGenderId: String, mGradingId: String, mPriceId: String) {
        // Stores the new filters and reloads from page 1, but requestData still sends nothing
        // while the fragment is not resumed or not visible.
        this.mGenderId = mGenderId
        this.mGradingId = mGradingId
        this.mPriceId = mPriceId
        refreshLayout.isRefreshing = true
        currentPage = 1
        refreshState = Constants.RefreshState.STATE_REFRESH
        requestData()
    }




}
