/*
 * Gives default ad behaviour for a platform with no ads, and subclasses override only the calls
 * their platform supports. By default, splash, reward video and interstitial requests report the
 * error "plat not ad" to their listener. Banner and video calls do nothing, and getVideoHomeFm
 * returns null. initAd keeps a protected flag that isInitAd exposes to callers.
 */
package com.elletor.common.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class AdFuncListenerImpl: AdFuncListener {

    //判断是否初始化了
    protected var isInit = false

    //判断是否初始化了视频
    protected var isInitVideo = false

    /**
     * After the first call isInit stays true, so later calls return at once and any setup placed
     * here by an override runs only once if it calls super first.
     */
    override fun initAd(context: Context) {
        if (isInit) return
        isInit = true
    }

    fun isInitAd(): Boolean = isInit

    override fun showSplashAd(
        context: AppCompatActivity,
        id: String,
        parentView: FrameLayout,
        smOnSplashAdListener: SmOnSplashAdListener
    ) {
        smOnSplashAdListener.onError("plat not ad")
    }

    override fun rewardVideo(
        context: AppCompatActivity,
        id: String,
        userId: String,
        customData: String,
        smOnRewardVideoListener: SmOnRewardVideoListener
    ) {
        smOnRewardVideoListener.onError("plat not ad")
    }

    /**
     * No listener callback is made here, so a banner caller gets neither onReceived nor onError.
     */
    override fun showBannerAd(
        context: ComponentActivity,
        id: String,
        width: Int,
        height: Int,
        listener: OnSmBannerAdListener
    ) {

    }

    override fun showInterstitialAd(
        context: ComponentActivity,
        id: String,
        listener: OnSmInterstitialAdListener
    ) {
        listener.onError("plat not ad")
    }

    override fun initVideo(context: Application, appId: String, userId: String,appSecret: String) {

    }

    override fun logoutVideo() {

    }

    override fun getVideoHomeFm(): Fragment? {
        return null
    }

    override fun jumpHomeVideoActivity(activity: Activity, notInitAction: (() -> Unit)?) {

    }


}
