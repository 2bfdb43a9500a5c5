/*
 * Holds one process-wide ad implementation: init stores it only on its first call, and getInstance
 * returns it, or null before init.
 */
package com.elletor.common.ad

import android.content.Context

object AdCommander {

    private var adFuncListenerImpl: AdFuncListenerImpl? = null


    private var isInit = false

    /**
     * 只初始化方法实现
     */
    @JvmStatic
    fun init(
        adFunctionImpl: AdFuncListenerImpl,
    ) {
        if (adFuncListenerImpl == null) {
            adFuncListenerImpl = adFunctionImpl
        }
    }

    /**
     * 注入context的初始化方法
     */
    fun initContext(
        context: Context,
    ) {
        // The flag is set even when no implementation is stored yet, so init must run first or
        // initAd is never called.
        if (isInit) return
        isInit = true
        adFuncListenerImpl?.initAd(context)
    }

    @JvmStatic
    fun getInstance(): AdFuncListenerImpl? {
        return adFuncListenerImpl
    }
}
