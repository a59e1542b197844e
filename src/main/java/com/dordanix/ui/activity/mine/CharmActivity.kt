/*
 * Shows the user's charm levels as a scaling, horizontally paged list, with one
 * PlayTimeLevelFragment per nameplate. initData shows a loading state and asks the presenter for
 * the data; the result arrives in onSuccess. onSuccess rebuilds both lists, installs a fresh
 * adapter and jumps to the level marked CURRENT. The page listener then fills three labels from
 * dataList: the previous level, the selected level with its status, and the next level. list and
 * dataList must stay parallel in size and order, because the listener indexes both by the same
 * position.
 */
package com.dordanix.ui.activity.mine

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.mine.PlayTimeLevelFragment
import com.dordanix.util.ScalePageTransformer
import com.zallenex.svga.model.LevelBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils
import kotlinx.android.synthetic.main.activity_charm.*

class CharmActivity<T> : BaseActivty(), View.OnClickListener, BaseView<T> {
    override fun setLayoutId(): Int = R.layout.activity_charm
    var mineOrderPagerAdater: BasePageFragmentAdapter? = null
    // Built in init with this activity as its view, so server replies come back through onSuccess
    // and onFailed.
    val myPresenter: MyPresenter<*>


    // Holds one fragment per entry of dataList, in the same order; the adapter is built over it.
    var list = arrayListOf<Fragment>()
    var dataList = arrayListOf<LevelBean.DataBean.NameplateBean>()
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null


    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        //设置靠边效果及缩放
        mViewPage.setPageTransformer(true, ScalePageTransformer(true))
        //滑动监听

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example with 5 levels at position 2: left shows dataList[1], middle shows
            // dataList[2] plus its status, right shows dataList[3]. At position 4, 4+1 equals
            // list.size, so the right label is hidden.
            override fun onPageSelected(position: Int) {
                if (position==0){
                    left_txt.visibility=View.GONE
                }else{
                    left_txt.visibility=View.VISIBLE
                    left_txt.text = dataList[position-1].shortName
                }
                // Only CURRENT and NOT_REACHED have their own suffix; any other value of
                // levelReachEnum falls to the last branch.
                if(dataList[position].levelReachEnum=="CURRENT"){
                    middle_txt.text = "${dataList[position].shortName}(当前等级)"
                }else if(dataList[position].levelReachEnum=="NOT_REACHED"){
                    middle_txt.text = "${dataList[position].shortName}(待提升)"
                }else{
                    middle_txt.text = "${dataList[position].shortName}(以达到)"
                }
                if(position+1==list.size){
                    right_txt.visibility=View.GONE
                }else{
                    right_txt.visibility=View.VISIBLE
                    right_txt.text = dataList[position+1].shortName
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        // The listener is also kept in pageChangeListener so that onSuccess can call
        // onPageSelected directly.
        mViewPage.setOnPageChangeListener(pageChangeListener)
        back_btn.setOnClickListener(this)
        btn_gift.setOnClickListener(this)
        btn_game.setOnClickListener(this)
    }

    private fun getFragment(bean: LevelBean.DataBean.NameplateBean): Fragment {
        val bundle = Bundle()
        // The fragment receives the nameplate serialized by GsonUtils as a JSON string under the
        // "data" argument.
        bundle.putString("data", GsonUtils.beanToJson(bean))
        val fragment = PlayTimeLevelFragment()
        fragment.arguments = bundle
        return fragment
    }


    // Runs at construction time, before any lifecycle callback, so myPresenter exists by the time
    // initData uses it.
    init {
        myPresenter = MyPresenter<Any>(MyApplication.app, this)
    }

    /**
     * 获取adapter
     */
    fun getPagerAdapter(): BasePageFragmentAdapter = object :
        BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
        // Every page gets an empty title.
        override fun getPagetitle(position: Int): CharSequence {
            return ""
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.getUserSelfCharm()
    }

    override fun onClick(v: View?) {
        if (v == back_btn) {
            finish()
        } else if (v == btn_gift || v == btn_game) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSuccess(model: T) {
        dismissLoading()
        if (model is LevelBean) {
            if (model.code == "0") {
                // Both lists are replaced before getPagerAdapter runs, so the new adapter is built
                // over the new fragment list.
                list = arrayListOf<Fragment>()
                dataList = model.data.nameplateList as ArrayList<LevelBean.DataBean.NameplateBean>

                for (bean in model.data.nameplateList) {
                    list.add(getFragment(bean))
                }
                mineOrderPagerAdater = getPagerAdapter()
                mViewPage.adapter = mineOrderPagerAdater
                // Keeps up to three pages on each side of the current one alive.
                mViewPage.offscreenPageLimit = 3
                // The first entry marked CURRENT decides the starting page; the loop stops there.
                for(bean in dataList){
                    if(bean.levelReachEnum=="CURRENT"){
                        var position=dataList.indexOf(bean)
                        mViewPage.currentItem=position
                       break
                    }
                }
                // Selecting the page the pager already shows does not fire onPageSelected. When
                // the start page is 0, the labels are therefore filled by calling the listener by
                // hand.
                if (mViewPage.currentItem == 0 && dataList.isNotEmpty()) {
                    pageChangeListener?.onPageSelected(0)
                }

            } else {
                showMsg(model.msg)
            }

        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }


}
