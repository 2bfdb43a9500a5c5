/*
 * Receives interstitial events from showInterstitialAd, from load through show, play finish, click
 * and close, or an error.
 */
package com.elletor.common.ad

interface OnSmInterstitialAdListener{

    /**
     * 加载回调
     */
    fun onLoad()

    /**
     * 播放回调
     */
    fun onShow()

    /**
     * 错误回调
     */
    fun onError(error:String)

    /**
     *播放完成回调
     */
    fun onPlayFinished()

    /**
     * 关闭
     */
    fun onClose()

    /**
     * 点击
     */
    fun onClick()

    /**
     * 离开应用
     */
    fun onLeftApplication()
}
