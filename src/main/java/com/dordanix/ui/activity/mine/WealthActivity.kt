/*
 * Shows the user's wealth levels as a swipeable pager with one BossLevelFragment per nameplate,
 * plus labels naming the previous, current and next level. initData asks MyPresenter for the data,
 * and the presenter answers through onSuccess or onFailed, which also close the loading dialog.
 * onSuccess rebuilds the fragment list and dataList together, so page index i always matches
 * dataList[i]. The page listener made in initView reads both lists, so it is saved in pageListener
 * and called by hand when the first page is selected without a page change. The back button only
 * finishes the activity; the gift and game buttons finish it with RESULT_OK.
 */
package com.dordanix.ui.activity.mine

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.mine.BossLevelFragment
import com.dordanix.util.ScalePageTransformer
import com.zallenex.svga.model.LevelBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.GsonUtils
import kotlinx.android.synthetic.main.activity_wealth.*

class WealthActivity<T>: BaseActivty(),View.OnClickListener, BaseView<T>{

    // Replaced with a new adapter on each successful load instead of being updated.
    var mineOrderPagerAdater: BasePageFragmentAdapter? = null

    // Pager pages, one per nameplate, in the same order as dataList.
    var list = ArrayList<Fragment>()

    // Level entries read by the page listener to fill the three labels.
    var dataList = ArrayList<LevelBean.DataBean.NameplateBean>()

    // Kept so onSuccess can run the same label logic for page 0 without a swipe.
    private var pageListener: ViewPager.OnPageChangeListener? = null

    // Built when the field is initialised, with this activity as the view that receives the
    // callbacks.
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)

    override fun setLayoutId(): Int {
        return R.layout.activity_wealth
    }

    override fun initView() {
        super.initView()
        mImmersionBar.statusBarDarkFont(false).init()
        mViewPage.setPageTransformer(true, ScalePageTransformer(true))
        mViewPage.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example with 3 levels and position 2: the left label shows dataList[1], and the
            // right label is hidden because 2 + 1 equals list.size.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    left_txt.visibility = View.GONE
                }else{
                    left_txt.visibility = View.VISIBLE
                    left_txt.text = dataList[position -1].shortName
                }

                // The suffix depends on levelReachEnum: one text for CURRENT, one for NOT_REACHED,
                // and a third for any other value.
                if (dataList[position].levelReachEnum == "CURRENT"){
                    middle_txt.text = dataList[position].shortName+"(当前等级)"
                }else if (dataList[position].levelReachEnum == "NOT_REACHED"){
                    middle_txt.text = dataList[position].shortName+"(待提升)"
                }else{
                    middle_txt.text = dataList[position].shortName+"(以达到)"
                }


                if (position+1 == list.size){
                    right_txt.visibility = View.GONE
                }else{
                    right_txt.visibility = View.VISIBLE
                    right_txt.text = dataList[position+1].shortName
                }
            }

        }.also { pageListener = it })
        back_btn.setOnClickListener(this)
        btn_gift.setOnClickListener(this)
        btn_game.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.getUserSelfWealth()
    }

    private fun getFragment(item: LevelBean.DataBean.NameplateBean): Fragment{

        val dataBundle = Bundle()//给fragment传参
        // The fragment gets its level entry as JSON under the key "data".
        dataBundle.putString("data", GsonUtils.beanToJson(item))
        val bossLevelFragment = BossLevelFragment()
        bossLevelFragment.setArguments(dataBundle)//给Fragment传值
        return bossLevelFragment
    }

    fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(supportFragmentManager, mContext, list) {
            /**
             * Every page has an empty title.
             */
            override fun getPagetitle(position: Int): CharSequence {
                return ""
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == back_btn){
          finish()
        }else if (v == btn_gift || v == btn_game){
            // RESULT_OK lets the caller tell the gift and game buttons apart from the back button,
            // which finishes with the default result.
            setResult(RESULT_OK)
            finish()
        }
    }

    // A response whose code is not "0" only shows its message and leaves the current pages in
    // place; a model that is not a LevelBean is ignored.
    override fun onSuccess(model: T?) {
        dismissLoading()
        if (model is LevelBean){
            if (model.code == "0"){
                list = ArrayList()
                dataList = model.data.nameplateList
                for (item in model.data.nameplateList){
                    list.add(getFragment(item))
                }
                mineOrderPagerAdater = getPagerAdapter()
                mViewPage.adapter = mineOrderPagerAdater
                // Keeps up to 3 pages on each side of the current page alive.
                mViewPage.offscreenPageLimit = 3
                // Starts on the first level marked CURRENT; if no level is marked CURRENT, the
                // pager stays on page 0.
                for (item in dataList){
                    if (item.levelReachEnum == "CURRENT"){
                        val index = dataList.indexOf(item)
                        mViewPage.currentItem = index
                        break
                    }
                }
                // Setting the current item to the page already shown does not call the listener,
                // so without this call the labels for page 0 would stay unset.
                if (mViewPage.currentItem == 0 && dataList.isNotEmpty()){
                    pageListener?.onPageSelected(0)
                }
            }else{
                showMsg(model.msg)
            }
        }
    }

    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

}
