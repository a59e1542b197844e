/*
 * Lets the user pick a club member from a paged, searchable list and a recommendation duration,
 * then submits either an add or a replace request depending on the "type" extra. Every request
 * goes through MyPresenter, and every reply comes back to onSuccess, which dispatches on the
 * model's runtime class: PlaytimeBean for list pages, RecommendConfigBean for duration options,
 * BaseBean for the submit result. selectIndex and dataList track the chosen row, and key holds the
 * duration value sent as "recommendDays". The duration dialog is built whenever config arrives,
 * and isShow decides whether it appears at once.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.AddRecommendedAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.model.RecommendConfigBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import java.util.ArrayList
import java.util.HashMap

/**
 * T is whatever model type the presenter delivers, and onSuccess tells the replies apart with
 * is-checks.
 */
class AddRecommendedActivity<T> :BaseRecyclerActivity(), BaseView<T> {
    /**
     * The presenter is given this activity as its view, so results come back through onSuccess and
     * onFailed.
     */
    val myPresenter: MyPresenter<T>
    /**
     * This list mirrors the adapter rows so that selectIndex points to the same item in both; a
     * refresh replaces it and load-more appends to it.
     */
    var dataList:ArrayList<PlaytimeBean.DataBean.RowsBean> = ArrayList()
    /**
     * -1 means no member is chosen; commit rejects any index outside dataList.
     */
    var selectIndex = -1;
    var type = ""
    /**
     * Holds the chosen duration's value, which is sent as "recommendDays"; it stays empty until a
     * config reply arrives.
     */
    var key = ""
    var selectDialog:Dialog? = null
    /**
     * Set when the days label is tapped before any dialog exists, so dialogMeal shows the dialog
     * once it has been built.
     */
    var isShow = false
    private var adapter: BaseRecyclerAdapter<RecommendConfigBean.DataBean.DayBean>? = null

    init {
        myPresenter = MyPresenter<T>(MyApplication.context, this)
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return AddRecommendedAdapter(R.layout.add_recommended_item,this)
    }

