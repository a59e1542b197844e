/*
 * Offers three identity images. Two of them open ExclusiveCodeActivity under request 1001, each
 * with a different "from" value and the same title. The laoban image has an empty handler. When
 * request 1001 returns OK, this screen passes RESULT_OK to its own caller and closes. The BaseView
 * callbacks have empty bodies and no presenter is created here.
 */
package com.dordanix.ui.activity.login

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.dordanix.R
import com.dordanix.ui.activity.Contact.ExclusiveCodeActivity
import com.dordanix.ui.base.BaseActivty
import com.zallenex.svga.myretrofit.view.BaseView

class ChooseIdentityActivity<T> : BaseActivty(), BaseView<T>, View.OnClickListener {

    override fun setLayoutId(): Int {
        return R.layout.activity_choose_identity
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.pic_laoban).setOnClickListener(this)
        findViewById<ImageView>(R.id.pic_peiwan).setOnClickListener(this)
        findViewById<ImageView>(R.id.pic_julebu).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v==findViewById<ImageView>(R.id.back_btn)){
            finish()
        }else if (v==findViewById<ImageView>(R.id.pic_laoban)){

        }else if (v==findViewById<ImageView>(R.id.pic_peiwan)){
            // Both choices use request 1001, so the result handler cannot tell which one was
            // picked. ExclusiveCodeActivity needs "title" and "from": a companion applies through
            // a club's code (as ApplyIdentityDialog does), a club binds one.
            startActivityForResult(Intent(this@ChooseIdentityActivity, ExclusiveCodeActivity::class.java)
                .putExtra("from", "Apply_identity").putExtra("title", "绑定俱乐部"),1001)
        }else if (v==findViewById<ImageView>(R.id.pic_julebu)){
            // The club choice differs from the companion one only in its "from" value.
            startActivityForResult(Intent(this@ChooseIdentityActivity, ExclusiveCodeActivity::class.java)
                .putExtra("from", "my_clubs").putExtra("title", "绑定俱乐部"),1001)
        }
    }


    /**
     * Required by BaseView; with no requests made from this screen, both callbacks stay empty.
     */
    override fun onSuccess(model: T) {


    }

    override fun onFailed(msg: String?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== RESULT_OK){
            // An OK result for 1001 from either choice is passed up and this screen closes; other
            // results keep it open.
            if (requestCode==1001){
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
