/*
 * Shrinks ViewPager pages as they move off center, so the centered page keeps full size and its
 * neighbors shrink toward 0.91.
 */
package com.dordanix.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer{
	public static final float MIN_SCALE =0.91f;
	public static final float MAX_SCALE = 1.0f;

	private boolean isFill;

	/**
	 * 设置幅度是否两边对称
	 * @param isFill 如果不对称需自己设置页面间隙
	 */
	public ScalePageTransformer(boolean isFill){
		this.isFill=isFill;
	}
	@Override
	public void transformPage(View page, float position) {
		if (position < -1) {
			position = -1;
		} else if (position > 1) {
			position = 1;
		}

		//动态计算偏移幅度
		float tempScale = position < 0 ? 1 + position : 1 - position;
		float slope = (MAX_SCALE - MIN_SCALE) / 1;
		// After clamping, tempScale equals 1 - |position|. At position 0.5 the scale is 0.91 + 0.5
		// × 0.09 = 0.955.
		float scaleValue = MIN_SCALE + tempScale * slope;
		// When isFill is false, only the height scales, so page width stays fixed.
		if (isFill){
			page.setScaleX(scaleValue);
		}

		page.setScaleY(scaleValue);
	}
}
