/*
 * Shows one entry in detail: its title from the "title" extra and an image found by the name in
 * the "pic" extra.
 */
package com.dordanix.ui.activity.mine

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import kotlinx.android.synthetic.main.activity_young_exit_detail.*

class YoungExitDetailActivity<T>: BaseTitleActivity(){
    override fun getContent(): String {
        return "详情"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_exit_detail
    }

    override fun initView() {
        super.initView()
        tv_yname.text = intent.getStringExtra("title")
        // getIdentifier turns the name into a mipmap resource id and returns 0 when no such
        // resource exists.
        val src = resources.getIdentifier(intent.getStringExtra("pic"), "mipmap", packageName)
        // The image is drawn with corners rounded by a radius of 20 pixels.
        Glide.with(this)
            .load(src)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(img_young_detail)
    }

    override fun initData() {
        super.initData()
    }
}
