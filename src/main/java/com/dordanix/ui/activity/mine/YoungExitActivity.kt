/*
 * Shows a fixed two-column grid of twelve title and picture entries. The entries come from a JSON
 * string built into the code and parsed with Gson, not from the network. The title bar's right
 * button opens YoungIntroActivity with a button title for closing the mode.
 */
package com.dordanix.ui.activity.mine

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.dordanix.R
import com.dordanix.ui.adapter.YoungExitAdapter
import com.dordanix.ui.base.BaseTitleActivity
import com.zallenex.svga.model.YoungExitBean
import kotlinx.android.synthetic.main.activity_young_exit.*

class YoungExitActivity<T>: BaseTitleActivity(){

    var youngExitBean: YoungExitBean? = null

    // Set in initView before data is given to it, which is why the later !! does not fail.
    var madapter: YoungExitAdapter? = null
    override fun getContent(): String {
        return "青少年模式"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_young_exit
    }

    override fun initView() {
        super.initView()
        titleRight.visibility = View.VISIBLE
        titleRight.text = "关闭"
        titleRight.setTextColor(resources.getColor(R.color.color_333333))
        // The extra passes YoungIntroActivity the text for its button.
        titleRight.setOnClickListener {
            val intent = Intent(mContext, YoungIntroActivity::class.java)
            intent.putExtra("btntitle", "关闭青少年模式")
            mContext.startActivity(intent)
        }
        // Each "pic" is a name string, not a URL or resource id.
        val jsonString = "{\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"title\": \"白骄傲郁金香花束\",\n" +
                "            \"pic\": \"img001\"\n" +
                "        }, {\n" +
                "            \"title\": \"简简单单，平平淡淡，快乐的生活~\",\n" +
                "            \"pic\": \"img002\"\n" +
                "        }, {\n" +
                "            \"title\": \"好的风景不一定在高处，我高兴的时候 什么都好看\",\n" +
                "            \"pic\": \"img003\"\n" +
                "        }, {\n" +
                "            \"title\": \"还是蔷薇比较耐看，，，\",\n" +
                "            \"pic\": \"img004\"\n" +
                "        }, {\n" +
                "            \"title\": \"只要努力，一切都来得及~\",\n" +
                "            \"pic\": \"img005\"\n" +
                "        }, {\n" +
                "            \"title\": \"玫瑰花很适合晚风\",\n" +
                "            \"pic\": \"img006\"\n" +
                "        }, {\n" +
                "            \"title\": \"今日下午茶\",\n" +
                "            \"pic\": \"img007\"\n" +
                "        }, {\n" +
                "            \"title\": \"谁家的小喵 *_*\",\n" +
                "            \"pic\": \"img008\"\n" +
                "        }, {\n" +
                "            \"title\": \"周末最适合在家追剧ing\",\n" +
                "            \"pic\": \"img009\"\n" +
                "        }, {\n" +
                "            \"title\": \"一闪一闪亮晶晶\",\n" +
                "            \"pic\": \"img0010\"\n" +
                "        }, {\n" +
                "            \"title\": \"一二三四五，几个小朋友\",\n" +
                "            \"pic\": \"img0011\"\n" +
                "        }, {\n" +
                "            \"title\": \"emo的一天~~~~~~\",\n" +
                "            \"pic\": \"img0012\"\n" +
                "        }\n" +
                "    ]\n" +
                "}"
        val gson = Gson()
        // The input is a constant, so the result is not null, which the !! below relies on.
        youngExitBean = gson.fromJson(jsonString, YoungExitBean::class.java)
        // With two columns the twelve entries make six rows; the layout manager turns off vertical
        // scrolling, so the RecyclerView does not scroll by itself.
        recycler_view.layoutManager = object : GridLayoutManager(this, 2){
            override fun canScrollVertically() = false

        }
        madapter = YoungExitAdapter(R.layout.young_exit_item, this)
        recycler_view.adapter = madapter
        madapter!!.setNewData(youngExitBean!!.data)
    }

    // Nothing is loaded here, because all content is set in initView.
    override fun initData() {
        super.initData()
    }

}
