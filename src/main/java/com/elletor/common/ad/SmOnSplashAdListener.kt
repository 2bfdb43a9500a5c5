/*
 * Receives a splash ad's ready and success signals, or an error message.
 */
package com.elletor.common.ad

interface SmOnSplashAdListener{

    /**
     * 开屏广告准备展示
     */
    fun onReady()

    /**
     * 展示成功
     */
    fun onSuccess()

    /**
     * 失败回调
     */
    fun onError(message:String)
}
