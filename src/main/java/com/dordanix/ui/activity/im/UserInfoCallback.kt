/*
 * Handles the reply of a contact lookup by copying the returned contact's nickname, id, avatar and
 * signature into a holder shared with PersonalHomepageActivity. It then runs a blacklist check and
 * a friend check for the activity's mId as separate tasks, each setting a flag on the same holder.
 * A latch counted down by either callback of each check releases a third task. That task posts
 * back to the UI thread to set the displayed name, preferring the remark, then the nickname, then
 * the id.
 */
package com.dordanix.ui.activity.im

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.dordanix.R
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.zallenex.svga.view.NeonTextView
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class UserInfoCallback(private val contactItemBean: Ref.ObjectRef<ContactItemBean?>,private val activity: PersonalHomepageActivity<*>): IUIKitCallback<List<Any?>>() {
    public override fun onSuccess(data: List<Any?>?) {
        super.onSuccess(data)
        // A null reply, or one without exactly one item, is ignored and no check is started.
        if (data != null && data.size == 1) {
            // The single item must be a ContactItemBean, or the cast throws.
            val bean = data[0] as ContactItemBean
            // The holder must already contain a bean, or the !! throws; only these four fields are
            // overwritten, so the remark and the flags keep their earlier values.
            contactItemBean.element!!.nickName = bean.nickName
            contactItemBean.element!!.id = bean.id
            contactItemBean.element!!.avatarUrl = bean.avatarUrl
            contactItemBean.element!!.signature = bean.signature
            // Wait for both the blacklist and the friend lookup before updating the name
            val latch = CountDownLatch(2)
            ThreadUtils.execute(object : Runnable {
                public override fun run() {
                    activity.presenter.isInBlackList(activity.mId, object : IUIKitCallback<Boolean?>() {
                        public override fun onSuccess(data: Boolean?) {
                            contactItemBean.element!!.isBlackList = data!!
                            latch.countDown()
                        }

                        public override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            // Errors also count down, so the name update still runs when a check
                            // fails, and the flag keeps its previous value.
                            latch.countDown()
                        }
                    })
                }
            })
            ThreadUtils.execute(object : Runnable {
                public override fun run() {
                    activity.presenter.isFriend(activity.mId, contactItemBean.element, object : IUIKitCallback<Boolean?>() {
                        public override fun onSuccess(data: Boolean?) {
                            contactItemBean.element!!.isFriend = data!!
                            latch.countDown()
                        }

                        public override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            latch.countDown()
                        }
                    })
                }
            })
            // The wait runs in its own task, so the thread that delivered this reply is not held
            // while the two checks finish.
            ThreadUtils.execute(object : Runnable {
                public override fun run() {
                    try {
                        latch.await()
                    } catch (e: InterruptedException) {
                        // An interrupted wait is only logged, and the name is still updated
                        // afterwards.
                        e.printStackTrace()
                    }
                    // Views may only be changed on the main thread, so the name update is posted
                    // there.
                    ThreadUtils.runOnUiThread(object : Runnable {
                        public override fun run() {
                            // The nickname label is hidden first and shown again only when a
                            // remark takes the title. For example, remark "Ann" with nickname
                            // "Anna" puts "Ann" in the title and leaves the label visible.
                            activity.findViewById<TextView>(R.id.user_nickname).setVisibility(View.GONE)
                            if (!TextUtils.isEmpty(contactItemBean.element!!.remark)) {
                                activity.findViewById<NeonTextView>(R.id.usetname).setText(contactItemBean.element!!.remark)
                                activity.findViewById<TextView>(R.id.user_nickname).setVisibility(View.VISIBLE)
                            } else if (!TextUtils.isEmpty(contactItemBean.element!!.nickName)) {
                                activity.findViewById<NeonTextView>(R.id.usetname).setText(contactItemBean.element!!.nickName)
                            } else {
                                activity.findViewById<NeonTextView>(R.id.usetname).setText(contactItemBean.element!!.id)
                            }
                        }
                    })
                }
            })
        }
    }
}
