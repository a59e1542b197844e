/*
 * Runs a face capture with the front-facing camera preview and returns the uploaded picture's path
 * to the caller. After the permission is granted, startCamera places a CameraPreview in the
 * circular layout. The first preview frame whose delayed capture task runs is saved locally, and
 * the camera is released. The presenter is then asked for an STS token, and onSuccess uploads the
 * saved file with those credentials, returning the path as the "imgPath" extra. The isUp flag and
 * the shared frameHandler tie these steps together: failures reset isUp and the button text so the
 * user can start again, and onDestroy cancels any pending tasks.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.capture.CameraPreview
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import kotlinx.android.synthetic.main.activity_face_recognition.*

/**
 *人脸识别
 */
class FaceRecognitionActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener, CameraPreview.OnPreviewFrameListener {

    // Recreated on every startCamera call, with the previous instance released first so only one
    // holds the camera.
    private var cameraPreview: CameraPreview? = null
    // Set only by the permission grant, so onResume restarts the camera only after the user has
    // started detection at least once.
    private var hasPermissions = false
    // onResume calls startCamera before setting this, so the first resume-triggered start skips
    // startView and later starts call it.
    private var resume = false
    var picPath = ""
    // True from the moment a frame is taken until the upload fails or the token request fails,
    // which blocks any further capture.
    var isUp = false
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    // Created during construction on the main thread, so the delayed preview start and the capture
    // tasks run on the UI thread.
    private val frameHandler = Handler()

    override fun getContent() = resources.getString(R.string.face_recognition)

    override fun initView() {
        super.initView()
        titleLeft.setOnClickListener(this)
        start_monitoring.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            titleLeft -> finish()
            start_monitoring -> {
                // Nothing happens on denial, and only a grant starts the camera.
                PermissionHelper.requestPermission(
                    5,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            hasPermissions = true
                            startCamera()
                        }

                        override fun onDenied() {}
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request code 1001 is passed straight on to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun startCamera() {
        start_monitoring.text = "人脸识别中..."
        if (cameraPreview != null)
            cameraPreview!!.releaseCamera()
        cameraPreview = CameraPreview(this, this)

        mCircleCameraLayout.removeAllViews()
        mCircleCameraLayout.cameraPreview = cameraPreview
        if (resume)
            mCircleCameraLayout.startView()
        // The preview starts 200 ms after the layout receives it, and onDestroy cancels this task
        // if the screen closes first.
        frameHandler.postDelayed({
            cameraPreview!!.startPreview()
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        if (hasPermissions) {
            startCamera()
            resume = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        frameHandler.removeCallbacksAndMessages(null)

        if (cameraPreview != null)
            cameraPreview!!.releaseCamera()

        mCircleCameraLayout.release()
    }

    // Every frame shows the eyes overlay and queues a capture 1500 ms later. Many frames queue
    // many tasks, but only the first task to run while isUp is false saves its bitmap; each later
    // task finds isUp true and does nothing.
    override fun onPreviewFrame(bitmap: Bitmap?) {
        eyes.visibility = View.VISIBLE
        frameHandler.postDelayed({
            if (!isUp) {
                isUp = true
                eyes.visibility = View.INVISIBLE
                picPath = ToolUtil.saveFacePicToLocal(this, bitmap)
                cameraPreview!!.releaseCamera()
                mCircleCameraLayout.release()
                start_monitoring.text = "识别成功"
                showLoading()
                // The reply arrives in onSuccess as an OSSBean, or in onFailed.
                myPresenter.stsToken()
            }

        }, 1500)


    }

    // With code "0", the saved picture is uploaded using the temporary key, secret and security
    // token. An empty returned path counts as a failed upload and resets the screen for a retry;
    // otherwise the path is returned with RESULT_OK.
    override fun onSuccess(model: T) {
        if (model is OSSBean) {
            if (model.code == "0") {
                val imgPath =
                    UploadHelper.uploadImage(model.data.accessKeyId, model.data.accessKeySecret, model.data.securityToken, picPath)
                Log.e("imgpath", imgPath)
                dismissLoading()
                if (TextUtils.isEmpty(imgPath)) {
                    start_monitoring.text = "开始检测"
                    isUp = false
                    ToastUtils.showShort("图片上传失败")
                    return
                }
                val intent = Intent()
                intent.putExtra("imgPath", imgPath)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                start_monitoring.text = "开始检测"
                isUp = false
                dismissLoading()
                showMsg(model.msg)
            }
            picPath = ""
        }
    }


    // Resets the button text and isUp so a fresh capture can go through.
    override fun onFailed(msg: String?) {
        start_monitoring.text = "开始检测"
        isUp = false
        dismissLoading()
        showMsg(msg)
    }

    override fun setLayoutId() = R.layout.activity_face_recognition


}
