/*
 * Shows a paged, pull-to-refresh list of recommended players fetched through MyPresenter, and lets
 * the user play each row's voice clip inline or open that row's detail screen. requestData asks
 * the presenter for a page, and onSuccess takes the resulting HomeRecommendBean and either
 * replaces or appends rows in both dataList and the adapter, keeping the two index-aligned. One
 * shared AudioPlayer plus play_position mark which row is playing. The player's callbacks rewrite
 * that row's isPlay and playTime and redraw only that item.
 */
package com.dordanix.ui.activity.im

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.PlaytimeInfoActivity
import com.dordanix.ui.adapter.RecommendPlaytimeAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.luck.picture.lib.entity.LocalMedia
import com.zallenex.svga.model.HomeRecommendBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AudioPlayer
import com.zallenex.svga.utils.Constants

/**
 * T only flows into BaseView and the presenter, so onSuccess filters results by checking for
 * HomeRecommendBean.
 */
class HomeRecommendActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Click positions index this list directly, so it must hold the same rows in the same order as
     * the adapter.
     */
    var dataList: java.util.ArrayList<HomeRecommendBean.DataBean.RowsBean> =
        java.util.ArrayList()
    val myPresenter = MyPresenter<T>(MyApplication.context, this)

    var medias: java.util.ArrayList<LocalMedia> = java.util.ArrayList()
    var audioPlayer: AudioPlayer = AudioPlayer()
    /**
     * -1 means no row is selected; it is set before playback starts so the player callbacks know
     * which row to update.
     */
    var play_position: Int = -1


    override fun getContent(): String {
        return "选择大神"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_home_recommend
    }

    override fun initView() {
        super.initView()
        // The spinner is cleared again in onSuccess or onFailed.
        refreshLayout.isRefreshing = true
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return RecommendPlaytimeAdapter(R.layout.home_fragment01_item, this@HomeRecommendActivity)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // currentPage only advances in onSuccess after a non-empty page, so a failed or empty
        // request asks for the same page next time.
        map["index"] = currentPage
        map["limit"] = 20
        //首页陪玩师列表
        myPresenter.recommend_home(map)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.audio_tips -> {
                // Tapping the row that is already playing pauses it and returns; onAudioPaused
                // then clears its isPlay flag.
                if (play_position == position && dataList[position].isPlay) {
                    audioPlayer.pauseAudio()
                    return
                }
                // When another row was playing, its flag is cleared and it is redrawn before the
                // new clip starts, so two rows never both show as playing.
                if (play_position > -1 && dataList[play_position].isPlay) {
                    dataList[play_position].isPlay = false
                    mAdapter.notifyItemChanged(play_position)
                    audioPlayer?.pauseAudio()
                }
                // A row with no voice path starts nothing; any earlier clip has already been
                // paused, and play_position keeps its old value.
                if (TextUtils.isEmpty(dataList[position].userVoiceWall)) return
                play_position = position
                playAudio(dataList[position].userVoiceWall)
            }

            R.id.item_view -> {
                val intent = Intent(this, PlaytimeInfoActivity::class.java)
                intent.putExtra("title", "大神详情")
                intent.putExtra("btn_txt", "绑定大神")
                intent.putExtra("code", dataList[position].user.code)
                intent.putExtra("form", "exclusive")
                startActivity(intent)
            }
        }
    }

    //播放语音
    fun playAudio(voicePath: String) {
        if (audioPlayer == null) audioPlayer = AudioPlayer()
        // The listener is replaced on every call. The callbacks read play_position when they fire,
        // and the range check skips updates after a refresh has reset it to -1 or shrunk the list.
        audioPlayer.setAudioPlayerListener(object : AudioPlayer.AudioPlayerListener {
            override fun onAudioStarted() {
                if (play_position !in dataList.indices) return
                // The shown time restarts from a formatted zero whenever a clip starts.
                dataList[play_position].playTime = ToolUtil.getDuration01(0L)
                dataList[play_position].isPlay = true
                mAdapter.notifyItemChanged(play_position)
            }

            override fun onAudioPaused() {
                if (play_position !in dataList.indices) return
                dataList[play_position].isPlay = false
                mAdapter.notifyItemChanged(play_position)
            }

            override fun onAudioResumed() {
                if (play_position !in dataList.indices) return
                dataList[play_position].isPlay = true
                mAdapter.notifyItemChanged(play_position)
            }

            override fun onAudioStopped() {
                if (play_position !in dataList.indices) return
                dataList[play_position].isPlay = false
                mAdapter.notifyItemChanged(play_position)
            }

            override fun onAudioCompleted() {
                if (play_position !in dataList.indices) return
                dataList[play_position].isPlay = false
                // On completion the label returns to the clip's full length, measured from
                // voicePath.
                dataList[play_position].playTime =
                    ToolUtil.getDuration01(ToolUtil.getDuration(voicePath))
                mAdapter.notifyItemChanged(play_position)
            }

            override fun onAudioDurationRetrieved(durationInMillis: Long) {
                if (play_position !in dataList.indices) return
                dataList[play_position].playTime = ToolUtil.getDuration01(durationInMillis)
                mAdapter.notifyItemChanged(play_position)
            }
        })
        audioPlayer.playAudioFromUrl(voicePath)
    }


    public override fun onSuccess(model: T) {
        if (model is HomeRecommendBean) {
            refreshLayout.isRefreshing = false
            val bean = model
            // Any code other than "0", or missing data, only ends load-more; the rows already
            // shown are kept.
            if (bean.code.equals("0")) {
                if (bean.data != null) {
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        // After a refresh the old index would point at a different row, so
                        // playback is paused and the selection is cleared.
                        if (play_position > -1) {
                            audioPlayer?.pauseAudio()
                            play_position = -1
                        }
                        dataList = ArrayList()
                        dataList.addAll(bean.data.rows)
                        mAdapter!!.setNewData(bean.data.rows)
                    } else {
                        dataList.addAll(bean.data.rows)
                        (mAdapter as RecommendPlaytimeAdapter).addData(bean.data.rows)
                    }
                    // A non-empty page moves currentPage on by one; an empty page tells the
                    // adapter there is nothing more to load.
                    if (bean.data.rows.size > 0) {
                        currentPage++
                        mAdapter!!.loadMoreComplete()
                    } else {
                        mAdapter!!.loadMoreEnd()
                    }
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                mAdapter!!.loadMoreEnd()
            }
        }
    }

    public override fun onFailed(msg: String?) {
        // currentPage is left unchanged, so the next load retries the same page.
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }


    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.pauseAudio()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops the clip once the screen is no longer in front.
        audioPlayer?.pauseAudio()
    }

}
