/*
 * Shows the clubs the user has joined as a tabbed pager of playtime lists, one child page per
 * order type, with a club picker popup and a filter dialog. initData asks the presenter for game
 * types, and the reply reaches onSuccess, which fills tabList and then calls initFragmentList and
 * initViewPager in that order, because the pager adapter is built from the page list. Picking
 * another club, or resuming while Constants.HometabIsChange is set, rebuilds the pages from the
 * current tabList without fetching again. The filter button asks the presenter for filter config;
 * its reply opens dialogScreen, and confirming it sends the chosen gender, grading and price ids
 * to every page. The chosen filter ids, names and positions live in fields of this fragment, so
 * they persist between dialog openings.
 */
package com.dordanix.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.im.HomeMyClubActivity
import com.dordanix.ui.activity.im.HomePlaytimeListActivity
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.home.JoinedClubPlaytimeFragment
import com.dordanix.ui.fragment.shopping.ShoppingOrderFragement
import com.dordanix.util.ToolUtil
import com.dordanix.view.dialog.ClubListPopwindow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GenericAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.NewSelectMenberOrderActivity
import com.zallenex.svga.model.CallingCardFilterConfigBean
import com.zallenex.svga.model.OrderGameListBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants

import java.util.ArrayList

/**
 * Implements BaseView<T> so the presenter below can hand its replies back through onSuccess and
 * onFailed; T is only passed through to the presenter, popup and child pages.
 */
class HomeMyClubFragment<T> : BaseFragment(), BaseView<T> {

