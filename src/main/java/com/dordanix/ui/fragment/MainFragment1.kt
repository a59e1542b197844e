/*
 * Community tab that shows one page at a time in a non-swipeable pager: either HomeClubFragment
 * (find a club) or HomeMyClubFragment. mainChatView picks which page to show from
 * Constants.userData, replaces list with that single page, toggles the top_l header and rebuilds
 * the pager. It returns early when the chosen page is already added or listed. As a BaseView, the
 * fragment asks myPresenter for wallet details on every resume and copies isPayPassword into
 * Constants when the reply code is "0". The add icon opens a popup with a bind entry and a scan
 * entry.
 */
package com.dordanix.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity
import com.dordanix.ui.base.BaseFragment
import com.dordanix.ui.base.BasePageFragmentAdapter
import com.dordanix.ui.fragment.shopping.ShoppingOrderFragement
import com.dordanix.view.CustomViewPager
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TestPopupWindow
import com.zallenex.svga.model.WalletDetailBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.ui.ZxingCustomActivity
import com.zallenex.svga.utils.Constants

/**
 * 社群 fragment
 */
class MainFragment1<T> : BaseFragment(), BaseView<T> {

    /**
     * Holds the pages currently given to the adapter. mainChatView and initFragmentList each
     * replace it with a list of at most one page.
     */
    var list: ArrayList<Fragment> = ArrayList()
    /**
     * Paired with homeClubFragment. Whichever page mainChatView shows, it sets the other field to
     * null, so switching back later creates a fresh instance.
     */
    var myClubFragment: HomeMyClubFragment<T>? = null

    override fun initView() {
        super.initView()
        // With swiping disabled, the page changes only when the code swaps the adapter.
        this.requireView().findViewById<CustomViewPager>(R.id.viewPager).setScrollable(false)
        // The popup reports clicks only for the two item IDs passed here, which the click listener
        // below checks.
        val window = TestPopupWindow(
            context, intArrayOf(
                R.id.ll_dialog_add,
                R.id.ll_dialog_sweep
            )
        )
        this@MainFragment1.requireView().findViewById<ImageView>(R.id.add_ic).setOnClickListener {
            window.showAsDropDown(this@MainFragment1.requireView().findViewById<ImageView>(R.id.add_ic))
        }
        // 设置item点击事件
        window.setOnItemClickListener { view ->
            if (view.id == R.id.ll_dialog_add) {
                val intent = Intent(context, ExclusiveCodeActivity::class.java)
                intent.putExtra("from", "my_playtime")
                intent.putExtra("title", "绑定直属大神")
                // Same screen, extras and request code 1001 as the bind button in
                // ChatMaskingFragment.
                startActivityForResult(intent, 1001)
            } else if (view.id == R.id.ll_dialog_sweep) {
                //扫码
                PermissionHelper.requestPermission(
                    5,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            val intent = Intent(context, ZxingCustomActivity::class.java)
                            startActivity(intent)
                        }

                        override fun onDenied() {
                        }
                    })
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.main_fragment1
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume keeps Constants.isPayPassword current each time the fragment
        // comes back to the foreground.
        myPresenter.getWalletDetail()
    }

    fun initViewPager() {
        val pagerAdapter = getPagerAdapter()
        this.requireView().findViewById<CustomViewPager>(R.id.viewPager).adapter = pagerAdapter
        this.requireView().findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit = 2
        this.requireView().findViewById<TabLayout>(R.id.vptable).setupWithViewPager(this.requireView().findViewById(R.id.viewPager))

    }


    /**
     * Type 0 chooses the my-club page and any other value chooses the find-club page. An existing
     * instance is reused, and if it is already added the list stays empty.
     */
    fun initFragmentList(type: Int) {
        list = ArrayList()

        if (type == 0) {
            if (myClubFragment == null) {
                myClubFragment = HomeMyClubFragment()
            }
            if (!myClubFragment!!.isAdded) {
                list.add(myClubFragment!!)
            }
        } else {
            if (homeClubFragment == null) {
                homeClubFragment = HomeClubFragment()
            }
            if (!homeClubFragment!!.isAdded) {
                list.add(homeClubFragment!!)
            }
        }


    }

