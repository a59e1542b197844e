/*
 * A full-width filter popup where the user picks any number of top-prefix entries, at most one
 * classify entry and, under the third or fourth classify entry, one love or one rule entry, then
 * passes the picks to an onScreenClickListener. The init block inflates the layout, gathers the
 * tappable TextViews into four lists and wires each list to its change method. Those methods keep
 * the selection state in the fields and restyle the views to match. Submit reads that state, joins
 * the top picks and passes love or rule only when the matching classify entry is chosen. Reset
 * clears the top and classify picks and dismisses.
 */
package com.dordanix.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.dordanix.R
import com.noober.background.view.BLTextView

import java.util.ArrayList

class ScreenPopwindow(val mContext: Context, val listener: onScreenClickListener):PopupWindow(), View.OnClickListener{
    /**
     * In each single-choice group, index -1 means no entry is chosen; the love and rule groups
     * start at index 0 with the strings set below.
     */
    var selectLoveIndex = 0;
    var selectRuleIndex = 0;
    var topView = ArrayList<TextView>()//置顶前缀
    /**
     * Top-prefix views that are currently chosen, in tap order; submit joins their texts in this
     * order.
     */
    var SelectTopView = ArrayList<TextView>()//选中置顶前缀
    var middleView=ArrayList<TextView>()//靓号分类
    var loveView = ArrayList<TextView>()//爱情号
    var ruleView = ArrayList<TextView>()//规律号
    /**
     * Index into middleView of the chosen classify entry, or -1 when none is chosen; 2 shows the
     * love row and 3 shows the rule row.
     */
    var selectmiddleIndex = -1;
    /**
     * Text of the chosen classify entry, or empty when none is chosen.
     */
    var classify=""
    var love = "520"
    var rule = "AAAA"

    init{
        // The throwaway LinearLayout parent lets the root's layout params resolve without
        // attaching the view to it.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.popwindow_screen, LinearLayout(mContext), false)
        contentView = view
        topView.clear()
        topView.add(view.findViewById(R.id.six))
        topView.add(view.findViewById(R.id.seven))
        topView.add(view.findViewById(R.id.eight))
        topView.add(view.findViewById(R.id.nine))

        middleView.clear()
        // Position matters here, because selectmiddleIndex 2 and 3 open the love and rule rows, so
        // the third and fourth entries must stay in this order.
        middleView.add(view.findViewById(R.id.serial_number))
        middleView.add(view.findViewById(R.id.shunzi))
        middleView.add(view.findViewById(R.id.love))
        middleView.add(view.findViewById(R.id.rule_number))

        loveView.clear()
        loveView.add(view.findViewById(R.id.number520))
        loveView.add(view.findViewById(R.id.number521))
        loveView.add(view.findViewById(R.id.number920))
        loveView.add(view.findViewById(R.id.number921))
        loveView.add(view.findViewById(R.id.number1314))
        loveView.add(view.findViewById(R.id.number9421))

        ruleView.clear()
        ruleView.add(view.findViewById(R.id.numberaaaa))
        ruleView.add(view.findViewById(R.id.numberabbb))
        ruleView.add(view.findViewById(R.id.numberaabb))
        ruleView.add(view.findViewById(R.id.numberabab))

        view.findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)
        view.findViewById<View>(R.id.view_item).setOnClickListener(this)

        for (item in topView) {
            item.setOnClickListener {
                changeTopView(item)
            }
        }
        for (view in middleView) {
            view.setOnClickListener {
                // changeMiddleView runs first, so selectmiddleIndex already holds the new pick
                // when it is checked below. Both rows are hidden, then at most one is shown.
                // Tapping the chosen entry again sets the index to -1, which leaves both rows
                // hidden.
                changeMiddleView(middleView.indexOf(view))
                contentView.findViewById<LinearLayout>(R.id.love_number_l).visibility = View.GONE
                contentView.findViewById<LinearLayout>(R.id.rule_number_l).visibility = View.GONE
                if (selectmiddleIndex == 2) {
                    contentView.findViewById<LinearLayout>(R.id.love_number_l).visibility = View.VISIBLE
                } else if (selectmiddleIndex == 3) {
                    contentView.findViewById<LinearLayout>(R.id.rule_number_l).visibility = View.VISIBLE
                }
            }
        }
        for (view in loveView) {
            view.setOnClickListener {
                changeLoveView(loveView.indexOf(view))
            }
        }
        for (view in ruleView) {
            view.setOnClickListener {
                changeRuleView(ruleView.indexOf(view))
            }
        }
        contentView.findViewById<BLTextView>(R.id.reset_btn).setOnClickListener(this)
        contentView.findViewById<BLTextView>(R.id.btn_submit).setOnClickListener(this)

