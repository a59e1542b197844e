/*
 * Lets the user review and change their real-name identity record: it loads the saved record on
 * start, takes front and back ID card photos, fills fields from the server's reading of those
 * photos, and submits the edited data. Every presenter reply comes back through onSuccess, which
 * branches on the reply's runtime type. A photo goes from a tap (which sets imgType) to the popup,
 * then the handler and picker, then onActivityResult, which requests credentials. The credentials
 * reply uploads the first image in selectList and asks the server to read it. The state these
 * steps share is imgType, selectList, the two uploaded image paths and the compact date strings.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.text.method.NumberKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ImageFanBean
import com.zallenex.svga.model.ImageZhengBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.OpenAccountBean
import com.zallenex.svga.model.OpenAccountVerifyBean
import com.zallenex.svga.model.UserCertInfoBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * The activity is its own click listener, so every registered view's tap goes through onClick.
 */
class EditRealNameActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    override fun getContent(): String {
        return "实名认证修改"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_real_name_edit
    }

    override fun initView() {
        super.initView()
        // The popup is given mHandler, so its choices arrive as handler messages 110 or 111 rather
        // than as callbacks.
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        titleLeft.setOnClickListener(this)
        findViewById<ImageView>(R.id.img_zheng).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_fan).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_std).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_exp).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<EditText>(R.id.user_number).keyListener = object : NumberKeyListener() {
            // Digits plus X for ID card numbers
            override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT

            // Both cases of X are accepted and the text is submitted as typed, so a lowercase x is
            // sent unchanged.
            override fun getAcceptedChars(): CharArray = "0123456789Xx".toCharArray()
        }
        // Both dialogs must exist before onClick runs, because the date rows use them through
        // non-null assertions.
        initStaDate()
        initExptDate()
        val map = HashMap<String, Any?>()
        // The reply arrives as UserCertInfoBean and prefills every field, both images and both
        // dates.
        myPresenter.userCertInfo(map)
    }

    /**
     * Created during construction with this activity as the view, so replies land in onSuccess or
     * onFailed.
     */
    private val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    fun getMyPresenter(): MyPresenter<*> {
        return myPresenter
    }

    var facePath = ""
    /**
     * These are separate ifs rather than else-ifs, but each compares the tapped view against a
     * different id, so at most one branch runs.
     */
    override fun onClick(v: View?) {
        if (v === titleLeft) {
            finish()
        }
        if (v === findViewById<View?>(R.id.img_zheng)) {
            // The side chosen here is read only later, in the credentials reply, to decide which
            // path to set and which recognition call to make.
            imgType = 1
            photoPopwindow()
        }
        if (v === findViewById<View?>(R.id.img_fan)) {
            imgType = 2
            photoPopwindow()
        }

        if (v === findViewById<View?>(R.id.ll_std)) {
            // The dialog opens at the last picked date, or at the current time until something is
            // picked.
            sta_dialog!!.setStartDate(staDate)
            sta_dialog!!.show()
        }
        if (v === findViewById<View?>(R.id.ll_exp)) {
            exp_dialog!!.setStartDate(expDate)
            exp_dialog!!.show()
        }

        // The checks run in order and stop at the first empty value with its toast; for example,
        // an empty name shows 姓名不能为空 and nothing is sent.
        if (v === findViewById<View?>(R.id.btn_submit)) {
            if (!validateInput(
                    findViewById<EditText>(R.id.user_name).text.toString(), "姓名不能为空"
                )
            ) return
            if (!validateInput(
                    findViewById<EditText>(R.id.user_number).text.toString(), "证件号码不能为空"
                )
            ) return
            // These hold upload results or saved paths, not local files, so a picked photo whose
            // upload returned empty still fails this check.
            if (!validateInput(imgPathZheng, "请上传身份证人像照")) return
            if (!validateInput(imgPathFan, "请上传身份证国徽面")) return

            // The displayed date text is only checked for presence; the request sends the compact
            // idCardStd and idCardExp values instead.
            if (!validateInput(
                    findViewById<TextView>(R.id.tv_std).text.toString(), "身份证有效开始日期不能为空"
                )
            ) return
            if (!validateInput(
                    findViewById<TextView>(R.id.tv_exp).text.toString(), "身份证有效截止日期不能为空"
                )
            ) return


            val map = HashMap<String, Any?>()
            map["username"] = findViewById<EditText>(R.id.user_name).text.toString()
            map["idCardNo"] = findViewById<EditText>(R.id.user_number).text.toString()
            map["idCardStd"] = idCardStd
            map["idCardExp"] = idCardExp
            map["address"] = findViewById<EditText>(R.id.user_address).text.toString()
            map["occupation"] = "19"

            map["idCardEmblem"] = imgPathFan
            map["idCardPortrait"] = imgPathZheng
            // Loading ends when the reply reaches onSuccess or onFailed, and both of them dismiss
            // it first.
            showLoading()
            // The reply arrives as OpenAccountBean; code "0" shows the success message and closes
            // the screen.
            myPresenter.updateAccount(map)
        }
    }

    /**
     * 1 means the front (portrait) side, 2 the back (emblem) side, and 0 that no photo has been
     * requested yet.
     */
    var imgType = 0
    private var mPhotoPopwindow: PhotoPopwindow? = null

    val pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Replaced by each picker result, read only at index 0, and reset after a credentials reply
     * unless an upload returned empty.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()

    var sta_dialog: DatePickDialog? = null

    private fun initStaDate() {
        sta_dialog = DatePickDialog(mContext)
        //设置弹出框的最小与最大的时间值
        sta_dialog!!.setYearLimt(70)
        //设置标题
        sta_dialog!!.setTitle("选择开始日期")
        //设置类型
        sta_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        sta_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        sta_dialog!!.setOnSureLisener { date ->
            staDate = DateUtil.StrToDate1(date)
            sta_dialog!!.dismiss()
            findViewById<TextView>(R.id.tv_std).text = date
            // The picked text is converted for submission, for example 2020-01-15 becomes 20200115
            // in idCardStd.
            val staDate1 = SimpleDateFormat("yyyy-MM-dd").parse(date.toString())
            val value = SimpleDateFormat("yyyyMMdd").format(staDate1)
            idCardStd = value
        }
    }

    var exp_dialog: DatePickDialog? = null

    private fun initExptDate() {
        exp_dialog = DatePickDialog(mContext)
        //设置弹出框的最小与最大的时间值
        exp_dialog!!.setYearLimt(70)
        //设置标题
        exp_dialog!!.setTitle("选择截止日期")
        //设置类型
        exp_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        exp_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        exp_dialog!!.setOnSureLisener { date ->
            expDate = DateUtil.StrToDate1(date)
            exp_dialog!!.dismiss()
            findViewById<TextView>(R.id.tv_exp).text = date
            val expDate1 = SimpleDateFormat("yyyy-MM-dd").parse(date.toString())
            val value = SimpleDateFormat("yyyyMMdd").format(expDate1)
            idCardExp = value

        }
    }

    /**
     * Empty means not yet provided; these are filled by an upload or by the saved record, and
     * submit requires both.
     */
    var imgPathZheng = ""
    var imgPathFan = ""
    /**
     * Filled in yyyyMMdd form by the pickers or photo recognition, but as received from the saved
     * record.
     */
    var idCardStd = ""
    var idCardExp = ""
    var staDate: Date = Date()
    var expDate: Date = Date()

    /**
     * TextUtils.isEmpty treats null and "" as empty, while whitespace-only text passes.
     */
    fun validateInput(input: String?, errorMessage: String): Boolean {
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShort(errorMessage)
            return false
        }
        return true
    }

    /**
     * Tapping again while the popup is open dismisses it; before initView creates it, this does
     * nothing.
     */
    fun photoPopwindow() {
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(
                    findViewById<LinearLayout>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    /**
     * Only message codes 110 and 111 are acted on; each first requests a permission and opens the
     * picker only when it is granted.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 110 (拍照) opens the camera and 111 (从相册选择) the gallery. CHOOSE_REQUEST and
                // REQUEST_CAMERA must stay in step with the check in onActivityResult.
                110 -> PermissionHelper.requestPermission(
                    5, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            // The request code given to forResult is what onActivityResult matches
                            // to start the upload.
                            PictureSelector.create(this@EditRealNameActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.REQUEST_CAMERA)
                        }

                        override fun onDenied() {
                        }
                    }
                )

                111 -> PermissionHelper.requestPermission(
                    4, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            PictureSelector.create(this@EditRealNameActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }

                        override fun onDenied() {
                        }
                    }
                )
            }
        }
    }
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
        }
    }

    /**
     * Cancelled here so a started countdown does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        downTimer.cancel()
    }

    override fun onSuccess(model: T) {
        // Every reply dismisses loading first, whichever request started it.
        dismissLoading()
        if (model is BaseBean) {
            if (model.code.equals("0")) {
                showMsg("验证码已发送")
                downTimer.start()
            } else {
                showMsg((model as BaseBean?)!!.msg)
            }
        } else if (model is UserInfoBean) {
            if (model.code.equals("0")) {
                findViewById<EditText>(R.id.user_name).setText(model.data.certificationName)
                findViewById<EditText>(R.id.user_number).setText(model.data.certificationIdcard)
                facePath = model.data.faceImage
            }

        } else if (model is OSSBean) {
            if (model.code.equals("0")) {
                // The cropped file is preferred, and the original path is used when there is no
                // crop; only the first picked item is used.
                var assetPath = selectList[0].cutPath
                if (TextUtils.isEmpty(assetPath)) {
                    assetPath = selectList[0].path
                }
                if (imgType == 1) {
                    // The upload runs inside this callback, and an empty return is treated below
                    // as a failed upload.
                    imgPathZheng = UploadHelper.uploadImage(
                        model.data.accessKeyId,
                        model.data.accessKeySecret,
                        model.data.securityToken, assetPath
                    )
                    // The preview shows the local file even if the upload then fails.
                    Glide.with(this@EditRealNameActivity)
                        .load(assetPath)
                        .placeholder(R.drawable.gry_bg)
                        .apply(RequestOptions().error(R.drawable.gry_bg))
                        .into(findViewById<ImageView>(R.id.img_zheng))
                    if (TextUtils.isEmpty(imgPathZheng)) {
                        ToastUtils.showShort("图片上传失败")
                        // Returning here skips the selectList reset further down.
                        return
                    }
                    val map = HashMap<String, Any?>()
                    map["url"] = imgPathZheng
                    // The server reads the uploaded front image, and its ImageZhengBean reply
                    // fills the name, number and address.
                    myPresenter.idCardFront(map)
                }
                if (imgType == 2) {
                    imgPathFan = UploadHelper.uploadImage(
                        model.data.accessKeyId,
                        model.data.accessKeySecret,
                        model.data.securityToken, assetPath
                    )
                    Glide.with(this@EditRealNameActivity)
                        .load(assetPath)
                        .placeholder(R.drawable.gry_bg)
                        .apply(RequestOptions().error(R.drawable.gry_bg))
                        .into(findViewById<ImageView>(R.id.img_fan))
                    if (TextUtils.isEmpty(imgPathFan)) {
                        ToastUtils.showShort("图片上传失败")
                        return
                    }
                    val map = HashMap<String, Any?>()
                    map["url"] = imgPathFan
                    // The ImageFanBean reply sets both validity dates.
                    myPresenter.idCardBack(map)
                }
            } else {
                dismissLoading()
                showMsg(model.msg)
            }
            selectList = ArrayList()
        } else if (model is ImageZhengBean) {
            if (model.code.equals("0")) {
                findViewById<EditText>(R.id.user_name).setText(model.data.name)
                findViewById<EditText>(R.id.user_number).setText(model.data.idCardNo)
                findViewById<EditText>(R.id.user_address).setText(model.data.address)
            } else {
                showMsg(model.msg)
            }
        } else if (model is ImageFanBean) {
            if (model.code.equals("0")) {
                // The compact yyyyMMdd values are kept for submission, and the fields show them
                // reformatted, e.g. 20200115 becomes 2020-01-15; an expiry not in that form (长期)
                // is shown as received.
                idCardStd = model.data.std
                idCardExp = model.data.exp
                val staDate = SimpleDateFormat("yyyyMMdd").parse(model.data.std)
                val std = SimpleDateFormat("yyyy-MM-dd").format(staDate)
                findViewById<TextView>(R.id.tv_std).text = std
                val exp = try {
                    SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyyMMdd").parse(model.data.exp))
                } catch (e: ParseException) {
                    model.data.exp
                }
                findViewById<TextView>(R.id.tv_exp).text = exp

            } else {
                showMsg(model.msg)
            }
        } else if (model is OpenAccountBean) {
            if (model.code.equals("0")) {
                showMsg("提交成功,请耐心等待审核!")
                finish()
            } else {
                showMsg(model.msg)
            }
        } else if (model is OpenAccountVerifyBean) {
            // Only failures are reported; a success changes nothing here.
            if (!model.code.equals("0")) {
                showMsg(model.msg)
            }
        } else if (model is UserCertInfoBean) {
            if (model.code.equals("0")) {
                // These stored values are what the submit sends as idCardPortrait, idCardEmblem and
                // the dates unless a new upload or pick replaces them.
                imgPathZheng = model.data.idCardFront
                imgPathFan = model.data.idCardBack
                idCardStd = model.data.idCardStd
                idCardExp = model.data.idCardExp
                findViewById<EditText>(R.id.user_name).setText(model.data.name)
                findViewById<EditText>(R.id.user_number).setText(model.data.idCardNo)
                findViewById<EditText>(R.id.user_address).setText(model.data.address)
                // Shown as stored, unlike recognized dates, which are reformatted with dashes.
                findViewById<TextView>(R.id.tv_std).text = model.data.idCardStd
                findViewById<TextView>(R.id.tv_exp).text = model.data.idCardExp
                Glide.with(this)
                    .load(model.data.idCardFront)
                    .into(findViewById<ImageView>(R.id.img_zheng))
                Glide.with(this)
                    .load(model.data.idCardBack)
                    .into(findViewById<ImageView>(R.id.img_fan))
            } else {
                showMsg(model.msg)
            }
        }
    }

    /**
     * A failed request only clears loading and shows the message; selectList and the stored paths
     * are kept.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers or screens return another result code and are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                if (data == null) {
                    return
                }
                // Picked media replaces selectList, and the credentials request leads to the
                // OSSBean branch, which uploads for the side in imgType.
                selectList = PictureSelector.obtainMultipleResult(data)
                showLoading()
                myPresenter.stsToken()
            }
            // A 1001 result passes RESULT_OK on to this screen's caller and closes it.
            if (requestCode == 1001) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
