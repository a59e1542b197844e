/*
 * Shows a full-screen popup that pages through rows for one club, lets the user pick some or all
 * of them, and submits the picked ids with ignore set to true. The init block builds the view,
 * wires the refresh, load-more, search and click handlers, then sends the first request. Every
 * request goes through myPresenter, and its results come back through onSuccess or onFailed.
 * refreshState and currentPage decide whether a response replaces the list or extends it, while
 * dataList tracks the adapter rows and selectList holds the picked ones.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ClubMember01Adapter
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.AssessmentBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.LoadingDialog
import kotlinx.android.synthetic.main.club_member_popwindoe.view.*

class ClubMember02Popwindow<T>(val mActivity: Activity,val clubid:String,val idLis:ArrayList<String>,val listener:OnAddMemberListener) : PopupWindow(), View.OnClickListener, BaseView<T>,BaseQuickAdapter.OnItemChildClickListener{

    // Flips only on select_all taps, so tapping single rows never changes it.
    var allSelect=false
    // Kept in the same order as the adapter rows, because onItemChildClick indexes it by adapter
    // position.
    var dataList = ArrayList<AssessmentBean.DataBean.RowBean>()
    var selectList = ArrayList<AssessmentBean.DataBean.RowBean>()
    val myPresenter = MyPresenter<Any>(MyApplication.context, this)
    var refreshState = Constants.RefreshState.STATE_REFRESH
    // Starts at 1 and advances only after a non-empty page, so it is always the next page to
    // fetch.
    var currentPage = 1
    var loadingDialog:LoadingDialog?=null

    // Sends index, a fixed limit of 20, clubId and ignore=false, and adds the keyword only when
    // the search box is not empty. For example, after two non-empty pages currentPage is 3, so a
    // load-more asks for index 3.
    fun requestData() {
        ToolUtil.hintKeyBoard(mActivity)
        val map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        map["clubId"] = clubid
        map["ignore"] = false
        if (!TextUtils.isEmpty(contentView.edt_search.text.toString())) {
            map["keyword"] = contentView.edt_search.text.toString()
        }
        myPresenter.member_task_ignore(map)

    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.btn_commit -> {
                val map = HashMap<String, Any>()
                map["clubId"]=clubid
                map["ignore"]=true
                val idlist=ArrayList<Any>()
                // Ids are sent in the order the rows were picked.
                for (bean in selectList){
                    idlist.add(bean.id)
                }
                map["memberIds"]=idlist
                // Dismissed again in the BaseDataBean branch of onSuccess or in onFailed.
                loadingDialog!!.show()
                myPresenter.member_task_ignore01(map)
            }
            R.id.close_btn,R.id.other_view->{dismiss()}
            R.id.select_all -> {
                if (allSelect){
                    allSelect=false
                    for (bean in dataList){
                        bean.isSelect=false
                    }
                    // A fresh list is assigned rather than clearing the old one, so any earlier
                    // reference to the list keeps its contents.
                    selectList= ArrayList()
                }else{
                    allSelect=true
                    for (bean in dataList){
                        bean.isSelect=true
                    }
                    selectList= ArrayList()
                    selectList.addAll(dataList)
                }
                mAdapter!!.notifyDataSetChanged()
                // With 20 loaded rows all selected, the label shows a count of 20.
                contentView.btn_commit.text="确认（"+selectList.size+"）"
            }
        }
    }
    var mAdapter: ClubMember01Adapter? = null

    // Both requests report through this method, so the response type decides which flow it belongs
    // to: AssessmentBean for the row list, BaseDataBean for the submit.
    override fun onSuccess(model: T) {
        if (model is AssessmentBean){
            contentView.refreshLayout.isRefreshing = false
            val assessmentBean = model as AssessmentBean
            if (assessmentBean.code == "0") {
                // A refresh swaps in the new rows, and a load-more appends them to both dataList
                // and the adapter.
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(assessmentBean.data.rows)
                    mAdapter!!.setNewData(assessmentBean.data.rows)
                } else {
                    dataList.addAll(assessmentBean.data.rows)
                    mAdapter!!.addData(assessmentBean.data.rows)
                }
                // An empty page stops further load-more calls. For example, 20 rows on page 1 move
                // currentPage to 2, while 0 rows leave it unchanged.
                if (assessmentBean.data.rows.size > 0) {
                    mAdapter!!.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(assessmentBean.msg)
            }
        }else if (model is BaseDataBean){
            loadingDialog!!.dismiss()
            // A non-"0" code keeps the popup open and shows no message.
            if (model.code=="0"){
                listener.toAddMember()
                dismiss()
            }
        }


    }

    // Handles failures from either request, so it both stops the spinner and clears the refresh
    // indicator.
    override fun onFailed(msg: String?) {
        loadingDialog?.dismiss()
        contentView.refreshLayout.isRefreshing = false
        ToastUtils.showShort(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when(view.id){
            R.id.select -> {
                // The row object's own isSelect flag drives the check state, and the same object
                // is added to or removed from selectList.
                if (dataList[position].isSelect){
                    dataList[position].isSelect=false
                    selectList.remove(dataList[position])
                }else{
                    dataList[position].isSelect=true
                    selectList.add(dataList[position])
                }
                mAdapter!!.notifyDataSetChanged()
                contentView.btn_commit.text="确认（"+selectList.size+"）"
            }
        }
    }

    init {
        loadingDialog= LoadingDialog(mActivity)

        val mView: View = LayoutInflater.from(mActivity).inflate(R.layout.club_member_popwindoe, LinearLayout(mActivity), false)
        contentView = mView
        contentView.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = ClubMember01Adapter(R.layout.club_member_item, mActivity)
        mAdapter!!.onItemChildClickListener=this
        contentView.refreshLayout.setColorSchemeResources(R.color.purple_500, R.color.purple_500)
        // A pull-to-refresh drops the current selection and restarts from page 1.
        contentView.refreshLayout.setOnRefreshListener {
            selectList = ArrayList()
            contentView.refreshLayout.isRefreshing=true
            currentPage=1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData() }
        mAdapter!!.setOnLoadMoreListener({
            refreshState = Constants.RefreshState.STATE_LOADMORE
            requestData()
        }, contentView.recyclerView)
        contentView.recyclerView.adapter = mAdapter
        // Searching runs only on the IME search action with non-blank trimmed text. Returning true
        // consumes that action, and other actions fall through.
        mView.edt_search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1==EditorInfo.IME_ACTION_SEARCH){
                    if (!TextUtils.isEmpty(contentView.edt_search.text.toString().trim())){
                        ToolUtil.hintKeyBoard(mActivity)
                        selectList = ArrayList()
                        contentView.refreshLayout.isRefreshing=true
                        currentPage=1
                        refreshState = Constants.RefreshState.STATE_REFRESH
                        requestData()
                    }else{
                        ToastUtils.showShort("请输入您想要搜索的昵称")
                    }
                    return true
                }
                return false
            }
        })
        // Emptying the box reloads the unfiltered list from page 1.
        contentView.edt_search.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (TextUtils.isEmpty(contentView.edt_search.text.toString())){
                        selectList = ArrayList()
                    contentView.refreshLayout.isRefreshing=true
                    currentPage=1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        mView.close_btn.setOnClickListener(this)
        mView.other_view.setOnClickListener(this)
        mView.select_all.setOnClickListener(this)
        mView.btn_commit.setOnClickListener(this)
        mView.select_all.setOnClickListener(this)


        // The first page is requested while the popup is being built, before it is shown.
        requestData()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // This background is replaced by the ColorDrawable set at the end of the block.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        // Being focusable lets the search field receive keyboard input and lets outside touches
        // dismiss the popup.
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // Int.MIN_VALUE is 0x80000000 as ARGB, which gives a half-transparent black backdrop.
        setBackgroundDrawable(ColorDrawable(Int.MIN_VALUE))
    }
    // Called once after a successful submit, just before the popup dismisses itself.
    interface OnAddMemberListener{
        fun toAddMember()
    }

}
