package com.elletor.common.pay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * Abstract: checkHisOrder, openPay and registerLife have no default; every other member is a no-op
 * or fixed answer.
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
    override fun login(activity: AppCompatActivity, loginType: Int, loginUid: (String) -> Unit) {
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

    override fun samsungUpdate(context: Context, versionCode: Int) {
    }

    override fun checkUpData(context: ComponentActivity) {
    }
}
