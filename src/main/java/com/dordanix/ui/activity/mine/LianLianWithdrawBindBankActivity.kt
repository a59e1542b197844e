/*
 * Binds a bank card for withdrawal in three stages: OCR reads the card number from a photo, an SMS
 * code is requested after a payment-password popup, and the code is then verified. A photo taken
 * or picked from the popup arrives in onActivityResult, which asks for STS credentials; onSuccess
 * uploads the image with them and sends its URL for OCR. Every presenter reply lands in onSuccess,
 * which branches on the bean type, so the steps run as OSSBean, BankBean, BindBankSmsCodeBean,
 * then SubmitBindBankBean. The token and transaction number saved at the SMS step are shared state
 * that the final verify request needs.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BankBean
import com.zallenex.svga.model.BindBankSmsCodeBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.SubmitBindBankBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils

/**
 * T exists only to satisfy BaseView; onSuccess tells replies apart with runtime type checks, not
 * through T.
 */
class LianLianWithdrawBindBankActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    private var mPhotoPopwindow: PhotoPopwindow? = null
    /**
     * Built with this activity as its view, so each request's result comes back through onSuccess
     * or onFailed below.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    private val pictureSelectorUtil: PictureSelectorUtil = PictureSelectorUtil()
    /**
     * Filled by onActivityResult before stsToken is requested; the OSS branch of onSuccess reads
     * its first item, so it must not be empty when that reply arrives.
     */
    private var selectList: MutableList<LocalMedia> = mutableListOf()
    var imgPath = ""
    /**
     * Empty until a successful BindBankSmsCodeBean reply sets it together with bindCardTxNo; the
     * verify request on tv_next sends whatever values are held then.
     */
    var bindCardToken = ""
    var bindCardTxNo = ""
    override fun initView() {
        super.initView()
        titleLeft.setOnClickListener {
            finish()
        }
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener(this)
        findViewById<BLTextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_explain).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sms_code).setOnClickListener(this)

        // Masks the real name in the hint: a three-character name keeps its first character
        // followed by two asterisks.
        if (!Constants.REAL_NAME.isNullOrEmpty()) {
            findViewById<EditText>(R.id.et_card_number).hint = "输入${Constants.REAL_NAME.substring(0, 1) + "*".repeat(Constants.REAL_NAME.length - 1)}本人银行卡号"
        } else {
            findViewById<EditText>(R.id.et_card_number).hint = "输入本人银行卡号"
        }
    }

    /**
     * 拍照/相册选择弹窗
     */
    fun photoPopwindow() {
        // A second tap on the scan icon while the popup is open closes it instead of showing it
        // again.
        if (mPhotoPopwindow != null) {
            if (!mPhotoPopwindow!!.isShowing) {
                mPhotoPopwindow!!.showAtLocation(
                    findViewById<LinearLayout>(R.id.fl_content),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else {
                mPhotoPopwindow!!.dismiss()
            }
        }
    }

    /**
     * Receives the popup's choice: 110 leads to the camera and 111 to the album, each behind its
     * own permission request; both pass 1 and an empty list to the selector, and a denial does
     * nothing.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> PermissionHelper.requestPermission(
                    5,
                    object :
                        PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            pictureSelectorUtil.TakePhoto(this@LianLianWithdrawBindBankActivity, 1, ArrayList())
                        }

                        override fun onDenied() {

                        }
                    })
                111 ->
                    PermissionHelper.requestPermission(
                        4,
                        object :
                            PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                pictureSelectorUtil.PhotoAlbum(this@LianLianWithdrawBindBankActivity, 1, ArrayList())
                            }

                            override fun onDenied() {

                            }
                        })

            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is OSSBean) {
            if (model.code == "0") {
                // The cropped path wins when it is non-empty; otherwise the original file path is
                // uploaded.
                val path =
                    if (TextUtils.isEmpty(selectList[0].cutPath)) {
                        selectList[0].path
                    } else {
                        selectList[0].cutPath
                    }
                // Uploads with the temporary credentials from this reply; an empty return value is
                // read as failure and ends the flow before OCR.
                imgPath =  UploadHelper.uploadImage(model.data.accessKeyId,model.data.accessKeySecret,model.data.securityToken,path)
                if (TextUtils.isEmpty(imgPath)) {
                    Toaster.show("图片上传失败")
                    return
                }
                val map = mutableMapOf<String, Any>()
                map["url"] = imgPath
                // The OCR request sends the uploaded image's URL, and its reply comes back as a
                // BankBean.
                myPresenter.ocrBankCard(map)
            } else {
                dismissLoading()
                Toaster.show(model.msg)
            }
            // Clears the selection so a later credentials reply cannot reuse an old image; the
            // upload-failure return above leaves it in place.
            selectList = mutableListOf()

        } else if (model is BankBean) {
            if (model.code == "0") {
                // A recognised card fills the number and reveals the phone row, prefilled with the
                // account's phone, which the SMS step needs.
                findViewById<EditText>(R.id.et_card_number).setText(model.data.bankCardNumber)
                findViewById<LinearLayout>(R.id.ll_phone).visibility = View.VISIBLE
                findViewById<View>(R.id.v_phone_line).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_phone).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_phone).setText(Constants.userData.userPhone)
            } else {
                showMsg(model.msg)
                // On OCR failure the phone row is hidden again, so a card number left from an
                // earlier scan stays without a visible phone field.
                findViewById<LinearLayout>(R.id.ll_phone).visibility = View.GONE
                findViewById<View>(R.id.v_phone_line).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_phone).visibility = View.GONE

            }
        } else if (model is BindBankSmsCodeBean) {
            if (model.code == "0") {
                // The SMS button stays disabled until the countdown's onFinish enables it, which
                // stops repeat requests for 60 seconds.
                downTimer.start()
                findViewById<TextView>(R.id.tv_sms_code).isEnabled = false
                bindCardToken = model.data.bindCardToken
                bindCardTxNo = model.data.txNo
            } else {
                ToastUtils.showShort(model.msg)
            }
        } else if (model is SubmitBindBankBean) {
            // Success closes the activity; any other code only shows the server message so the
            // user can retry.
            if (model.code == "0") {
                Toaster.show("添加成功")
                finish()
            } else {
                Toaster.show(model.msg)
            }
        }

    }

    /**
     * Shared by all requests, so it only clears loading and shows the message without knowing
     * which step failed.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * Runs for 60000 ms and ticks every 1000 ms; for example, 45300 ms left shows 45 seconds in
     * the label.
     */
    private val downTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_sms_code).text =
                (millisUntilFinished / 1000).toString() + "s后重新发送"
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_sms_code).isEnabled = true
            findViewById<TextView>(R.id.tv_sms_code).text = "重新发送"
        }
    }

    /**
     * Stops the timer first so onTick and onFinish cannot touch this activity's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        downTimer.cancel()
        super.onDestroy()
    }

    override fun getContent(): String {
        return "添加银行卡"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_lian_lian_withdraw_bind_bank
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against each registered view; each branch first
        // drops rapid repeat clicks.
        when (v) {
            findViewById<ImageView>(R.id.iv_scan) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                photoPopwindow()
            }
            findViewById<BLTextView>(R.id.tv_next) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                // The next step repeats the card and phone checks of the SMS branch, then also
                // requires a code.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_card_number).text.toString())) {
                    Toaster.show("请先识别银行卡")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    Toaster.show("请输入手机号")
                    return
                }
                // Only the trimmed length is checked: ten digits are rejected, while eleven or
                // more characters of any kind pass.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim()) || findViewById<EditText>(
                        R.id.et_phone
                    ).text.toString().trim().length < 11
                ) {
                    Toaster.show("请输入正确手机号")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_sms_code).text.toString())) {
                    Toaster.show("请输入验证码")
                    return
                }

                showLoading()
                val map = mutableMapOf<String, Any>()
                // Reuses the transaction number and token from the SMS step; if no SMS request has
                // succeeded they are still empty strings.
                map["txNo"] = bindCardTxNo
                map["token"] = bindCardToken
                map["verifyCode"] = findViewById<EditText>(R.id.et_sms_code).text.toString()
                myPresenter.bindVerify(map)

            }
            findViewById<ImageView>(R.id.iv_explain) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                dialogPhoneExplain()
            }
            findViewById<TextView>(R.id.tv_sms_code) -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_card_number).text.toString())) {
                    Toaster.show("请先识别银行卡")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
                    Toaster.show("请输入手机号")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim()) || findViewById<EditText>(
                        R.id.et_phone
                    ).text.toString().trim().length < 11
                ) {
                    Toaster.show("请输入正确手机号")
                    return
                }
                // Loading shows before the password popup opens; the callback clears it on every
                // result before deciding whether to go on.
                showLoading()
                PayUtils.balance(
                    mContext,
                    "popup_password",
                    "",
                    "",
                    "绑定银行卡",
                    {
                        // Any of these three result codes ends the flow with nothing sent.
                        if (it.type == "1111" || it.type == "0001" || it.type == "0002") {
                            dismissLoading()
                            return@balance
                        }
                        dismissLoading()
                        // Only this code continues, sending the card, phone, entered password and
                        // its random key; randomKey must be non-null here or the !! throws.
                        if (it.type == "0000") {
                            showLoading()
                            val map = mutableMapOf<String, Any>()
                            map["bankAccount"] = findViewById<EditText>(R.id.et_card_number).text.toString()
                            map["bankMobile"] = findViewById<EditText>(R.id.et_phone).text.toString()
                            map["password"] = it.password
                            map["randomKey"] = it.randomKey!!
                            myPresenter.bindCard(map)
                        }

                    })

            }
        }
    }

    /**
     * Shows an explanation sheet anchored to the bottom of the screen; its button only dismisses
     * it.
     */
    fun dialogPhoneExplain() {
        val customDialog = Dialog(this, R.style.recharge_pay_dialog)
        val inflater = LayoutInflater.from(this)
        val customView = inflater.inflate(R.layout.dialog_phone_explain, null)
        val tv_know = customView.findViewById<TextView>(R.id.tv_know)
        customDialog.setContentView(customView)
        //获取Dialog所在的窗体
        val dialogWindow = customDialog.window
        //设置Dialog从窗体底部弹出
        val wl = dialogWindow!!.attributes
        // Bottom gravity together with full width and wrap-content height makes the dialog sit as
        // a sheet along the lower edge.
        wl.gravity = Gravity.BOTTOM
        //设置窗体的宽高
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        wl.width = width
        wl.height = height
        //将属性设置给窗体
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = wl
        customDialog.show() //显示dialog

        //确定按钮点击事件
        tv_know.setOnClickListener { //dismiss dialog...
            customDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, and only the selector's album and camera request codes are
        // handled.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    if (data == null){
                        return
                    }
                    // Replaces the previous selection with the new result; the OSS branch of
                    // onSuccess reads its first entry.
                    selectList = PictureSelector.obtainMultipleResult(data)
                    showLoading()
                    // Requests temporary upload credentials; the image is uploaded only after they
                    // arrive as an OSSBean in onSuccess.
                    myPresenter.stsToken()
                }
            }
        }
    }


}
