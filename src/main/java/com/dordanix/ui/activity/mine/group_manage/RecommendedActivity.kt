/*
 * Shows the recommendation slots of the user's first joined club and lets the user replace, remove
 * or add recommended members. initData asks the presenter for the list. onSuccess turns the reply
 * into RecommendBean rows and pads them to at least two. Row taps in onItemChildClick either open
 * a confirmation dialog or start AddRecommendedActivity with type "add" or "change". Both a
 * successful removal and an OK result from request 1001 load the list again. As a result, the
 * screen always reflects the server after each change.
 */
package com.dordanix.ui.activity.mine.group_manage

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.RecommendedAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.tencent.qcloud.tuikit.tuichat.paydialog.AlertDialogs
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.RecommendBean
import com.zallenex.svga.model.RecommendListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_recommended.*

class RecommendedActivity<T> : BaseTitleActivity(), BaseView<T>, BaseQuickAdapter.OnItemChildClickListener {

    // Created in initView. The !! uses in onSuccess and elsewhere assume initView has already run.
    var mAdapter: RecommendedAdapter? = null
    // Replaced on every successful load. Row positions in the adapter match indexes in this list,
    // because this list is what gets passed to the adapter.
    var dataList = ArrayList<RecommendBean>()
    var myPresenter = MyPresenter<T>(MyApplication.context, this)

    override fun initView() {
        super.initView()

        recommend_list.layoutManager = LinearLayoutManager(this)
        mAdapter = RecommendedAdapter(R.layout.recommended_item, this)
        mAdapter!!.onItemChildClickListener = this
        recommend_list.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        showLoading()
        // Needs at least one joined club, because index 0 of an empty list throws. Also called
        // again from onActivityResult to reload.
        myPresenter.recommend(Constants.userData.joinClubList[0].clubId)
    }

    override fun onSuccess(model: T?) {
        dismissLoading()
        // RecommendListBean is the list reply from recommend. BaseDataBean, handled below, is the
        // reply from recommend_cancel.
        if (model is RecommendListBean) {
            if (model.code == "0") {
                dataList = ArrayList()
                // The count shows only the real entries, before padding. With one real entry it
                // shows "1" while the list shows two rows.
                select_num.text = model.data.size.toString()
                for (bean in model.data) {
                    dataList.add(RecommendBean(bean))
                }
                // Pad with empty slots so at least two entries are shown
                if (dataList.size == 0) {
                    dataList.add(RecommendBean(null))
                    dataList.add(RecommendBean(null))
                } else if (dataList.size == 1) {
                    dataList.add(RecommendBean(null))
                }
                mAdapter!!.setNewData(dataList as List<RecommendBean?>?)
            } else {
                ToastUtils.showShort(model.msg)
            }
        } else if (model is BaseDataBean) {
            ToastUtils.showShort(model.msg)
            // After a successful removal, the list is requested again. That reload calls no
            // showLoading, but onSuccess dismisses the indicator anyway.
            if (model.code == "0") {
                myPresenter.recommend(Constants.userData.joinClubList[0].clubId)
            }
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        showMsg(msg)
    }

    // The position indexes dataList directly. Both dialog branches read the member name,
    // recommendDays and remainingDays from that row's data.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.change_btn -> {
                val dialogs = AlertDialogs(
                    this,
                    "是否替换该成员推荐位？", "",
                    "用户名：" + dataList[position].data.memberUser.name + "\n" +
                            "推荐周期：" + dataList[position].data.recommendDays + "天（" + dataList[position].data.remainingDays + "天后到期）", "取消", "确认",
                )
                dialogs.setListener(object : AlertDialogs.BtnListener {
                    override fun LeftBtnClick() {
                        dialogs.dismiss()
                    }

                    // Sends type "change" and the current member's user id. The OK result comes
                    // back under request 1001, which triggers a reload.
                    override fun RightBtnClick() {
                        dialogs.dismiss()
                        val intent =
                            Intent(this@RecommendedActivity, AddRecommendedActivity::class.java)
                        intent.putExtra("type", "change")
                        intent.putExtra(
                            "originalMemberUserId", dataList[position].data.memberUserId
                        )
                        startActivityForResult(intent, 1001)
                    }
                })
                dialogs.show()
            }
            R.id.jian_btn -> {
                val dialogs = AlertDialogs(
                    this,
                    "是否撤掉该成员推荐位？", "",
                    "用户名：" + dataList[position].data.memberUser.name + "\n" +
                            "推荐周期: " + dataList[position].data.recommendDays + "天(" + dataList[position].data.remainingDays + "天后到期)", "取消", "确认",
                )
                dialogs.setListener(object : AlertDialogs.BtnListener {
                    override fun LeftBtnClick() {
                        dialogs.dismiss()
                    }

                    // Sends the row's clubId and memberUserId. The reply arrives in onSuccess as a
                    // BaseDataBean.
                    override fun RightBtnClick() {
                        dialogs.dismiss()
                        showLoading()
                        val map = HashMap<String, Any>()
                        map["clubId"] = dataList[position].data.clubId
                        map["memberUserId"] = dataList[position].data.memberUserId
                        myPresenter.recommend_cancel(map)
                    }
                })
                dialogs.show()
            }
            // An empty slot starts an add with no member id. It uses the same request code, so a
            // successful add also reloads the list.
            R.id.no_data -> {
                val intent = Intent(this, AddRecommendedActivity::class.java)
                intent.putExtra("type", "add")
                startActivityForResult(intent, 1001)
            }
        }
    }

    override fun getContent(): String {
        return "推荐位"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_recommended
    }

    // Other request codes or results leave the list as it is. For 1001, initData shows the loading
    // indicator and requests the list again.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {

            initData()
        }
    }
}
