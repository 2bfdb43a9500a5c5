/*
 * Bundles a WebView, a URL and an integer hash code into a LiveEvent so it can be posted over
 * LiveEventBus; the view and URL may be null.
 */
package com.elletor.motion.browser.bean.eventbean

import android.webkit.WebView
import com.jeremyliao.liveeventbus.core.LiveEvent

data class WebViewEndEventBean  (var hashCode: Int = 0,
                                 var view: WebView?,
                                 var url: String?,
                                 ) :
    LiveEvent {
    /**
     * Lists every property in the same format a data class would generate by default.
     */
    override fun toString(): String {
        return "WebViewEndEventBean(hashCode=$hashCode, view=$view, url=$url)"
    }
}
