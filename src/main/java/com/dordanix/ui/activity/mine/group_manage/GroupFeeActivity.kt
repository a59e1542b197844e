/*
 * Shows a club's monthly fee settings, lets the user edit them and submits them. initData asks
 * MyPresenter for the current configuration, and onSuccess puts the result into the two
 * MoneyEditText fields and into dataList, the per-member rows shown by GroupFeeSettingAdapter. Row
 * edits are written back into dataList through the adapter's text listener. The commit button
 * builds one map from the two fields, the push-time label and dataList, then sends it. Popup
 * choices come back through mHandler or through the add-member callback, which reloads the data.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.GroupFeeSettingAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.ClubMemberPopwindow
import com.dordanix.view.dialog.PushTimePopwindow
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.FeeBean
import com.zallenex.svga.model.FeeBean.DataBean.GroupFeeBean.CustomBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.view.MoneyEditText

class GroupFeeActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T>, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Created in initView. onItemChildClick and onSuccess use it with !!, so they assume initView
     * has already run.
     */
    var mAdapter: GroupFeeSettingAdapter? = null
    var mPopwindow: ClubMemberPopwindow<T>? = null
    var pushTimePopwindow: PushTimePopwindow? = null
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)
    /**
     * Holds the per-member fee rows. Each onSuccess load replaces the whole list, and the commit
     * button and the hasSetId list read from it.
     */
    var dataList: ArrayList<CustomBean> = ArrayList<CustomBean>()
    override fun initView() {
        super.initView()
        // Both fields start with the same "amount" extra. A successful FeeBean load later
        // overwrites them with amount and femaleAmount.
        findViewById<MoneyEditText>(R.id.group_fee).setText(intent.getStringExtra("amount"))
        findViewById<MoneyEditText>(R.id.gril_group_fee).setText(intent.getStringExtra("amount"))
        // On gaining focus, the cursor moves to the end and the clear button appears. On losing
        // focus, an empty field becomes "0" and the button hides, so a field the user left stays
        // numeric.
        findViewById<MoneyEditText>(R.id.group_fee).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.group_fee).setSelection(findViewById<MoneyEditText>(R.id.group_fee).getText().length) //光标移动到最后

                    findViewById<ImageView>(R.id.clear_btn01).setVisibility(View.VISIBLE)
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.group_fee).getText().toString())) {
                        findViewById<MoneyEditText>(R.id.group_fee).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_btn01).setVisibility(View.GONE)
                }
            }
        }

        findViewById<MoneyEditText>(R.id.gril_group_fee).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    findViewById<MoneyEditText>(R.id.gril_group_fee).setSelection(findViewById<MoneyEditText>(R.id.gril_group_fee).getText().length) //光标移动到最后
                    findViewById<ImageView>(R.id.clear_btn02).setVisibility(View.VISIBLE)
                } else {
                    if (TextUtils.isEmpty(findViewById<MoneyEditText>(R.id.gril_group_fee).getText().toString())) {
                        findViewById<MoneyEditText>(R.id.gril_group_fee).setText("0")
                    }
                    findViewById<ImageView>(R.id.clear_btn02).setVisibility(View.GONE)
                }
            }
        }
        // The popup gets mHandler, so the chosen push time comes back as a message and does not go
        // through a return value.
        pushTimePopwindow = PushTimePopwindow(this, mHandler)
        ToolUtil.fitPopupWindowOverStatusBar(pushTimePopwindow, true)
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.purple_500, R.color.purple_500);
        // Pull-to-refresh simply runs the full initData reload. The spinner stops in onSuccess
        // (FeeBean branch) or in onFailed.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(true)

            initData()

        }
        findViewById<RecyclerView>(R.id.list).setLayoutManager(LinearLayoutManager(this))
        // Writes each row edit into dataList by adapter position. This works because onSuccess
        // passes dataList itself to setNewData, so row positions match list indexes.
        mAdapter = GroupFeeSettingAdapter(R.layout.froup_fee_item, this, object : GroupFeeSettingAdapter.OnTextChangeListener {
            override fun onTextChange(position: Int, txt: String) {
                dataList.get(position).groupFee = txt
            }

        })
        mAdapter!!.onItemChildClickListener = this
        findViewById<RecyclerView>(R.id.list).setAdapter(mAdapter)

        findViewById<ImageView>(R.id.clear_btn01).setOnClickListener(this)
        findViewById<ImageView>(R.id.clear_btn02).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.push_l).setOnClickListener(this)

        findViewById<BLTextView>(R.id.btn_commit).setOnClickListener(this)
        findViewById<TextView>(R.id.add_playtime).setOnClickListener(this)
    }

    /**
     * Resolves the club id once and requests the fee configuration. The reply arrives in onSuccess
     * as a FeeBean or in onFailed.
     */
    override fun initData() {
        super.initData()
        if (TextUtils.isEmpty(clubid)) {
            // The !! throws if the extra is missing. After the first call the field is non-empty,
            // so later refreshes reuse it.
            clubid = intent.getStringExtra("clubid")!!
        }

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(true)
        myPresenter.club_fee_config01(clubid)

    }

    /**
     * Finds which control was tapped by comparing the view's identity with each view looked up by
     * id.
     */
    override fun onClick(view: View?) {
        if (view === findViewById<ImageView>(R.id.clear_btn01)) {
            findViewById<MoneyEditText>(R.id.group_fee).setText("")
        } else if (view === findViewById<ImageView>(R.id.clear_btn02)) {
            findViewById<MoneyEditText>(R.id.gril_group_fee).setText("")
        } else if (view === findViewById<LinearLayout>(R.id.push_l)) {
            ToolUtil.hintKeyBoard(this)
            if (pushTimePopwindow != null) {
                if (pushTimePopwindow!!.isShowing()) {
                    pushTimePopwindow!!.dismiss()
                } else {
                    pushTimePopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        } else if (view === findViewById<BLTextView>(R.id.btn_commit)) {
            // Example payload: clubId from the intent, maleAmount "20", femaleAmount "10",
            // pushTime "FIRST_DAY_OF_MONTH", and customList with one map per row. The amounts are
            // sent as the raw field text.
            var hashMap: HashMap<String, Any?> = HashMap()
            hashMap.put("clubId", intent.getStringExtra("clubid")!!)
            hashMap.put("maleAmount", findViewById<MoneyEditText>(R.id.group_fee).getText().toString())
            hashMap.put("femaleAmount", findViewById<MoneyEditText>(R.id.gril_group_fee).getText().toString())
            // Only the exact label "月初" maps to FIRST_DAY_OF_MONTH. Any other label, including one
            // never set by the popup, sends LAST_DAY_OF_MONTH.
            if (findViewById<TextView>(R.id.push_time).getText().toString().equals("月初")) {
                hashMap.put("pushTime", "FIRST_DAY_OF_MONTH")
            } else {
                hashMap.put("pushTime", "LAST_DAY_OF_MONTH")
            }
            var list: ArrayList<Map<String, Any?>> = ArrayList()
            // Each row becomes {memberId: data.id, amount: data.groupFee}, so rows the user edited
            // carry the text from the adapter listener.
            for (data: CustomBean in dataList) {
                var map: HashMap<String, Any?> = HashMap()
                map.put("memberId", data.id)
                map.put("amount", data.groupFee)
                list.add(map)
            }
            hashMap.put("customList", list)
            // The loading dialog is closed in the BaseBean branch of onSuccess or in onFailed.
            showLoading()
            myPresenter.group_fee(hashMap)
        } else if (view === findViewById<TextView>(R.id.add_playtime)) {
            var activity: Activity = this
            ToolUtil.hintKeyBoard(activity)

            // Collects the user ids of members who already have a custom fee, so the popup
            // receives the current set.
            var hasSetId: ArrayList<String> = ArrayList()
            for (data: CustomBean in dataList) {
                hasSetId.add(data.user.id)
            }
            // A new popup is built on every tap. It gets the current push-time label and both fee
            // texts as they are at tap time.
            mPopwindow = ClubMemberPopwindow<T>(activity, clubid, findViewById<TextView>(R.id.push_time).getText().toString(), findViewById<MoneyEditText>(R.id.group_fee).getText().toString(), findViewById<MoneyEditText>(R.id.gril_group_fee).getText().toString(), hasSetId,
                    object : ClubMemberPopwindow.OnAddMemberListener {
                        // After a member is added, the whole configuration is reloaded so dataList
                        // matches the server.
                        override fun toAddMember() {
                            initData()

                        }

                    })
            ToolUtil.fitPopupWindowOverStatusBar(mPopwindow, true)
            if (mPopwindow != null) {
                if (mPopwindow!!.isShowing()) {
                    mPopwindow!!.dismiss()
                } else {
                    mPopwindow!!.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        }
    }

    var clubid: String = ""
    /**
     * Handles push-time choices sent from PushTimePopwindow. Message 111 sets the label to "月末"
     * and 112 sets it to "月初", and the commit button later reads that label back.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                111 -> findViewById<TextView>(R.id.push_time).setText("月末")
                112 -> findViewById<TextView>(R.id.push_time).setText("月初")
            }
        }
    }

    /**
     * The !! on view throws if the callback receives a null view. Tapping a row's delete icon
     * removes that row from the adapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.getId() == R.id.delete_img) {
            mAdapter!!.remove(position)
            mAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Replies are told apart by type, checked in order: the BaseBean branch first, then the
     * FeeBean branch.
     */
    override fun onSuccess(model: T) {
        if (model is BaseBean) {
            dismissLoading()
            val mFeeBean: BaseBean = model
            showMsg(mFeeBean.msg)
            // Only code "0" closes the screen with RESULT_OK. Any other code shows the message and
            // keeps the edits on screen.
            if (mFeeBean.code.equals("0")) {
                setResult(RESULT_OK)
                finish()
            }
        } else if (model is FeeBean) {

            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
            var mFeeBean: FeeBean = model
            if (mFeeBean.code.equals("0")) {

                // Fills the fields from the server: amount goes to the first field and
                // femaleAmount to the second.
                findViewById<MoneyEditText>(R.id.group_fee).setText((mFeeBean.data.groupFee.amount))
                findViewById<MoneyEditText>(R.id.gril_group_fee).setText(mFeeBean.data.groupFee.femaleAmount)
                // A new list replaces the old one, so rows from an earlier load never stay behind.
                // setNewData then binds this same instance.
                dataList = ArrayList()
                var list :List<CustomBean> =mFeeBean.data.groupFee.customList
                for (mCustomBean in list){
                    dataList.add(mCustomBean)
                }
                mAdapter!!.setNewData(dataList)
            } else {
                showMsg(mFeeBean.msg)
            }
        }
    }

    /**
     * Clears both the refresh spinner and the loading dialog, because a failure can come from
     * either request.
     */
    override fun onFailed(msg: String?) {

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String { return "俱乐部费用设置" }

    override fun setLayoutId(): Int { return R.layout.activity_group_fee }
}
