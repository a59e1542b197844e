/*
 * Shows club statistics for two dates and lets the user change either one. initView sets the
 * greeting and both date labels to today and builds two date dialogs. initData sends the first
 * query. Each dialog's confirm handler stores its date, relabels its TextView and queries again
 * with both current dates. The presenter answers through onSuccess or onFailed, where a
 * NewClubDataBean with code "0" is copied field by field into the TextViews. Every query reads
 * both startDate and startDate1, so changing one date keeps the other.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.NewClubDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.Date

/**
 * 俱乐部数据
 */
class ClubDataActivity<T> : BaseActivty(), BaseView<T>,View.OnClickListener {

    /**
     * Built in initStartDate; onClick dereferences it with !!, so initStartDate must have run
     * before any click on day_time can arrive.
     */
    var start_dialog: DatePickDialog? = null
    var start_dialog1: DatePickDialog? = null
    var yearTxt = ""
    var monthTxt = ""
    var dayTxt = ""
    /**
     * Both dates start as the moment the activity is constructed, so the first query sends the
     * same day twice until a dialog changes one of them.
     */
    var startDate: Date = Date()
    var startDate1: Date = Date()
    /**
     * The activity passes itself as the view, so results of newClubData come back to onSuccess or
     * onFailed, where they are typed as T.
     */
    val myPresenter = MyPresenter<NewClubDataBean?>(MyApplication.app, this)

    override fun setLayoutId(): Int = R.layout.activity_my_club_data

    override fun initView() {
        super.initView()

        // Reads index 0 of the joined club list, so the user must belong to at least one club when
        // this screen opens.
        findViewById<TextView>(R.id.user_name).text = "亲爱的 ${Constants.userData.getJoinClubList()[0].clubName}"

        val nowDate = DateUtil.getNowDate()
        // Expects a dash-separated year-month-day string; at least three parts are needed for the
        // indexing below.
        val ss = nowDate.split("-")
        yearTxt = ss[0]
        monthTxt = ss[1]
        dayTxt = ss[2]
        findViewById<TextView>(R.id.month_t).text = DateUtil.StrToENmoth(monthTxt)
        findViewById<TextView>(R.id.today).text = dayTxt
        // Both labels start with the same month-day text, which matches both stored dates being
        // today.
        findViewById<TextView>(R.id.day_time).text = "${monthTxt}月${dayTxt}号"
        findViewById<TextView>(R.id.month_time).text = "${monthTxt}月${dayTxt}号"



        findViewById<ImageView>(R.id.back_ic).setOnClickListener(this)
        findViewById<TextView>(R.id.day_time).setOnClickListener(this)
        findViewById<TextView>(R.id.month_time).setOnClickListener(this)
        // The dialogs are created after the listeners are attached; they only need to exist before
        // the first click is handled.
        this.initStartDate()
        this.initStartDate1()

    }

