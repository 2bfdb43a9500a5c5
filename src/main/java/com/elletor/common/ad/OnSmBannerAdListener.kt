/*
 * Receives banner events from showBannerAd; onReceived hands over the loaded View for the caller
 * to place.
 */
package com.elletor.common.ad

import android.view.View

interface OnSmBannerAdListener{

    /**
     * 展示成功
     */
    fun onShow()

    /**
     * 关闭
     */
    fun onClose()

    /**
     * 加载成功
     */
    fun onReceived(view: View)

    /**
     * 失败回调
     */
    fun onError(error:String)

    /**
     * 点击
     */
    fun onClick()

    /**
     * 离开应用
     */
    fun onLeftApplication()
}
