package com.elletor.motion.browser.web

import android.content.Context
import android.util.AttributeSet

/**
 * The tab's WebView: a NestedScrollWebView that switches between its own (mobile) user agent and a
 * desktop one, reloading the page on each switch.
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : NestedScrollWebView(context, attrs, defStyleAttr) {

    /** The stock user agent, kept before setPc replaces it. */
    private val defaultUa: String? = settings.userAgentString

    /** Desktop mode: the desktop user agent is in use. */
    val isPc: Boolean
        get() = settings.userAgentString == PC_UA

    fun setPc() {
        settings.userAgentString = PC_UA
        reload()
    }

    fun setDefaultUa() {
        settings.userAgentString = defaultUa
        reload()
    }

    companion object {
        const val PC_UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
    }
}
