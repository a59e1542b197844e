/*
 * Collects identity details for opening an account: name, ID number, address, photos of both sides
 * of the ID card, the card's validity dates and an SMS code. It then submits them through a single
 * MyPresenter. Tapping a card image sets imgType and toggles PhotoPopwindow, whose handler
 * messages request camera or album permission. The picked image returns in onActivityResult, which
 * requests a storage token; the token reply uploads the image and asks for card recognition, and
 * the recognition replies fill the form. Every reply arrives in onSuccess and is routed by its
 * runtime type, so the order of calls is submit, then the password step, then verification, then
 * navigation by the returned status.
 */
package com.dordanix.ui.activity.mine

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.dordanix.util.PictureSelectorUtil
import com.dordanix.util.UploadHelper
import com.dordanix.view.dialog.AlertDialog
import com.dordanix.view.dialog.PhotoPopwindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ImageFanBean
import com.zallenex.svga.model.ImageZhengBean
import com.zallenex.svga.model.OSSBean
import com.zallenex.svga.model.OpenAccountBean
import com.zallenex.svga.model.OpenAccountVerifyBean
import com.zallenex.svga.model.UserInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.PayUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/*
实名认证
* */
class RealNameActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {

    /**
     * Shared by every request here; results come back through the BaseView callbacks onSuccess and
     * onFailed, which tell replies apart by model type rather than by which call was made.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)

    /**
     * Built in initView by initStaDate and initExptDate; onClick dereferences them with !!, so
     * initView must run before the date rows can be tapped.
     */
    var exp_dialog: DatePickDialog? = null
    var sta_dialog: DatePickDialog? = null

    /**
     * 1 marks the portrait side and 2 the emblem side; onClick sets it before opening the photo
     * popup, and the storage-token reply reads it to pick the upload target. With any other value,
     * including the initial 0, nothing is uploaded.
     */
    var imgType = 0
    private var mPhotoPopwindow: PhotoPopwindow? = null

    /**
     * Filled only from the faceImage of a UserInfoBean reply.
     */
    var facePath = ""           //人脸识别，完成后会生成

    private val pictureSelectorUtil = PictureSelectorUtil()
    /**
     * Holds the media picked in onActivityResult; the storage-token reply reads element 0 and then
     * replaces it with an empty list.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    /**
     * Remote paths returned by UploadHelper.uploadImage; an empty string means no successful
     * upload, and both SMS and submit validation reject it.
     */
    var imgPathZheng = ""
    var imgPathFan = ""
    /**
     * Validity dates in yyyyMMdd form, sent on submit; set by the date pickers or by back-side
     * recognition, while tv_std and tv_exp show the same dates as yyyy-MM-dd.
     */
    var idCardStd = ""
    var idCardExp = ""
    /**
     * Last picked dates, used as the picker's starting position when it is reopened; both default
     * to the current moment.
     */
    var staDate = Date()
    var expDate = Date()

    override fun getContent(): String {
        return resources.getString(R.string.real_name)
    }

