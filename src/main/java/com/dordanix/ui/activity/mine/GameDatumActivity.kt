/*
 * Lists the current user's game profiles in a refreshable recycler and lets each row be edited,
 * deleted, copied or picked and returned to a caller. MyPresenter is built with this activity as
 * its view, so both the list load and the delete call report back through onSuccess or onFailed.
 * The list load runs in onResume. dataList holds a copy of the rows the adapter shows and is
 * indexed by the same adapter position, so every change to the list must be applied to both. The
 * "from" extra decides whether tapping a row's time view sends that row back to the caller.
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
import com.dordanix.ui.adapter.GameDatumAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GameDatumListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

class GameDatumActivity<T> : BaseRecyclerActivity(), BaseView<T> {

    /**
     * Separate copy of the rows: onSuccess fills it from the response, while the adapter is given
     * model.data itself, so a delete must remove the row from both to keep positions aligned.
     */
    var dataList = ArrayList<GameDatumListBean.DataDTO>()
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    /**
     * Row whose delete request is in flight. It is set before the request so that the BaseBean
     * reply in onSuccess knows which index to drop.
     */
    var selectPosition=-1

    override fun setLayoutId(): Int {
        return R.layout.activity_game_datum
    }

    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return GameDatumAdapter(R.layout.game_datum_item, this)
    }

    override fun getContent(): String {
        return "游戏资料"
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "新建资料"
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            // A userStatus of "0" blocks creating a profile and shows a notice instead.
            if (Constants.userData.userStatus == "0") {
                TextDialog(this,"您的账号注销中！").show()
                return@setOnClickListener
            }
            if (AntiDoubleClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            // No result is requested here; the new profile shows up because onResume reloads the
            // list when this screen returns.
            val intent = Intent(this, AddGameDatum::class.java)
            intent.putExtra("title_txt", "游戏资料")
            startActivity(intent)
        }

        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text = "您还没有游戏资料呦～"
        // The spinner stays on until onSuccess or onFailed clears it after the load started in
        // onResume.
        refreshLayout.isRefreshing = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.img_edt -> {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return
                }
                val intent = Intent(this, AddGameDatum::class.java)
                // The row is sent to the editor serialised as JSON. onActivityResult does nothing
                // with request 1001; edited data comes back through the reload in onResume.
                intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                intent.putExtra("title_txt", "修改游戏资料")
                startActivityForResult(intent, 1001)
            }
            R.id.ll_delete -> {//删除
                showLoading()
                selectPosition=position
                myPresenter.jddPersonalGameInfo_delete(dataList[position].id)
            }

            R.id.time_view -> {//选择游戏资料
                // In "choose" mode a row is rejected when its state is 1 or its id is already in
                // the caller's gameIdList. Otherwise it is returned as JSON, as in the two other
                // picking modes. "diandan" just closes the screen, and any other value leaves it
                // open.
                val from = intent.getStringExtra("from")!!
                if (from == "choose") {//配置管理选择游戏资料
                    //先判断这个资料是否认证通过或者已经配置了角色，如果一样则提示
                    if (dataList[position].state == 1) {
                        ToastUtils.showShort("资料已认证")
                        return
                    }
                    val selectIdList = intent.getStringArrayListExtra("gameIdList")
                    if (selectIdList?.contains(dataList[position].id)!!) {
                        ToastUtils.showShort("您已选择此资料")
                        return
                    }
                    val intent = Intent()
                    intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
                if (intent.getStringExtra("from") == "select_ganmeid") {
                    val intent = Intent()
                    intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
                if (intent.getStringExtra("from") == "myselect_ganmeid") {
                    val intent = Intent()
                    intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
                if (intent.getStringExtra("from") == "diandan") {
                    finish()
                    return
                }
            }
            R.id.img_copy -> {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", dataList[position].gameId.toString()))
                ToastUtils.showShort("已复制到剪贴板")
            }
        }
    }

    override fun requestData() {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout.isRefreshing = false
        // The list reply is checked first. Its rows are applied only while refreshState is
        // STATE_REFRESH, and loadMoreEnd marks that no further pages follow.
        if (model is GameDatumListBean) {
            if (model.code == "0") {
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList = ArrayList()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                    mAdapter!!.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(model.msg)
            }
        }else if(model is BaseBean){
            // Any other BaseBean reply is treated as the delete result. On code "0" the row at
            // selectPosition is removed from both lists, and the server message is shown either
            // way.
            if(model.code=="0"){
                dataList.removeAt(selectPosition)
                mAdapter.remove(selectPosition)
            }
            ToastUtils.showShort(model.msg)
        }
    }

    override fun onFailed(msg: String?) {
        refreshLayout.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)

    }


    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return from another screen, so new and edited profiles
        // reappear without handling activity results.
        myPresenter.get_game_datum_list(Constants.USER_ID)
    }
}
