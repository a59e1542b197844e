/*
 * Fills one nameplate level card from a LevelBean nameplate passed as JSON in the "data" argument.
 * initView parses it into bean, sets the short name, the level name and the amount still needed,
 * then picks the icons, wealth text and progress from levelReachEnum. CURRENT shows partial
 * progress with colour icons, NOT_REACHED shows gray icons and zero progress, and any other value
 * shows the level as fully reached.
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

class BossLevelFragment: BaseFragment()
{
    var bean: LevelBean.DataBean.NameplateBean? = null
    override fun setLayoutId(): Int {
        return R.layout.boss_level_item
    }
    override fun initView() {
        super.initView()
        bean = GsonUtils.jsonToBean(arguments!!.getString("data")!!, LevelBean.DataBean.NameplateBean::class.java)
        requireView().findViewById<TextView>(R.id.level_num).text = bean!!.shortName
        requireView().findViewById<TextView>(R.id.level_txt).text = bean!!.nameplateName
        // A negative upToNextLevelNeed hides the next-level line instead of showing a negative
        // amount.
        if ((bean!!.upToNextLevelNeed)<0) {
            requireView().findViewById<TextView>(R.id.level_next).visibility=View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.level_next).text =
                "升级到下个等级还需" + bean!!.upToNextLevelNeed + "财富值"
        }

        if (bean!!.levelReachEnum == "CURRENT") {
            requireView().findViewById<BLTextView>(R.id.level_state).text = "当前等级"
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_ic), bean!!.icon)
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_img), bean!!.icon)
            // The wealth already reached is the level's condition minus what is still needed, so a
            // condition of 1000 with 300 still needed shows 700/1000.
            requireView().findViewById<TextView>(R.id.wealth_txt).text =
                ((bean!!.currentLevelCondition) - (bean!!.upToNextLevelNeed)).toString() + "/" + bean!!.currentLevelCondition

            // bar is multiplied by 100 and converted to Int for the progress value, so 0.7 gives
            // 70.
            requireView().findViewById<ProgressBar>(R.id.progress)
                .setProgress(((bean!!.bar) * 100).toInt())
        } else if (bean!!.levelReachEnum == "NOT_REACHED") {
            requireView().findViewById<BLTextView>(R.id.level_state).text = "待提升"
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_ic), bean!!.grayIcon)
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_img), bean!!.grayIcon)
            // For a level not yet reached, a negative need shows the raw conditions after a '>'
            // sign instead of a 0/condition count.
            if (bean!!.upToNextLevelNeed < 0) {
                requireView().findViewById<TextView>(R.id.wealth_txt).text = "> ${bean!!.conditions}"
            } else {
                requireView().findViewById<TextView>(R.id.wealth_txt).text = "0/${bean!!.currentLevelCondition}"
            }

            requireView().findViewById<ProgressBar>(R.id.progress).progress = 0
        } else {
            requireView().findViewById<BLTextView>(R.id.level_state).text = "以达到"
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_ic), bean!!.icon)
            GlideEngine.loadImage(requireView().findViewById<ImageView>(R.id.level_img), bean!!.icon)
            requireView().findViewById<TextView>(R.id.wealth_txt).text = "${bean!!.currentLevelCondition}" + "/" + "${bean!!.currentLevelCondition}"
            requireView().findViewById<ProgressBar>(R.id.progress).progress = 100
        }
    }
}
