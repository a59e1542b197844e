/*
 * Shows a full-screen, bottom-aligned dialog that records a voice clip through AudioRecoderUtils
 * and then lets the user play it back, record it again, save it or cancel. A single mic button has
 * two modes, chosen by whether btn_l is visible: before a take exists it starts and stops
 * recording, and after the recorder's onStop callback it starts and pauses playback. onStop stores
 * the file path and prepares the shared MediaPlayer. The isStart and isPlayer flags, the SD-card
 * check in startRecord and the one-second ticker in updateDurationTextView keep the views in step
 * with the recorder and the player.
 */
package com.dordanix.ui.test;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.dordanix.R;
import com.dordanix.util.AudioRecoderUtils;
import com.dordanix.util.ToolUtil;
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper;

import java.io.IOException;
import java.util.Random;

/**
 * 录音dialog
 */
public class RecordDialog extends Dialog {
    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;
    private ImageView left_img;
    private ImageView right_img;
    private ImageView micImage;
    private TextView text_info;
    private LinearLayout btn_l;
    private Drawable[] micImages;
    /**
     * True while a recording is in progress; cleared by onStop or when startRecord finds no SD
     * card.
     */
    private boolean isStart = false;
    private AudioRecoderUtils util = new AudioRecoderUtils();
    /**
     * Filled only by the recorder's onStop callback with the finished file, which then becomes the
     * player's data source.
     */
    private String path = "";
    private OnSaveArmListenet listenet;
    private MediaPlayer mediaPlayer;//播放
    /**
     * True while playback is running; the duration ticker keeps reposting itself only while this
     * stays true.
     */
    private boolean isPlayer = false;
    TextView recording_hint;//播放和录音中显示音频时间信息

    public RecordDialog(Context context, OnSaveArmListenet listenet) {
        super(context, R.style.BottomSheetDialog);
        this.mContext = context;
        this.listenet = listenet;
    }

