/*
 * Lets the user move tags between a "my tags" grid (my_list) and a pool of remaining tags
 * (objective_list), then saves the chosen ids. initData loads the user's own tags, and that reply
 * starts a second request for the full tag list. Both replies arrive as ClassifyBean, so getData
 * records which one is expected. The selection lives in the shared Constants.selectTab_article
 * list, which both click listeners and the save button read and write, and which onDestroy
 * replaces with an empty list. A BaseBean reply is treated as the save result and closes the
 * screen.
 */
package com.dordanix.ui.activity.mine

import android.content.Context
import android.view.View

import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.MyGridLayout
import com.dordanix.view.dialog.TextDialog
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.model.ClassifyBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView
import com.zallenex.svga.utils.Constants.selectTab_article
import kotlinx.android.synthetic.main.activity_my_tags.*

class MyTagsActivity<T> : BaseTitleActivity(), BaseView<T> {

    // Phase counter for the two ClassifyBean replies: 0 expects the user's own tags and 1 the full
    // list. At 2 or more, successful ClassifyBean replies are ignored.
    var getData = 0
    // Tags shown in objective_list; both click handlers keep it in step with that view.
    var objectivedatalist = arrayListOf<ClassifyBean.DateBean>()
    val myPresenter = MyPresenter<Any>(MyApplication.app as Context, this)

    override fun initView() {
        super.initView()

        //我的标签选中后放到客观标签
        my_list.setOnClickListener(object : MyGridLayout.OnItemClickListener {
            override fun onItemClick(v: View, bean: ClassifyBean.DateBean) {
                // Moving a tag back takes it out of the shared selection and my_list, then appends
                // it to the pool grid.
                selectTab_article.remove(bean)
                my_list.removeView(v)
                objectivedatalist.add(bean)
                objective_list.addItem(bean)
                // Only the header text hides once the last selected tag is gone; my_list itself
                // stays visible.
                if (selectTab_article.size < 1){
                    txt01.visibility = View.GONE
                }
            }
        })

        //客观标签选中后放到我的标签
        objective_list.setOnClickListener(object : MyGridLayout.OnItemClickListener {
            override fun onItemClick(v: View?, bean: ClassifyBean.DateBean?) {
                // The selection is capped at three tags, so a fourth click only shows a dialog and
                // changes nothing.
                if (selectTab_article.size >= 3){
                    TextDialog(this@MyTagsActivity, "最多只能选择3个标签").show()
                    return
                }
                if (txt01.visibility == View.GONE){
                    txt01.visibility = View.VISIBLE
                }
                selectTab_article.add(bean)
                objectivedatalist.remove(bean!!)
                objective_list.removeView(v)
                my_list.addItem(bean)
                if (my_list.visibility == View.GONE){
                    my_list.visibility = View.VISIBLE
                }
            }
        })

        btn_wx_login.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only ids are sent, as a list under dictIds; for example, two selected tags with
                // ids 4 and 9 give dictIds=[4, 9].
                val idlist = arrayListOf<Any>()
                for (bean in selectTab_article){
                    idlist.add(bean.id)
                }
                val map = hashMapOf<String, Any>()
                map["dictIds"] = idlist
                showLoading()
                // The reply comes back through onSuccess as a BaseBean, which hides the loader,
                // shows the message and finishes the activity.
                myPresenter.saveUserTag(map)
            }

        })
    }

    override fun initData() {
        super.initData()
        showLoading()
        myPresenter.getUserSelfTag()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared selection so the next screen that reads it does not start with this
        // screen's tags.
        selectTab_article = arrayListOf()
    }

    override fun onSuccess(model: T) {
        if (model is ClassifyBean){
            if (model.code.equals("0")){
                //客观标签和我的标签 都要走此接口来做区分
                if (getData == 0){
                    getData++
                    //获取用户选择的标签 选中后放到我的标签
                    selectTab_article = arrayListOf()
                    selectTab_article.addAll(model.data)
                    my_list.setData(selectTab_article,false)
                    if (selectTab_article.size < 1){
                        txt01.visibility = View.GONE
                        my_list.visibility = View.GONE
                    }else{
                        txt01.visibility = View.VISIBLE
                        my_list.visibility = View.VISIBLE
                    }
                    // Chains the second request; the loader stays up until that reply arrives.
                    myPresenter.listUserTag()
                }else if (getData == 1){
                    getData++
                    dismissLoading()
                    //获取系统所有标签 选中后放到客观标签
                    for (me in selectTab_article){
                        for (bean in model.data){
                            if (me.id.equals(bean.id)){
                                model.data.remove(bean)
                                break
                            }
                        }
                    }
                    objectivedatalist = arrayListOf()
                    objectivedatalist.addAll(model.data)
                    objective_list.setData(objectivedatalist, true)
                }
            }else{
                // On an error code in phase 0, the counter still advances and the full list is
                // requested anyway. In phase 1, only the loader is dismissed.
                if(getData==1){
                  dismissLoading()
                }else if (getData == 0){
                    getData++
                    myPresenter.listUserTag()
                }

                showMsg(model.msg)
            }
        }else if(model is BaseBean){
            dismissLoading()
            showMsg(model.msg)
            finish()
        }

    }

    // A failure only hides the loader and shows the message; getData is not advanced and no
    // further request is made.
    override fun onFailed(msg: String?) {
        dismissLoading()
        showMsg(msg)
    }

    override fun getContent(): String {
       return "我的标签"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_tags
    }
}
