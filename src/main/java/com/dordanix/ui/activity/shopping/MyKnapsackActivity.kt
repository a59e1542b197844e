/*
 * Lists the signed-in user's backpack items fetched through the presenter, lets the user pick one,
 * and acts on it through the two bottom buttons. requestData clears the selection and hides the
 * bottom bar. The presenter answers in onSuccess, which tells replies apart by model class: a
 * BackpackBean fills the list, a BaseBean confirms a nickname change, and a BaseDataBean confirms
 * enabling an item. Tapping an item sets selectPosition and decides which buttons show, and
 * onClick reads that same position, so a row must be selected before either button acts. A
 * nickname change, a share refresh and a successful club edit all end by calling requestData
 * again.
 */
package com.dordanix.ui.activity.shopping

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.group_manage.EditGroupInfoActivity
import com.dordanix.ui.adapter.ShopKnapsackAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.util.DialogUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.EditNickNameDialog
import com.dordanix.view.dialog.ShareFriendPopwindow
import com.dordanix.view.dialog.TextDialog
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.BackpackBean
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

/*
    我的背包
 */
class MyKnapsackActivity<T> : BaseRecyclerActivity(), View.OnClickListener, BaseView<T> {

    override fun getContent(): String {
        return "我的背包"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_knapsack
    }

    /**
     * Holds the same row objects that are handed to the adapter, so isSelect and isUsing changes
     * made here show up when the adapter is notified.
     */
    var dataList = ArrayList<BackpackBean.DataBean.RowsBean>()
    /**
     * -1 means nothing is selected. requestData resets it, and onSuccess moves it to the first row
     * whose isUsing is not "0".
     */
    var selectPosition = -1//选中的item
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Set by the adapter through IsUsingPositionListener. After a successful enable, this row is
     * flipped back to "0" before the selected row is marked "1".
     */
    var IsUsingPosition = -1//之前启用的item

    override fun initView() {
        super.initView()
        // Starts with one column while the list is empty. onSuccess switches to three columns only
        // when the reply has at least one row.
        recyclerView.layoutManager = GridLayoutManager(this, 1)
        mAdapter.getEmptyView().findViewById<TextView>(R.id.empty_txt).text = "您的背包空空如也呦～"
        findViewById<BLTextView>(R.id.to_use).setOnClickListener(this)
        findViewById<BLTextView>(R.id.to_share).setOnClickListener(this)
    }

    /**
     * The listener lets the adapter report which row it treats as in use; the enable reply in
     * onSuccess relies on that position.
     */
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> = ShopKnapsackAdapter(R.layout.shop_knapsack_item, object : ShopKnapsackAdapter.IsUsingPositionListener {
        override fun onUsing(position: Int) {
            IsUsingPosition = position
        }

    }, this)


    override fun requestData() {
        // Clearing the selection and hiding the bottom bar first means no button stays visible for
        // a row that may move or vanish in the reloaded list.
        selectPosition = -1
        findViewById<LinearLayout>(R.id.bottom_view).visibility = View.GONE
        myPresenter.getSelfAllBackpackItem()
    }

