/*
 * Shows the logged-in user's statistics for a date range picked with two date dialogs, and reloads
 * them whenever either end of the range changes. initView fills the greeting and today's date
 * labels and builds both dialogs. initData and each accepted pick call myPresenter.newMyData with
 * the user id and both dates as yyyy-MM-dd. The presenter, given this activity as its view,
 * answers through onSuccess, which copies the fields of a NewMyDataBean into text views, or
 * through onFailed, which toasts the message. startDate and startDate1 are state shared by all
 * three requests.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.NewMyDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.Date

/**
 * 我的数据
 */
class MyDataActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    /**
     * Parts of today's date, taken in initView; monthTxt and dayTxt fill the date labels.
     */
    var yearTxt = ""
    var monthTxt = ""
    var dayTxt = ""
    /**
     * Picker for the start of the range, tied to the day_time label and built in initStartDate, so
     * onClick's !! depends on initView having run first.
     */
    var start_dialog: DatePickDialog? = null
    /**
     * Picker for the end of the range, tied to the month_time label and built in initStartDate1.
     */
    var start_dialog1: DatePickDialog? = null
    /**
     * Both bounds begin at the moment the activity is created, so the first query's start and end
     * are the same day; each accepted pick replaces one of them.
     */
    var startDate: Date = Date()
    var startDate1: Date = Date()

    /**
     * The presenter receives this activity as its view, which is how its results reach onSuccess
     * and onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun setLayoutId() = R.layout.activity_my_data

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.user_name).text = "亲爱的 ${Constants.userData.userNickname}"

        // Reading indexes 0, 1 and 2 requires at least three dash-separated parts, or this line
        // throws.
        val nowDate = DateUtil.getNowDate().split("-")
        yearTxt = nowDate[0]
        monthTxt = nowDate[1]
        dayTxt = nowDate[2]

        findViewById<TextView>(R.id.month_t).text = DateUtil.StrToENmoth(monthTxt)
        findViewById<TextView>(R.id.today).text = "$dayTxt"
        // Both range labels start as today's month and day, matching the initial startDate and
        // startDate1.
        findViewById<TextView>(R.id.day_time).text = "${monthTxt}月${dayTxt}号"
        findViewById<TextView>(R.id.month_time).text = "${monthTxt}月${dayTxt}号"

        findViewById<ImageView>(R.id.back_ic).setOnClickListener(this)

        // The two range labels double as the buttons that open the pickers.
        findViewById<TextView>(R.id.day_time).setOnClickListener(this)
        findViewById<TextView>(R.id.month_time).setOnClickListener(this)

        //初始化日期
        initStartDate()
        initStartDate1()
    }

    override fun initData() {
        super.initData()
        showLoading()
        // Sends both bounds formatted yyyy-MM-dd; the loading view stays up until onSuccess or
        // onFailed dismisses it.
        myPresenter.newMyData(Constants.USER_ID, DateUtil.DateToString(startDate, "yyyy-MM-dd"), DateUtil.DateToString(startDate1, "yyyy-MM-dd"))
    }

    override fun onClick(v: View?) {
        // Compares v by identity against a fresh lookup of each view; a null v, or any other view,
        // matches no branch and nothing happens.
        when (v) {
            findViewById<ImageView>(R.id.back_ic) -> {
                finish()
            }
            findViewById<TextView>(R.id.day_time) -> {
                // Hands the dialog the current start bound before showing it.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            findViewById<TextView>(R.id.month_time) -> {
                start_dialog1!!.setStartDate(startDate1)
                start_dialog1!!.show()
            }
        }
    }

    override fun onSuccess(model: T) {
        // Loading closes before the type check, so it is dismissed even when model is not a
        // NewMyDataBean.
        dismissLoading()
        if(model is NewMyDataBean){
            var bean = model
            // A code of "0" marks success; any other code toasts bean.msg and leaves the figures
            // from the previous reply on screen.
            if (bean.code.equals("0")){
                findViewById<TextView>(R.id.tv_rebate).text = bean.data.amountData.rebate //佣金
                findViewById<TextView>(R.id.tv_consumption).text = bean.data.amountData.consumption //消耗
                findViewById<TextView>(R.id.tv_commission).text = bean.data.amountData.commission  //返利

                findViewById<TextView>(R.id.tv_groupfee).text = bean.data.feeData.groupFee //团费
                findViewById<TextView>(R.id.tv_finefee).text = bean.data.feeData.fineFee //罚款

                findViewById<TextView>(R.id.tv_boos_exitcount).text = bean.data.boosData.exitCount
                findViewById<TextView>(R.id.tv_boos_joincount).text = bean.data.boosData.joinCount
                findViewById<TextView>(R.id.tv_boos_count).text = bean.data.boosData.count

                findViewById<TextView>(R.id.tv_give_gifttotal).text = bean.data.giftData.giveData.total //送出流水
                findViewById<TextView>(R.id.tv_take_gifttotal).text = bean.data.giftData.takeData.total //获得流水
                findViewById<TextView>(R.id.tv_give_giftcount).text = bean.data.giftData.giveData.count //送出次数
                findViewById<TextView>(R.id.tv_take_giftcount).text = bean.data.giftData.takeData.count //获得次数
                findViewById<TextView>(R.id.tv_give_rebate).text = bean.data.giftData.giveData.rebate //送出佣金
                findViewById<TextView>(R.id.tv_take_commission).text = bean.data.giftData.takeData.commission //获得返利
                findViewById<TextView>(R.id.tv_give_usercount).text = bean.data.giftData.giveData.userCount //送出人数
                findViewById<TextView>(R.id.tv_take_usercount).text = bean.data.giftData.takeData.userCount //获得人数

                findViewById<TextView>(R.id.tv_give_ordertotal).text = bean.data.orderData.giveData.total //送出流水
                findViewById<TextView>(R.id.tv_take_ordertotal).text = bean.data.orderData.takeData.total  //获得流水
                findViewById<TextView>(R.id.tv_give_ordercount).text = bean.data.orderData.giveData.count //送出次数
                findViewById<TextView>(R.id.tv_take_ordercount).text = bean.data.orderData.takeData.count  //获得次数
                findViewById<TextView>(R.id.tv_give_orderrebate).text = bean.data.orderData.giveData.rebate //送出佣金
                findViewById<TextView>(R.id.tv_take_ordercommission).text = bean.data.orderData.takeData.commission //获得返利
                findViewById<TextView>(R.id.tv_give_orderusercount).text = bean.data.orderData.giveData.userCount //送出人数
                findViewById<TextView>(R.id.tv_take_orderusercount).text = bean.data.orderData.takeData.userCount

                findViewById<TextView>(R.id.tv_give_namingtotal).text = bean.data.namingData.giveData.total //送出流水
                findViewById<TextView>(R.id.tv_take_naminmgtotal).text = bean.data.namingData.takeData.total //获得流水
                findViewById<TextView>(R.id.tv_give_namingcount).text = bean.data.namingData.giveData.count //送出次数
                findViewById<TextView>(R.id.tv_take_namingcount).text = bean.data.namingData.takeData.count //获得次数
                findViewById<TextView>(R.id.tv_give_namingrebate).text = bean.data.namingData.giveData.rebate //送出佣金
                findViewById<TextView>(R.id.tv_take_namingcommission).text = bean.data.namingData.takeData.commission //获得返利
                findViewById<TextView>(R.id.tv_give_namingusercount).text = bean.data.namingData.giveData.userCount //送出人数
                findViewById<TextView>(R.id.tv_take_namingusercount).text = bean.data.namingData.takeData.userCount //获得人数
            }else{
                Toaster.show(bean.msg)
            }
        }
    }

    /**
     * Loading closes and the message is toasted, while the views keep their earlier figures.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    //开始时间
    private fun initStartDate() {
        // The dialog is created once here and reused for every later click on day_time.
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog?.setYearLimt(40)
        //设置标题
        start_dialog?.setTitle("选择查询日期")
        //设置类型
        start_dialog?.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        start_dialog?.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        start_dialog?.setOnSureLisener { date ->
            if (DateUtil.getGapCount02(DateUtil.getNowDate(), date)) {
                // Runs only when DateUtil.getGapCount02 returns true for today's date and the
                // picked string; otherwise the pick is dropped with no message.
                startDate = DateUtil.StrToDate1(date)
                val string = date.split("-")
                // Splitting the yyyy-MM-dd string gives year, month and day, so the label shows
                // month and day in the same form as the initial text.
                findViewById<TextView>(R.id.day_time).text = "${string[1]}月${string[2]}号"
                showLoading()
                // Queries again with the new start and the unchanged startDate1, so the other end
                // of the range is kept.
                myPresenter.newMyData(Constants.USER_ID, DateUtil.DateToString(startDate, "yyyy-MM-dd"), DateUtil.DateToString(startDate1, "yyyy-MM-dd"))
            }
        }
    }

    //结束时间
    private fun initStartDate1() {
        start_dialog1 = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog1?.setYearLimt(40)
        //设置标题
        start_dialog1?.setTitle("选择查询日期")
        //设置类型
        start_dialog1?.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        start_dialog1?.setMessageFormat("yyyy-MM-dd")
        //设置选择回调
        start_dialog1?.setOnSureLisener { date ->
            if (DateUtil.getGapCount02(DateUtil.getNowDate(), date)) {
                // Same check as the start picker; when it passes, only the end bound and the
                // month_time label change.
                startDate1 = DateUtil.StrToDate1(date)
                val string = date.split("-")
                findViewById<TextView>(R.id.month_time).text = "${string[1]}月${string[2]}号"
                showLoading()
                // Queries again with the unchanged startDate and the new end.
                myPresenter.newMyData(Constants.USER_ID, DateUtil.DateToString(startDate, "yyyy-MM-dd"), DateUtil.DateToString(startDate1, "yyyy-MM-dd"))
            }
        }
    }
}
