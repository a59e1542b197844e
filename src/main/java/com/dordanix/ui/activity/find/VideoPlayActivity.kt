package com.dordanix.ui.activity.find

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.view.player.PlayerView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine

/**
 * Full-screen player of a moment's video, opened from the feed, a user's moments and the moment
 * details through Builder. The clip's cover image shows until the first frame does; a tap pauses
 * or resumes. At the end of the clip it starts again when loop play is set, otherwise the screen
 * closes.
 */
class VideoPlayActivity : BaseActivty(), PlayerView.OnPlayListener {

    private var loopPlay = false

    override fun setLayoutId() = R.layout.activity_video_play

    override fun initView() {
        super.initView()
        requestedOrientation =
            intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        loopPlay = intent.getBooleanExtra(EXTRA_LOOP_PLAY, false)

        val cover = findViewById<ImageView>(R.id.iv_video_play_cover)
        val imageSource = intent.getStringExtra(EXTRA_IMAGE_SOURCE)
        if (TextUtils.isEmpty(imageSource)) {
            cover.visibility = View.GONE
        } else {
            GlideEngine.loadImage(cover, imageSource)
        }

        val playerView = findViewById<PlayerView>(R.id.pv_video_play_view)
        // The cover goes once the video draws its first frame.
        findViewById<VideoView>(R.id.vv_player_view_video).setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                cover.visibility = View.GONE
            }
            false
        }
        playerView.setLifecycleOwner(this)
        playerView.setOnPlayListener(this)
        playerView.setVideoSource(intent.getStringExtra(EXTRA_VIDEO_SOURCE))
        playerView.start()
    }

    override fun onPlayEnd(view: PlayerView) {
        if (loopPlay) {
            view.start()
        } else {
            finish()
        }
    }

    /**
     * What to play and how; start opens the player.
     */
    class Builder {
        private var loopPlay = false
        private var videoSource: String? = null
        private var imageSource: String? = null
        private var activityOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        /** Start the clip again at its end instead of closing. */
        fun setLoopPlay(loopPlay: Boolean): Builder {
            this.loopPlay = loopPlay
            return this
        }

        /** The clip's address. */
        fun setVideoSource(videoSource: String?): Builder {
            this.videoSource = videoSource
            return this
        }

        /** The cover image's address, shown until the clip draws. */
        fun setImageSource(imageSource: String?): Builder {
            this.imageSource = imageSource
            return this
        }

        /** The screen orientation, an ActivityInfo.SCREEN_ORIENTATION_* value. */
        fun setActivityOrientation(activityOrientation: Int): Builder {
            this.activityOrientation = activityOrientation
            return this
        }

        fun start(context: Context) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(EXTRA_LOOP_PLAY, loopPlay)
            intent.putExtra(EXTRA_VIDEO_SOURCE, videoSource)
            intent.putExtra(EXTRA_IMAGE_SOURCE, imageSource)
            intent.putExtra(EXTRA_ORIENTATION, activityOrientation)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val EXTRA_LOOP_PLAY = "loopPlay"
        private const val EXTRA_VIDEO_SOURCE = "videoSource"
        private const val EXTRA_IMAGE_SOURCE = "imageSource"
        private const val EXTRA_ORIENTATION = "activityOrientation"
    }
}
