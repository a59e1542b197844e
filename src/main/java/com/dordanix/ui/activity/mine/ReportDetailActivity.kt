/*
 * Shows the details of one report entry, taken entirely from Intent extras, with a three-column
 * grid of its images below. The image list arrives as a JSON array of strings and is parsed with
 * Gson. Each entry goes through picAbbHandle twice: once for the grid thumbnails and once for the
 * LocalMedia list used by the full-screen preview. Both lists are built in the same order, so a
 * grid position is also a valid preview index. Tapping a cell opens the PictureSelector external
 * preview at that cell. The BaseView callbacks only dismiss the loading state and show a toast.
 */
package com.dordanix.ui.activity.mine

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.dordanix.MyApplication
import com.dordanix.R
import com.dordanix.ui.base.BaseTitleActivity
import com.dordanix.view.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder
import com.zallenex.svga.model.BaseBean
import com.zallenex.svga.myretrofit.present.MyPresenter
import com.zallenex.svga.myretrofit.view.BaseView

class ReportDetailActivity<T> : BaseTitleActivity(), View.OnClickListener, BaseView<T> {
    val myPresenter = MyPresenter<Any>(MyApplication.app, this)
    var adapter: BaseRecyclerAdapter<*>? = null
    var list: ArrayList<String> = ArrayList()

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.edt_boos_name).text = intent.getStringExtra("boosName")
        findViewById<TextView>(R.id.tv_gametype_name).text = intent.getStringExtra("gameTypeName")
        findViewById<TextView>(R.id.edt_order_num).text = intent.getStringExtra("orderNumber")

        findViewById<TextView>(R.id.tv_start_time).text = intent.getStringExtra("startTime")
        findViewById<TextView>(R.id.tv_end_time).text = intent.getStringExtra("endTime")

        findViewById<TextView>(R.id.tv_play_name).text = intent.getStringExtra("playName")
        findViewById<TextView>(R.id.tv_remark).text = intent.getStringExtra("remark")

        // The layout changes only when the gift extra is exactly "1": the start-time row is hidden
        // and the end-time label text is replaced. A missing extra or any other value keeps both
        // time rows.
        if (intent.getStringExtra("gift") != null && intent.getStringExtra("gift") == "1"){
            findViewById<LinearLayout>(R.id.ll_start_time).visibility = View.GONE
            findViewById<TextView>(R.id.endDes).text = "送礼时间"
        }

        val imgs = intent.getStringExtra("imgList")
        val gson = Gson()
        val userListType = object : TypeToken<List<String>>() {}.type
        // imgList is expected to be a JSON array of strings. Each string is either a full URL or a
        // path that picAbbHandle prefixes with the image host.
        val userList: List<String> = gson.fromJson(imgs, userListType)
        val medias:ArrayList<LocalMedia> = ArrayList<LocalMedia>()

        val lm = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
        val marginSp = 50
        // The 50 units are multiplied by the screen density to give pixels. For example, at
        // density 3.0 on a 1080px-wide screen, the margin is 150px, the usable width is 930px and
        // each cell is 310px tall.
        val marginPx = (marginSp * resources.displayMetrics.density).toInt()
        val screenWidth = resources.displayMetrics.widthPixels - marginPx
        val itemSize = screenWidth / 3 //控制大小
        // medias is filled in the same order as userList. That keeps the preview index equal to
        // the adapter position passed to openExternalPreview.
        for (img in userList) {
            val media = LocalMedia()
            media.mimeType = "image/jpeg"
            media.path = picAbbHandle(img)
            media.compressPath = picAbbHandle(img)
            medias.add(media)
        }

        // 创建一个内部类，继承自 BaseRecyclerAdapter
        class UserListAdapter(context: Context, itemLayoutId: Int, dataList: List<String>?) :
            BaseRecyclerAdapter<String>(context, itemLayoutId, dataList) {

            override fun convert(holder: BaseViewHolder?, t: String?, position: Int) {
                val img = holder?.getView(R.id.img_icon) as ImageView
                val layoutParams = img.layoutParams
                // Only the height is forced. The width comes from the three-column
                // GridLayoutManager span, so cells come out roughly square.
                layoutParams.height = itemSize
                img.layoutParams = layoutParams
                Glide.with(this@ReportDetailActivity)
                    .asBitmap()
                    .load(t?.let { picAbbHandle(it) })
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(img)

                holder.itemView?.apply {
                    setOnClickListener {
                        // The preview opens on the tapped image and pages through every LocalMedia
                        // built above. It shows the resized URLs, not the unmodified ones.
                        PictureSelector.create(this@ReportDetailActivity)
                            .themeStyle(R.style.picture_WeChat_style)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, medias)
                    }
                }
            }
        }

        // 创建 RecyclerView 的适配器
        adapter = UserListAdapter(this, R.layout.add_report_detail_item, userList)

        // 配置 RecyclerView
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    // 拼接 OSS 缩略图参数
    fun picAbbHandle(urlString: String):String{
        // Strings containing "http" are treated as complete URLs and only get the resize query
        // appended. Any other string, such as "a/b.jpg", is prefixed with the fixed image host
        // before the same 300px-wide resize query is added.
        if (urlString.contains("http")) {
            //是否包含http,如果有就直接赋值
            return "$urlString?x-oss-process=image/resize,w_300,limit_0"
        }
        val picStr = "https://images.example/$urlString?x-oss-process=image/resize,w_300,limit_0"
        return picStr
    }

    /**
     * A BaseBean result shows its msg as a toast. Models of any other type are ignored apart from
     * dismissing the loading state.
     */
    override fun onSuccess(model: T) {
        dismissLoading()

        if (model is BaseBean) {
            Toaster.show(model.msg)
            model.code.equals("0")
        }
    }

    override fun onFailed(msg: String) {
        dismissLoading()
        Toaster.show(msg)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_report_detail
    }

    override fun getContent(): String {
        return "报备详情"
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
