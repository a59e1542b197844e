/*
 * A three-column grid layout manager for PersonalHomepageActivity that reports it cannot scroll
 * vertically.
 */
package com.dordanix.ui.activity.im

import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManager(activity: PersonalHomepageActivity<*>) : GridLayoutManager(activity, 3) {
    override fun canScrollVertically(): Boolean {
        return false // 禁止垂直滚动
    }
}
