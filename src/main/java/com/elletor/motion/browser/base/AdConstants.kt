/*
 * Holds the ad unit IDs for splash, rewarded video, banner and interstitial placements as
 * Java-static constants, plus a mutable audit flag that any caller can change at runtime.
 */
package com.elletor.motion.browser.base

object AdConstants {
    /**
     * 开屏
     */
    @JvmStatic
    val AD_SPLASH_ID = "YOUR_SPLASH_AD_ID"
    /**
     * 激励视频
     */
    @JvmStatic
    val AD_REWARD_VIDEO_ID = "YOUR_REWARD_VIDEO_AD_ID"
    /**
     * 首页banner
     */
    @JvmStatic
    val AD_HOME_BANNER_ID = "YOUR_HOME_BANNER_AD_ID"
    /**
     * 我的页面banner
     */
    @JvmStatic
    val AD_HOME_MINE_BANNER_ID = "YOUR_HOME_MINE_BANNER_AD_ID"

    /**
     * 中插
     */
    @JvmStatic
    val AD_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_ID"

    /**
     * 首页签到页面banner
     */
    @JvmStatic
    val AD_HOME_SIGN_BANNER_ID = "YOUR_HOME_SIGN_BANNER_AD_ID"

    /**
     * 当前是否是审计
     */
    @JvmStatic
    var isAudit = false


}
