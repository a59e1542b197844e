/*
 * Manages message notification settings. Sound and vibration are local switches kept in MMKV and
 * mirrored to two server config entries; every other server config appears as a row that toggles
 * on the server. initData fetches the configs, and onSuccess with a UrlBean splits them into
 * topList (the two named entries) and dataList (the adapter rows). Each toggle request records
 * isTop and selectPosition, which onSuccess with a BaseBean reads to flip the matching configValue
 * once the server confirms. Only one pending toggle is tracked, because a second click overwrites
 * both fields before the first reply arrives.
 */
package com.dordanix.ui.activity.mine

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.SetMessageAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.UrlBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.MmkvSpUtil

class MessageSettingActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T>,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun getContent() = "消息设置"

    override fun setLayoutId() = R.layout.activity_message_setting

    var mAdaptyer: SetMessageAdapter? = null
    var isReceive = true
    val myPresenter =
        MyPresenter<T>(MyApplication.app, this)
    /**
     * Both switches default to on when nothing has been stored yet.
     */
    var SetShock = true
    var SetVoice = true
    /**
     * Server configs other than sound and vibration; the adapter holds this same list.
     */
    var dataList: ArrayList<UrlBean.DataBean.UserConfigRelationBean> = ArrayList()
    /**
     * Server config entries named sound or vibration, kept out of the adapter.
     */
    var topList: ArrayList<UrlBean.DataBean.UserConfigRelationBean> = ArrayList()
    /**
     * Index into topList when isTop is true, otherwise into dataList; it is -1 until the first
     * toggle.
     */
    var selectPosition = -1
    var isTop = false


    override fun initView() {
        super.initView()
        // decodeBoolean returns null when the key was never saved, and in that case the default
        // true is kept.
        if (MmkvSpUtil.decodeBoolean("SetShock") != null) {
            SetShock = MmkvSpUtil.decodeBoolean("SetShock")!!
        }
        if (MmkvSpUtil.decodeBoolean("SetVoice") != null) {
            SetVoice = MmkvSpUtil.decodeBoolean("SetVoice")!!
        }

        if (SetVoice) {
            findViewById<ImageView>(R.id.voice_ic).setImageResource(R.mipmap.choose_on)
        } else {
            findViewById<ImageView>(R.id.voice_ic).setImageResource(R.mipmap.choose_off)
        }
        if (SetShock) {
            findViewById<ImageView>(R.id.shock_ic).setImageResource(R.mipmap.choose_on)
        } else {
            findViewById<ImageView>(R.id.shock_ic).setImageResource(R.mipmap.choose_off)
        }

        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        mAdaptyer = SetMessageAdapter(R.layout.set_message_item, this)
        mAdaptyer!!.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = mAdaptyer
        findViewById<ImageView>(R.id.voice_ic).setOnClickListener(this)
        findViewById<ImageView>(R.id.shock_ic).setOnClickListener(this)
        findViewById<ImageView>(R.id.receive_detial_ic).setOnClickListener(this)
    }

    /**
     * The icon and the MMKV value change at once, before any request is sent, so the local setting
     * does not depend on the server's reply.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.voice_ic)) {
            if (SetVoice) {
                findViewById<ImageView>(R.id.voice_ic).setImageResource(R.mipmap.choose_off)
            } else {
                findViewById<ImageView>(R.id.voice_ic).setImageResource(R.mipmap.choose_on)
            }
            SetVoice = !SetVoice
            MmkvSpUtil.encode("SetVoice", SetVoice)

            // The request sends the new SetVoice value to the entry's server config.
            // isTop and selectPosition tell onSuccess to flip this entry in topList.
            for (item in topList) {
                if (item.configName.equals("声音")) {
                    isTop = true
                    selectPosition = topList.indexOf(item)
                    var map = HashMap<String, Any>()
                    map["configId"] = item.configId
                    if (!SetVoice) {
                        map["userConfigValueEnum"] = "OFF"
                    } else {
                        map["userConfigValueEnum"] = "ON"
                    }
                    myPresenter.setConfig(map)
                    break
                }
            }
        } else if (v == findViewById<ImageView>(R.id.shock_ic)) {
            if (SetShock) {
                findViewById<ImageView>(R.id.shock_ic).setImageResource(R.mipmap.choose_off)
            } else {
                findViewById<ImageView>(R.id.shock_ic).setImageResource(R.mipmap.choose_on)
            }
            SetShock = !SetShock
            MmkvSpUtil.encode("SetShock", SetShock)
            // If topList has no vibration entry, for example because configs have not loaded yet,
            // no request is sent and only the local setting changes.
            for (item in topList) {
                if (item.configName.equals("震动")) {
                    isTop = true
                    selectPosition = topList.indexOf(item)
                    var map = HashMap<String, Any>()
                    map["configId"] = item.configId
                    if (!SetShock) {
                        map["userConfigValueEnum"] = "OFF"
                    } else {
                        map["userConfigValueEnum"] = "ON"
                    }
                    myPresenter.setConfig(map)
                    break
                }
            }
        }
    }

    /**
     * The request sends the opposite of the row's current configValue; for example, "ON" sends
     * "OFF". The row's stored value stays unchanged until onSuccess confirms.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.receive_ic) {
            isTop = false
            selectPosition = position
            var map = HashMap<String, Any>()
            map["configId"] = dataList[position].configId
            if (dataList[position].configValue.equals("ON")) {
                map["userConfigValueEnum"] = "OFF"
            } else {
                map["userConfigValueEnum"] = "ON"
            }
            myPresenter.setConfig(map)
        }
    }

    override fun initData() {
        super.initData()
        myPresenter.getSelfConfig()
    }

    override fun onSuccess(model: T) {
        if (model is UrlBean) {
            if (model.code.equals("0")) {
                // Fresh lists replace the old ones, so a selectPosition recorded before a reload
                // points into the previous lists.
                dataList = ArrayList()
                dataList.addAll(model.data!!.userConfigRelationList)
                topList = ArrayList()
                for (item in dataList) {
                    if (item.configName.equals("声音") || item.configName.equals("震动")) {
                        topList.add(item)
                    }
                }
                // For example, five entries that include sound and vibration leave three adapter
                // rows.
                dataList.removeAll(topList)
                mAdaptyer!!.setNewData(dataList)
            } else {
                showMsg(model.msg)
            }

        } else if (model is BaseBean) {
            if (model.code.equals("0")) {
                if (isTop) {
                    // Only the stored value flips here, because onClick already redrew the top
                    // icon.
                    if (topList[selectPosition].configValue.equals("ON")) {
                        topList[selectPosition].configValue = "OFF"
                    } else {
                        topList[selectPosition].configValue = "ON"
                    }
                } else {
                    if (dataList[selectPosition].configValue.equals("ON")) {
                        dataList[selectPosition].configValue = "OFF"
                    } else {
                        dataList[selectPosition].configValue = "ON"
                    }
                }
                // For a row toggle, this redraws the row from the configValue that was just
                // flipped.
                mAdaptyer!!.notifyItemChanged(selectPosition)
            }
            // isTop is reset whether or not the server accepted the change.
            isTop = false
        }
    }

    /**
     * On failure no configValue changes, but a sound or vibration switch stays flipped in MMKV and
     * on screen.
     */
    override fun onFailed(msg: String) {
        isTop = false
        showMsg(msg)
    }
}
