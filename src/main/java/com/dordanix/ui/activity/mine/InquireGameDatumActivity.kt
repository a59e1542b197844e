/*
 * Lists the user's saved game profile entries for one game and lets the user create, edit, copy or
 * pick an entry. Each onResume shows loading and asks the presenter for the entries matching the
 * "gameId" intent extra. On a refresh, onSuccess fills dataList and the adapter from the same
 * response, so both hold the same entries in the same order. Item child clicks look up dataList by
 * that shared position: edit opens AddGameDatum with the entry as JSON, copy puts its gameId on
 * the clipboard, and the time view returns the entry to the caller when this screen was opened for
 * selection.
 */
package com.dordanix.ui.activity.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.InquireGameDatumAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.zallenex.svga.model.InquireGameDatumBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

import java.util.ArrayList

class InquireGameDatumActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList: ArrayList<InquireGameDatumBean.DataDTO> = ArrayList()
    /**
     * The presenter is given this activity, which implements BaseView, so replies come back
     * through onSuccess and onFailed.
     */
    var myPresenter: MyPresenter<*> = MyPresenter<Any>(MyApplication.app, this)

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *>? {
        return InquireGameDatumAdapter(R.layout.game_inquire_datum_item, this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "新建名片"
        findViewById<TextView>(R.id.titleRight).setOnClickListener(View.OnClickListener {
            // When isFastClick reports true the tap is dropped, so repeated taps do not stack
            // several create screens.
            if (AntiDoubleClickHelper.isFastClick()) return@OnClickListener
            val intent = Intent(this, AddGameDatum::class.java)
            intent.putExtra("title_txt", "游戏资料")
            startActivity(intent)
        })

        // This text shows while the adapter has no rows.
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有游戏资料呦～"
        // The spinner starts here, before the request sent in onResume; onSuccess and onFailed
        // both stop it.
        refreshLayout.isRefreshing = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.img_edt -> {
                if (AntiDoubleClickHelper.isFastClick()) return
                val intent = Intent(this, AddGameDatum::class.java)
                // The entry goes over as JSON under "data". When the editor closes, onResume runs
                // again and refetches, so edits appear without any result handling.
                intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                intent.putExtra("title_txt", "修改游戏资料")
                startActivityForResult(intent, 1001)

            }
            R.id.img_copy->{
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(
                    ClipData.newPlainText(
                        "Label",
                        dataList[position].gameId.toString()
                    )
                )
                ToastUtils.showShort("已复制到剪贴板")
            }

            R.id.time_view -> {
                // The "from" extra must be present, or the !! throws. Both accepted values send
                // back the tapped entry as JSON with RESULT_OK and close the screen; any other
                // value makes this tap do nothing.
                if(this.intent.getStringExtra("from")!!.equals("select_ganme")){
                    var intent= Intent()
                    intent.putExtra("data",  GsonUtils.beanToJson(dataList[position]))
                    setResult(RESULT_OK,intent)
                    finish()
                } else if(this.intent.getStringExtra("from")!!.equals("myselect_ganme")){
                    var intent= Intent()
                    intent.putExtra("data",  GsonUtils.beanToJson(dataList[position]))
                    setResult(RESULT_OK,intent)
                    finish()
                }
            }
        }
    }

    /**
     * Left empty because onResume starts every load.
     */
    override fun requestData() {

    }

    override fun getContent(): String {
        return "游戏资料"
    }

    override fun setLayoutId(): Int {

        return R.layout.activity_inquire_game_datum
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        if (model is InquireGameDatumBean) {
            if (model.code.equals("0")) {
                // Only replies in the refresh state change the list. In any other state a
                // successful reply just clears the loading indicators.
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    // A new list replaces the old one rather than appending to it, so repeated
                    // resumes never duplicate rows.
                    dataList = ArrayList<InquireGameDatumBean.DataDTO>()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                    // Tells the adapter there are no further pages, since one request returns the
                    // whole list.
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }

        }
    }

    override fun onFailed(msg: String) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // The "gameId" extra is required; a missing value throws here on every resume.
        var gameId = this.intent.getStringExtra("gameId")!!
        myPresenter.listSelfByGameId(gameId)
    }
}
