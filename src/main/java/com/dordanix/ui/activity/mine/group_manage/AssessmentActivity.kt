/*
 * Shows one of four club member task settings forms, chosen by the "title" intent extra, fills it
 * with the stored values and saves edits back through MyPresenter. initData asks member_appraise
 * for the stored task, and for the NAMING form it also pages in a member list through requestData.
 * Every presenter reply arrives in onSuccess or onFailed and is told apart by its model type
 * there. Paging state (currentPage, refreshState, dataList) is shared by requestData, the refresh
 * and load-more listeners, the member picker and the AssessmentBean branch. Each number field is
 * tied to a clear button at the same index in two pairs of parallel lists built in initView.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.AssessmentAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.ClubMember02Popwindow
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.AssessmentBean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.TaskInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.view.MoneyEditText

/**
 * T is only passed on to MyPresenter and BaseView; onSuccess tells replies apart at runtime with
 * is checks, not through T.
 */
class AssessmentActivity<T> : BaseTitleActivity(), BaseView<T>, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun setLayoutId(): Int {
        return R.layout.activity_assessment
    }

    override fun getContent(): String {
        // A missing title extra throws here; initData, initView and onClick read the same extra to
        // choose the form.
        return intent.getStringExtra("title")!!
    }

    override fun initData() {
        super.initData()
        showLoading()
        // Asks for the stored settings of the task type named by the type extra; a TaskInfoBean
        // reply fills only the fields of its own taskType.
        myPresenter.member_appraise(intent.getStringExtra("clubId"),intent.getStringExtra("type")!!)
        // Only the title that maps to NAMING has a member list, so only that form loads the first
        // page at start.
        if (intent.getStringExtra("title")!!.equals("冠名设置")){
            requestData()
        }
    }

    /**
     * Built when the field is initialised, with this activity as the view, so every reply comes
     * back to onSuccess or onFailed.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    var mAdapter: AssessmentAdapter? = null
    var mPopwindow: ClubMember02Popwindow<T>? = null

    /**
     * Fine and single price fields. Item i pairs with clearList item i, so both lists must keep
     * the same order and length.
     */
    val editList = ArrayList<EditText>()

    val clearList = ArrayList<ImageView>()

    /**
     * Condition and count fields, paired by index with clearList01 in the same way.
     */
    val editList01 = ArrayList<EditText>()

    val clearList01 = ArrayList<ImageView>()

    /**
     * Tells the AssessmentBean branch whether to replace the list (STATE_REFRESH) or append to it
     * (STATE_LOADMORE).
     */
    var refreshState = Constants.RefreshState.STATE_REFRESH

    /**
     * Sent as index. It starts at 1 and goes up by one after each non-empty page, so after pages 1
     * and 2 load it is 3.
     */
    var currentPage = 1

    /**
     * Holds the same rows as the adapter. The picker takes user ids from it, and removal reads a
     * row id by adapter position.
     */
    var dataList: ArrayList<AssessmentBean.DataBean.RowBean> = ArrayList()

    /**
     * Asks for one page of 20 members with ignore true. Callers set currentPage and refreshState
     * first, because the reply handler reads them to choose between replace and append.
     */
    fun requestData() {
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = intent.getStringExtra("clubId")!!
        map["ignore"] = true
        myPresenter.member_task_ignore(map)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<TextView>(R.id.add_playtime).setOnClickListener(this)
        // Only the section for this title is made visible. The list, refresh and load-more wiring
        // are set up only for the NAMING title, so mAdapter stays null for the other three.
        when (intent.getStringExtra("title")) {
            "冠名设置" -> {
                findViewById<LinearLayout>(R.id.title_settings).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
                mAdapter = AssessmentAdapter(R.layout.froup_fee_item01, this)
                mAdapter!!.setOnItemChildClickListener(this)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.purple_500, R.color.purple_500)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    // Pull to refresh starts again from page 1 and marks the reply as a
                    // replacement.
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
                // Load more keeps currentPage as the last non-empty page left it.
                mAdapter!!.setOnLoadMoreListener({
                        refreshState = Constants.RefreshState.STATE_LOADMORE
                        requestData()
                }, findViewById(R.id.recyclerView))
                findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
            }
            "接单设置" -> {
                findViewById<LinearLayout>(R.id.receiving_settings).visibility = View.VISIBLE
            }
            "点单设置" -> {
                findViewById<LinearLayout>(R.id.order_settings).visibility = View.VISIBLE
            }
            "礼物设置" -> {
                findViewById<LinearLayout>(R.id.gift_settings).visibility = View.VISIBLE
            }
        }
        // each edit field pairs with the clear button at the same index
        editList.add(findViewById(R.id.order_settings_fine))
        editList.add(findViewById(R.id.receiving_settings_fine))
        editList.add(findViewById(R.id.gift_settings_price))
        editList.add(findViewById(R.id.title_settings_price))
        editList.add(findViewById(R.id.title_settings_fine))
        clearList.add(findViewById(R.id.clear_btn))
        clearList.add(findViewById(R.id.clear_btn01))
        clearList.add(findViewById(R.id.clear_btn02))
        clearList.add(findViewById(R.id.clear_btn03))
        clearList.add(findViewById(R.id.clear_btn04))
        // Listeners go on all five pairs, hidden sections included. indexOf gives each view's
        // position as long as no view appears twice in the list.
        for (i in editList) setFouceListener(editList.indexOf(i))
        editList01.add(findViewById(R.id.order_settings_standard))
        editList01.add(findViewById(R.id.receiving_settings_standard))
        editList01.add(findViewById(R.id.gift_settings_num))
        editList01.add(findViewById(R.id.title_settings_num))
        editList01.add(findViewById(R.id.title_settings_standard))
        clearList01.add(findViewById(R.id.clear))
        clearList01.add(findViewById(R.id.clear01))
        clearList01.add(findViewById(R.id.clear02))
        clearList01.add(findViewById(R.id.clear03))
        clearList01.add(findViewById(R.id.clear04))
        for (i in editList01) setFouceListener01(editList01.indexOf(i))
    }

    override fun onClick(v: View?) {
        // The save request takes only the fields of the form shown, matched by the same title as
        // in initView.
        if (v == findViewById<TextView>(R.id.titleRight)) {
            val map = HashMap<String, Any>()
            map["clubId"] = intent.getStringExtra("clubId")!!
            when (intent.getStringExtra("title")) {
                "冠名设置" -> {
                    map["taskType"] = "NAMING"
                    // Field text is sent as is, without parsing; a field that was emptied and then
                    // left holds "0".
                    map["taskCondition"] = findViewById<MoneyEditText>(R.id.title_settings_standard).text.toString()
                    map["fineAmount"] = findViewById<MoneyEditText>(R.id.title_settings_fine).text.toString()
                    map["maxEquivalentCount"] = findViewById<MoneyEditText>(R.id.title_settings_num).text.toString()
                    map["singleEquivalentAmount"] = findViewById<MoneyEditText>(R.id.title_settings_price).text.toString()
                }
                "接单设置" -> {
                    map["taskType"] = "TAKE_ORDER"
                    map["taskCondition"] = findViewById<MoneyEditText>(R.id.receiving_settings_standard).text.toString()
                    map["fineAmount"] = findViewById<MoneyEditText>(R.id.receiving_settings_fine).text.toString()
                }
                "点单设置" -> {
                    map["taskType"] = "ORDER"
                    map["taskCondition"] = findViewById<MoneyEditText>(R.id.order_settings_standard).text.toString()
                    map["fineAmount"] = findViewById<MoneyEditText>(R.id.order_settings_fine).text.toString()
                }
                "礼物设置" -> {
                    // GIFT sends only a count and a single price, with no taskCondition or
                    // fineAmount.
                    map["taskType"] = "GIFT"
                    map["maxEquivalentCount"] = findViewById<MoneyEditText>(R.id.gift_settings_num).text.toString()
                    map["singleEquivalentAmount"] = findViewById<MoneyEditText>(R.id.gift_settings_price).text.toString()
                }
            }
            showLoading()
            myPresenter.club_member_appraise(map)
        }
        if (v == findViewById<TextView>(R.id.add_playtime)) {
            val list = ArrayList<String>()
            // Only user ids from rows already loaded are handed to the picker; pages not yet
            // loaded add none.
            for (i in dataList) list.add(i.user.id)
            mPopwindow = ClubMember02Popwindow(this, intent.getStringExtra("clubId")!!, list, object : ClubMember02Popwindow.OnAddMemberListener {
                // After members are added, the list reloads from page 1, which also rebuilds
                // dataList.
                override fun toAddMember() {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }

            })
            ToolUtil.fitPopupWindowOverStatusBar(mPopwindow as PopupWindow, true)
            if (mPopwindow != null) {
                if (!mPopwindow!!.isShowing) {
                    mPopwindow!!.showAtLocation(findViewById<RelativeLayout>(R.id.fl_content),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else mPopwindow!!.dismiss()
            }
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        // A code of "0" marks success in every branch.
        when (model) {
            is BaseBean -> {
                // On success the activity returns RESULT_OK and closes; the message is shown in
                // both cases.
                if (model.code.equals("0")){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                showMsg(model.msg)
            }
            is TaskInfoBean -> {
                if (model.code.equals("0")){
                    // Only the fields of the returned taskType are filled; a type that matches
                    // none of the four leaves the form as it is.
                    when (model.data.taskType) {
                        "NAMING" -> {
                            findViewById<MoneyEditText>(R.id.title_settings_num).setText(model.data.maxEquivalentCount)
                            findViewById<MoneyEditText>(R.id.title_settings_price).setText(model.data.singleEquivalentAmount)
                            findViewById<MoneyEditText>(R.id.title_settings_standard).setText(model.data.taskCondition)
                            findViewById<MoneyEditText>(R.id.title_settings_fine).setText(model.data.fineAmount)
                        }
                        "TAKE_ORDER" -> {
                            findViewById<MoneyEditText>(R.id.receiving_settings_standard).setText(model.data.taskCondition)
                            findViewById<MoneyEditText>(R.id.receiving_settings_fine).setText(model.data.fineAmount)
                        }
                        "ORDER" -> {
                            findViewById<MoneyEditText>(R.id.order_settings_standard).setText(model.data.taskCondition)
                            findViewById<MoneyEditText>(R.id.order_settings_fine).setText(model.data.fineAmount)
                        }
                        "GIFT" -> {
                            findViewById<MoneyEditText>(R.id.gift_settings_num).setText(model.data.maxEquivalentCount)
                            findViewById<MoneyEditText>(R.id.gift_settings_price).setText(model.data.singleEquivalentAmount)
                        }
                    }
                }else showMsg(model.msg)
            }
            is AssessmentBean -> {
                // The refresh spinner stops whether the page succeeded or failed.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                if (model.code.equals("0")) {
                    // The mode was set by whoever called requestData. A refresh swaps in the rows,
                    // and load more adds them to both dataList and the adapter so positions stay
                    // aligned.
                    if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        dataList.addAll(model.data.rows)
                        mAdapter!!.setNewData(model.data.rows)
                    } else {
                        dataList.addAll(model.data.rows)
                        mAdapter!!.addData(model.data.rows)
                    }
                    // For example, 20 rows on page 1 move currentPage to 2, and an empty page 2
                    // then calls loadMoreEnd, leaving currentPage at 2.
                    if (model.data.rows.size > 0){
                        mAdapter!!.loadMoreComplete()
                        currentPage++
                    }else mAdapter!!.loadMoreEnd()
                } else {
                    // Only a load more still in progress is marked failed, so the footer leaves
                    // its loading state.
                    if (mAdapter?.isLoading == true) mAdapter?.loadMoreFail()
                    ToastUtils.showLong(model.msg)
                }
            }
            is BaseDataBean -> {
                dismissLoading()
                showMsg(model.msg)
                if (model.code.equals("0")) {
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
        }
    }

    /**
     * A failure does not say which request it belongs to, so loading, the refresh spinner and any
     * load more in progress are all reset.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        if (mAdapter?.isLoading == true) mAdapter?.loadMoreFail()
        showMsg(msg)
    }

    /**
     * On focus the cursor moves to the end of the text and the clear button shows. When focus
     * leaves, the button hides and an empty field becomes "0", so a field that was cleared and
     * then left is saved as 0.
     */
    fun setFouceListener(index: Int) {
        editList[index].onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editList[index].setSelection(editList[index].text.toString().length)
                clearList[index].visibility = View.VISIBLE
            } else {
                clearList[index].visibility = View.GONE
                if (TextUtils.isEmpty(editList[index].text.toString())) editList[index].setText("0")
            }
        }
        // Clearing keeps the focus, so the "0" default comes only once the field loses focus.
        clearList[index].setOnClickListener { editList[index].setText("") }
    }

    /**
     * Works like setFouceListener, but for the editList01 and clearList01 pairs.
     */
    fun setFouceListener01(index: Int) {
        editList01[index].onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editList01[index].setSelection(editList01[index].text.toString().length)
                clearList01[index].visibility = View.VISIBLE
            } else {
                clearList01[index].visibility = View.GONE
                if (TextUtils.isEmpty(editList01[index].text.toString())) editList01[index].setText("0")
            }
        }
        clearList01[index].setOnClickListener { editList01[index].setText("") }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the delete icon in a row acts, and the removal is sent only from the dialog's right
        // button.
        if (view!!.id == R.id.delete_img) {
            val dialogs = AlertDialogs(this, "确认移除该成员吗？", "", "", "取消", "确认")
            dialogs.setListener(object : AlertDialogs.BtnListener {
                override fun LeftBtnClick() {
                    dialogs.dismiss()
                }

                override fun RightBtnClick() {
                    dialogs.dismiss()
                    val map = HashMap<String, Any>()
                    map["clubId"] = intent.getStringExtra("clubId")!!
                    // Removal sends ignore false, while requestData lists members with ignore
                    // true.
                    map["ignore"] = false
                    val list = ArrayList<String>()
                    // position is read when the button is pressed and indexes dataList as it is
                    // then, so dataList must hold the adapter's rows in the same order.
                    list.add(dataList[position].id)
                    map["memberIds"] = list
                    showLoading()
                    myPresenter.member_task_ignore01(map)
                }

            })
            dialogs.show()
        }
    }
}
