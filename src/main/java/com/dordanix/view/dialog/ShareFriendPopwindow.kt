/*
 * Shows a full-screen popup for giving an item to other users, with two tabs: a friend list loaded
 * from the contact provider, and a single non-friend found by typing a code. In the friend tab,
 * item clicks toggle selection and the adapter's quantity callback adjusts per-friend counts. Both
 * feed the running sum in allNumber, which the confirm button checks against pileUp before sending
 * a batch request. In the other tab, the code search goes through the presenter, and its
 * SearchInfoBean result becomes the one entry the second confirm button sends. Presenter results
 * return through onSuccess or onFailed; a successful give notifies the listener and dismisses the
 * popup.
 */
package com.dordanix.view.dialog

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.ShareFriendAdapter
import com.dordanix.ui.adapter.ShareNotFriendAdapter
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.SearchInfoBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.LoadingDialog

/**
 * Generic over T so it can act as the presenter's BaseView, and results are sorted by runtime type
 * in onSuccess. pileUp is the caller's count of the item, shown in both tabs and used as the upper
 * limit. itemId is sent with every give request.
 */
class ShareFriendPopwindow<T>(
    val mActivity: Activity, val pileUp: Int,
    val itemId: String, val listener: OnToRefreshListener
): PopupWindow(), View.OnClickListener,
    BaseView<T> {
    /**
     * Total quantity to give across all selected friends, kept in step with each friend's
     * shareNumber so it equals their sum.
     */
    var allNumber = 0
    /**
     * Number of friends currently selected in the friend tab, shown in the count label.
     */
    var selectNumber = 0
    var dataList = ArrayList<ContactItemBean>()
    /**
     * Non-friend tab data, set only from a successful code search, so it holds either nothing or
     * one user.
     */
    var notDataList = ArrayList<SearchInfoBean.DataBean>()
    /**
     * Passes this popup as the view, so requests made through it answer in onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<Any>(MyApplication.context, this)
    var loadingDialog: LoadingDialog? = null
    var mAdapter: ShareFriendAdapter? = null
    var notAdapter: ShareNotFriendAdapter? = null

    init {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.share_friend_popwindoe, LinearLayout(mActivity), false)
        loadingDialog = LoadingDialog(mActivity)
        contentView.findViewById<TextView>(R.id.card_num).text = "我的卡数：${pileUp}张"
        contentView.findViewById<TextView>(R.id.card_num01).text = "我的卡数：${pileUp}张"
        //好友列表
        contentView.findViewById<RecyclerView>(R.id.friend_list).layoutManager = LinearLayoutManager(mActivity)
        mAdapter = ShareFriendAdapter(R.layout.share_friend_item, object : ShareFriendAdapter.OnShearNumberListener{
            override fun shareNumChange(num: Int, position: Int) {
                // Applies only the difference to the total: for example, a shareNumber of 3
                // changed to 1 takes 2 off allNumber, and 1 changed to 4 adds 3.
                if (dataList[position].shareNumber > num){
                    allNumber -= (dataList[position].shareNumber - num)
                }else if (dataList[position].shareNumber < num){
                    allNumber += (num - dataList[position].shareNumber)
                }
                dataList[position].shareNumber = num
                contentView.findViewById<BLTextView>(R.id.btn_commit).text = "确认(${allNumber})"
            }
        }, mActivity)
        // Selecting a friend starts them at one unit. Deselecting removes that friend's whole
        // current quantity from the total and resets it to 0, so a friend at 4 lowers allNumber by
        // 4.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_view) {
                dataList[position].setSelected(!dataList[position].isSelected())
                if (dataList[position].isSelected()) {
                    selectNumber++
                    allNumber++
                    dataList[position].shareNumber = 1
                } else {
                    selectNumber--
                    allNumber -= dataList[position].shareNumber
                    dataList[position].shareNumber = 0
                }
                mAdapter!!.notifyItemChanged(position)
                contentView.findViewById<TextView>(R.id.select_num).text = "已选人数：${selectNumber}人"
                contentView.findViewById<BLTextView>(R.id.btn_commit).text = "确认(${allNumber})"
            }
        }
        contentView.findViewById<RecyclerView>(R.id.friend_list).adapter = mAdapter
        //非好友列表
        contentView.findViewById<RecyclerView>(R.id.not_friend_list).layoutManager = LinearLayoutManager(mActivity)
        // The non-friend tab has a single entry, so its button label shows that entry's quantity
        // directly rather than a running total.
        notAdapter = ShareNotFriendAdapter(R.layout.share_friend_item, object : ShareNotFriendAdapter.OnShearNumberListener{
            override fun shareNumChange(num: Int, position: Int) {
                notDataList[position].shareNumber = num
                contentView.findViewById<BLTextView>(R.id.btn_commit01).text = "确认(${num})"
            }
        }, mActivity)
        contentView.findViewById<RecyclerView>(R.id.not_friend_list).adapter = notAdapter
        // Runs after both adapters exist, because the load callback writes into mAdapter.
        initData()
        contentView.findViewById<TextView>(R.id.friend).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.not_friend).setOnClickListener(this)
        contentView.findViewById<View>(R.id.other_view).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)
        contentView.findViewById<BLTextView>(R.id.btn_commit).setOnClickListener(this)
        contentView.findViewById<BLTextView>(R.id.btn_commit01).setOnClickListener(this)
        // Returns true for the Enter key event, so the editor action is consumed; the friend
        // search itself runs on every text change below.
        contentView.findViewById<EditText>(R.id.edt_search).setOnEditorActionListener { v, actionId, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
        contentView.findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Filters the friend adapter in lower case on each edit; the adapter filters
                // against the full list it got from setAllDataList.
                val value = s.toString().toLowerCase()
                mAdapter!!.filter.filter(value)
                if (value.isEmpty()) mAdapter!!.filter.filter("")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // A non-friend search runs only on Enter key down with non-empty text. The listener
        // returns false in every case, so the key event is not consumed.
        contentView.findViewById<EditText>(R.id.edt_search01).setOnKeyListener { _, i, event ->
            if (i==KeyEvent.KEYCODE_ENTER&&event.action==KeyEvent.ACTION_DOWN){
                if (contentView.findViewById<EditText>(R.id.edt_search01).text.toString().isEmpty()){
                    ToastUtils.showShort("请输入专属码")
                }else{
                    loadingDialog!!.show()
                    myPresenter.getUserInfoListByUserCode(contentView.findViewById<EditText>(R.id.edt_search01).text.toString())
                }
            }
            false
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = true
        // Focusable lets the search fields inside the popup receive keyboard input.
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        // Replaces the BitmapDrawable set above; -0x80000000 is ARGB 0x80000000, a
        // half-transparent black backdrop behind the full-screen content.
        setBackgroundDrawable(ColorDrawable(-0x80000000))
    }

    fun initData(){
        val provider = ContactProvider()
        // Resets the provider's sequence to 0 before loading the friend list.
        provider.setNextSeq(0)
        provider.loadFriendListDataAsync(object : IUIKitCallback<List<ContactItemBean>>() {
            override fun onSuccess(data: List<ContactItemBean>) {
                // Replaces dataList with a new list and hands it to the adapter twice: as the full
                // list for filtering and as the shown data.
                dataList = ArrayList()
                dataList.addAll(data)
                mAdapter!!.setAllDataList(dataList)
                mAdapter!!.setNewData(dataList)
            }
            // On error the friend tab is emptied rather than left showing earlier data.
            override fun onError(errCode: Int, errMsg: String?, data: List<ContactItemBean>) {
                dataList = ArrayList()
                mAdapter!!.setNewData(dataList)
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            // Switching tabs makes the chosen label darker and larger (16 against 14) and leaves
            // only its layout visible.
            R.id.friend->{
                contentView.findViewById<TextView>(R.id.friend).setTextColor(mActivity.resources.getColor(R.color.color_333333))
                contentView.findViewById<TextView>(R.id.friend).textSize = 16F
                contentView.findViewById<TextView>(R.id.not_friend).setTextColor(mActivity.resources.getColor(R.color.color_999999))
                contentView.findViewById<TextView>(R.id.not_friend).textSize = 14F
                contentView.findViewById<LinearLayout>(R.id.friend_l).visibility = View.VISIBLE
                contentView.findViewById<LinearLayout>(R.id.not_friend_l).visibility = View.GONE
            }
            R.id.not_friend->{
                contentView.findViewById<TextView>(R.id.friend).setTextColor(mActivity.resources.getColor(R.color.color_999999))
                contentView.findViewById<TextView>(R.id.friend).textSize = 14F
                contentView.findViewById<TextView>(R.id.not_friend).setTextColor(mActivity.resources.getColor(R.color.color_333333))
                contentView.findViewById<TextView>(R.id.not_friend).textSize = 16F
                contentView.findViewById<LinearLayout>(R.id.friend_l).visibility = View.GONE
                contentView.findViewById<LinearLayout>(R.id.not_friend_l).visibility = View.VISIBLE
            }
            R.id.btn_commit->{
                // Requires allNumber to be between 1 and pileUp; with pileUp 5, selections
                // totalling 6 are refused with a toast.
                if(allNumber<1){
                    ToastUtils.showShort("请选择赠送的好友")
                }else if (allNumber>pileUp){
                    ToastUtils.showShort("您的改名卡数量不足")
                }else{
                    // The request body holds itemId plus receiverList, which has one map of
                    // toUserId and num for each selected friend in dataList.
                    val params = HashMap<String, Any>()
                    params["itemId"] = itemId
                    val list = ArrayList<Any>()
                    dataList.forEach {
                        if (it.isSelected){
                            val d = HashMap<String, Any>()
                            d["toUserId"] = it.id
                            d["num"] = it.shareNumber
                            list.add(d)
                        }
                    }
                    params["receiverList"] = list
                    loadingDialog!!.show()
                    myPresenter.giveUserBackpackItemBath(params)
                }
            }
            R.id.btn_commit01->{
                // Sends the single searched user with its current quantity. It is refused when
                // nothing was found or when the quantity exceeds pileUp.
                if(notDataList.size<1){
                    ToastUtils.showShort("请选择赠送的好友")
                }else if (notDataList[0].shareNumber>pileUp){
                    ToastUtils.showShort("您的改名卡数量不足")
                }else{
                    val params = HashMap<String, Any>()
                    params["itemId"] = itemId
                    params["toUserId"] = notDataList[0].userId
                    params["num"] = notDataList[0].shareNumber
                    loadingDialog!!.show()
                    myPresenter.giveUserBackpackItem(params)
                }
            }
            R.id.other_view->dismiss()
            R.id.close_btn->dismiss()
        }
    }

    /**
     * The loading dialog is closed first for every result, and the branch taken depends on the
     * model's runtime type.
     */
    override fun onSuccess(model: T?) {
        loadingDialog?.dismiss()
        when(model){
            is BaseBean->{
                ToastUtils.showShort(model.msg)
                // Code "0" counts as success. The message is toasted either way, but only success
                // refreshes the caller and closes the popup.
                if (model.code.equals("0")){
                    listener?.onRefresh()
                    dismiss()
                }
            }
            is SearchInfoBean->{
                // A found user replaces any earlier search result, starting at one unit, and both
                // labels are reset to match.
                if (model.code.equals("0")){
                    notDataList = ArrayList()
                    model.data.shareNumber = 1
                    contentView.findViewById<BLTextView>(R.id.btn_commit01).text = "确认(1)"
                    contentView.findViewById<TextView>(R.id.select_num01).text = "已选人数：1人"
                    notDataList.add(model.data)
                    notAdapter!!.setNewData(notDataList)
                }
            }
        }
    }

    /**
     * A failed request closes the loading dialog and toasts the message, keeping the current
     * selections.
     */
    override fun onFailed(msg: String?) {
        loadingDialog?.dismiss()
        ToastUtils.showShort(msg)
    }

    /**
     * Implemented by the caller to reload its data after a successful give.
     */
    interface OnToRefreshListener{
        fun onRefresh()
    }
}