        width = ScreenUtils.getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(BitmapDrawable())
        // With a background set, touches outside the content close the popup, and focus lets it
        // take key events. The transparent ColorDrawable set last replaces the BitmapDrawable.
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.take_tab_anim
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.close_btn->{
                dismiss()
            }
            R.id.view_item->{
                dismiss()
            }
            R.id.reset_btn->{
                // changeTopView removes from SelectTopView, so iterate over a copy
                for (view in SelectTopView.toList()) {
                    changeTopView(view)
                }
                // With -1 this greys every classify entry, clears classify and sets the index to -1; if
                // nothing is chosen it does nothing.
                changeMiddleView(-1)
                // Both sub rows are hidden to match the cleared classify pick. Love and rule
                // values and their indexes are kept. Reset closes the popup without calling the
                // listener.
                contentView.findViewById<LinearLayout>(R.id.love_number_l).visibility = View.GONE
                contentView.findViewById<LinearLayout>(R.id.rule_number_l).visibility = View.GONE
                dismiss()
            }
            R.id.btn_submit->{
                if (listener != null) {
                    var num = ""
                    // Joins the top picks with commas in tap order: picking entries with texts A
                    // then B gives "A,B", and no picks gives an empty num.
                    for (view in SelectTopView) {
                        if (TextUtils.isEmpty(num)) {
                            num = "${view.text}"
                        } else {
                            num = "${num},${view.text}"
                        }
                    }
                    // Only the sub choice that matches the chosen classify entry is passed, and
                    // the other slot gets an empty string. Submit leaves the popup open.
                    if (selectmiddleIndex == 2) {
                        listener.onclick(num,classify,love,"")
                    } else if (selectmiddleIndex == 3) {
                        listener.onclick(num,classify,"",rule)
                    } else {
                        listener.onclick(num,classify,"","")
                    }
                }
            }
        }
    }
    /**
     * Toggles one top-prefix view in or out of SelectTopView and styles it to match: grey when it
     * is removed, white text on the theme shape when it is added. Any number may be chosen at
     * once.
     */
    fun changeTopView(topView: TextView) {
        if (SelectTopView.contains(topView)) {
            SelectTopView.remove(topView)
            topView.setTextColor(mContext.resources.getColor(R.color.color_666666))
            topView.setBackgroundResource(R.drawable.shape_rect_gry25)
        } else {
            SelectTopView.add(topView)
            topView.setTextColor(Color.WHITE)
            topView.setBackgroundResource(R.drawable.shape_rect_them25)
        }
    }
    /**
     * Tapping the chosen entry clears it to -1 and classify to ""; tapping another greys all, then
     * highlights it. Index -1 greys all and clears classify, and does nothing when nothing is chosen.
     */
    fun changeMiddleView(index: Int) {
        if (selectmiddleIndex == index && selectmiddleIndex > -1) {
            middleView[selectmiddleIndex].setTextColor(mContext.resources.getColor(R.color.color_666666))
            middleView[selectmiddleIndex].setBackgroundResource(R.drawable.shape_rect_gry25)
            classify=""
            selectmiddleIndex = -1
        } else if (selectmiddleIndex != index) {
            for (view in middleView) {
                view.setTextColor(mContext.resources.getColor(R.color.color_666666))
                view.setBackgroundResource(R.drawable.shape_rect_gry25)
            }
            classify = ""
            selectmiddleIndex = index
            if (index < 0) return
            classify = middleView[index].text.toString()
            middleView[selectmiddleIndex].setTextColor(Color.WHITE)
            middleView[selectmiddleIndex].setBackgroundResource(R.drawable.shape_rect_them25)
        }
    }
    /**
     * Single-choice toggle for the love row, like changeMiddleView. Tapping the chosen entry
     * clears love and sets the index to -1. Tapping another entry greys them all, then stores its
     * text in love and highlights it.
     */
    fun changeLoveView(index: Int) {
        if (selectLoveIndex == index && selectLoveIndex > -1) {
            loveView[selectLoveIndex].setTextColor(mContext.resources.getColor(R.color.color_666666))
            loveView[selectLoveIndex].setBackgroundResource(R.drawable.shape_rect_gry25)
            love=""
            selectLoveIndex = -1
        } else if (selectLoveIndex != index) {
            for (view in loveView) {
                view.setTextColor(mContext.resources.getColor(R.color.color_666666))
                view.setBackgroundResource(R.drawable.shape_rect_gry25)
            }
            selectLoveIndex = index
            if (index < 0) return
            love = loveView[index].text.toString()
            loveView[selectLoveIndex].setTextColor(Color.WHITE)
            loveView[selectLoveIndex].setBackgroundResource(R.drawable.shape_rect_them25)
        }
    }
    /**
     * Rule-row counterpart of changeLoveView, storing the picked entry's text in rule.
     */
    fun changeRuleView(index: Int) {
        if (selectRuleIndex == index && selectRuleIndex > -1) {
            ruleView[selectRuleIndex].setTextColor(mContext.resources.getColor(R.color.color_666666))
            ruleView[selectRuleIndex].setBackgroundResource(R.drawable.shape_rect_gry25)
            rule=""
            selectRuleIndex = -1
        } else if (selectRuleIndex != index) {
            for (view in ruleView) {
                view.setTextColor(mContext.resources.getColor(R.color.color_666666))
                view.setBackgroundResource(R.drawable.shape_rect_gry25)
            }
            selectRuleIndex = index
            if (index < 0) return
            rule = ruleView[index].text.toString()
            ruleView[selectRuleIndex].setTextColor(Color.WHITE)
            ruleView[selectRuleIndex].setBackgroundResource(R.drawable.shape_rect_them25)
        }
    }
    /**
     * Receives num as the comma-joined top picks and classify as the chosen entry's text, plus the
     * love or rule text, with empty strings where nothing applies.
     */
    interface onScreenClickListener{
        fun onclick(num:String,classify:String,love:String,rule:String);
    }
}
