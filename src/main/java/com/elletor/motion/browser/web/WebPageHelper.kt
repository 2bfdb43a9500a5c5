package com.elletor.motion.browser.web

import android.net.Uri
import com.elletor.motion.browser.BuildConfig
import com.elletor.motion.browser.base.LocalSave

/**
 * Addresses the browser opens and the open tabs of ChromeAc.
 */
object WebPageHelper {

    /**
     * ChromeAc's tabs in pager order; a tab's index here is its pager position.
     */
    val webpagelist: MutableList<WebViewFragment> = mutableListOf()

    /** 首页 */
    val homeUrl: String = if (BuildConfig.DEBUG) BuildConfig.homeDebugUrl else BuildConfig.homeUrl

    private val siteUrl: String = if (BuildConfig.DEBUG) BuildConfig.homeSearchDebugUrl else BuildConfig.homeSearchUrl

    /** 站内搜索: the query follows "search=". */
    private val siteSearch: String = "${siteUrl}pages/${BuildConfig.type}/search/index/?search="

    /** 游戏页 */
    val gameUrl: String = "${siteUrl}pages/${BuildConfig.type}/game/index/"

    const val googleSearch = "https://www.google.com/search?q="
    const val baiduSearch = "https://www.baidu.com/s?wd="
    const val s360Search = "https://www.so.com/s?q="
    const val bingSearch = "https://cn.bing.com/search?q="

    /** The engine typed searches go to, kept across starts. */
    var currentSearchType: WebSearchType
        get() = WebSearchType.entries.getOrNull(LocalSave.searchIndex) ?: WebSearchType.AI
        set(value) {
            LocalSave.searchIndex = value.ordinal
        }

    /** The current engine's search address; the query is appended to it. */
    val baseSearchUrl: String
        get() = when (currentSearchType) {
            WebSearchType.AI -> siteSearch
            WebSearchType.BAIDU -> baiduSearch
            WebSearchType.S360 -> s360Search
            WebSearchType.BIYING -> bingSearch
        }

    /**
     * True for the home page, whatever its query, fragment or trailing slash, and for no address
     * at all (a tab that has not loaded yet shows the home page).
     */
    fun isHome(url: String?): Boolean {
        if (url.isNullOrBlank()) return true
        return pageOf(url) == pageOf(homeUrl)
    }

    private fun pageOf(url: String): String {
        val uri = Uri.parse(url.trim())
        return "${uri.scheme}://${uri.authority}${uri.path ?: ""}".trimEnd('/').lowercase()
    }
}
