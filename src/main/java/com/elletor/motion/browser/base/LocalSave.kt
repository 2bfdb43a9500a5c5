package com.elletor.motion.browser.base

import com.elletor.common.utils.serialize.SerialLazyDelegate
import com.elletor.motion.browser.bean.BookMarks
import com.elletor.motion.browser.web.WebSearchType
import com.tencent.mmkv.MMKV

object LocalSave {
    /**
     * Each value is stored in the default MMKV instance, created on first use. defaultMMKV()
     * throws if that instance is unavailable.
     */
    var bookmark by SerialLazyDelegate(BookMarks(), BookMarks::class.java, null, defaultMMKV())

    /**
     * Stores the enum ordinal, not its name. Reordering WebSearchType constants would remap saved
     * choices to different search types.
     */
    var searchIndex by SerialLazyDelegate(WebSearchType.AI.ordinal, Int::class.javaObjectType, null, defaultMMKV())


    var isAgreeAgreement1 by SerialLazyDelegate(false, Boolean::class.javaObjectType, null, defaultMMKV())

    /**
     * 第一次进入app
     */
    var isFirstIn by SerialLazyDelegate(true, Boolean::class.javaObjectType, null, defaultMMKV())

    /**
     * 是否完成了引导页
     */
    var isFinishGuide by SerialLazyDelegate(false, Boolean::class.javaObjectType, null, defaultMMKV())

    /**
     * 完成礼包是否已领取
     */
    var isGetFinishGuideVip by SerialLazyDelegate(false, Boolean::class.javaObjectType, null, defaultMMKV())

    // Every delegate needs the default MMKV instance; fail early when it is not available
    private fun defaultMMKV(): MMKV =
        MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")

    /** The games handed from the Mine page to H5GameListAc, in memory; null once that screen closes. */
    var h5GameList: List<com.elletor.motion.browser.bean.Game>? = null

    /** The rules page (HTML) handed from SignAc to SignActiviteAc, in memory; null once that screen closes. */
    var urlData: String? = null

    private var videoPlayDay by SerialLazyDelegate("", String::class.java, null, defaultMMKV())
    private var videoPlayCount by SerialLazyDelegate(0, Int::class.javaObjectType, null, defaultMMKV())

    /** Rewarded videos watched for gold today; 0 on a new day. */
    val videoPlayTime: Int
        get() = if (videoPlayDay == today()) videoPlayCount else 0

    /** Counts one more rewarded video watched today. */
    fun setVideoPlayTime() {
        videoPlayCount = videoPlayTime + 1
        videoPlayDay = today()
    }

    private fun today(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
}
