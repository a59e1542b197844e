/*
 * Loads the user's unit-price settings, lets them be edited in a list and saves them in one batch.
 * initData requests the settings, and onSuccess copies the returned items into updatePriceBean.
 * That same list is handed to the adapter, so edits reported by position change the very items the
 * save button later sends. A BaseBean reply is treated as the save result and closes the screen on
 * code "0".
 */
package com.dordanix.ui.activity.mine

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.PriceSettingListAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.util.ToolUtil
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.GetUnitPriceSettingBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * 单价设置
 */
class UnitPriceSettingActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    var mAdapter: PriceSettingListAdapter? = null
    /**
     * Holds the editable items. It is shared with the adapter, so a row position indexes the
     * matching item here.
     */
    var updatePriceBean: ArrayList<GetUnitPriceSettingBean.DataDTO> = ArrayList()
    var myPresenter: MyPresenter<*> =
        MyPresenter<Any>(MyApplication.app, this@UnitPriceSettingActivity as UnitPriceSettingActivity<Any>)

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.titleRight).setOnClickListener(this)
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titleRight).text = "保存"
        findViewById<TextView>(R.id.titleRight).setTextColor(resources.getColor(R.color.color_AD88FE))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            object : LinearLayoutManager(this@UnitPriceSettingActivity) {
                override fun canScrollVertically(): Boolean {
                    // 禁止滑动
                    return false
                }
            }
        findViewById<TextView>(R.id.titleRight).visibility = View.VISIBLE

        mAdapter = PriceSettingListAdapter(
            R.layout.unit_price_item,
            this
        )
        mAdapter!!.setListener(object : PriceSettingListAdapter.OnTextChangeListener {
            override fun onTextChanged(position: Int, text: String) {
                // The price is stored even when the text is empty. isOpen changes only for
                // non-empty text: "2" sets 1, "0.5" sets 0, and "" leaves the previous value.
                updatePriceBean[position].price = text
                if (!TextUtils.isEmpty(text))
                    if (ToolUtil.str2Float(text) >= 1) {
                        //是否开放状态，0否，1是
                        updatePriceBean[position].isOpen = 1
                    } else {
                        updatePriceBean[position].isOpen = 0
                    }

            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        //展示动画
        mAdapter!!.openLoadAnimation()

    }


    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.get_unit_price_setting()
    }

    override fun getContent(): String {
        return "单价设置"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_unitprice_setting
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.titleRight)) {
            // If nothing was loaded, the button just closes the screen. Otherwise the whole list
            // is sent under updateSelfUnitPriceBatchDtoList.
            if (updatePriceBean.size > 0) {
                showLoading()
                val dto: MutableMap<String, Any> = HashMap()
                dto["updateSelfUnitPriceBatchDtoList"] = updatePriceBean
                myPresenter.update_price_setting(dto)
            } else
                finish()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is GetUnitPriceSettingBean) {
            if ((model as GetUnitPriceSettingBean).code == "0") {
                // A new list is built and passed to the adapter, so from here on the field and the
                // adapter's data are the same object.
                updatePriceBean = ArrayList()
                updatePriceBean.addAll((model as GetUnitPriceSettingBean).data)
                mAdapter!!.setNewData(updatePriceBean)
                mAdapter!!.loadMoreEnd()
            } else
                showMsg((model as GetUnitPriceSettingBean).msg)
        } else if (model is BaseBean) {
            showMsg((model as BaseBean).msg)
            dismissLoading()
            if ((model as BaseBean).code == "0")
                finish()

        }
    }

    override fun onFailed(msg: String) {
        // Only the loading indicator is hidden; no message is shown and the screen stays open.
        dismissLoading()
    }


}
