/*
 * Shows the user's game cards against the number of game types a card can be made for, and lets
 * the user view, edit, create or delete cards. requestData sends get_game_type, and its
 * OrderGameListBean reply fills the total and the tips line. onResume sends getSelfCallingCard,
 * and its reply fills the list and the current count. Because the list is refetched on each
 * resume, it updates after the create or edit screens close with no result handling. A delete
 * records its row in selectPosition so that the BaseBean reply can remove that row.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.im.BusinessCardActivity
import com.dordanix.ui.adapter.GameCardAdapter
import com.dordanix.ui.base.BaseRecyclerActivity
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetSelfCallingCardBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants
import com.zallenex.svga.utils.GsonUtils

class GameCardActivity<T> : BaseRecyclerActivity(), BaseView<T> {
    var dataList= arrayListOf<GetSelfCallingCardBean.DataDTO>()
    var selectPosition=-1
    var myPresenter = MyPresenter<Any>(MyApplication.app, this)
    override fun getMineOrderAdapter(): BaseQuickAdapter<*, *> {
        return GameCardAdapter(R.layout.game_card_item,this)

    }

    /**
     * Only the game types are fetched here; the card list is fetched in onResume.
     */
    override fun requestData() {
        showLoading()
        myPresenter.get_game_type()
    }

    override fun getContent(): String = "游戏名片"
    override fun setLayoutId(): Int = R.layout.activity_game_card
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).visibility=View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text="新建名片"
        findViewById<TextView>(R.id.titleRight).setOnClickListener {
            if (Constants.userData.userStatus=="0"){
                TextDialog(this, "您的账号注销中！").show()
            }else {
                if (AntiDoubleClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                // This screen is started without a result, and the new card appears because
                // onResume refetches the list when the user comes back.
                val intent = Intent(this, AddGameCard::class.java)
                intent.putExtra("title_txt", "游戏名片")
                startActivity(intent)

            }
        }

        mAdapter!!.emptyView.findViewById<TextView>(R.id.empty_txt).text="您还没有游戏名片呦～"
        refreshLayout!!.isRefreshing = true

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {

            R.id.time_view ->{
                startActivity(
                    Intent(this, BusinessCardActivity::class.java).apply {
                        // This opens the card view for the current user and the tapped card's game
                        // type.
                        putExtra("userId",Constants.userData.id)
                        putExtra("orderTypeId",dataList[position].orderTypeId)
                    }
                )
            }

            R.id.img_edt ->{
                val intent=Intent(this,EdtGameCard::class.java)
                // The whole card is passed as JSON so the edit screen receives all its fields.
                intent.putExtra("data", GsonUtils.beanToJson(dataList[position]))
                intent.putExtra("title_txt", "修改游戏卡片")
                startActivityForResult(intent, 1001)
            }

            R.id.ll_delete -> {
                showLoading()
                // The position is stored before the request because the BaseBean reply carries no
                // row, and onSuccess needs it to know which entry to remove.
                selectPosition=position
                myPresenter.deleteConfigItem(dataList[position].cardId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1001 gets no handling beyond super; the edited card shows because onResume
        // reloads the list.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 数据请求成功
     * @param model
     */
    override fun onSuccess(model: T) {
        dismissLoading()
        refreshLayout!!.isRefreshing = false
        if (model is GetSelfCallingCardBean) {
            //普通请求响应
            if (model.code == "0") {
                // The card count is updated on every successful reply, even when refreshState
                // leaves the list unchanged.
                findViewById<TextView>(R.id.tv_game_card_add).text=model.data.size.toString()
                if (refreshState == Constants.RefreshState.STATE_REFRESH) {
                    dataList= arrayListOf()
                    dataList.addAll(model.data)
                    mAdapter!!.setNewData(model.data)
                    mAdapter!!.loadMoreEnd()
                }
            }else{
                ToastUtils.showLong(model.msg)
            }
        }
        else if(model is BaseBean){
            if (model.code == "0") {
                // Removing at the same index from dataList and the adapter keeps both in step for
                // later clicks. The server message is shown whether or not the delete succeeded.
                dataList.removeAt(selectPosition)
                mAdapter!!.remove(selectPosition)
            }
            ToastUtils.showShort(model.msg)
        }

        else if(model is OrderGameListBean){
            // This bean's code is compared as a number, unlike the string codes above. With 3 game
            // types, the header reads /3 and the tips line gets ss[3].
            if (model.code==0){
                findViewById<TextView>(R.id.tv_game_card_total).text="/"+model.data.size
                findViewById<TextView>(R.id.tv_game_card_tips).text="可添加"+convertNumberToChinese(model.data.size)+"种游戏名片！"
            }
        }
    }


    /**
     * Values from 0 to 9 index the array directly, so 4 gives ss[4]. Any other value, such as 12
     * or -1, falls back to its decimal digits.
     */
    private fun convertNumberToChinese(number: Int): String {
        val ss = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        //只适用0-9
        if (number in 0..9) {
            return ss[number]
        }
        return number.toString()
    }
    override fun onFailed(msg: String) {
        refreshLayout!!.isRefreshing = false
        dismissLoading()
        ToastUtils.showLong(msg)
    }

    override fun onResume() {
        super.onResume()
        // This runs on first display and after each return from another screen, so the cards and
        // count are refetched each time.
        myPresenter.getSelfCallingCard()

    }
}
