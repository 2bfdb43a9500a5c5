/*
 * Declares the pay, sign-in, subscription, sharing and update operations that PayFunctionImpl
 * fills in, and results come back through callbacks rather than return values. initContext hands
 * over the context that PayFunctionImpl keeps in a lateinit field.
 */
package com.elletor.common.pay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

interface PayFunctionInterface {
    fun initContext(context: Context)
    fun checkHisOrder(context: Context, payResult: () -> Unit)
    fun openPay(
        activity: ComponentActivity,
        productId: String,
        price: Int,
        payType: PayType,
        payResult: (Boolean) -> Unit
    )

    /**
     * PayFunctionImpl's default returns a single pair: 1 with a plain TextView.
     */
    fun getLoginView(context: Context): MutableList<Pair<Int, View>>
    fun initLogin(activity: Activity)
    fun initPay(activity: Activity)
    /**
     * loginUid gets the third-party account's id, or null when the sign-in was cancelled or failed.
     */
    fun login(activity: AppCompatActivity, loginType: Int, loginUid: (String?) -> Unit)
    fun loginOut(activity: AppCompatActivity)
    /**
     * isAble delivers the answer, and PayFunctionImpl's default passes true at once.
     */
    fun subIsAble(
        context: Context,
        subscribeProductId: String,
        isAble: (Boolean) -> Unit,
    )

    fun openSubActivity(context: Activity, subscribeProductId: String?)
    fun shareWx(
        shareType:            WxShareType,
        sharePageType:        WxSharePageType,
        param:                String,
        title:                String,
        desc:                 String,
        bitmap:               Bitmap?
    )

    /**
     * PayFunctionImpl's version asks the server and may show a dialog, and nothing is returned to
     * the caller.
     */
    fun samsungUpdate(context: Context, versionCode: Int)
    fun registerLife(lifecycleOwner: LifecycleOwner)
    fun checkUpData(context: ComponentActivity)
}
