/*
 * Shows the intimacy level between the signed-in user and a friend whose name, avatar and id come
 * from the launching intent. initView fills in the header and both round avatars, and sets up a
 * three-column grid. initData then asks the presenter for the friend's intimacy. onSuccess writes
 * the level, the lit count out of the total, and the level list into the adapter, but only when
 * the code is "0".
 */
package com.dordanix.ui.activity.im

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.adapter.IntimacyAdapter
import com.dordanix.ui.base.BaseActivty
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine
import com.zallenex.svga.model.IntimacyBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants
import kotlinx.android.synthetic.main.activity_intimacy.*

class IntimacyActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_intimacy
    }

    lateinit var mAdapter: IntimacyAdapter

    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.context, this)

    override fun initView() {
        super.initView()
        // A missing "name" extra is rendered as the text "null" by the string template.
        friend_name.text = "当前您与好友 ${intent.getStringExtra("name")}"
        GlideEngine.loadRoundUserIcon(user_img, Constants.userData.userAvatar)
        GlideEngine.loadRoundUserIcon(friend_img, intent.getStringExtra("avatar"))

        intimacy_list.layoutManager = GridLayoutManager(this, 3)
        mAdapter = IntimacyAdapter(R.layout.intimacy_item, this)
        intimacy_list.adapter = mAdapter
        back_ic.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0) {
            back_ic -> finish()
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        // The loader started here is dismissed in both onSuccess and onFailed.
        myPresenter.getTargetIntimacy(intent.getStringExtra("id"))
    }

    override fun onSuccess(model: T) {
        dismissLoading()

        when (model) {
            is IntimacyBean -> {
                // With any other code, loading is dismissed and nothing is shown.
                if (model.code == "0") {
                    value_intimacy.text = model.data.currentLevel
                    illuminate_num.text = model.data.litCount
                    // For example, a sumCount of 12 renders as "/12" next to the lit count.
                    all_num.text = "/${model.data.sumCount}"
                    mAdapter.setNewData(model.data.levelList)
                }
            }
        }

    }

    override fun onFailed(msg: String) {
        dismissLoading()
        ToastUtils.showShort(msg)
    }
}