    override fun initData() {
        super.initData()
        // Both dates go out as yyyy-MM-dd; the first comes from the day_time dialog and the second
        // from the month_time dialog.
        myPresenter.newClubData(
            DateUtil.DateToString(startDate, "yyyy-MM-dd"),
            DateUtil.DateToString(startDate1, "yyyy-MM-dd")
        )

    }
    override fun onClick(v: View?) {
        when {
            // Each branch compares the clicked view with a fresh lookup of the same id, so a view
            // that is not one of these three ids does nothing.
            v == findViewById<ImageView>(R.id.back_ic) -> {
                finish()
            }
            v == findViewById<TextView>(R.id.day_time) -> {
                // The dialog opens on the stored date, so the user adjusts from their last choice
                // rather than from today.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            v == findViewById<TextView>(R.id.month_time) -> {
                start_dialog1!!.setStartDate(startDate1)
                start_dialog1!!.show()
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // Only a NewClubDataBean is handled; for any other model type the loading indicator is
        // dismissed and nothing else changes.
        when (model) {
            is NewClubDataBean -> {
                // Code "0" fills the figures; any other code shows the server message and leaves
                // the previous figures on screen.
                if (model.code.equals("0")) {
                    findViewById<TextView>(R.id.tv_rebate).text = model.data.amountData.rebate
                    findViewById<TextView>(R.id.tv_commission).text = model.data.amountData.cut
                    findViewById<TextView>(R.id.tv_consumption).text = model.data.amountData.consumption
                    findViewById<TextView>(R.id.tv_income).text = model.data.amountData.income

                    // boosData and memberData each supply exit, join and total counts, shown in
                    // matching rows.
                    findViewById<TextView>(R.id.tv_boos_exitcount).text = model.data.boosData.exitCount
                    findViewById<TextView>(R.id.tv_boos_joincount).text = model.data.boosData.joinCount
                    findViewById<TextView>(R.id.tv_boos_count).text = model.data.boosData.count

                    findViewById<TextView>(R.id.tv_exitcount).text = model.data.memberData.exitCount
                    findViewById<TextView>(R.id.tv_joincount).text = model.data.memberData.joinCount
                    findViewById<TextView>(R.id.tv_count).text = model.data.memberData.count

                    findViewById<TextView>(R.id.tv_finefee).text = model.data.feeData.fineFee
                    findViewById<TextView>(R.id.tv_groupfee).text = model.data.feeData.groupFee
                    findViewById<TextView>(R.id.tv_group).text = model.data.feeData.group
                    findViewById<TextView>(R.id.tv_managefee).text = model.data.feeData.manageFee

                    findViewById<TextView>(R.id.tv_giftcount).text = model.data.giftData.count
                    findViewById<TextView>(R.id.tv_gifttotal).text = model.data.giftData.total
                    findViewById<TextView>(R.id.tv_giftcut).text = model.data.giftData.cut
                    findViewById<TextView>(R.id.tv_giftsendcount).text = model.data.giftData.giveUserCount
                    findViewById<TextView>(R.id.tv_gifttakeusercount).text = model.data.giftData.takeUserCount

                    findViewById<TextView>(R.id.tv_order_count).text = model.data.orderData.count
                    findViewById<TextView>(R.id.tv_order_total).text = model.data.orderData.total
                    findViewById<TextView>(R.id.tv_order_cut).text = model.data.orderData.cut
                    findViewById<TextView>(R.id.tv_ordersendcount).text = model.data.orderData.giveUserCount
                    findViewById<TextView>(R.id.tv_ordertakeusercount).text = model.data.orderData.takeUserCount

                    findViewById<TextView>(R.id.tv_naming_count).text = model.data.namingData.count
                    findViewById<TextView>(R.id.tv_naming_total).text = model.data.namingData.total
                    findViewById<TextView>(R.id.tv_naming_cut).text = model.data.namingData.cut
                    findViewById<TextView>(R.id.tv_namingsite).text = model.data.namingData.namingSite
                    findViewById<TextView>(R.id.tv_naming_menbernum).text = model.data.namingData.giveUserCount
                    findViewById<TextView>(R.id.tv_naming_takeusercount).text = model.data.namingData.takeUserCount
                } else {
                    Toaster.show(model.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Failures also dismiss loading, so the indicator does not stay up after a request fails.
        dismissLoading()
        Toaster.show(msg)


    }


    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择查询日期")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM-dd")

        // Confirm handler: stores the chosen date, closes the dialog, relabels day_time and reruns
        // the query with startDate1 unchanged.
        start_dialog!!.setOnSureLisener(OnSureLisener { date ->
            startDate = DateUtil.StrToDate1(date)
            start_dialog!!.dismiss()
            val ss = date.split("-")
            // If the parts after the year are 03 and 05, the label becomes 03月05号; the year is
            // left out of the label.
            findViewById<TextView>(R.id.day_time).text = "${ss[1]}月${ss[2]}号"

            myPresenter.newClubData(
                DateUtil.DateToString(startDate, "yyyy-MM-dd"),
                DateUtil.DateToString(startDate1, "yyyy-MM-dd")
            )

        })
    }

    private fun initStartDate1() {
        start_dialog1 = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog1!!.setYearLimt(40)
        //设置标题
        start_dialog1!!.setTitle("选择查询日期")
        //设置类型
        start_dialog1!!.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        start_dialog1!!.setMessageFormat("yyyy-MM-dd")

        // Mirror of initStartDate's handler: it updates startDate1 and month_time and leaves
        // startDate as it was.
        start_dialog1!!.setOnSureLisener(OnSureLisener { date ->
            startDate1 = DateUtil.StrToDate1(date)
            start_dialog1!!.dismiss()
            val ss = date.split("-")
            findViewById<TextView>(R.id.month_time).text = "${ss[1]}月${ss[2]}号"
            myPresenter.newClubData(
                DateUtil.DateToString(startDate, "yyyy-MM-dd"),
                DateUtil.DateToString(startDate1, "yyyy-MM-dd")
            )
        })
    }


}
