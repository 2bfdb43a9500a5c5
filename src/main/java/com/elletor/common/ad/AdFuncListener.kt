package com.elletor.common.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Contract for the ad and video features reached through AdCommander.getInstance.
 * showInterstitialAd has an empty default body, so an implementation that does not override it
 * never calls the listener. jumpHomeVideoActivity declares notInitAction with a null default;
 * Kotlin overrides inherit that default and cannot declare their own.
 */
interface AdFuncListener {


    /**
     * 初始化广告
     */
    fun initAd(context: Context)

    /**
     * 显示开屏广告接口
     * @param context Activity
     * @param id String
     * @param parentView FrameLayout
     * @param smOnSplashAdListener AdListener
     */
    fun showSplashAd(
        context: AppCompatActivity,
        id: String,
        parentView: FrameLayout,
        smOnSplashAdListener: SmOnSplashAdListener
    )

    /**
     * 激励视频
     * @param context Context
     * @param id String
     * @param userId String
     * @param customData String
     * @param smOnRewardVideoListener OnSmRewardVideoListener
     */
    fun rewardVideo(
        context: AppCompatActivity,
        id: String,
        userId: String,
        customData: String,
        smOnRewardVideoListener: SmOnRewardVideoListener
    )

    /**
     * 展示横幅广告接口
     * @param context Context
     * @param id String 广告id
     * @param width Int
     * @param height Int
     * @param listener OnSmBannerAdListener
     */
    fun showBannerAd(
        context: ComponentActivity,
        id: String,
        width: Int,
        height: Int,
        listener: OnSmBannerAdListener
    )

    /**
     * 全屏插屏广告
     * @param context Context
     * @param id String
     * @param listener OnSmInterstitialAdListener
     */
    fun showInterstitialAd(
        context: ComponentActivity,
        id: String,
        listener: OnSmInterstitialAdListener
    ) {

    }


    /**
     * 初始化视频sdk
     * @param context Application
     * @param appId String
     * @param userId String
     * @param appSecret String
     */
    fun initVideo(context: Application, appId: String,userId: String, appSecret: String)

    /**
     * 退出视频登录
     */
    fun logoutVideo()

    /**
     * 获取视频fm页面
     */
    fun getVideoHomeFm(): Fragment?

    /**
     * 跳转到视频首页
     * @param activity Activity
     */
    fun jumpHomeVideoActivity(activity: Activity, notInitAction: (() -> Unit)? = null)


}
