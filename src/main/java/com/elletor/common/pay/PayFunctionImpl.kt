package com.elletor.common.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.scope
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * Abstract: checkHisOrder, openPay and registerLife have no default; samsungUpdate asks the app's
 * server; every other member is a no-op or fixed answer.
 */
abstract  class PayFunctionImpl : PayFunctionInterface {
    /**
     * Set only through initContext; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    override fun initContext(context: Context) {
        this.context = context
    }

    /**
     * Default: one entry, keyed 1, holding an empty TextView.
     */
    override fun getLoginView(context: Context): MutableList<Pair<Int, View>> {
        return mutableListOf(Pair(1, TextView(context)))
    }

    override fun initLogin(activity: Activity) {
    }

    override fun initPay(activity: Activity) {
    }
    override fun login(activity: AppCompatActivity, loginType: Int, loginUid: (String?) -> Unit) {
    }
    override fun loginOut(activity: AppCompatActivity) {
    }
    /**
     * Always reports true immediately, whatever the product.
     */
    override fun subIsAble(context: Context, subscribeProductId: String, isAble: (Boolean) -> Unit) {
        isAble(true)
    }

    override fun openSubActivity(context: Activity, subscribeProductId: String?) {
    }

    override fun shareWx(
        shareType:            WxShareType,
        sharePageType:        WxSharePageType,
        param:                String,
        title:                String,
        desc:                 String,
        bitmap:               Bitmap?
    ) {
    }

    /**
     * Asks the app's server (the edition path) whether a version newer than versionCode exists; if
     * so a dialog offers it and its OK button opens the download address. A failed request or no
     * update shows nothing.
     */
    override fun samsungUpdate(context: Context, versionCode: Int) {
        scope {
            val edition = RequestRepository.updateApp(versionCode)
                .toAwait<BaseBean<EditionBean>>().tryAwait()?.data
            if (edition == null || !edition.update) return@scope
            if ((context as? Activity)?.isFinishing == true) return@scope
            SuperCommonDia(context)
                .setTitleStr("发现新版本 ${edition.versionName}")
                .setContentStr(edition.des)
                .setOkStr("立即更新")
                .setOkClickListener({ it.dismiss() }) {
                    if (edition.url.isNotBlank()) {
                        runCatching {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(edition.url)))
                        }
                    }
                }
                .show()
        }
    }

    /** The edition path's answer; update is true when the asked version is older than versionName. */
    private data class EditionBean(
        val versionName: String = "",
        val update: Boolean = false,
        val url: String = "",
        val des: String = "",
    )

    override fun checkUpData(context: ComponentActivity) {
    }
}
