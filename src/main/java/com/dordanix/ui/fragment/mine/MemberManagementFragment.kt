package com.dordanix.ui.fragment.mine

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.mine.BossInfoActivity
import com.dordanix.ui.activity.mine.PlaytimeInfoActivity
import com.dordanix.ui.adapter.MemberManagementAdapter
import com.dordanix.ui.base.BaseRecyclerFragment
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.AlertDialog
import com.noober.background.view.BLImageView
import com.zallenex.svga.dialog.SettingMenberFeeDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.BaseDataBean
import com.zallenex.svga.model.PlaytimeBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.AntiDoubleClickHelper
import com.zallenex.svga.utils.Constants

class MemberManagementFragment<T> : BaseRecyclerFragment(), BaseView<T>, View.OnClickListener {


    var index=0
    var type=0//0:老板，1:玩时
    var dataList=ArrayList<PlaytimeBean.DataBean.RowsBean>()
    var myPresenter = MyPresenter<T>(MyApplication.app, this)
    var textview=ArrayList<TextView>()
    var changeIndex=-1
    var actionPosition=-1
    var operate=""
    override fun initView() {
        super.initView()
        textview=ArrayList()
        textview.add(getView()!!.findViewById<TextView>(R.id.btn_now))
        textview.add(getView()!!.findViewById<TextView>(R.id.btn_off))
        textview.add(getView()!!.findViewById<TextView>(R.id.new_friend))
        ToolUtil.getShapeDrawable(getView()!!.findViewById<TextView>(R.id.btn_now),"#AD88FE",15)
        ToolUtil.getShapeDrawable(getView()!!.findViewById<TextView>(R.id.btn_off),"#999999",15)
        ToolUtil.getShapeDrawable(getView()!!.findViewById<TextView>(R.id.new_friend),"#999999",15)
        type=arguments!!.getInt("type")
        mAdapter.setEmptyView(View.inflate(activity, R.layout.item_empty, null))
        mAdapter.emptyView.findViewById<TextView>(R.id.empty_txt).text="您还没有成员呦～"
        getView()!!.findViewById<TextView>(R.id.btn_now).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.btn_off).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.new_friend).setOnClickListener(this)

        getView()!!.findViewById<BLImageView>(R.id.btn_search).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.clear_btn).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.cancel_search).setOnClickListener(this)
        getView()!!.findViewById<EditText>(R.id.search_edit).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_SEARCH ->{
                        if(TextUtils.isEmpty(getView()!!.findViewById<EditText>(R.id.search_edit).text.toString().trim())){
                            ToastUtils.showShort("请输入您想要搜索的昵称")
                        }else{
                            refreshLayout.setRefreshing(true)
                            currentPage=1
                            refreshState=Constants.RefreshState.STATE_REFRESH
                            (mAdapter as MemberManagementAdapter).setStateIndex(index,type)
                            requestData()
                        }
                        return true
                    }



                }
                return false
            }

        })
        refreshLayout.setRefreshing(true)
    }

    override fun requestData() {
        var map = HashMap<String, Any>()
        map["index"] = currentPage
        map["limit"] = 20
        if (index==0){
            map["status"]="NORMAL"
        }else if (index==1){
            map["status"]="EXIT"
        }
        if(getView()!!.findViewById<LinearLayout>(R.id.search_l).visibility==View.VISIBLE){
            map["keyword"]=getView()!!.findViewById<EditText>(R.id.search_edit).text.toString()
        }

        if(type==0) {
            myPresenter.club_member_boos(map)
        }else{
            myPresenter.club_member(map)
        }
    }

    override  fun getOrderAdapter(): BaseQuickAdapter<*, *> {
        return MemberManagementAdapter(R.layout.member_item,activity)
    }

    override fun setLayoutId(): Int {
        return R.layout.member_fragment
    }

    override fun onClick(v: View?) {
        if (v == getView()!!.findViewById<TextView>(R.id.btn_now)) {
            //实时陪玩
            index=0
            changeColor()
        }else if (v== getView()!!.findViewById<TextView>(R.id.btn_off)) {
            //已下架陪玩
            index=1
            changeColor()
        }else if (v== getView()!!.findViewById<TextView>(R.id.new_friend)) {
            //新朋友
            index=2
            changeColor()
        }else if (v== getView()!!.findViewById<BLImageView>(R.id.btn_search)){
            //搜索
            getView()!!.findViewById<LinearLayout>(R.id.select_l).visibility=View.GONE
            getView()!!.findViewById<LinearLayout>(R.id.search_l).visibility=View.VISIBLE
        }else if (v== getView()!!.findViewById<ImageView>(R.id.clear_btn)) {
            //清除内容
            getView()!!.findViewById<EditText>(R.id.search_edit).setText("")
        }else if (v== getView()!!.findViewById<TextView>(R.id.cancel_search)) {
            //取消搜索
            getView()!!.findViewById<LinearLayout>(R.id.select_l).visibility=View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.search_l).visibility=View.GONE
            getView()!!.findViewById<EditText>(R.id.search_edit).setText("")
        }
    }

    fun changeColor() {
        for(item in textview) {
            ToolUtil.getShapeDrawable(item,"#999999",15)
            item.setTextColor(context!!.resources.getColor(R.color.color_999999))
        }
        ToolUtil.getShapeDrawable(textview[index],"#AD88FE",15)
        textview[index].setTextColor(context!!.resources.getColor(R.color.color_AD88FE))
        refreshLayout.setRefreshing(true)
        currentPage=1
        refreshState=Constants.RefreshState.STATE_REFRESH
        (mAdapter as MemberManagementAdapter).setStateIndex(index,type)
        requestData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (fragmentManager!=null && !hidden){
            refreshLayout.setRefreshing(true)
            currentPage=1
            refreshState=Constants.RefreshState.STATE_REFRESH
            requestData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when(view!!.id){
            R.id.not_agree->{
                //拒绝按钮
                changeIndex=position
                showDialog("refuse")
            }
            R.id.to_agree->{
                //同意按钮
                if (dataList[position].status=="TO_BE_JOINED"){
                    //未同意状态
                    changeIndex=position
                    operate="AGREE"
                    var map=HashMap<String,Any>()
                    map["operate"]=operate
                    map["userId"]=dataList[position].user.id
                    map["clubId"]=dataList[position].club.clubId
                    if (type==0){
                        showLoading()
                        myPresenter.club_member_boos_examine(map)
                    }else{
                        var dialog=SettingMenberFeeDialog(context,R.style.BottomSheetDialog)
                        dialog.setListener(object : SettingMenberFeeDialog.OnPreserveListener {
                            override fun toPreserve(fee: String?, namingState: Boolean) {
                                dialog.dismiss()
                                if (!TextUtils.isEmpty(fee)){
                                    map["groupFee"]=fee!!
                                }
                                map["namingTaskIgnore"]=namingState
                                showLoading()
                                myPresenter.club_member_examine(map)
                            }
                        })
                        dialog.show()
                    }
                }
            }
            R.id.to_management->{
                //设置管理员
                changeIndex=-1
                actionPosition=position
                showDialog("management")
            }
            R.id.to_see->{
                //查看
                if (AntiDoubleClickHelper.isFastClick()){
                    return
                }
                if (type==0){
                    var intent = Intent(context, BossInfoActivity::class.java)
                    intent.putExtra("from","memberManage")
                    intent.putExtra("id",dataList[position].id)
                    startActivityForResult(intent,1001)
                }else{
                    var intent = Intent(context, PlaytimeInfoActivity::class.java)
                    intent.putExtra("title", "大神详情")
                    intent.putExtra("code", dataList[position].user.code)
                    intent.putExtra("btn_txt", "发消息")
                    intent.putExtra("form", "MemberManagement")
                    if (index==1){
                        intent.putExtra("state", "off")
                    }
                    activity!!.startActivityForResult(intent,1002)
                }
            }
            R.id.to_delete->{
                //删除
                actionPosition=position
                showDialog("delete")
            }
        }
    }

    fun showDialog(action:String){

        var msg=""
        if (action=="management"){
            //设置管理员
            msg=if(dataList[actionPosition].admin){
                "你确认取消${dataList[actionPosition].user.name}为管理员？"
            }else{
                "你确认设${dataList[actionPosition].user.name}为管理员？"
            }
        }else if (action=="refuse"){
            //拒绝
            msg="你确认拒绝${dataList[changeIndex].user.name}吗？"
        }else{
            //删除
            msg="你确认删除${dataList[actionPosition].user.name}？"
        }

        val dialog = AlertDialog(context, msg, "", "", "取消", "确认")
        dialog.setListener(object : AlertDialog.BtnListener {
            override fun LeftBtnClick() {
                dialog.dismiss()
            }

            override fun RightBtnClick() {
                showLoading()
                if (action=="management"){
                    var map=HashMap<String, Any>()
                    map["clubId"]=dataList[actionPosition].club.clubId
                    map["userId"]=dataList[actionPosition].user.id
                    map["role"]="ADMIN"
                    if (dataList[actionPosition].admin) {
                        myPresenter.remove_role(map)
                    }else{
                        myPresenter.authorize_role(map)
                    }
                }else if (action=="refuse"){
                    operate="REFUSE"
                    var map=HashMap<String,Any>()
                    map["operate"]="REFUSE"
                    map["userId"]=dataList[changeIndex].user.id
                    map["clubId"]=dataList[changeIndex].club.clubId
                    if (type==0){
                        myPresenter.club_member_boos_examine(map)
                    }else{
                        myPresenter.club_member_examine(map)
                    }
                }else{
                    if (type==0){
                        myPresenter.removeBoss(dataList[actionPosition].club.clubId,dataList[actionPosition].user.id)
                    }else{
                        myPresenter.removePlaytime(dataList[actionPosition].club.clubId,dataList[actionPosition].user.id)
                    }
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is PlaytimeBean) {//会员列表
            refreshLayout.setRefreshing(false)
            val bean = model
            if (bean.getCode().equals("0")) {
                if (refreshState === Constants.RefreshState.STATE_REFRESH) {
                    dataList=ArrayList()
                    dataList.addAll(bean.getData().rows)
                    mAdapter.setNewData(bean.getData().rows)
                    if (index==2 && dataList.size>0 && dataList[0].status=="TO_BE_JOINED"){
                        getView()!!.findViewById<View>(R.id.have_new).visibility=View.VISIBLE
                    }else{
                        getView()!!.findViewById<View>(R.id.have_new).visibility=View.GONE
                    }
                } else {
                    dataList.addAll(bean.getData().rows)
                    (mAdapter as MemberManagementAdapter).addData(bean.getData().rows)
                }
                if (bean.getData().rows.size > 0) {
                    mAdapter.loadMoreComplete()
                    currentPage++
                } else {
                    mAdapter.loadMoreEnd()
                }
            } else {
                ToastUtils.showLong(bean.getMsg())
            }
        } else if(model is BaseBean){
            dismissLoading()
            val bean = model
            showMsg(bean.getMsg())

            if (bean.getCode().equals("0")) {
                if(changeIndex>-1) {
                    if (operate == "AGREE") {
                        dataList[changeIndex].status = "NORMAL"
                        mAdapter.notifyDataSetChanged()
                    } else {
                        dataList.removeAt(changeIndex)
                        mAdapter.remove(changeIndex)
                    }
                    changeIndex=-1
                }else if(actionPosition>-1){
                    if(dataList[actionPosition].admin) {
                        dataList[actionPosition].admin=false
                    }else{
                        dataList[actionPosition].admin=true
                    }
                    mAdapter.notifyDataSetChanged()
                    actionPosition=-1
                }
            }else{
                changeIndex=-1
                actionPosition=-1
            }
        }else if(model is BaseDataBean){
            dismissLoading()
            val bean = model
            showMsg(bean.getMsg())
            if (bean.getCode().equals("0") && actionPosition>-1) {
                ToolUtil.clearHistory(dataList[actionPosition].user.id,true)
                dataList.removeAt(actionPosition)
                mAdapter.remove(actionPosition)
            }
            actionPosition=-1
        }
    }

    override fun onFailed(msg: String?) {//网络请求失败
        refreshLayout.setRefreshing(false)
        dismissLoading()
        ToastUtils.showShort(msg)
        changeIndex=-1
        actionPosition=-1
    }

    fun setSetting(isSet:Boolean){
        if (mAdapter==null)return
        if (type==0){
            //老板
            (mAdapter as MemberManagementAdapter).setShowSetting(isSet,false)
        }else{
            //玩时
            (mAdapter as MemberManagementAdapter).setShowSetting(isSet,isSet)
        }

    }

    fun toRefresh() {
        refreshLayout.setRefreshing(true)
        currentPage=1
        refreshState=Constants.RefreshState.STATE_REFRESH
        requestData()
    }

}