    /**
     * Pages of the pager, one per tabList entry at the same index; initFragmentList replaces the
     * whole list rather than editing it.
     */
    var list: ArrayList<JoinedClubPlaytimeFragment<T>> = ArrayList()
    /**
     * Order types from the last game-type reply with code 0; they set the tab count, the tab
     * titles and each page's orderTypeId argument.
     */
    var tabList: ArrayList<OrderGameListBean.DataDTO> = ArrayList()
    var mClubListPopwindow: ClubListPopwindow<T>? = null
    /**
     * Created with this fragment as its view, so every request made through it answers in
     * onSuccess or onFailed.
     */
    val myPresenter = MyPresenter<T>(MyApplication.app, this)
    /**
     * Empty until initView copies the first joined club; the popup then overwrites it, and it goes
     * into page arguments, the search screen and the filter config request.
     */
    var clubId: String = ""
    /**
     * Set by getTabView for the first tab and by onTabSelected afterwards; sent with the filter
     * config request and to the search screen.
     */
    var mOrderTypeId: String = ""
    /**
     * Kept so the next initViewPager can remove this listener before adding a new one; otherwise
     * each rebuild would stack another listener on the same TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onResume() {
        super.onResume()
        // The flag is shared through Constants; clearing it first means only this resume rebuilds,
        // and the rebuild reuses the tabList already held.
        if (Constants.HometabIsChange) {
            Constants.HometabIsChange = false
            initFragmentList()
            initViewPager()
        }
    }
    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.club_name).text =
            Constants.userData.joinClubList[0].clubName
        // The first entry of the joined-club list is the club shown by default.
        clubId = Constants.userData.joinClubList[0].clubId
        // 初始化俱乐部选择弹框
        mClubListPopwindow = ClubListPopwindow(
            requireActivity(), requireView().findViewById<TextView>(R.id.club_name).text.toString(),
            object : ClubListPopwindow.onSelectTextListener {
                // After updating the label and clubId, the pages are rebuilt so each new page
                // carries the new clubId in its arguments; clubCode is not used here.
                override fun onSelect(clubName: String, club_id: String, clubCode: String) {
                    requireView().findViewById<TextView>(R.id.club_name).text =
                        clubName
                    clubId = club_id
                    initFragmentList()
                    initViewPager()
                }
            })
        ToolUtil.fitPopupWindowOverStatusBar(mClubListPopwindow, true)

        requireView().findViewById<ImageView>(R.id.more_btn).setOnClickListener {
            // Started through the host activity, so the result for request code 1009 is delivered
            // to that activity and not to this fragment.
            requireActivity()
                .startActivityForResult(Intent(context, HomeMyClubActivity::class.java), 1009)
        }
        requireView().findViewById<RelativeLayout>(R.id.club_l).setOnClickListener {
            mClubListPopwindow?.let {
                // The same button opens the popup at the bottom of fl_content or closes it if it
                // is already showing.
                if (!it.isShowing) {
                    it.showAtLocation(
                        requireView().findViewById<LinearLayout>(R.id.fl_content),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        0,
                        0
                    );
                } else {
                    it.dismiss();
                }
            }
        }
        requireView().findViewById<BLLinearLayout>(R.id.ll_search).setOnClickListener {
            // The search screen receives the current club plus the id and name of the selected
            // tab's order type.
            val intent = Intent(context, HomePlaytimeListActivity::class.java)
            intent.putExtra("clubId", clubId)
            intent.putExtra("mOrderTypeId", mOrderTypeId)
            intent.putExtra("orderTypeName", orderTypeName)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_screen).setOnClickListener {
            // The dialog is not opened here; it opens from onSuccess once the
            // CallingCardFilterConfigBean reply arrives.
            myPresenter.getCallingCardFilterConfig(mOrderTypeId, clubId)
        }
    }

    override fun initData() {
        super.initData()

        // The reply arrives in onSuccess as an OrderGameListBean, which builds the tabs.
        myPresenter.get_game_type()

    }

    fun initFragmentList() {
        // Each page gets a fresh Bundle with clubId and its own orderTypeId; for three order types
        // this yields three pages in tabList order.
        list = ArrayList()
        for (i in tabList) {
            val mBundle = Bundle()
            mBundle.putString("clubId", clubId)
            mBundle.putString("orderTypeId", i.orderTypeId)
            val mFragment = JoinedClubPlaytimeFragment<T>()
            mFragment.arguments = mBundle
            this.list.add(mFragment)
        }

    }


    fun initViewPager() {
        // A new adapter is made on each call, over the list as it is at that moment, so
        // initFragmentList must already have run.
        val mAdapter = getPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        // With the limit equal to the tab count, every page stays alive once loaded; with four
        // tabs, all four are kept.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = tabList.size//设置预加载数量
        requireView().findViewById<TabLayout>(R.id.vptable)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager)) //关联tab和vp
        // setupWithViewPager has made one tab per adapter page; each tab's default view is now
        // replaced by the custom view from getTabView.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.vptable).tabCount) {
            val tabBean = requireView().findViewById<TabLayout>(R.id.vptable).getTabAt(i)
            tabBean?.customView = getTabView(i)
        }
        tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.vptable).removeOnTabSelectedListener(it) }
        requireView().findViewById<TabLayout>(R.id.vptable)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                /**
                 * 当某一个tab被选择了的时候调用
                 */
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view are skipped, so their selection changes neither
                    // the name nor the id.
                    if (tab.customView == null) return
                    //获取当前的View对象
                    val textview = tab.customView!!.findViewById<TextView>(R.id.txt)
                    // The selected tab's text and order type id are stored for the search button
                    // and the filter request.
                    orderTypeName = textview.text.toString()
                    mOrderTypeId = tabList[tab.position].orderTypeId
                    if (textview != null) {
                        textview.textSize = 18f // 选中时加大字号并加粗
                        textview.typeface = Typeface.DEFAULT_BOLD
                    }
                }

                /**
                 * 当某个tab不在被选择的时候,可以在这里获取ui,然后进行改变
                 */
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val textview = tab.customView!!.findViewById<TextView>(R.id.txt)
                    if (textview != null) {
                        textview.textSize = 13f
                        textview.typeface = Typeface.DEFAULT
                    }
                }

                /**
                 * 当某个tab被再次选择时调用
                 */
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }.also { tabSelectedListener = it })
        // Returns the pager to the first page, whose tab getTabView has already styled and whose
        // id and name it has already stored.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0

    }


    /**
     * Titles are read from tabList at the same position, which lines up because list is built one
     * page per tabList entry.
     */
    fun getPagerAdapter(): BasePageFragmentAdapter {
        return object : BasePageFragmentAdapter(childFragmentManager, context, list) {
            override fun getPagetitle(position: Int): CharSequence {
                return tabList[position].orderTypeName
            }
        }
    }

    /**
     * 需要加载的视图
     * @param currentPosition 表示要从tablist中获取那个标签的内容
     */
    private fun getTabView(currentPosition: Int): View {
        // Inflated without a parent, since TabLayout attaches the view itself as the tab's custom
        // view.
        val view = LayoutInflater.from(context).inflate(R.layout.channel_item05, null)
        val tv = view.findViewById<View>(R.id.txt) as TextView
        tv.text = tabList[currentPosition].orderTypeName
        // Besides styling, position 0 also stores orderTypeName and mOrderTypeId, so both match
        // the first tab before any selection event fires.
        if (currentPosition == 0) { //第一个标签默认为选中样式
            orderTypeName = tabList[currentPosition].orderTypeName
            mOrderTypeId = tabList[currentPosition].orderTypeId
            tv.textSize = 18f
            tv.typeface = Typeface.DEFAULT_BOLD
        }
        return view
    }

    /**
     * Name of the selected order type, sent to the search screen.
     */
    var orderTypeName = ""
    fun refresh(data: Intent){
        // Acts only when there are at least two pages, and then hands the intent to the page at
        // index 1.
        if (list.size>1){
            (list[1] as ShoppingOrderFragement<T>).toRefresh(data)
        }
    }

    /**
     * Builds a new bottom dialog on each call with one horizontal row per config entry named
     * userGender, orderTypeSubId or priceFilter; entries with other names are ignored. Choices are
     * held in fragment fields and applied only on confirm.
     */
    fun dialogScreen(bean: List<CallingCardFilterConfigBean.DataDTO>) {
        val mDialog = Dialog(requireContext(), R.style.recharge_pay_dialog)
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_main_screen, null)
        val llClose = customView.findViewById<LinearLayout>(R.id.ll_close)
        val recyclerViewGender = customView.findViewById<RecyclerView>(R.id.recycler_gender)
        val recyclerViewGrading = customView.findViewById<RecyclerView>(R.id.recycler_grading)
        val recyclerViewPrice = customView.findViewById<RecyclerView>(R.id.recycler_price)
        val tvConfirm = customView.findViewById<TextView>(R.id.tv_confirm)
        val tvReset = customView.findViewById<TextView>(R.id.tv_reset)
        mDialog.setContentView(customView)
        // Window attributes are edited and set back so the dialog sits at the bottom, spans the
        // full width and wraps its height.
        val params = mDialog.window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mDialog.window!!.decorView.setPadding(0, 0, 0, 0)
        mDialog.window!!.attributes = params
        mDialog.show()
        llClose.run {
            setOnClickListener {
                mDialog.dismiss()
            }
        }
        tvReset.run {
            setOnClickListener {
                // Each reset selects position 0 in every adapter that has been built below.
                setSelectedPositionGender(0)
                setSelectedPositionPrice(0)
                setSelectedPositionGrading(0)
                // "0" is the no-filter id: confirm hides a chip for it and the row builders reset
                // the highlight to the first item for it.
                mGenderId = "0"
                mGenderName = ""
                mGradingId = "0"
                mGradingName = ""
                mPriceId = "0"
                mPriceName = ""
            }
        }
        tvConfirm.run {
            setOnClickListener {
                // Each chip shows its chosen name and is visible only when its id is not "0".
                // Example: gender id "2" with the other two ids "0" leaves only the gender chip
                // showing.
                requireView().findViewById<BLTextView>(R.id.tv_all_grading).setText(mGradingName)
                requireView().findViewById<BLTextView>(R.id.tv_all_price).setText(mPriceName)
                requireView().findViewById<BLTextView>(R.id.tv_all_gender).setText(mGenderName)
                requireView().findViewById<BLTextView>(R.id.tv_all_gender).visibility = if (mGenderId=="0") View.GONE else View.VISIBLE
                requireView().findViewById<BLTextView>(R.id.tv_all_grading).visibility = if (mGradingId=="0") View.GONE else View.VISIBLE
                requireView().findViewById<BLTextView>(R.id.tv_all_price).visibility = if (mPriceId=="0") View.GONE else View.VISIBLE
                // When no filter is chosen at all, all three chips are shown again with their
                // default texts instead of being hidden.
                if (mGenderId=="0"&&mGradingId=="0"&&mPriceId=="0"){
                    requireView().findViewById<BLTextView>(R.id.tv_all_gender).visibility = View.VISIBLE
                    requireView().findViewById<BLTextView>(R.id.tv_all_gender).text = "性别不限"
                    requireView().findViewById<BLTextView>(R.id.tv_all_grading).visibility = View.VISIBLE
                    requireView().findViewById<BLTextView>(R.id.tv_all_grading).text = "全部段位"
                    requireView().findViewById<BLTextView>(R.id.tv_all_price).visibility = View.VISIBLE
                    requireView().findViewById<BLTextView>(R.id.tv_all_price).text = "价格不限"
                }
                // Every page receives the same three ids, including "0" for any filter left unset.
                for(item in list) {
                    item.onRefreshData(mGenderId, mGradingId, mPriceId)
                }
                mDialog.dismiss()
            }
        }
        for (i in bean.indices) {
            if (bean[i].name=="userGender") {
                adapterGenders = GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(
                    context,
                    R.layout.dialog_main_search_item,
                    bean[i].filter
                ) { vh, o, position ->
                    val textView = vh.getView<TextView>(R.id.tv_title)
                    textView.text = o.name
                    // The highlight comes from the stored position, so a setSelectedPosition call
                    // plus notifyDataSetChanged rebinds every item and moves the highlight.
                    val isSelected = position == mSelectedPositionGender
                    setTextViewStyle(textView, isSelected, requireContext())
                    textView.setOnClickListener {
                        // A tap records the id and name first and then moves the highlight;
                        // nothing reaches the pages until confirm.
                        mGenderId = o.id
                        mGenderName = o.name
                        setSelectedPositionGender(position)
                    }
                }
                recyclerViewGender.adapter = adapterGenders
                recyclerViewGender.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapterGenders!!.notifyDataSetChanged()
                // With no gender chosen the first item is highlighted; otherwise the stored
                // position is kept, so an earlier pick at position 2 is highlighted again on
                // reopening.
                if(mGenderId=="0"){
                    setSelectedPositionGender(0)
                }

            }
            if (bean[i].name=="orderTypeSubId") {
                // Built like the gender row, but for the grading filter and its own id, name and
                // position fields.
                adapterGradings = GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(
                    context,
                    R.layout.dialog_main_search_item,
                    bean[i].filter
                ) { vh, o, position ->
                    val textView = vh.getView<TextView>(R.id.tv_title)
                    textView.text = o.name
                    val isSelected = position == mSelectedPositionGrading
                    setTextViewStyle(textView, isSelected, requireContext())
                    textView.setOnClickListener {
                        mGradingId = o.id
                        mGradingName = o.name
                        setSelectedPositionGrading(position)
                    }
                }
                recyclerViewGrading.adapter = adapterGradings
                recyclerViewGrading.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapterGradings!!.notifyDataSetChanged()
                if(mGradingId=="0"){
                    setSelectedPositionGrading(0)
                }

            }
            if (bean[i].name=="priceFilter") {
                // Built like the gender row, but for the price filter and its own id, name and
                // position fields.
                adapterPrices = GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>(
                    context,
                    R.layout.dialog_main_search_item,
                    bean[i].filter
                ) { vh, o, position ->
                    val textView = vh.getView<TextView>(R.id.tv_title)
                    textView.text = o.name
                    val isSelected = position == mSelectedPositionPrice
                    setTextViewStyle(textView, isSelected, requireContext())
                    textView.setOnClickListener {
                        mPriceId = o.id
                        mPriceName = o.name
                        setSelectedPositionPrice(position)
                    }
                }
                recyclerViewPrice.adapter = adapterPrices
                recyclerViewPrice.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapterPrices!!.notifyDataSetChanged()
                if(mPriceId=="0"){
                    setSelectedPositionPrice(0)
                }

            }
        }
    }
    /**
     * Kept as fields so the reset button and the setSelectedPosition methods can refresh rows
     * outside the builder that made them; each holds the adapter from the most recent dialog that
     * had its row.
     */
    var adapterGenders: GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>? = null
    var adapterGradings: GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>? = null
    var adapterPrices: GenericAdapter<CallingCardFilterConfigBean.DataDTO.FilterDTO>? = null
    /**
     * -1 matches no item position, so nothing is highlighted until a position is set.
     */
    var mSelectedPositionGender = -1 // 默认未选中的位置为-1
    var mSelectedPositionGrading = -1 // 默认未选中的位置为-1
    var mSelectedPositionPrice = -1 // 默认未选中的位置为-1
    /**
     * Ids start as "0", the no-filter value tested in confirm and in the row builders.
     */
    var mGenderId = "0"
    var mGenderName = ""
    var mGradingId = "0"
    var mGradingName = ""
    var mPriceId = "0"
    var mPriceName = ""
    /**
     * Refreshes the gender adapter, which exists only after a config that includes "userGender" has
     * been shown.
     */
    fun setSelectedPositionGender(position: Int) {
        mSelectedPositionGender = position
        adapterGenders?.notifyDataSetChanged()
    }
    /**
     * Works like setSelectedPositionGender for the grading row; no refresh happens until that
     * adapter exists.
     */
    fun setSelectedPositionGrading(position: Int) {
        mSelectedPositionGrading = position
        adapterGradings?.notifyDataSetChanged()
    }
    /**
     * Works like setSelectedPositionGender for the price row; no refresh happens until that
     * adapter exists.
     */
    fun setSelectedPositionPrice(position: Int) {
        mSelectedPositionPrice = position
        adapterPrices?.notifyDataSetChanged()
    }
    /**
     * Builds a new drawable on each bind: corners of 30dp and a 1dp stroke in the same colour as
     * the fill. Selected items get the highlight fill with white text; the rest get the light fill
     * with gray text.
     */
    private fun setTextViewStyle(tvTitle: TextView, isSelected: Boolean, context: Context) {
        val background: Drawable
        val textColor: Int
        if (isSelected) {
            background = DrawableCreator.Builder()
                .setCornersRadius(NewSelectMenberOrderActivity.dp2Px(context, 30f).toFloat())
                .setSolidColor(Color.parseColor("#AC8EFD"))
                .setStrokeColor(Color.parseColor("#AC8EFD"))
                .setStrokeWidth(
                    NewSelectMenberOrderActivity.dp2Px(
                        context,
                        1f
                    ).toFloat()
                )
                .build()
            textColor = ContextCompat.getColor(context, R.color.white)
        } else {
            background = DrawableCreator.Builder()
                .setCornersRadius(NewSelectMenberOrderActivity.dp2Px(context, 30f).toFloat())
                .setSolidColor(Color.parseColor("#F7F8FA"))
                .setStrokeColor(Color.parseColor("#F7F8FA"))
                .setStrokeWidth(
                    NewSelectMenberOrderActivity.dp2Px(
                        context,
                        1f
                    ).toFloat()
                )
                .build()
            textColor = ContextCompat.getColor(context, R.color.text_color_gray)
        }
        tvTitle.background = background
        tvTitle.setTextColor(textColor)
    }

    override fun onSuccess(model: T) {
        // Dispatches on the reply's runtime type; reply types other than these two are ignored.
        when (model) {
            is OrderGameListBean -> {
                // The game list's code is compared with the number 0; any other code is dropped
                // without a message.
                if (model.code == 0) {
                    // A new list replaces the old one, so order types from an earlier reply do not
                    // remain.
                    tabList = ArrayList()
                    tabList.addAll(model.data)
                    initFragmentList()
                    initViewPager()
                }
            }
            is CallingCardFilterConfigBean -> {
                // The filter config's code is compared with the string "0"; any other code shows
                // the reply's msg instead of opening the dialog.
                if (model.code == "0") {
                    val data = model.data
                    dialogScreen(data)
                } else {
                    ToastUtils.showShort(model.msg)
                }
            }
        }
    }

    override fun onFailed(msg: String?) {
        // Failures of both requests end here and only show the message as a toast.
        ToastUtils.showShort(msg)
    }

    /**
     * Layout used for this fragment's view; initView looks up all of its views in it.
     */
    override fun setLayoutId() = R.layout.home_fragment_my_club
}