    override fun initView() {
        super.initView()
        // The "type" extra must be present, because !! throws if it is missing. Only "add" takes
        // the add path, and every other value is handled as a replace.
        type = intent.getStringExtra("type")!!
        if (intent.getStringExtra("type")!! == "add"){
            findViewById<BLTextView>(R.id.btn_commit).text =  "确认添加"
        }else{
            findViewById<BLTextView>(R.id.btn_commit).text =  "确认替换"
        }
        // Enter starts a fresh search from page 1, while empty text only shows a toast. The lambda
        // returns false, so the key event is never consumed.
        findViewById<BLEditText>(R.id.search_edit).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                if(TextUtils.isEmpty(findViewById<BLEditText>(R.id.search_edit).text.toString())){
                    ToastUtils.showShort("请输入搜索内容")
                }else{
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }
            false
        }
        // An existing dialog is shown again. Otherwise the config is fetched again with isShow
        // set, so the new dialog pops up when the reply arrives.
        findViewById<TextView>(R.id.days).setOnClickListener {
            if (selectDialog!=null){
                selectDialog!!.show()
            }else{
                isShow = true
                myPresenter.recommend_config()
            }

        }
        findViewById<BLTextView>(R.id.btn_commit).setOnClickListener {
            // Blocks the submit when nothing is selected, and also when the index no longer fits a
            // list that a refresh made shorter.
            if (selectIndex < 0 || selectIndex >= dataList.size) {
                ToastUtils.showShort("请选择成员")
                return@setOnClickListener
            }
            showLoading()
            val hashMap = HashMap<String, Any>()
            hashMap["clubId"] = dataList[selectIndex].club.clubId
            if (type=="add"){
                hashMap["memberUserId"] = dataList[selectIndex].user.id
                hashMap["recommendDays"] = key
                myPresenter.recommend_add(hashMap)
            }else{
                //被替换的成员
                val intent = intent.getStringExtra("originalMemberUserId")!!
                hashMap["originalMemberUserId"] = intent
                hashMap["newMemberUserId"] = dataList[selectIndex].user.id
                hashMap["recommendDays"] = key
                myPresenter.recommend_replace(hashMap)
            }
        }
        // The first config reply sets the default days label and key and builds the dialog without
        // showing it, since isShow is still false here.
        myPresenter.recommend_config()
    }

    /**
     * Tapping the row or the avatar selects in the same way: the old row is cleared, then the new
     * one is marked, and both are redrawn. For example, with selectIndex 2, tapping row 5 unmarks
     * row 2, marks row 5 and sets selectIndex to 5.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.item_view -> {
                //将之前的数据取消  传值取消
                if (selectIndex>-1){
                    dataList[selectIndex].isSelect = false
                    mAdapter.notifyItemChanged(selectIndex)
                }
                //记录当前的数据  通过下标改变数据
                dataList[position].isSelect = true
                selectIndex = position
                mAdapter.notifyItemChanged(position)
            }
            R.id.iv_head -> {
                //将之前的数据取消  传值取消
                if (selectIndex>-1){
                    dataList[selectIndex].isSelect = false
                    mAdapter.notifyItemChanged(selectIndex)
                }
                //记录当前的数据  通过下标改变数据
                dataList[position].isSelect = true
                selectIndex = position
                mAdapter.notifyItemChanged(position)
            }
        }
    }


    /**
     * Asks for page currentPage with 20 rows and status "NORMAL". The keyword is added only when
     * the search box is not empty.
     */
    override fun requestData() {
        val hashMap = HashMap<String, Any>()
        hashMap["index"] = currentPage
        hashMap["limit"] = 20
        hashMap["status"] = "NORMAL"
        if (!TextUtils.isEmpty(findViewById<BLEditText>(R.id.search_edit).text.toString())){
            hashMap["keyword"] = findViewById<BLEditText>(R.id.search_edit).text.toString()
        }

        myPresenter.club_member_detail(hashMap)
    }

    override fun onSuccess(model: T) {
        if(model is PlaytimeBean){
            refreshLayout.isRefreshing = false
            if (model.code == "0") {
                // A refresh resets the selection, since old indexes no longer match the new rows.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                        dataList = ArrayList()
                        selectIndex = -1
                        dataList.addAll(model.data.rows)
                        mAdapter.setNewData(model.data.rows)
                } else {
                        dataList.addAll(model.data.rows)
                        (mAdapter as AddRecommendedAdapter).addData(model.data.rows)
                }
                // 如果返回了数据，就表示可能还有下一页，将当前页码加1
                if (model.data.rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }else if(model is RecommendConfigBean){
            if (model.code == "0") {
                // The first option becomes the default label and key each time the config arrives,
                // replacing any earlier choice.
                findViewById<TextView>(R.id.days).text = model.data.days[0].key
                key = model.data.days[0].`val`
                // Each config reply builds a new dialog, which replaces the one in selectDialog.
                dialogMeal(model.data)
            }
        }else if(model is BaseBean){
            dismissLoading()
            ToastUtils.showShort(model.msg)
            // On code "0" the caller gets RESULT_OK and the screen closes; any other code leaves
            // the screen open showing only the message.
            if (model.code == "0") {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Any request can end up here, so both the loading indicator and the pull-to-refresh spinner
     * are cleared.
     */
    override fun onFailed(msg: String?) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        showMsg(msg)
    }

    fun dialogMeal(bean: RecommendConfigBean.DataBean){
        Log.e("打印","===1111")
        selectDialog = Dialog(this, R.style.recharge_pay_dialog)
        var view = LayoutInflater.from(this).inflate(R.layout.dialog_meal_order_app, null)
        val tv_close = view.findViewById<TextView>(R.id.tv_close)
        val recycler_game = view.findViewById<RecyclerView>(R.id.recycler_game)
        selectDialog!!.setContentView(view)
        val window = selectDialog!!.window
        // The window is anchored to the bottom, made full width and stripped of decor padding so
        // the sheet spans the screen edges.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        selectDialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        selectDialog!!.window!!.attributes = lp
        // The dialog is shown only if the user asked for it, and the flag is reset so later config
        // replies don't pop it up.
        if (isShow){
            selectDialog!!.show()
            isShow = false
        }
        Log.e("打印","===2222")
        tv_close.setOnClickListener {
            selectDialog!!.dismiss()
        }
        //推荐天数列表
        val mdeals = bean.days
        adapter = object :BaseRecyclerAdapter<RecommendConfigBean.DataBean.DayBean>(this, R.layout.item_order_game_list_app, mdeals){

            // Each row shows an option's key as its label. Tapping it shows that key on the days
            // label, stores its val for the request and closes the dialog.
            override fun convert(holder: BaseViewHolder, o: RecommendConfigBean.DataBean.DayBean?, position: Int) {
                holder.setText(R.id.tv_title, o!!.key)
                holder.setOnClickListener(R.id.tv_title, View.OnClickListener {
                    val days = findViewById<TextView>(R.id.days)
                    days.text = o.key
                    key = o.`val`
                    selectDialog!!.dismiss()
                })
            }

        }
        recycler_game.adapter = adapter
        recycler_game.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

    }

    override fun getContent(): String {
        return "添加推荐位"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_recommended
    }

}