    fun getPagerAdapter(): BasePageFragmentAdapter {


        return object : BasePageFragmentAdapter(childFragmentManager, context, list) {


            override fun getPagetitle(position: Int): CharSequence {

                // Tabs have no titles, because only one page is shown at a time.
                return ""
            }


        }
    }

    /**
     * Forwards the Intent to the second page, which must be a ShoppingOrderFragement or the cast
     * throws. With one page or none, nothing happens.
     */
    fun refresh(data: Intent) {
        if (list.size > 1) {
            (list[1] as ShoppingOrderFragement<*>).toRefresh(data)
        }
    }

    var homeClubFragment: HomeClubFragment<T>? = null


    /**
     * Created when the fragment is constructed, with the application object and this fragment as
     * the view, so MyApplication.app must already be set.
     */
    val myPresenter: MyPresenter<T> = MyPresenter<T>(MyApplication.app, this)

    /**
     * Only WalletDetailBean replies are handled; any other model is ignored. A code of "0" means
     * success, and any other code shows msg.
     */
    override fun onSuccess(model: T) {
        if (model is WalletDetailBean) {
            if (model.code == "0") {
                com.zallenex.svga.utils.Constants.isPayPassword = model.data.isPayPassword
            } else {
                ToastUtils.showShort(model.msg)
            }
        }
    }

    override fun onFailed(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * 主页面判断
     */
    fun mainChatView(
        typeIdentity: String,
        bindPlay: Boolean,
        haveToBeJoinClub: Boolean,
        userIsCertifications: String,
        userStatus: String
    ) {
        // The add icon is hidden only for an unbound ORDINARY user. For example, "ORDINARY" with
        // bindPlay false hides it, while "ORDINARY" with true, or any other identity, shows it.
        if (this.requireView().findViewById<ImageView>(R.id.add_ic) != null){
            //加号
            if (typeIdentity == "ORDINARY" && !bindPlay) {   //没绑定
                this.requireView().findViewById<ImageView>(R.id.add_ic).visibility = View.GONE
            } else {
                this.requireView().findViewById<ImageView>(R.id.add_ic).visibility =
                    View.VISIBLE
            }
        }
        // Because && binds tighter than ||, the find-club page is shown when userData exists and
        // either joinClubList is null or empty, or the user is ORDINARY and not bound. For
        // example, a bound ORDINARY user with one club gets the my-club page. A null userData also
        // leads to the my-club page.
        if (this.requireView().findViewById<CustomViewPager>(R.id.viewPager) != null){
            //绑定
            if (Constants.userData != null && (Constants.userData.joinClubList.isNullOrEmpty() || Constants.userData.userIdentity != null
                        && (Constants.userData.userIdentity == "ORDINARY") && !Constants.userData.isBindPlaymate())
            ) {
                //如果是普通用户 且绑定信息都是false 就给他显示找俱乐部界面
                // So does a user in no club: the my-club page shows the first joined club.
                if (homeClubFragment == null) {
                    homeClubFragment = HomeClubFragment()
                }
                // Returning here keeps repeated calls from adding the page twice or rebuilding the
                // pager, also before the pager has added it.
                if (homeClubFragment!!.isAdded || list.contains(homeClubFragment!!)) {
                    return
                }
                // A fresh one-page list, as initFragmentList builds: a second call before the pager
                // has laid out (page not added yet) must not list the page twice.
                list = arrayListOf<Fragment>(homeClubFragment!!)

                // The top_l header appears only together with the find-club page.
                this.requireView().findViewById<LinearLayout>(R.id.top_l).visibility = View.VISIBLE
                myClubFragment = null
                // Rebuilding the adapter from the new one-page list replaces whichever page was
                // shown before.
                initViewPager()

            } else {
                if (myClubFragment == null) {
                    myClubFragment = HomeMyClubFragment()
                }
                if (myClubFragment!!.isAdded || list.contains(myClubFragment!!)) {
                    return
                }
                // As in the branch above, a fresh one-page list prevents a repeated call from
                // listing the page twice.
                list = arrayListOf<Fragment>(myClubFragment!!)
                this.requireView().findViewById<LinearLayout>(R.id.top_l).visibility =
                    View.GONE
                homeClubFragment = null
                initViewPager()
            }
        }
    }
}
