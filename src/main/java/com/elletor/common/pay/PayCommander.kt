package com.elletor.common.pay

import android.content.Context

/**
 * The app-wide holder of the pay, login and share implementation; the app sets it once at start
 * and every screen reaches it through getInstance.
 */
object PayCommander {

    private var payFunction: PayFunctionInterface? = null

    /**
     * Only the first implementation is kept; later calls are ignored.
     */
    @JvmStatic
    fun init(payFunctionImpl: PayFunctionInterface) {
        if (payFunction == null) {
            payFunction = payFunctionImpl
        }
    }

    /**
     * Gives the implementation the application context; call after init.
     */
    fun initContext(context: Context) {
        getInstance().initContext(context.applicationContext)
    }

    /**
     * Throws IllegalStateException when init has not run.
     */
    @JvmStatic
    fun getInstance(): PayFunctionInterface =
        checkNotNull(payFunction) { "PayCommander.init has not been called" }
}
