/*
 * Searches one club's playmates for one order type by keyword and shows them as a paged list where
 * each row's voice clip can be played. requestData builds the request from the intent's clubId and
 * mOrderTypeId, the keyword and currentPage. onSuccess replaces the rows on refresh or appends
 * them on load-more, and moves to the next page only when records came back. dataList mirrors the
 * adapter rows, and play_position is the index of the row whose clip the single AudioPlayer is
 * handling. The player's listener callbacks update that row's isPlay and playTime, and playback is
 * paused on every refresh, pause and destroy.
 */
package com.dordanix.ui.activity.im

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.JoinedClubPlaytimeAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.PageHomePageInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AudioPlayer
import com.zallenex.svga.utils.Constants

class HomePlaytimeListActivity<T> : BaseRecyclerActivity(),BaseView<T> {

    /**
     * Filled from the intent on the first requestData call and kept for later pages.
     */
    var clubId = ""
    var orderTypeId = ""
    var dataList = ArrayList<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO>()

    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.context, this)

    var medias = ArrayList<LocalMedia>()

    var audioPlayer: AudioPlayer = AudioPlayer()
    /**
     * -1 means no row is selected; a refresh resets it because old indexes no longer fit the new
     * list.
     */
    var play_position = -1

    override fun getContent(): String {
        val orderTypeName=intent.getStringExtra("orderTypeName");
        // The title comes from the "orderTypeName" extra, and !! throws if that extra is missing.
        return orderTypeName!!
    }

    override fun initView() {
        super.initView()

        // Enter key-down starts the same refresh as the search button. The listener returns false,
        // so the key event is not consumed.
        findViewById<BLEditText>(R.id.search_edit).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(findViewById<BLEditText>(R.id.search_edit).text.toString())) {
                    ToastUtils.showShort("请输入搜索内容")
                } else {
                    refreshLayout.isRefreshing = true
                    // currentPage and refreshState must be set before requestData, which reads the
                    // field again and asks for page 1 when in refresh state.
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
            false
        })
        findViewById<BLTextView>(R.id.search_btn).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<BLEditText>(R.id.search_edit).text.toString())) {
                ToastUtils.showShort("请输入搜索内容")
                return@setOnClickListener
            }
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<Any, *> {
        return JoinedClubPlaytimeAdapter(R.layout.home_fragment01_item, this) as BaseQuickAdapter<Any, *>
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_home_playtime_list
    }

    // Keyword of the list currently shown, reused when further pages are loaded.
    private var searchKeyword = ""

    override fun requestData() {
        if (TextUtils.isEmpty(clubId)) {
            // The extras "clubId" and "mOrderTypeId" must be present, or !! throws.
            clubId = intent.getStringExtra("clubId")!!
        }
        if (TextUtils.isEmpty(orderTypeId)) {
            orderTypeId = intent.getStringExtra("mOrderTypeId")!!
        }
        // The keyword is read from the field on refresh and kept for later pages.
        if (refreshState == Constants.RefreshState.STATE_REFRESH) {
            searchKeyword = findViewById<BLEditText>(R.id.search_edit).text.toString()
        }
        // With an empty keyword no request is sent, so neither onSuccess nor onFailed runs for
        // this call.
        if(TextUtils.isEmpty(searchKeyword))
        {
            return;
        }
        val dto = HashMap<String, Any>()
        dto["clubId"] = clubId
        dto["orderTypeId"] = orderTypeId
        if (!TextUtils.isEmpty(searchKeyword)) {
            dto["keyword"] = searchKeyword
        }
        val page = HashMap<String, Any>()
        // Pages hold 20 records. After pages 1 and 2 have loaded with records, the next load-more
        // asks for current = 3.
        page["size"] = 20
        page["current"] = currentPage


        val map = HashMap<String, Any>()
        map["dto"] = dto
        map["page"] = page
        map["clubId"] = clubId
        map["orderTypeId"] = orderTypeId
        myPresenter.pageHomePageInfo(map)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            // Tapping the playing row pauses it, and onAudioPaused then clears its isPlay. Any
            // other tap first stops the row that was playing: with row 2 playing, tapping row 5
            // clears row 2, pauses, and then plays row 5.
            R.id.item_yuyinquan -> if (play_position == position && dataList[position].isPlay) {
                audioPlayer!!.pauseAudio()
            } else {
                if (play_position > -1) {
                    if (dataList[play_position].isPlay) {
                        dataList[play_position].isPlay = false
                        mAdapter.notifyItemChanged(play_position)
                        audioPlayer!!.pauseAudio()
                    }
                }
                // A row with no voice URL returns after the earlier row has been stopped, and
                // play_position keeps its old index.
                if(TextUtils.isEmpty(dataList[position].userVoiceWall)){
                    return
                }
                play_position = position
                val playAudioPath: String = dataList[position].userVoiceWall!!
                playAudio(playAudioPath)
            }
            R.id.item_view -> {
                val intent = Intent(this, BusinessCardActivity::class.java)
                // The row's id is passed on as "userId", together with this screen's order type.
                intent.putExtra("userId", dataList[position].id)
                intent.putExtra("orderTypeId", orderTypeId)
                startActivity(intent)
            }

        }
    }

    fun playAudio(voicePath: String) {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer()
        }
        // The listener is replaced on every play, so voicePath always refers to the clip just
        // started. Each callback checks play_position against dataList's range because a refresh
        // can replace the list or set the index to -1.
        audioPlayer.setAudioPlayerListener(object : AudioPlayer.AudioPlayerListener {
            override fun onAudioStarted() {
                if (play_position !in dataList.indices) return
                // The shown time starts at zero and is later replaced by the duration the player
                // reports.
                dataList[play_position].playTime = ToolUtil.getDuration01(0)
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

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(model: T) {

        if (model is PageHomePageInfoBean) {
            refreshLayout.isRefreshing = false
            val tempModel = model as PageHomePageInfoBean
            if (tempModel.getCode()!!.equals("0")) {

                // With no page object the rows and currentPage stay as they were.
                if (tempModel.getData()!!.getPlaymateBaseVoPage() == null) {
                    return
                }
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    // Playback stops before the rows are replaced, since play_position points into
                    // the old list.
                    audioPlayer.pauseAudio()
                    play_position = -1
                    dataList = ArrayList()
                    dataList.addAll(tempModel.getData()!!.getPlaymateBaseVoPage()!!.getRecords()!!)
                    mAdapter.setNewData(tempModel.getData()!!.getPlaymateBaseVoPage()!!.getRecords())
                } else {
                    dataList.addAll(tempModel.getData()!!.getPlaymateBaseVoPage()!!.getRecords()!!)
                    (mAdapter as JoinedClubPlaytimeAdapter).addData(tempModel.getData()!!.getPlaymateBaseVoPage()!!.getRecords())
                }
                // currentPage moves on only when records came back. If page 1 returns 20 records,
                // currentPage becomes 2; if page 3 returns none, load-more ends and currentPage
                // stays at 3.
                if (tempModel.getData()!!.getPlaymateBaseVoPage()!!.getRecords()!!.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }

            } else {
                ToastUtils.showLong(tempModel.getMsg())
            }
        }

    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        // currentPage is left as it was, so the next load asks for the same page again.
        showMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (audioPlayer != null) {
            audioPlayer.pauseAudio()
        }
    }

    override fun onPause() {
        // Leaving the foreground pauses any clip, as onDestroy does.
        super.onPause()
        if (audioPlayer != null) {
            audioPlayer.pauseAudio()
        }
    }
}
