/*
 * Runs a shop search screen: a search box with a saved history of past queries, a list of hot
 * terms fetched through the presenter and, once a query is submitted, a two-tab pager of result
 * fragments. Submitting through the button, a history tag or a hot tag always ends in updateData.
 * updateData swaps the search panel for the result panel, creates or refreshes the fragments and
 * moves the query to the front of the history. The history lives in recordList and is saved
 * through SharePrefesUtil as one comma-joined string. initView must run before any click handler,
 * because it builds mRecordsAdapter, which the delete handler dereferences.
 */
package com.dordanix.ui.activity.shopping

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseActivty
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.shopping.SearchHeaderFragement
import com.dordanix.ui.fragment.shopping.SearchNumberFragement
import com.dordanix.util.SharePrefesUtil
import com.dordanix.util.ToolUtil
import com.dordanix.view.flowlayout.FlowLayout
import com.dordanix.view.flowlayout.TagAdapter
import com.dordanix.view.flowlayout.TagFlowLayout
import com.noober.background.view.BLTextView
import com.zallenex.svga.model.SearchBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

/**
 * The type parameter is only passed through to BaseView and MyPresenter; onSuccess narrows the
 * model with an is check.
 */
class ShopSearchActivity<T> : BaseActivty(), View.OnClickListener, BaseView<T> {


    /**
     * Built with this activity as its view, so presenter results come back through onSuccess and
     * onFailed.
     */
    var myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    /**
     * Past queries, newest first; updateData trims it to at most 10. It backs both the history
     * tags and the saved string.
     */
    private var recordList = ArrayList<String>()
    private var mRecordsAdapter: TagAdapter<*>? =
        null
    /**
     * Comma-joined form of recordList, as last read from or written to preferences.
     */
    var history = ""

    /**
     * Hot terms copied from the last SearchBean response whose code is "0".
     */
    private var hotList = ArrayList<String>()

    private var hotAdapter: TagAdapter<*>? =
        null

    /**
     * Result fragments in tab order; it stays empty until the first search, which is the case
     * initFragmentList tests for.
     */
    var list = ArrayList<Fragment>()

    /**
     * Tab titles; index i labels list[i], so index 0 goes with the header fragment and index 1
     * with the number fragment.
     */
    var tab = arrayOf("头像框", "选靓号")
    override fun setLayoutId(): Int {
        return R.layout.activity_shop_search
    }

    override fun initView() {
        super.initView()
        // Loads the history and builds its adapter before the click listeners below are wired.
        setHistroy()

        findViewById<BLTextView>(R.id.btn_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.titleLeft).setOnClickListener(this)
        findViewById<ImageView>(R.id.delete).setOnClickListener(this)


    }

    override fun initData() {
        super.initData()
        // The response arrives later in onSuccess, which fills the hot-term tags.
        myPresenter.getHotSearch()
    }

