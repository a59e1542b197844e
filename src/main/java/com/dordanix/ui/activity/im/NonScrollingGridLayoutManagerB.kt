/*
 * A three-column grid layout manager for PersonalHomepageActivity whose vertical scrolling is
 * switched off.
 */
package com.dordanix.ui.activity.im

import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManagerB(activity: PersonalHomepageActivity<*>) : GridLayoutManager(activity, 3) {
    override fun canScrollVertically(): Boolean {
        return false // 禁止垂直滚动
    }
}
