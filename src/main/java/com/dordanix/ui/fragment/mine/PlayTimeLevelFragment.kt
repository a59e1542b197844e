/*
 * Shows a single nameplate level card. It parses the JSON passed in the "data" argument into a
 * NameplateBean and fills the level texts, icons, a "have/needed" fraction and a progress bar.
 * Which icons and numbers appear depends on levelReachEnum: "CURRENT", "NOT_REACHED", or any other
 * value, which is shown as already reached.
 */
package com.dordanix.ui.fragment.mine

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.dordanix.R
import com.dordanix.ui.base.BaseFragment
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.LevelBean
import com.zallenex.svga.utils.GsonUtils

class PlayTimeLevelFragment : BaseFragment() {
    var bean: LevelBean.DataBean.NameplateBean? = null
    override fun setLayoutId(): Int {
        return R.layout.playtime_level_item
    }

    override fun initView() {
        super.initView()
        // The "data" argument is required, and a missing bundle or key throws at the non-null
        // assertions.
        val str=arguments!!.getString("data")!!
        bean= GsonUtils.jsonToBean(str, LevelBean.DataBean.NameplateBean::class.java)
        view!!.findViewById<TextView>(R.id.level_num).text=bean!!.shortName
        view!!.findViewById<TextView>(R.id.level_txt).text=bean!!.nameplateName
        // A negative upToNextLevelNeed hides the next-level hint instead of showing a negative
        // amount.
        if(bean!!.upToNextLevelNeed<0){
            view!!.findViewById<TextView>(R.id.level_next).visibility=View.GONE
        }else{
            view!!.findViewById<TextView>(R.id.level_next).text="升级到下个等级还需${bean!!.upToNextLevelNeed}魅力值"
        }
        if(bean!!.levelReachEnum.equals("CURRENT")){
            view!!.findViewById<BLTextView>(R.id.level_state).text="当前等级"
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_ic),bean!!.icon)
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_img),bean!!.icon)
            // Progress within the current level is condition minus remaining, so with
            // currentLevelCondition 1000 and upToNextLevelNeed 300 this shows "700/1000".
            view!!.findViewById<TextView>(R.id.wealth_txt).text="${bean!!.currentLevelCondition-bean!!.upToNextLevelNeed}/${bean!!.currentLevelCondition}"
            // bar is a fraction scaled by 100, so 0.7 becomes a progress of 70.
            view!!.findViewById<ProgressBar>(R.id.progress).progress=(bean!!.bar*100).toInt()
        }else if(bean!!.levelReachEnum.equals("NOT_REACHED")){
            view!!.findViewById<BLTextView>(R.id.level_state).text="待提升"
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_ic),bean!!.grayIcon)
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_img),bean!!.grayIcon)
            // For an unreached level, a negative remaining amount shows "> conditions" instead of
            // a zero fraction.
            if(bean!!.upToNextLevelNeed<0){
                view!!.findViewById<TextView>(R.id.wealth_txt).text="> ${bean!!.conditions}"
            }else{
                view!!.findViewById<TextView>(R.id.wealth_txt).text="0/${bean!!.currentLevelCondition}"
            }
            view!!.findViewById<ProgressBar>(R.id.progress).progress=0
        }else{
            view!!.findViewById<BLTextView>(R.id.level_state).text="以达到"
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_ic),bean!!.icon)
            GlideEngine.loadImage(view!!.findViewById<ImageView>(R.id.level_img),bean!!.icon)
            view!!.findViewById<TextView>(R.id.wealth_txt).text="${bean!!.currentLevelCondition}/${bean!!.currentLevelCondition}"
            view!!.findViewById<ProgressBar>(R.id.progress).progress=100
        }
    }
}
