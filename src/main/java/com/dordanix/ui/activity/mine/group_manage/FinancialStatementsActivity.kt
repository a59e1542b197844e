/*
 * Shows a month's financial summary for one club and the files listed for it. initView wires the
 * views and builds the month picker, then initData asks the presenter for statistics for the month
 * in the choose_date label. onSuccess fills four counters and the file list. Tapping one of four
 * counter rows opens FinancialListActivity for that month and club. Confirming a month in the
 * dialog updates the label and calls initData again, so every request reads its month from that
 * label's text.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.FileAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.DateUtil
import com.zallenex.svga.model.TaskInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import kotlinx.android.synthetic.main.activity_financial_statements.*
import java.util.Date

/**
 * T is only passed on to MyPresenter and BaseView; onSuccess acts only when the model is a
 * TaskInfoBean.
 */
class FinancialStatementsActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener {
    //选择时间的弹窗
    var start_dialog: DatePickDialog? = null
    override fun getContent(): String {
        return "财务报表"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_financial_statements
    }

    override fun initView() {
        super.initView()
        file_list.layoutManager = LinearLayoutManager(this)
        mAdapter = FileAdapter(R.layout.file_item, this)
        file_list.adapter = mAdapter
        // The label text doubles as the request month: initData and each row handler append "-01"
        // to it, the same way they do to the "yyyy-MM" text the dialog writes.
        choose_date.text = DateUtil.getNowDate02()
        choose_date.setOnClickListener(this)
        incomplete_l.setOnClickListener(this)
        not_completed_l.setOnClickListener(this)
        order_not_completed_l.setOnClickListener(this)
        incomplete_group_fee_l.setOnClickListener(this)
        // This must run before any tap on choose_date, because onClick dereferences start_dialog
        // with !!.
        initStartDate()
    }

    var mAdapter: FileAdapter? = null
    var dataList: ArrayList<TaskInfoBean.DataBean.ExcelBean> = arrayListOf()
    override fun initData() {
        super.initData()
        showLoading()
        // A missing "clubId" extra throws here because of !!; the stored value is reused by every
        // row handler.
        clubId = intent.getStringExtra("clubId")!!
        // The request always asks for the first day of the chosen month.
        myPresenter.data_statistics(clubId, choose_date.text.toString() + "-01")
    }

    override fun onClick(v: View?) {
        when (v) {
            choose_date -> {
                // The dialog reopens on the last confirmed month, or on the moment the activity
                // was created if none was picked yet.
                start_dialog!!.setStartDate(startDate)
                start_dialog!!.show()
            }
            incomplete_l -> {
                // Taps that AntiDoubleClickHelper reports as too fast are ignored, which stops a
                // quick double tap from opening the list twice.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, FinancialListActivity::class.java)
                // The four rows differ only in the "state" label and the "type" code they pass;
                // clubId and date are built the same way in each.
                intent.putExtra("state", "点单数")
                intent.putExtra("type", "ORDER")
                intent.putExtra("clubId", clubId)
                intent.putExtra("date", choose_date.text.toString() + "-01")
                startActivity(intent)
            }
            not_completed_l -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, FinancialListActivity::class.java)
                intent.putExtra("state", "冠名数")
                intent.putExtra("type", "NAMING")
                intent.putExtra("clubId", clubId)
                intent.putExtra("date", choose_date.text.toString() + "-01")
                startActivity(intent)
            }
            order_not_completed_l -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, FinancialListActivity::class.java)
                intent.putExtra("state", "接单数")
                intent.putExtra("type", "TAKE_ORDER")
                intent.putExtra("clubId", clubId)
                intent.putExtra("date", choose_date.text.toString() + "-01")
                startActivity(intent)
            }
            incomplete_group_fee_l -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, FinancialListActivity::class.java)
                intent.putExtra("state", "团费数")
                intent.putExtra("type", "GROUP_FEE")
                intent.putExtra("clubId", clubId)
                intent.putExtra("date", choose_date.text.toString() + "-01")
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    //获取时间
    var startDate = Date()
    var clubId: String = ""

    private fun initStartDate() {
        start_dialog = DatePickDialog(mContext)
        //设置上下年分限制
        start_dialog!!.setYearLimt(40)
        //设置标题
        start_dialog!!.setTitle("选择日期")
        //设置类型
        start_dialog!!.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        start_dialog!!.setMessageFormat("yyyy-MM")
        //设置选择回调
        start_dialog!!.setOnSureLisener(object : OnSureLisener {
            override fun onSure(date: String) {
                // startDate is kept so the next opening of the dialog starts on this month.
                startDate = DateUtil.StrToDate2(date)
                start_dialog!!.dismiss()
                choose_date.text = date
                // Reloads with the new label text; this also reads clubId from the intent again.
                initData()
            }
        })

    }

    /**
     * The presenter holds this activity as its view and reports results through onSuccess and
     * onFailed.
     */
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    override fun onSuccess(model: T) {
        dismissLoading()
        when (model) {
            is TaskInfoBean -> {
                // Only code "0" updates the screen; any other code shows model.msg and leaves the
                // old counters and list as they were.
                if (model.code == "0") {
                    incomplete.text = model.data.orderNotCompletedCount
                    not_completed.text = model.data.namingNotCompletedCount
                    order_not_completed.text = model.data.takeOrderNotCompletedCount
                    incomplete_group_fee.text = model.data.groupFeeNotCompletedCount

                    // A new list replaces the old one on each load, so results never pile up
                    // across months; a null excelLogList throws at the !!.
                    dataList = arrayListOf()
                    dataList.addAll(model.data.excelLogList!!)
                    mAdapter!!.setNewData(dataList)
                } else {
                    showMsg(model.msg)
                }
            }
            else -> {
            }
        }
    }

    /**
     * On failure the screen keeps the previous month's data and only shows the message.
     */
    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

}