    /**
     * 获取窗口布局参数
     */
    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_record, null);
        setContentView(view);

        // The player is created before the views are looked up; this works because the completion
        // listener only touches the views when playback ends.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the dialog returns to the finished-take state: idle mic
                // icon, level images hidden, ticker stopped.
                isPlayer = false;
                micImage.setImageResource(R.mipmap.test_img03);
                left_img.setVisibility(View.GONE);
                right_img.setVisibility(View.GONE);
            }
        });

        left_img = (ImageView) findViewById(R.id.left_img);
        right_img = (ImageView) findViewById(R.id.right_img);
        micImage = (ImageView) findViewById(R.id.mic_image);
        text_info = (TextView) findViewById(R.id.text_info);
        btn_l = findViewById(R.id.btn_l);
        recording_hint = findViewById(R.id.recording_hint);

        // Ten level frames; onUpdate uses the reported decibel value directly as an index into
        // this array.
        micImages = new Drawable[]{getContext().getResources().getDrawable(R.mipmap.record_animate_01),
                getContext().getResources().getDrawable(R.mipmap.record_animate_02),
                getContext().getResources().getDrawable(R.mipmap.record_animate_03),
                getContext().getResources().getDrawable(R.mipmap.record_animate_04),
                getContext().getResources().getDrawable(R.mipmap.record_animate_05),
                getContext().getResources().getDrawable(R.mipmap.record_animate_06),
                getContext().getResources().getDrawable(R.mipmap.record_animate_07),
                getContext().getResources().getDrawable(R.mipmap.record_animate_08),
                getContext().getResources().getDrawable(R.mipmap.record_animate_09),
                getContext().getResources().getDrawable(R.mipmap.record_animate_10)};
        micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches run only after the permission request is granted; a denial leaves
                // the dialog unchanged.
                PermissionHelper.requestPermission(6, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // btn_l is shown only after a take has finished, so its visibility decides
                        // between playback mode and recording mode.
                        if (btn_l.getVisibility() == View.VISIBLE) {
                            if(isPlayer){
                                micImage.setImageResource(R.mipmap.test_img03);
                                left_img.setVisibility(View.GONE);
                                right_img.setVisibility(View.GONE);
                                isPlayer = false;
                                if (mediaPlayer != null){
                                    mediaPlayer.pause();
                                }
                            }else{
                                micImage.setImageResource(R.mipmap.test_img02);
                                left_img.setVisibility(View.VISIBLE);
                                right_img.setVisibility(View.VISIBLE);
                                isPlayer = true;
                                // Shows the current position before playback starts, so the label
                                // is correct during the first second before the ticker fires.
                                recording_hint.setText(ToolUtil.getDuration01(mediaPlayer.getCurrentPosition()));
                                mediaPlayer.start();
                                updateDurationTextView();
                            }
                        } else {
                            if (isStart) {
                                // A second tap while recording saves the take; the view reset then
                                // happens in onStop, not here.
                                util.stopRecord();//结束录音（保存录音文件）
                            } else {
                                isStart = true;

                                left_img.setVisibility(View.VISIBLE);
                                right_img.setVisibility(View.VISIBLE);
                                text_info.setVisibility(View.VISIBLE);
                                micImage.setImageResource(R.mipmap.test_img02);
                                btn_l.setVisibility(View.GONE);
                                startRecord();
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                    }

                });
            }
        });
        // Re-records: discards the current recording without saving, pauses any playback, and
        // starts a new take in the same way as the first mic tap.
        findViewById(R.id.btn_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.cancelRecord();//取消录音（不保存录音文件）
                if (isPlayer) {
                    mediaPlayer.pause();
                    isPlayer = false;
                }
                // isStart is set before startRecord, which clears it again if no SD card is found.
                isStart = true;

                left_img.setVisibility(View.VISIBLE);
                right_img.setVisibility(View.VISIBLE);
                text_info.setVisibility(View.VISIBLE);
                micImage.setImageResource(R.mipmap.test_img02);
                btn_l.setVisibility(View.GONE);
                startRecord();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder is cleared before dismissing; the listener is called with no
                // arguments, after the dialog is gone.
                util.clearMediaRecorder();
                dismiss();

                if (listenet != null) {
                    listenet.saveArm();
                }
            }
        });
        util.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            @Override
            public void onUpdate(int db, long time) {//db为分贝数，time为录音时长

                // Any level above 9 is replaced by a random index from 0 to 8, so the lookup stays
                // within the ten frames. For example, 25 becomes a value such as 3, while 9 still
                // shows the last frame.
                if (db > 9) {
                    db = new Random().nextInt(9);
                }
                left_img.setImageDrawable(micImages[db]);
                right_img.setImageDrawable(micImages[db]);
                recording_hint.setText(ToolUtil.getDuration01(time));

                // 1000 * 60 * 10 = 600000 ms. Once an update reports that much time, stopRecord is
                // called, which leads to onStop as if the user had tapped the mic.
                if (time >= (1000 * 60 * 10)) {//录音超过10分钟后停止录音
                    util.stopRecord();//结束录音（保存录音文件）
                }
            }

            @Override
            public void onStop(String filePath) {//录音结束

                ToastUtils.showShort("结束");
                path = filePath;
                isStart = false;
                left_img.setVisibility(View.GONE);
                right_img.setVisibility(View.GONE);
                text_info.setVisibility(View.GONE);
                micImage.setImageResource(R.mipmap.test_img03);
                btn_l.setVisibility(View.VISIBLE);

                // reset returns the player to idle, so a new file can be set after an earlier
                // take. Calling setDataSource on a prepared player throws IllegalStateException.
                // If prepare fails, the error is printed and the dialog returns to recording mode.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    btn_l.setVisibility(View.GONE);
                }
            }
        });

        // Sizes the root layout to the full screen width and height and anchors it to the bottom
        // of the window.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ToolUtil.getScreenWidth(mContext), ToolUtil.getScreenHeight(mContext));
        layoutParams.gravity = Gravity.BOTTOM;

        findViewById(R.id.layout).setLayoutParams(layoutParams);
        // Cancelling discards the take without saving and closes the dialog.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.cancelRecord();//取消录音（不保存录音文件）
                dismiss();
            }
        });
    }

    /**
     * Starts recording only when ToolUtil reports an SD card. Otherwise it shows a toast and
     * reverts the recording views and isStart, so the next mic tap tries again.
     */
    void startRecord() {
        if (!ToolUtil.isExitsSdcard()) {
            Toast.makeText(getContext(), "未检测到SD卡", Toast.LENGTH_SHORT).show();
            isStart = false;
            left_img.setVisibility(View.GONE);
            right_img.setVisibility(View.GONE);
            text_info.setVisibility(View.GONE);
            micImage.setImageResource(R.mipmap.test_img03);
            return;
        }
        util.startRecord();//开始录音
    }

    /**
     * Besides registering the listener, this clears the recorder, releases the player and resets
     * isPlayer. The player is only created in onCreate, so it is not rebuilt here.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        util.clearMediaRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        isPlayer = false;
    }

    /**
     * 每隔一秒更新播放时间TextView
     */
    private void updateDurationTextView() {
        // The Handler is bound to the calling thread's looper, and each run schedules the next one
        // after 1000 ms. The label shows the position plus 1000, so 4200 ms is displayed as
        // getDuration01(5200). The chain stops at the first run after isPlayer turns false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long surplusTime = mediaPlayer.getCurrentPosition() + 1000;
                if (isPlayer) {
                    recording_hint.setText(ToolUtil.getDuration01(surplusTime));
                    //每隔一秒钟调用方法自己本身
                    updateDurationTextView();
                }
            }
        }, 1000);
    }

    /**
     * Notified only by the save button, after the dialog has been dismissed.
     */
    public interface OnSaveArmListenet {
        void saveArm();
    }
}