    override fun initView() {
        super.initView()
        mPhotoPopwindow = PhotoPopwindow(this, 3, mHandler)

        titleLeft!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.img_zheng).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_fan).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sms_code).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_std).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_exp).setOnClickListener(this)
        findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agreement_xy).setOnClickListener(this)

        // Replaces the ID number field's key listener with IdCardKeyListener, so that class
        // controls which keys the field accepts.
        findViewById<EditText>(R.id.user_number).keyListener = IdCardKeyListener()

        // Both pickers must exist before ll_std or ll_exp is clicked, because onClick uses them
        // with !!.
        initStaDate()
        initExptDate()

        findViewById<TextView>(R.id.tv_phone).text = Constants.userData.userPhone
    }

    /**
     * Each branch compares v by identity with a fresh findViewById result; a view that matches
     * none falls into the empty else.
     */
    override fun onClick(v: View) {
        when {
            v === titleLeft -> {
                finish()
            }
            v === findViewById<TextView>(R.id.tv_agreement_xy) -> {
                val intent4 = Intent(mContext, RegardActivity::class.java)
                intent4.putExtra("title", "连连支付协议")
                intent4.putExtra(
                    "url", "https://agreement.app.example/protocol/lianpay-agreement.html"
                )
                mContext.startActivity(intent4)
            }
            v === findViewById<ImageView>(R.id.img_zheng) -> {
                //相机-人像面
                imgType = 1
                photoPopwindow()
            }
            v === findViewById<ImageView>(R.id.img_fan) -> {
                //相机-国徽面
                imgType = 2
                photoPopwindow()
            }
            v === findViewById<TextView>(R.id.tv_sms_code) -> {
                //获取短信验证码
                if (!findViewById<CheckBox>(R.id.radio).isChecked) {
                    Toaster.show("请勾选并同意连连支付协议")
                    return
                }
                // The checks run in order and the first failure shows its toast and stops, so the
                // user sees only one message at a time.
                if (!validateInput(
                        findViewById<EditText>(R.id.user_name).text.toString(), "姓名不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<EditText>(R.id.user_number).text.toString(), "证件号码不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        imgPathZheng, "请上传身份证正面照"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        imgPathFan, "请上传身份证反面照"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<TextView>(R.id.tv_std).text.toString(), "身份证有效开始日期不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<TextView>(R.id.tv_exp).text.toString(), "身份证有效截止日期不能为空"
                    )
                ) {
                    return
                }
                // A successful reply arrives as a BaseBean in onSuccess, which starts the resend
                // countdown.
                showLoading()
                myPresenter.openAccountSmsCode()
            }
            v === findViewById<LinearLayout>(R.id.ll_std) -> {
                // Opens the picker positioned at the last chosen start date, or at now if none was
                // chosen.
                sta_dialog!!.setStartDate(staDate)
                sta_dialog!!.show()
            }
            v === findViewById<LinearLayout>(R.id.ll_exp) -> {
                exp_dialog!!.setStartDate(expDate)
                exp_dialog!!.show()
            }
            v === findViewById<BLTextView>(R.id.btn_submit) -> {
                // Repeats the SMS-code checks except the agreement checkbox, then adds the code
                // field. The date checks read the displayed text, not idCardStd or idCardExp.
                if (!validateInput(
                        findViewById<EditText>(R.id.user_name).text.toString(), "姓名不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<EditText>(R.id.user_number).text.toString(), "证件号码不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        imgPathZheng, "请上传身份证正面照"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        imgPathFan, "请上传身份证反面照"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<TextView>(R.id.tv_std).text.toString(), "身份证有效开始日期不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<TextView>(R.id.tv_exp).text.toString(), "身份证有效截止日期不能为空"
                    )
                ) {
                    return
                }
                if (!validateInput(
                        findViewById<EditText>(R.id.et_sms_code).text.toString(), "验证码不能为空"
                    )
                ) {
                    return
                }

                // Dates are sent in yyyyMMdd form from idCardStd and idCardExp. The address is not
                // validated and may be sent empty.
                val map = HashMap<String, Any>()
                map["code"] = findViewById<EditText>(R.id.et_sms_code).text.toString()      //验证码
                map["username"] = findViewById<EditText>(R.id.user_name).text.toString()
                map["idCardNo"] = findViewById<EditText>(R.id.user_number).text.toString()
                map["idCardStd"] = idCardStd
                map["idCardExp"] = idCardExp
                map["address"] = findViewById<EditText>(R.id.user_address).text.toString()
                map["occupation"] = "19"
                map["idCardEmblem"] = imgPathFan
                map["idCardPortrait"] = imgPathZheng
                showLoading()
                // The reply arrives as an OpenAccountBean, which starts the payment password step.
                myPresenter.openAccount(map)
            }
            else -> {
            }
        }
    }

    private fun initStaDate() {
        sta_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        sta_dialog!!.setYearLimt(70)
        //设置标题
        sta_dialog!!.setTitle("选择开始日期")
        //设置类型
        sta_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        sta_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        sta_dialog!!.setOnSureLisener { date -> // 确定事件
            staDate = DateUtil.StrToDate1(date)
            // The picked string is parsed twice: once by DateUtil into staDate for reopening the
            // picker, and once below for the submitted form.
            sta_dialog!!.dismiss()
            findViewById<TextView>(R.id.tv_std).text = date
            // Converts the yyyy-MM-dd text to the compact form kept for submission; for example,
            // 2024-03-01 becomes 20240301.
            val std = SimpleDateFormat("yyyy-MM-dd").parse(date.toString())
            val formatStd = SimpleDateFormat("yyyyMMdd").format(std)
            idCardStd = formatStd
        }
    }

    private fun initExptDate() {
        exp_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        exp_dialog!!.setYearLimt(70)
        //设置标题
        exp_dialog!!.setTitle("选择截止日期")
        //设置类型
        exp_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        exp_dialog!!.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        exp_dialog!!.setOnSureLisener { date -> // 确定事件
            expDate = DateUtil.StrToDate1(date)
            // Mirrors the start-date callback; for example, an expiry picked as 2034-03-01 is
            // stored in idCardExp as 20340301.
            exp_dialog!!.dismiss()
            findViewById<TextView>(R.id.tv_exp).text = date
            val exp = SimpleDateFormat("yyyy-MM-dd").parse(date.toString())
            val formatExp = SimpleDateFormat("yyyyMMdd").format(exp)
            idCardExp = formatExp
        }
    }

    /**
     * Null or empty input shows the message and returns false. Whitespace-only text passes,
     * because TextUtils.isEmpty checks only length.
     */
    fun validateInput(input: String?, errorMessage: String): Boolean {
        if (TextUtils.isEmpty(input)) {
            Toaster.show(errorMessage)
            return false
        }
        return true
    }

    /*打开相机，选择相片*/
    fun photoPopwindow() {
        // The popup is created in initView; tapping either card image while it is already showing
        // closes it instead of reopening it.
        if (mPhotoPopwindow == null) return
        if (!mPhotoPopwindow!!.isShowing) {
            mPhotoPopwindow!!.showAtLocation(
                findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
            )
        } else {
            mPhotoPopwindow!!.dismiss()
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. onTick shows whole seconds left by integer
     * division; for example, 58400 ms shows 58. onSuccess disables the SMS button when it starts
     * the timer, and onFinish re-enables it with a resend label.
     */
    private val downTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
        override fun onTick(l: Long) {
            findViewById<TextView>(R.id.tv_sms_code).text = (l / 1000).toString() + "s后重新发送"
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_sms_code).isEnabled = true
            findViewById<TextView>(R.id.tv_sms_code).text = "重新发送"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks so they do not update views after the activity is destroyed.
        downTimer.cancel()
    }

    /**
     * Loading is dismissed first for every reply. The type checks are tested in order, so a model
     * matching an earlier check never reaches a later branch. Every branch treats code "0" as
     * success.
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is BaseBean) {
            if (model.code == "0") {
                Toaster.show("验证码已发送")
                // Starts the countdown and disables the SMS button until onFinish re-enables it.
                downTimer.start()
                findViewById<TextView>(R.id.tv_sms_code).isEnabled = false
            } else {
                showMsg(model.msg)
            }
        } else if (model is UserInfoBean) {
            if (model.code == "0") {
                // Pre-fills the name and ID number from stored certification data.
                findViewById<EditText>(R.id.user_name).setText(model.data!!.certificationName)
                findViewById<EditText>(R.id.user_number).setText(model.data!!.certificationIdcard)
                facePath = model.data!!.faceImage
            }
        } else if (model is OSSBean) {
            if (model.code == "0") {
                // Prefers the cropped file and falls back to the original path when no crop
                // exists.
                var cutPath = selectList[0].cutPath
                if (TextUtils.isEmpty(cutPath)) {
                    cutPath = selectList[0].path
                }

                //1-身份证正面识别
                if (imgType == 1) {
                    // The upload call's return value is the stored path. The preview below loads
                    // the local file whether or not the upload succeeded.
                    imgPathZheng = UploadHelper.uploadImage(
                        model.data!!.accessKeyId, model.data!!.accessKeySecret,
                        model.data!!.securityToken, cutPath
                    )
                    Glide.with(this).load(cutPath).placeholder(R.drawable.gry_bg)
                        .apply(RequestOptions().error(R.drawable.gry_bg))
                        .into(findViewById<ImageView>(R.id.img_zheng))

                    // On failure, the method returns before recognition, so imgPathZheng stays
                    // empty and validation keeps blocking until a new upload succeeds.
                    if (TextUtils.isEmpty(imgPathZheng)) {
                        Toaster.show("图片上传失败,请重新上传")
                        return
                    }

                    //获取身份证正面信息
                    val map = HashMap<String, Any>()
                    map["url"] = imgPathZheng
                    // The reply arrives as an ImageZhengBean, which overwrites the name, number
                    // and address fields.
                    myPresenter.idCardFront(map)
                }

                //2-身份证国徽面
                if (imgType == 2) {
                    imgPathFan = UploadHelper.uploadImage(
                        model.data!!.accessKeyId, model.data!!.accessKeySecret,
                        model.data!!.securityToken, cutPath
                    )
                    Glide.with(this).load(cutPath).placeholder(R.drawable.gry_bg)
                        .apply(RequestOptions().error(R.drawable.gry_bg))
                        .into(findViewById<ImageView>(R.id.img_fan))

                    if (TextUtils.isEmpty(imgPathFan)) {
                        Toaster.show("图片上传失败,请重新上传")
                        return
                    }

                    //获取身份证反面信息
                    val map = HashMap<String, Any>()
                    map["url"] = imgPathFan
                    // The reply arrives as an ImageFanBean, which sets both validity dates.
                    myPresenter.idCardBack(map)
                }
            } else {
                dismissLoading()
                Toaster.show(model.msg)
            }
            // Clears the selection so the next pick starts from a fresh list.
            selectList = ArrayList()
        } else if (model is ImageZhengBean) {
            if (model.code == "0") {
                // Recognition results overwrite anything the user had already typed into these
                // fields.
                findViewById<EditText>(R.id.user_name).setText(model.data!!.name)
                findViewById<EditText>(R.id.user_number).setText(model.data!!.idCardNo)
                findViewById<EditText>(R.id.user_address).setText(model.data!!.address)
            } else {
                Toaster.show(model.msg)
            }
        } else if (model is ImageFanBean) {
            if (model.code == "0") {
                // The back-side dates are kept in yyyyMMdd for submission and shown with dashes,
                // e.g. "20200115" is shown as "2020-01-15". A start date not in yyyyMMdd form makes
                // parse throw; an expiry not in that form is shown as received.
                idCardStd = model.data!!.std
                idCardExp = model.data!!.exp

                val std = SimpleDateFormat("yyyyMMdd").parse(model.data!!.std)
                val formatStd = SimpleDateFormat("yyyy-MM-dd").format(std)
                findViewById<TextView>(R.id.tv_std).text = formatStd

                val formatExp = try {
                    val exp = SimpleDateFormat("yyyyMMdd").parse(model.data!!.exp)
                    SimpleDateFormat("yyyy-MM-dd").format(exp)
                } catch (e: ParseException) {
                    model.data!!.exp
                }
                findViewById<TextView>(R.id.tv_exp).text = formatExp
            } else {
                showMsg(model.msg)
            }
        } else if (model is OpenAccountBean) {
            if (model.code == "0") {
                Toaster.show("提交成功，等待审核！")

                // Stored in Constants so that the password callback below can read them back when
                // it builds the verification request.
                Constants.TX_NO = model.data!!.txNo
                Constants.REAL_NAME = findViewById<EditText>(R.id.user_name).text.toString()
                Constants.LIAN_PAY_TOKEN = model.data!!.lianPayToken

                showLoading()
                // The callback's type decides the next step. Types 1111, 0001 and 0002 only close
                // the loading view. Type 0000 sends the token, password, randomKey and txNo to
                // openAccountVerify. Any other type also only closes loading.
                PayUtils.balance(mContext,"setting_password","",
                    "","设置支付密码"){
                    if (it.type=="1111" || it.type=="0001" || it.type=="0002" ){
                        dismissLoading()
                    }else {
                        dismissLoading()
                        if (it.type=="0000"){
                            val accountMap = HashMap<String, Any>()
                            accountMap["token"] = Constants.LIAN_PAY_TOKEN
                            accountMap["password"] = it.password
                            accountMap["randomKey"] = it.randomKey
                            accountMap["txNo"] = Constants.TX_NO
                            showLoading()
                            myPresenter.openAccountVerify(accountMap)
                        }
                    }
                }

            } else {
                Toaster.show(model.msg)
            }
        } else if (model is OpenAccountVerifyBean) {
            if (model.code == "0") {
                // NORMAL opens LianLianWalletActivity, and the five statuses listed next open
                // LianWalletCheckActivity with the status as its "status" extra; both paths finish
                // this screen. Any other status shows the message and finishes. A non-zero code
                // only shows the message and leaves the user on the form.
                if (model.data!!.userStatus == "NORMAL") {                         //正常（已开通钱包）
                    startActivity(Intent(mContext, LianLianWalletActivity::class.java))
                    finish()
                }else if (model.data!!.userStatus == "CHECK_PENDING"                 //审核中
                    || model.data!!.userStatus == "WAIT_CHECK"      //等待审核
                    || model.data!!.userStatus == "PAUSE"           //冻结
                    || model.data!!.userStatus == "CANCEL"          //注销
                    || model.data!!.userStatus == "ACTIVATE_PENDING"    //待激活
                ){
                    val intent =  Intent(mContext, LianWalletCheckActivity::class.java)
                    intent.putExtra("status",model.data!!.userStatus)
                    mContext.startActivity(intent)
                    finish()
                }else {
                    Toaster.show(model.msg)
                    finish()
                }
            } else {
                Toaster.show(model.msg)
            }
        }
    }

    /**
     * Shared failure path for every presenter request: it closes loading and shows the message.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    /**
     * Both buttons only dismiss the dialog; neither starts any further action.
     */
    fun showAlertDialog() {
        val dialog = AlertDialog(
            this, "人脸识别失败，请重新识别",
            "",
            "", "取消", "去识别"
        )
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog?.dismiss()
            }

            override fun RightBtnClick() {
                dialog?.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Receives messages from the PhotoPopwindow created in initView. Message 110 requests
     * permission through CameraPermissionCallback and 111 through AlbumPermissionCallback; any
     * other message is ignored.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                110 -> PermissionHelper.requestPermission(
                    5, CameraPermissionCallback(
                        this@RealNameActivity
                    )
                )
                111 -> PermissionHelper.requestPermission(
                    4, AlbumPermissionCallback(
                        this@RealNameActivity
                    )
                )
                else -> {
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. A picker or camera result stores the selection and
     * requests a storage token, whose OSSBean reply performs the upload. Request code 1001 passes
     * OK back to the caller and closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // A missing intent returns before loading is shown, so no request is made and
                    // the previous selection is kept.
                    if (data == null) return
                    selectList = PictureSelector.obtainMultipleResult(data)
                    showLoading()
                    myPresenter.stsToken()
                }
                else -> {
                    if (requestCode == 1001) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Supplies the layout that defines every view ID this activity looks up.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_real_name
    }
}