    fun initViewPager() {
        val pagerAdapter: BasePageFragmentAdapter = getPagerAdapter()
        findViewById<ViewPager>(R.id.viewPager).setAdapter(pagerAdapter)
        // Creates one tab per adapter page, titled by getPagetitle; the loop below replaces each
        // tab's view, so it must run after this call.
        findViewById<TabLayout>(R.id.vptable).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        val ss = findViewById<TabLayout>(R.id.vptable).tabCount
        for (i in 0 until ss) {
            findViewById<TabLayout>(R.id.vptable).getTabAt(i)
                ?.setCustomView(getTabView(i))
        }

        findViewById<TabLayout>(R.id.vptable).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tv = tabView!!.findViewById<TextView>(R.id.tab_item_textview)
                if (tv != null) {
                    // -0x1 is the ARGB int 0xFFFFFFFF, opaque white; together with the background
                    // this is the same selected style getTabView gives tab 0.
                    tv.setTextColor(-0x1)
                    tv.setBackgroundResource(R.drawable.shape_rect_them25)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tv = tabView!!.findViewById<TextView>(R.id.tab_item_textview)
                if (tv != null) {
                    tv.setTextColor(resources.getColor(R.color.color_999999))
                    // Clears the highlight background set on selection.
                    tv.setBackgroundColor(0)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
    }

    /**
     * Both fragments are created once and reused; later searches refresh them instead of replacing
     * them.
     */
    var mSearchHeaderFragement =
        SearchHeaderFragement<T>()
    var mSearchNumberFragement =
        SearchNumberFragement<T>()

    fun initFragmentList() {
        // First search: the query goes into the "type" argument and the pager is built. The same
        // Bundle instance is given to both fragments.
        if (list.size < 1) {
            list = ArrayList()
            var bundle = Bundle()
            bundle.putString("type", findViewById<EditText>(R.id.search_edt).text.toString())
            mSearchHeaderFragement.setArguments(bundle)
            mSearchNumberFragement.setArguments(bundle)
            list.add(mSearchHeaderFragement)
            list.add(mSearchNumberFragement)
            initViewPager()
        } else {
            // Later searches: the pager already exists, so each fragment is told to reload with
            // the new text.
            mSearchHeaderFragement.toRefreshData(findViewById<EditText>(R.id.search_edt).text.toString())
            mSearchNumberFragement.toRefreshData(findViewById<EditText>(R.id.search_edt).text.toString())
        }
    }

    fun getPagerAdapter(): BasePageFragmentAdapter {
        return object :
            BasePageFragmentAdapter(
                supportFragmentManager,
                this,
                list
            ) {
            override fun getPagetitle(position: Int): CharSequence? {
                // position is 0 or 1 here, since list holds exactly two fragments.
                return tab[position]
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.titleLeft)) {
            findViewById<ViewPager>(R.id.viewPager).removeAllViews()
            finish()
        } else if (v == findViewById<BLTextView>(R.id.btn_search)) {
            // Empty input shows a toast and leaves both the history and the results untouched.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_edt).text.toString())) {
                ToastUtils.showLong("请输入搜索内容")
            } else {
                updateData()
            }
        } else if (v == findViewById<ImageView>(R.id.delete)) {
            //清除搜索历史
            SharePrefesUtil.setHistorySearch(this, "")
            // Replaces the list with a new empty one. The old adapter is notified, then a new
            // adapter bound to the empty list is built and set on the layout.
            recordList = ArrayList()
            mRecordsAdapter!!.notifyDataChanged()
            mRecordsAdapter =
                object : TagAdapter<String>(recordList) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        s: String
                    ): View {
                        val tv = LayoutInflater.from(this@ShopSearchActivity)
                            .inflate(R.layout.tv_history01, findViewById<TagFlowLayout>(R.id.tagFlowLayout), false) as TextView
                        tv.text = s
                        return tv
                    }
                }
            findViewById<TagFlowLayout>(R.id.tagFlowLayout).adapter = mRecordsAdapter
        }
    }

    override fun onSuccess(model: T) {
        // Other model types are ignored; a SearchBean only updates the hot terms when its code is
        // the string "0".
        if (model is SearchBean) {
            var bean = model
            if (bean.getCode().equals("0")) {
                setHotSearch(bean.data.hotSearchList)
            }

        }
    }

    override fun onFailed(msg: String?) {
    }

    fun setHistroy() {
        // Stored as one comma-joined string; for example, "b,a,c" becomes three tags in that
        // order.
        history = SharePrefesUtil.getHistorySearch(this)
        if (!TextUtils.isEmpty(history)) {
            if (history.contains(",")) {
                recordList = history.split(",") as ArrayList<String>
            } else {
                // A non-empty value without a comma is a single entry.
                recordList.add(history)
            }
        }
        // With no history, both the header row and the tag area are hidden.
        if (recordList.size < 1) {
            findViewById<LinearLayout>(R.id.search_layout).setVisibility(View.GONE)
            findViewById<TagFlowLayout>(R.id.tagFlowLayout).setVisibility(View.GONE)

        } else {
            findViewById<LinearLayout>(R.id.search_layout).setVisibility(View.VISIBLE)
            findViewById<TagFlowLayout>(R.id.tagFlowLayout).setVisibility(View.VISIBLE)
        }
        mRecordsAdapter = object : TagAdapter<String>(recordList) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                s: String
            ): View {
                val tv = LayoutInflater.from(this@ShopSearchActivity)
                    .inflate(R.layout.tv_history01, findViewById<TagFlowLayout>(R.id.tagFlowLayout), false) as TextView
                tv.text = s
                return tv
            }
        }
        findViewById<TagFlowLayout>(R.id.tagFlowLayout).adapter = mRecordsAdapter
        findViewById<TagFlowLayout>(R.id.tagFlowLayout).setOnTagClickListener { view, position, parent ->
            findViewById<EditText>(R.id.search_edt).setText("")
            findViewById<EditText>(R.id.search_edt).setText(recordList[position])
            findViewById<EditText>(R.id.search_edt).setSelection(findViewById<EditText>(R.id.search_edt).length())
            ToolUtil.hintKeyBoard(this@ShopSearchActivity)
            findViewById<LinearLayout>(R.id.search_l).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.data_l).setVisibility(View.VISIBLE)
            updateData()
        }
        // A long press asks for confirmation. On confirm, the entry is removed from both the list
        // and the layout's children at the same index, and the remaining entries are rejoined and
        // saved.
        findViewById<TagFlowLayout>(R.id.tagFlowLayout).setOnLongClickListener { view, position ->
            showDialog(
                "确定要删除该条历史记录？"
            ) { dialog, which ->
                //删除该条数据
                recordList!!.removeAt(position)
                findViewById<TagFlowLayout>(R.id.tagFlowLayout).removeViewAt(position)
                history = ""
                // Rebuilds the comma-joined string: [a, c] gives "a,c", and an empty list gives an
                // empty string.
                for (s in recordList) {
                    if (TextUtils.isEmpty(history)) {
                        history = s
                    } else {
                        history = "$history,$s"
                    }
                }
                SharePrefesUtil.setHistorySearch(this@ShopSearchActivity, history)
            }
        }
    }

    fun setHotSearch(data: List<String>) {
        // A fresh list each time, so a repeated response replaces the terms rather than appending
        // to them.
        hotList = ArrayList<String>()
        for (s in data) {
            hotList!!.add(s)
        }
        hotAdapter = object : TagAdapter<String>(hotList) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                s: String
            ): View {
                val tv = LayoutInflater.from(this@ShopSearchActivity)
                    .inflate(R.layout.tv_history01, findViewById<TagFlowLayout>(R.id.tagFlowLayout01), false) as TextView
                tv.text = s
                return tv
            }
        }
        findViewById<TagFlowLayout>(R.id.tagFlowLayout01).adapter = hotAdapter
        // Same flow as tapping a history tag: fill the box, switch panels, then search.
        findViewById<TagFlowLayout>(R.id.tagFlowLayout01).setOnTagClickListener { view, position, parent ->
            findViewById<EditText>(R.id.search_edt).setText("")
            findViewById<EditText>(R.id.search_edt).setText(hotList[position])
            findViewById<EditText>(R.id.search_edt).setSelection(findViewById<EditText>(R.id.search_edt).length())
            ToolUtil.hintKeyBoard(this@ShopSearchActivity)
            findViewById<LinearLayout>(R.id.search_l).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.data_l).setVisibility(View.VISIBLE)
            updateData()
        }
    }

    /**
     * The positive button runs onClickListener; the negative button has no listener and only
     * dismisses the dialog.
     */
    private fun showDialog(dialogTitle: String, onClickListener: DialogInterface.OnClickListener) {
        var builder = AlertDialog.Builder(this)
        builder.setMessage(dialogTitle)
        builder.setPositiveButton("确定", onClickListener)
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

    fun updateData() {
        ToolUtil.hintKeyBoard(this@ShopSearchActivity)
        findViewById<LinearLayout>(R.id.search_l).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.data_l).setVisibility(View.VISIBLE)
        // Builds or refreshes the result fragments before the history is updated.
        initFragmentList()
        // Removing an existing copy keeps entries unique: with [a, b, c] and query b, the list
        // becomes [a, c], then [b, a, c] after the insert below.
        if (recordList.contains(findViewById<EditText>(R.id.search_edt).text.toString())) {
            recordList.removeAt(
                recordList!!.indexOf(
                    findViewById<EditText>(R.id.search_edt).text.toString()
                )
            )
        }
        recordList!!.add(0, findViewById<EditText>(R.id.search_edt).text.toString())
        // Each call adds one entry, so removing the last, oldest entry keeps the list at 10; for
        // example, 11 entries drop back to 10.
        if (recordList.size > 10) {
            recordList!!.removeAt(recordList.size - 1)
        }
        history = ""
        for (s in recordList) {
            if (TextUtils.isEmpty(history)) {
                history = s
            } else {
                history = "$history,$s"
            }
        }
        // Saves the new order so that setHistroy restores it the next time the screen opens.
        SharePrefesUtil.setHistorySearch(this@ShopSearchActivity, history)
    }

    private fun getTabView(currentPosition: Int): View? {
        // Inflated without a parent, because setCustomView attaches it to the tab.
        val v = LayoutInflater.from(this).inflate(R.layout.shop_top_item, null)
        val title = v.findViewById<TextView>(R.id.tab_item_textview)
        title.text = tab!![currentPosition]
        // Only the first tab starts highlighted, matching setCurrentItem(0) in initViewPager.
        if (currentPosition == 0) {
            title.setTextColor(-0x1)
            title.setBackgroundResource(R.drawable.shape_rect_them25)
        }
        return v
    }
}
