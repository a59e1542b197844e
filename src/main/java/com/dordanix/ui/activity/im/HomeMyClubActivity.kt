/*
 * Lets the user choose which joined clubs are pinned, from one to ten of them, and saves that
 * choice to the server. requestData asks the presenter for the joined clubs. onSuccess tells the
 * club list (HomeJoinedClubBean) apart from a save result (BaseBean) by runtime type. Edits go
 * into the shared Constants.newHometab, which the draggable grid my_list shows, while
 * Constants.Hometab keeps the server's list or the last accepted save. List rows and grid chips
 * both add to or remove from newHometab, and they keep each club's top flag in step with it.
 */
package com.dordanix.ui.activity.im

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.HomeMyClubsAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.MyGridViewLayout
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.HomeJoinedClubBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

class HomeMyClubActivity<T> : BaseRecyclerActivity(),BaseView<T> {

    /**
     * After a load, this holds the same DataBean objects that were handed to the adapter, so
     * setting top here changes what the rows show once they are notified.
     */
    var dataList = ArrayList<HomeJoinedClubBean.DataBean>()
    var layoutParams: ViewGroup.MarginLayoutParams? = null

    override fun getContent(): String {
        return "全部俱乐部"
    }

    /**
     * The presenter is built with this activity as its view, so every reply comes back through
     * onSuccess or onFailed.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    override fun getMineOrderAdapter(): BaseQuickAdapter<Any, *> {
        // The cast lets the base class keep the adapter as BaseQuickAdapter<Any, *>. Code here
        // casts it back to HomeMyClubsAdapter to call setShow.
        return HomeMyClubsAdapter(R.layout.my_club_item, this) as BaseQuickAdapter<Any, *>
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_home_my_club
    }

    override fun requestData() {
        myPresenter.joined_club()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "编辑"
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            // The button's own text is the mode flag: "编辑" means view mode and any other text
            // means a save. Saving does not reset the text itself; only a successful save in
            // onSuccess does, so a failed save stays in edit mode.
            if (findViewById<TextView>(R.id.titleRight).text.toString() == "编辑") {
                findViewById<TextView>(R.id.titleRight).text = "完成"
                (mAdapter as HomeMyClubsAdapter).setShow(true)
                findViewById<MyGridViewLayout>(R.id.my_list).setData(Constants.newHometab, true)
            } else {
                val map = HashMap<String, Any>()
                val checkList = ArrayList<Any>()
                // Club ids are sent in newHometab's current order; pinned A, B, C sends [A, B, C].
                for (bean in Constants.newHometab) {
                    checkList.add(bean.clubId)
                }
                map["clubIds"] = checkList
                // The loading dialog is closed by the BaseBean branch of onSuccess or by onFailed.
                showLoading()
                myPresenter.joined_club_top(map)
            }
        }
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams!!.setMargins(8, 0, 8, 0)

        findViewById<MyGridViewLayout>(R.id.my_list).setDragable(true)
        // Edits go to a fresh copy. Constants.Hometab stays untouched until the server lists the
        // clubs or accepts the save in onSuccess.
        Constants.newHometab = ArrayList()
        Constants.newHometab.addAll(Constants.Hometab)
        // The counter shows the pinned count against the cap of 10 enforced in onItemChildClick,
        // for example "(3/10)".
        findViewById<TextView>(R.id.common_use_num).text = "(" + Constants.newHometab.size + "/10)"
        findViewById<MyGridViewLayout>(R.id.my_list).setData(Constants.newHometab, false)
        // Tapping a grid chip unpins that club, but the last remaining chip cannot be removed.
        findViewById<MyGridViewLayout>(R.id.my_list).setOnClickListener { view: View?, bean: HomeJoinedClubBean.DataBean ->
            if (Constants.newHometab.size <= 1) {
                ToastUtils.showShort("常用俱乐部不能少于1个")
                return@setOnClickListener
            }
            Constants.newHometab.remove(bean)
            findViewById<MyGridViewLayout>(R.id.my_list).removeView(view)
            findViewById<TextView>(R.id.common_use_num).text =
                "(" + Constants.newHometab.size + "/10)"
            // The matching row is found by clubId, not by identity, because the chip's bean may
            // come from an earlier Hometab and not from this dataList.
            for (item in dataList) {
                if (item.clubId == bean.clubId) {
                    item.top = false
                    mAdapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.btn -> {
                // The row's top flag decides whether a tap unpins the club or pins it.
                if (dataList[position].top) {
                    if (Constants.newHometab.size > 1) {
                        for (bean in Constants.newHometab) {
                            if (bean.clubId == dataList[position].clubId) {
                                // The position in newHometab is used as the grid's child index, so
                                // grid children must stay in newHometab's order. For [A, B, C],
                                // unpinning B removes child 1.
                                val index = Constants.newHometab.indexOf(bean)
                                findViewById<MyGridViewLayout>(R.id.my_list).removeViewAt(index)
                                Constants.newHometab.remove(bean)
                                break
                            }
                        }
                        dataList[position].top = false
                    } else {
                        ToastUtils.showShort("常用俱乐部不能少于1个")
                        return
                    }
                } else {
                    // With 10 clubs already pinned, tapping an eleventh shows a toast and changes
                    // nothing.
                    if (Constants.newHometab.size < 10) {
                        Constants.newHometab.add(dataList[position])
                        findViewById<MyGridViewLayout>(R.id.my_list).setData(
                            Constants.newHometab,
                            true
                        )
                        dataList[position].top = true
                    } else {
                        ToastUtils.showShort("常用俱乐部最多只能选择10个")
                        return
                    }
                }
                findViewById<TextView>(R.id.common_use_num).text = "(" + Constants.newHometab.size + "/10)"
                mAdapter.notifyDataSetChanged()
            }

        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(model: T) {

        if (model is HomeJoinedClubBean) {
            refreshLayout.isRefreshing = false
            val tempModel = model as HomeJoinedClubBean
            if (tempModel.getCode().equals("0")) {
                findViewById<TextView>(R.id.all_num).text =
                    "(" + tempModel.data.size.toString() + ")"
                // A reload replaces the rows and throws away any unsaved pin edits.
                dataList = ArrayList()
                dataList.addAll(tempModel.data)
                // The clubs the server marks pinned (top) are the pinned ones (Constants.Hometab).
                Constants.Hometab = tempModel.data.filter { it.top }
                // newHometab gets a separate copy, so edits don't change Hometab until a save
                // succeeds.
                Constants.newHometab = ArrayList(Constants.Hometab)
                findViewById<TextView>(R.id.common_use_num).text = "(" + Constants.newHometab.size + "/10)"
                findViewById<MyGridViewLayout>(R.id.my_list).setData(Constants.newHometab, false)
                mAdapter.setNewData(tempModel.data)
                // The whole list comes in one response, so load-more is closed at once.
                mAdapter.loadMoreEnd()
            } else {
                ToastUtils.showLong(tempModel.getMsg())
            }
        } else {
            if (model is BaseBean) {
                dismissLoading()
                val tempModel = model as BaseBean
                // The server's message is shown whether the save succeeded or failed.
                showMsg(tempModel.getMsg())
                if (tempModel.getCode().equals("0")) {
                    findViewById<TextView>(R.id.titleRight).text = "编辑"
                    Constants.HometabIsChange=true
                    (mAdapter as HomeMyClubsAdapter).setShow(false)
                    // Hometab gets a fresh copy of newHometab, so later edits to newHometab leave
                    // the saved set alone.
                    Constants.Hometab = ArrayList()
                    Constants.Hometab.addAll(Constants.newHometab)
                    findViewById<MyGridViewLayout>(R.id.my_list).setData(
                        Constants.Hometab,
                        false
                    )
                }
            }

        }

    }

    override fun onFailed(msg: String) {
        // Either request can fail here, so both the refresh spinner and the loading dialog are
        // cleared.
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

}
