/*
 * Activity opened from a push-notification tap. Both the first intent and later ones go to a
 * UmengNotifyClick helper, whose onMessage routes the message by its after_open value. Each route
 * builds an explicit Intent, copies all message extras into it, starts it and finishes this
 * activity.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

class MfrMessageActivity : Activity() {
    private val TAG = MfrMessageActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.elletor.lib_huawei.R.layout.mfr_message_layout)
        mNotificationClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mNotificationClick.onNewIntent(intent)
    }

    /**
     * Property initializers run at construction, so this helper already exists when onCreate uses
     * it.
     */
    private val mNotificationClick: UmengNotifyClick =
        object : UmengNotifyClick() {
            override fun onMessage(msg: UMessage) {
                //打开通知
                val body = msg.raw.toString()
                Log.d(TAG, "body: $body")
                // An empty body, or an after_open value other than the three below, launches
                // nothing and leaves this activity open.
                if (!TextUtils.isEmpty(body)) {
                    if (msg.after_open == "go_app") {
                        //打开应用
                        val intent = Intent()
                        // go_app always opens ChromeAc by class name.
                        intent.setClassName(applicationContext, "com.elletor.motion.browser.ChromeAc")

                        val extra = msg.extra
                        for (it in extra) {
                            intent.putExtra(it.key, it.value)
                        }

                        startActivity(intent)
                        finish()
                    } else if (msg.after_open == "go_activity") {
                        try {
                            val intent = Intent()
                            intent.setClassName(applicationContext, msg.activity)

                            val extra = msg.extra
                            for (it in extra) {
                                intent.putExtra(it.key, it.value)
                            }

                            startActivity(intent)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (msg.after_open == "go_url") {
                        // 打开链接
                        val intent = Intent()
                        intent.setClassName(applicationContext, "com.elletor.motion.browser.ChromeAc")

                        val extra = msg.extra
                        for (it in extra) {
                            intent.putExtra(it.key, it.value)
                        }
                        // This route matches go_app except that the message url is added as
                        // searchUri.
                        intent.putExtra("searchUri", msg.url)

                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
}
