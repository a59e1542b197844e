/*
 * Lists the .aac recordings in the current user's voice folder, plays them one at a time through a
 * single MediaPlayer, and lets the user share, rename, delete or upload a chosen recording.
 * requestData builds recordFiles from the folder and feeds it to the adapter, putting any file
 * whose MD5 matches the stored voice-wall entry first. Two indexes link the list to the player:
 * playerPosition marks the row loaded into the player and selectPosition marks the row whose
 * action panel is open, and both must be adjusted when rows move or disappear. Uploading takes two
 * presenter calls: stsToken returns an OSSBean whose credentials upload the file, then
 * changeUserVoiceWall returns a BaseDataBean that updates the user data and reloads the list.
 */
package com.dordanix.ui.test

import android.media.MediaPlayer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.RenameDialog
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.svga.EventBusCode
import com.tencent.qcloud.tuikit.tuichat.svga.EventMessage
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.VoiceBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus

/**
 * 试音墙：本地录音列表，可播放、重命名、删除和上传
 */
class VoiceWallActivity<T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {
    /**
     * Results come back through this activity's onSuccess and onFailed, because it is passed in as
     * the BaseView.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Rebuilt on each requestData; its indexes match the adapter positions used by playerPosition
     * and selectPosition.
     */
    var recordFiles = ArrayList<VoiceBean>()
    /**
     * initView replaces this with a new instance and attaches the prepared, completion and error
     * listeners that drive playback.
     */
    var mediaPlayer = MediaPlayer()
    /**
     * Index of the row loaded into the player, or -1 when none is loaded. It stays set while
     * paused, so tapping the same row resumes instead of preparing again.
     */
    var playerPosition = -1
    /**
     * Index of the row whose action panel is open; rename, delete and upload all act on it, and it
     * is -1 after cancel or delete.
     */
    var selectPosition = -1
    /**
     * Created with the activity, so it posts to the main looper; it runs the one-second progress
     * ticks.
     */
    val handler = Handler()
    var mId = ""
    var from = ""
    var addAudioPath = ""

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        // from is only replaced when the extra is non-empty; otherwise the adapter gets the empty
        // default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from")!!
        }
        return VoiceAdapter(R.layout.voice_item, from, this@VoiceWallActivity)
    }

    override fun initView() {
        super.initView()
        // The !! throws if the starting intent has no userId extra.
        mId = intent.getStringExtra("userId")!!
        findViewById<ImageView>(R.id.imgRight).setImageResource(R.mipmap.right_add)
        findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        mediaPlayer = MediaPlayer()
        // prepareAsync in onItemChildClick ends here: playback starts only once the source is
        // prepared, and the progress ticks begin with it.
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()
            updateDurationTextView()
        }
        // Resetting playerPosition to -1 makes the next tap on this row prepare the file again
        // rather than call start on a stopped player.
        mediaPlayer.setOnCompletionListener {
            mediaPlayer.stop()
            recordFiles[playerPosition].isPlayer = false
            mAdapter.notifyItemChanged(playerPosition)
            playerPosition = -1
        }

        // reset returns the player to the idle state so it can accept a new data source; returning
        // true marks the error as handled, so the completion listener is not called as well.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            recordFiles[playerPosition].isPlayer = false
            mAdapter.notifyItemChanged(playerPosition)
            if (mediaPlayer != null) {
                mediaPlayer.reset()
            }
            playerPosition = -1
            return@setOnErrorListener true
        }


        findViewById<View>(R.id.other_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgRight).setOnClickListener(this)
        findViewById<TextView>(R.id.rename).setOnClickListener(this)
        findViewById<TextView>(R.id.delete_audio).setOnClickListener(this)
        findViewById<BLTextView>(R.id.put_audio).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
    }

    private fun updateDurationTextView() {
        handler.postDelayed({
            // The loop ends on its own once the row is paused, finishes or errors, because the
            // flag is cleared or playerPosition becomes -1. For example, at currentPosition 2300
            // ms, play_time becomes 3300.
            if (playerPosition > -1 && recordFiles[playerPosition].isPlayer) {
                recordFiles[playerPosition].play_time = mediaPlayer.currentPosition.toLong()+1000
                mAdapter.notifyItemChanged(playerPosition)
                updateDurationTextView()
            }
        }, 1000) // 每秒更新一次播放进度
    }


    /**
     * If there is no SD card, or the folder cannot be listed, the refresh state and the adapter
     * data are left untouched.
     */
    override fun requestData() {
        recordFiles = ArrayList<VoiceBean>()
        if (ToolUtil.isExitsSdcard()) {
            val files = File(Constants.VOICE_Url + Constants.USER_ID).listFiles()
            if (files != null) {
                for (file in files) {
                    // The extension is taken from the first dot, so "take.1.aac" yields ".1.aac"
                    // and is skipped, as are names with no dot.
                    if (file.name.indexOf(".") >= 0) {
                        if (file.name.substring(file.name.indexOf(".")).toLowerCase() == ".aac") {
                            var path = file.path
                            if (path.contains("content:/")) {
                                path = UploadHelper.getFilePath(path)
                            }
                            var isPut = false
                            // Any exception from getMp3Path leaves isPut false, so the file is
                            // listed as not uploaded.
                            val musicMD5 = UploadHelper.getMD5String(File(path))
                            if (!TextUtils.isEmpty(Constants.userData.userVoiceWall)) {
                                try {
                                    isPut = musicMD5.equals(ToolUtil.getMp3Path(Constants.userData.userVoiceWall))
                                } catch (e: Exception) {
                                }
                            }
                            // 已上传到试音墙的录音排在最前
                            if (isPut) {
                                // Matching files go to index 0 and the rest are appended in
                                // listFiles order.
                                recordFiles.add(
                                    0,
                                    VoiceBean(
                                        file.name,
                                        file.path,
                                        ToolUtil.getDuration(file.path),
                                        false,
                                        isPut
                                    )
                                )
                            } else
                                recordFiles.add(
                                    VoiceBean(
                                        file.name,
                                        file.path,
                                        ToolUtil.getDuration(file.path),
                                        false,
                                        isPut
                                    )
                                )

                        }
                    }
                }
                // Stops the spinner and marks the list as complete, so no further page is
                // requested.
                refreshLayout.isRefreshing = false
                mAdapter.setNewData(recordFiles)
                mAdapter.loadMoreEnd()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            // Remembers the row so the panel buttons handled in onClick know which recording to
            // act on.
            R.id.item_more -> {
                selectPosition = position
                findViewById<LinearLayout>(R.id.more_btn).visibility = View.VISIBLE
            }
            R.id.item_share -> {
                // Sends the path and the duration as an Int to whoever listens for VOICE_WALL,
                // then closes the screen.
                EventBus.getDefault()
                    .post(EventMessage<Any>(EventBusCode.VOICE_WALL, recordFiles[position].path, recordFiles[position].duration.toInt(), 0))
                finish()
            }
            R.id.item_view -> {
                // Pausing keeps playerPosition, so the next tap takes the resume branch below.
                if (recordFiles[position].isPlayer) {
                    recordFiles[position].isPlayer = false
                    if (mediaPlayer != null) {
                        mediaPlayer.pause()
                    }
                } else {
                    // Clears the previous row's flag so that only one row shows as playing.
                    if (playerPosition > -1) {
                        recordFiles[playerPosition].isPlayer = false
                        mAdapter.notifyItemChanged(playerPosition)
                    }
                    recordFiles[position].isPlayer = true
                    try {
                        // For a different row, the player is stopped, reset and given the new
                        // source, and the prepared listener starts it. For the same paused row,
                        // playback resumes directly and the ticks restart.
                        if (playerPosition != position) {
                            if (mediaPlayer.isPlaying) {
                                mediaPlayer.stop()
                            }
                            mediaPlayer.reset()
                            mediaPlayer.setDataSource(recordFiles[position].path)
                            mediaPlayer.isLooping = false
                            recordFiles[position].play_time = 0
                            mediaPlayer.prepareAsync()
                        } else {
                            updateDurationTextView()
                            mediaPlayer.start()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        recordFiles[position].isPlayer = false
                        mAdapter.notifyItemChanged(position)
                        playerPosition = -1
                        return
                    }

                }
                mAdapter.notifyItemChanged(position)
                playerPosition = position
            }

        }
    }


    /**
     * After release the player cannot be reused; this happens only when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer.release()
        }
        playerPosition = -1
    }


    override fun onClick(v: View?) {
        // Each branch compares the clicked view with the view found by its id.
        when (v) {
            findViewById<TextView>(R.id.cancel),
            findViewById<View>(R.id.other_view) -> {
                selectPosition = -1
                findViewById<LinearLayout>(R.id.more_btn).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.imgRight) -> {
                val recordDialog = RecordDialog(this, object : RecordDialog.OnSaveArmListenet {
                    override fun saveArm() {
                        // Called after the dialog saves a recording; the list is reloaded from
                        // disk so the new file appears.
                        recyclerView.removeAllViews()
                        requestData()
                    }
                })
                recordDialog.show()
            }
            findViewById<TextView>(R.id.rename) -> {
                findViewById<LinearLayout>(R.id.more_btn).visibility = View.GONE
                val renameDialog = RenameDialog(this, recordFiles[selectPosition].name)
                renameDialog.setListener(object : RenameDialog.BtnListener {
                    override fun agree(name: String) {
                        toRename(name)
                        renameDialog.dismiss()
                    }
                })
                renameDialog.show()
            }

            findViewById<BLTextView>(R.id.put_audio) -> {
                showLoading()
                findViewById<LinearLayout>(R.id.more_btn).visibility = View.GONE
                // First upload step; the loading indicator stays until onSuccess or onFailed
                // dismisses it.
                myPresenter.stsToken()
            }
            findViewById<TextView>(R.id.delete_audio) -> {
                findViewById<LinearLayout>(R.id.more_btn).visibility = View.GONE
                val alertDialog = AlertDialog(this, "删除试音？", "", "删除此条试音讲无法找回，是否确认删除？", "取消", "确认")
                alertDialog.setListener(object : AlertDialog.BtnListener {
                    override fun LeftBtnClick() {
                        alertDialog.dismiss()
                    }

                    override fun RightBtnClick() {
                        // The file is deleted first, then playerPosition is shifted to match the
                        // shorter list. For example, if row 3 is playing and row 1 is deleted, it
                        // becomes 2; deleting the playing row resets the player.
                        val f = File(recordFiles[selectPosition].path)
                        if (f.exists()) {
                            f.delete()
                        }

                        if (selectPosition == playerPosition) {
                            mediaPlayer.reset()
                            playerPosition = -1
                        } else if (selectPosition < playerPosition) {
                            playerPosition--
                        }
                        mAdapter.remove(selectPosition)
                        selectPosition = -1
                        alertDialog.dismiss()
                    }
                })
                alertDialog.show()

            }
        }
    }

    fun toRename(text: String) {
        val oldFile = File(recordFiles[selectPosition].path)
        // A trailing .aac is stripped case-insensitively, and any dot left causes rejection, so
        // the file still passes the single-extension check in requestData. For example, "demo.AAC"
        // becomes demo.aac and "a.b" is refused.
        val baseName = if (text.endsWith(".aac", true)) text.substring(0, text.length - 4) else text
        if (baseName.contains(".")) {
            ToastUtils.showShort("修改失败")
            return
        }
        val newFile = File(Constants.VOICE_Url + Constants.USER_ID + "/" + baseName + ".aac")
        val onSuccess = oldFile.renameTo(newFile)
        // Both the rename result and the new file's existence must hold before the row is updated.
        val success = newFile.exists()
        if (onSuccess && success) {
            // The row shows the text as typed, which may lack the .aac that the file name on disk
            // has.
            recordFiles[selectPosition].name = text
            recordFiles[selectPosition].path = newFile.path
            mAdapter.notifyItemChanged(selectPosition)
        } else {
            ToastUtils.showShort("修改失败")
        }
    }

    override fun onSuccess(model: T) {
        if (model is OSSBean) {
            if (model.code.equals("0")) {
                // The file is uploaded with the temporary credentials; an empty path means the
                // upload failed and stops the flow.
                addAudioPath = UploadHelper.uploadAudio(
                    model.data.accessKeyId, model.data.accessKeySecret, model.data.securityToken,
                    recordFiles[selectPosition].path
                )
                if (TextUtils.isEmpty(addAudioPath)) {
                    dismissLoading()
                    ToastUtils.showShort("语音上传失败")
                    return
                }
                val params = java.util.HashMap<String, Any>()
                params["url"] = addAudioPath
                // The duration is divided by 1000 before sending, so 12000 becomes 12.
                params["voiceDuration"] = recordFiles[selectPosition].duration/1000
                myPresenter.changeUserVoiceWall(params)
            } else {
                dismissLoading()
                showMsg(model.msg)
            }
            // The path is cleared after every OSSBean response, whether it succeeded or not.
            addAudioPath = ""
        } else if (model is BaseDataBean) {
            dismissLoading()
            if (model.code.equals("0")) {
                // Storing the new voice-wall value lets the MD5 comparison in requestData mark the
                // uploaded file and move it to the top. The message toast below is shown whatever
                // the code is.
                Constants.userData.userVoiceWall = model.data
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }
            ToastUtils.showShort(model.msg)
        }
    }

    /**
     * Used by both upload steps; it clears the loading indicator left by the put_audio click.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
        return "试音墙"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_voice_wall
    }
}
