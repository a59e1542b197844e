/*
 * Shows a full-screen popup that lists the clubs the user has joined, with a search box to narrow
 * the list and a way to pick one club. The constructor inflates the layout, wires the
 * swipe-refresh, search and close controls, and asks the presenter for the club list straight
 * away. The presenter answers through onSuccess or onFailed, and both stop the refresh spinner. On
 * success, dataList is rebuilt and given to the adapter together with a selection callback.
 * Picking a row moves the selected flag, reports the club to the caller's listener and dismisses
 * the popup.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.MyClubAdapter
import com.zallenex.svga.model.HomeJoinedClubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

/**
 * The popup is its own BaseView, so the presenter built below sends its results straight to
 * onSuccess and onFailed. clubName decides which entry starts out selected.
 */
class ClubListPopwindow<T>(val mActivity: Activity, val clubName: String, val listener: onSelectTextListener) :
    PopupWindow(), View.OnClickListener, BaseView<T> {
    var mAdapter: MyClubAdapter = MyClubAdapter()
    var dataList: ArrayList<HomeJoinedClubBean.DataBean> = arrayListOf()
    val myPresenter = MyPresenter<Any>(MyApplication.context, this)
    var refreshState = Constants.RefreshState.STATE_REFRESH
    /**
     * Index in dataList of the row flagged isSelect, or -1 when no row is flagged.
     */
    var selectPosition = -1

    init {
        // 设置视图
        this.contentView = LayoutInflater.from(mActivity)
            .inflate(R.layout.club_list_popwindow, LinearLayout(mActivity), false)
        contentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mActivity)
        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setColorSchemeResources(
                R.color.purple_500,
                R.color.purple_500
            )

        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // The spinner stays on until onSuccess or onFailed turns it off.
            contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
        contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        contentView.findViewById<EditText>(R.id.edt_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The search text is lowercased and passed to the adapter's filter on every edit,
                // so the visible rows follow the search box.
                override fun afterTextChanged(s: Editable?) {
                    val filterStr = s.toString().lowercase()
                    mAdapter.filter.filter(filterStr)
                    if (filterStr.isEmpty()) {
                        mAdapter.filter.filter("")
                    }
                }
            })
        contentView.findViewById<TextView>(R.id.close_btn).setOnClickListener(this)
        contentView.findViewById<View>(R.id.other_view).setOnClickListener(this)
        // The first load is requested during construction, without waiting for a pull-to-refresh.
        requestData()

        // 设置宽和高
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT

        // 点击外面消失
        this.setBackgroundDrawable(BitmapDrawable())
        this.isOutsideTouchable = true

        // 设置点击弹窗内外响应事件
        this.isFocusable = true

        // 设置弹出窗口特征
        this.animationStyle = R.style.take_tab_anim
        // This call replaces the BitmapDrawable set above, so the area around the list shows as
        // half-transparent black (alpha 0x80).
        this.setBackgroundDrawable(ColorDrawable(-0x80000000))

    }

    fun requestData(){
        myPresenter.joined_club()
    }
    /**
     * Tapping the close button or the empty area closes the popup. The keyboard is hidden first,
     * but only when the search field holds focus.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_btn, R.id.other_view -> {
                //点击空白或关闭键结束活动，隐藏输入法
                if (contentView.findViewById<EditText>(R.id.edt_search).isFocused) {
                    val imm =
                        mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard opened for the search field, if it is showing.
                    imm.hideSoftInputFromWindow(
                        contentView.findViewById<EditText>(R.id.edt_search).windowToken, 0)
                }
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * Results of any other type are ignored, and in that case the refresh spinner is not cleared.
     * A code of "0" means success, and any other code shows the server's message.
     */
    override fun onSuccess(model: T) {
        if(model is HomeJoinedClubBean){
            contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if(model.code=="0"){
                selectPosition = -1
                // Only the first club whose name equals clubName is flagged and its index saved.
                // With no match, selectPosition stays at -1.
                for (data in model.data){
                    if(data.clubName == clubName){
                        selectPosition = model.data.indexOf(data)
                        data.isSelect = true
                        break
                    }
                }
                // A fresh list is built on each load, and selectPosition was reset above so that
                // it refers to this list.
                dataList =  arrayListOf()
                dataList.addAll(model.data)

                mAdapter.setDataSource(dataList, object : MyClubAdapter.onSelectTextListener {
                    override fun onSelect(bean: HomeJoinedClubBean.DataBean) {
                        if (contentView.findViewById<EditText>(R.id.edt_search).isFocused) {
                            val imm =
                                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(
                                contentView.findViewById<EditText>(R.id.edt_search).windowToken, 0)
                        }

                        // The old flag is cleared before the new one is set, so at most one row is
                        // marked. For example, with row 2 selected, tapping row 5 clears row 2,
                        // flags row 5 and sets selectPosition to 5.
                        if(selectPosition>=0){
                            dataList[selectPosition].isSelect = false
                        }

                        bean.isSelect = true
                        selectPosition = dataList.indexOf(bean)
                        mAdapter.notifyDataSetChanged()
                        if (listener != null) {
                            listener.onSelect(bean.clubName,bean.clubId,bean.clubCode)
                            dismiss()
                        }
                    }

                })
                mAdapter.notifyDataSetChanged()
            }else{
                ToastUtils.showLong(model.msg)
            }
        }
    }

    /**
     * On failure only the spinner is stopped and the message shown, and the current list stays as
     * it was.
     */
    override fun onFailed(msg: String?) {
        contentView.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        ToastUtils.showShort(msg)
    }

    /**
     * Callback through which the chosen club's name, id and code reach the owner of the popup.
     */
    interface onSelectTextListener {
        fun onSelect(clubName:String,clubId:String,clubCode: String)
    }
}
