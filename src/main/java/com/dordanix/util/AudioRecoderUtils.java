/*
 * Records microphone audio as AAC in an MPEG-4 container into a folder created at construction,
 * and reports loudness while recording. startRecord configures and starts a reused MediaRecorder,
 * then starts a Handler loop that samples the peak amplitude every SPACE ms, converts it to
 * decibels and passes it with the elapsed time to the listener. stopRecord stops recording and
 * reports the file, cancelRecord deletes it, and clearMediaRecorder releases the recorder, which
 * ends the sampling loop on its next tick. filePath and startTime are shared state, so stop and
 * cancel always act on the latest startRecord.
 */
package com.dordanix.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.zallenex.svga.utils.Constants;

import java.io.File;
import java.io.IOException;

public class AudioRecoderUtils {

    //文件路径
    private String filePath;
    /**
     * Must end with a path separator, because startRecord appends the file name directly to it.
     */
    private String FolderPath;

    private MediaRecorder mMediaRecorder;

    //最大录音时长 毫秒 10分钟
    public static final int MAX_LENGTH = 1000 * 60 * 10;
    private long startTime;
    private long endTime;

    private final String TAG = "fan";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construct it on a thread that has one, such as the main thread.
     */
    private final Handler mHandler = new Handler();

    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * 定时更新录音音量
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * BASE divides the raw amplitude before the log; SPACE is the delay in ms between samples.
     */
    private int BASE = 2;
    private int SPACE = 200;// 间隔取样时间


    public AudioRecoderUtils() {
        // The trailing "/" meets the separator rule for FolderPath.
        this(Constants.VOICE_Url + Constants.USER_ID + "/");
    }
    public AudioRecoderUtils(String filePath) {

        File file = new File(filePath);
        // mkdirs also creates missing parents; its result is ignored, so a failure only shows up
        // later when prepare cannot open the file.
        if (!file.exists()) {//如果文件夹不存在
            file.mkdirs();//创建文件夹
        }

        FolderPath = filePath;
    }

    /**
     * 录音开始
     *
     * @return 录音文件文件
     */
    public String startRecord() {

        // 开始录音
            /* ①Initial：实例化MediaRecorder对象 */
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setOnErrorListener(null);
        // MediaRecorder requires the source before the output format, the format before the
        // encoder, and the output file before prepare and start; reordering these throws
        // IllegalStateException.
        try {
            /* ②setAudioSource/setVedioSource */
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncodingBitRate(128000);
            /* ②设置输出文件的格式与音频编码：MPEG-4 / AAC */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // A millisecond timestamp makes each recording's name distinct within the folder.
            filePath = FolderPath + "dds-" + System.currentTimeMillis() + ".aac";
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);

            /* ③准备 */
            mMediaRecorder.prepare();
            /* ④开始 */
            mMediaRecorder.start();

            /* 获取开始时间* */
            startTime = System.currentTimeMillis();
            // Any pending sample is removed before a new loop starts, so repeated starts do not
            // run two loops.
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            updateMicStatus();
            Log.e(TAG, "startTime" + startTime);

        } catch (IllegalStateException e) {
            // Failures are only logged; the method still returns the path, whose file may not
            // exist.
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }

        return filePath;
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {

        // Returns silently if recording never started or the recorder was already cleared.
        if (mMediaRecorder == null)
            return;
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        // Deleted before clearMediaRecorder, because that method resets filePath to "".
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        clearMediaRecorder();
    }

    /**
     * 录音结束
     *
     * @return 录音时长
     */
    public long stopRecord() {
        if (mMediaRecorder == null)
            return 0L;
        endTime = System.currentTimeMillis();
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example right after start; it is caught so the listener and duration are still
            // reported.
            mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
        // The duration is wall-clock ms; the recorder stays allocated and sampling continues until
        // clearMediaRecorder is called.
        return endTime - startTime;
    }

    public void clearMediaRecorder() {
        if (mMediaRecorder == null)
            return;
        try {
            // Wrapped because the recorder may already be stopped by stopRecord.
            mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        filePath = "";
    }


    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 更新话筒状态
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // Example: an amplitude of 2000 gives ratio 1000 and 20·log10(1000) = 60 dB; the ratio
            // > 1 check avoids log10(0), which is -Infinity, and reports of 0 dB.
            int ratio = mMediaRecorder.getMaxAmplitude() / BASE;
            if (ratio > 1) {
                // 振幅换算为分贝
                int db = (int) (20 * Math.log10(ratio));
                if (audioStatusUpdateListener != null) {
                    audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
            }
            // The loop reposts only while the recorder exists, so nulling it in clearMediaRecorder
            // stops it.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }

    }

    /**
     * 录音回调
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         *
         * @param db       当前声音分贝
         * @param recordTime 录音时长
         */
        void onUpdate(int db, long recordTime);

        /**
         * 录音结束，
         *
         * @param filePath 文件路径
         */
        void onStop(String filePath);
    }
}