    override fun onClick(v: View?) {
        // Branch order decides the action: RENAME_CARD opens the nickname dialog, RENAME_CLUB
        // opens the club editor, and every other item type is sent to changeUserAvatarFrame to be
        // enabled.
        if (v == findViewById<View>(R.id.to_use)) {
            if (dataList[selectPosition].itemType.equals("RENAME_CARD")) {
                // A user status of "0" blocks renaming and only shows a notice.
                if (Constants.userData.getUserStatus().equals("0")) {//账号注销
                    TextDialog(this, "您的账号注销中").show()
                } else {
                    val dialog = EditNickNameDialog(this, Constants.userData.getUserNickname(), "昵称", dataList[selectPosition].pileUp, R.style.BottomSheetDialog)
                    dialog.setListener(object : EditNickNameDialog.OnPreserveListener {
                        override fun toPreserve(nickName: String?) {
                            // A pileUp below 1 means no card is left, so the user is sent to buy
                            // one and no request is made.
                            if (dataList[selectPosition].pileUp < 1) {
                                DialogUtil.toBuyCard(this@MyKnapsackActivity)
                            } else {
                                // Kept in the field so onSuccess can write it into
                                // Constants.userData once the server replies with code "0".
                                userNickname = nickName!!
                                val map = HashMap<String, Any>()
                                map["userId"] = Constants.USER_ID
                                map["userNickname"] = userNickname
                                myPresenter.changeUserNickname(map)
                                showLoading()
                            }
                        }
                    })
                    dialog.show()
                }
            } else if (dataList[selectPosition].itemType.equals("RENAME_CLUB")) {
                // Ignores a rapid second tap so the editor is not started twice.
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, EditGroupInfoActivity::class.java)
                // Uses the first club in the user's joined list. Request code 1001 is matched in
                // onActivityResult to reload the list.
                intent.putExtra("clubid", Constants.userData.getJoinClubList()[0].clubId)
                intent.putExtra("clubname", Constants.userData.getJoinClubList()[0].clubName)
                intent.putExtra("from", "edit")
                intent.putExtra("clubimg", Constants.userData.getJoinClubList()[0].clubLogo)
                startActivityForResult(intent, 1001)
            } else {
                // Only the item id is sent. The reply arrives as a BaseDataBean and updates the
                // isUsing flags.
                val map = HashMap<String, Any>()
                map["itemId"] = dataList[selectPosition].id
                myPresenter.changeUserAvatarFrame(map)
            }
        } else if (v == findViewById<View>(R.id.to_share)) {
            if (dataList[selectPosition].pileUp < 1) {
                ToastUtils.showShort("您的改名卡数量不足")
                return
            }
            // Passes the count and the item id as a string. When the popup reports a refresh, the
            // list reloads from page 1.
            val popwindow = ShareFriendPopwindow<Any>(this, dataList[selectPosition].pileUp, java.lang.String.valueOf(dataList[selectPosition].id), object : ShareFriendPopwindow.OnToRefreshListener {
                override fun onRefresh() {
                    refreshLayout.isRefreshing = true
                    currentPage = 1
                    refreshState = Constants.RefreshState.STATE_REFRESH
                    requestData()
                }
            })
            ToolUtil.fitPopupWindowOverStatusBar(popwindow, true)
            // Shows the popup at the bottom of fl_content, or dismisses it if it is already
            // showing.
            if (!popwindow.isShowing) {
                popwindow.showAtLocation(findViewById<LinearLayout>(R.id.fl_content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                popwindow.dismiss()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only taps on item_view change the selection, and tapping the selected row again does
        // nothing.
        if (view!!.id == R.id.item_view) {
            if (selectPosition == position) {
                return
            }
            // The old row's flag is cleared before the new one is set, so taps leave one row
            // marked.
            if (selectPosition > -1) {
                dataList[selectPosition].isSelect = false
            }

            selectPosition = position

            dataList[position].isSelect = true
            // The whole list is redrawn so both the old row and the new row update.
            mAdapter!!.notifyDataSetChanged()
            // A row already in use hides the bottom bar. Otherwise the buttons depend on type:
            // RENAME_CARD shows both, RENAME_CLUB always shows share but shows use only for
            // identity "CLUBS", and any other type shows use without share.
            if (!dataList[selectPosition].isUsing.equals("0")) {
                findViewById<LinearLayout>(R.id.bottom_view).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.bottom_view).visibility = View.VISIBLE

                if(dataList[selectPosition].itemType.equals("RENAME_CARD")){
                    findViewById<BLTextView>(R.id.to_share).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.to_use).visibility = View.VISIBLE
                }else if(dataList[selectPosition].itemType.equals("RENAME_CLUB")){
                    findViewById<BLTextView>(R.id.to_share).visibility = View.VISIBLE
                    if(Constants.userData != null && Constants.userData.getUserIdentity().equals("CLUBS")){
                        findViewById<BLTextView>(R.id.to_use).visibility = View.VISIBLE
                    }else{
                        findViewById<BLTextView>(R.id.to_use).visibility = View.GONE
                    }
                }else{
                    findViewById<BLTextView>(R.id.to_share).visibility = View.GONE
                    findViewById<BLTextView>(R.id.to_use).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onSuccess(model: T) {
        if (model is BackpackBean) {//查看自己所有的背包数据
            refreshLayout.isRefreshing = false
            val baseDatabean = model
            if (baseDatabean.code.equals("0")) {
                // A new list is built on each load so rows from an earlier load do not remain.
                dataList = ArrayList()
                dataList.addAll(baseDatabean.data.userBackpackItemVoList)
                // Preselects the first row marked in use; break stops at that match. Example:
                // isUsing values "0", "1", "1" give selectPosition 1.
                for (bean in dataList) {
                    if (bean.isUsing != "0") {
                        bean.isSelect = true
                        selectPosition = dataList.indexOf(bean)
                        break
                    }
                }
                mAdapter.setNewData(baseDatabean.data.userBackpackItemVoList)
                // All items arrive in one reply, so load-more is ended and turned off.
                mAdapter.loadMoreEnd()
                mAdapter.setEnableLoadMore(false)
                if (dataList.size > 0) {
                    recyclerView.layoutManager = GridLayoutManager(this, 3)
                }
            }
        } else if (model is BaseBean) {//改名
            val baseBean = model
            showMsg(baseBean.msg)
            dismissLoading()
            // On code "0" the cached nickname is updated, then the list reloads from page 1.
            if (baseBean.code.equals("0")) {
                //更新本地用户数据
                Constants.userData.setUserNickname(userNickname)
                refreshLayout.isRefreshing = true
                currentPage = 1
                refreshState = Constants.RefreshState.STATE_REFRESH
                requestData()
            }

        } else if (model is BaseDataBean) {//启用
            showMsg(model.msg)
            dismissLoading()
            if (model.code.equals("0")) {
                // The previous in-use row, when known, is reset to "0", then the selected row
                // becomes "1". Only those two rows are redrawn.
                if (IsUsingPosition > -1) {
                    dataList[IsUsingPosition].isUsing = "0"
                    mAdapter.notifyItemChanged(IsUsingPosition)
                }
                dataList[selectPosition].isUsing = "1"
                mAdapter.notifyItemChanged(selectPosition)
            }
        }
    }

    /**
     * The nickname typed in the dialog, held between the rename request and its BaseBean reply.
     */
    var userNickname = ""
    /**
     * Shared failure path for every request: it stops the refresh spinner, closes the loading view
     * and shows the message.
     */
    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        showMsg(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the club editor (request 1001) reloads the list.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {
            refreshLayout.isRefreshing = true
            currentPage = 1
            refreshState = Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

}
