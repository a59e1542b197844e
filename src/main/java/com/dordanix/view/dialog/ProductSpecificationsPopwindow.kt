/*
 * Shows a full-width popup that lists SKU specifications and reports which one the user taps. The
 * constructor inflates the layout, gives datalist to a ProductAdapter, and makes the close button
 * and the outer area dismiss the popup. A tap on an item row moves the isSelect flag from the row
 * at selectPosition to the tapped row. It then redraws the list, stores the new index, calls
 * listener.toSelect and closes the popup.
 */
package com.dordanix.view.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.dordanix.R
import com.dordanix.ui.adapter.ProductAdapter
import com.zallenex.svga.model.SkuInfoBean

/**
 * 商品规格选择弹窗
 * */
class ProductSpecificationsPopwindow(
    mContext: Context,
    val datalist: ArrayList<SkuInfoBean.DataBean>,
    val listener: OnSelectListener
) :
    PopupWindow() {

    /**
     * Index whose isSelect flag the next tap clears. It starts at 0 and changes only through item
     * taps.
     */
    var selectPosition = 0

    init {
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.product_specification_pop, LinearLayout(mContext), false)

        //规格列表
        val adapter = ProductAdapter(R.layout.product_item)
        adapter.setOnItemChildClickListener { a, v, p ->
            when (v.id) {
                R.id.item_view -> {
                    // The old flag is cleared before the new one is set, so tapping the row that
                    // is already selected (p = selectPosition = 2) leaves row 2 selected.
                    datalist[selectPosition].isSelect = false
                    datalist[p].isSelect = true
                    adapter.notifyDataSetChanged()
                    selectPosition = p
                    listener.toSelect(p)
                    dismiss()
                }
            }
        }

        contentView.findViewById<RecyclerView>(R.id.specification_list).layoutManager =
            LinearLayoutManager(mContext)
        contentView.findViewById<RecyclerView>(R.id.specification_list).adapter = adapter
        adapter.setNewData(datalist)

        contentView.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.other_view).setOnClickListener { dismiss() }

        this.width = ScreenUtils.getScreenWidth()
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        //设置点击弹框外部，弹框消失
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.animationStyle = R.style.take_tab_anim
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable(0))
    }

    interface OnSelectListener {
        fun toSelect(position: Int)
    }
}
