/*
 * Bundles a WebView, a URL, a favicon bitmap and an integer hash code into a LiveEvent for
 * LiveEventBus, where view, url and favicon may each be null.
 */
package com.elletor.motion.browser.bean.eventbean

import android.graphics.Bitmap
import android.webkit.WebView
import com.jeremyliao.liveeventbus.core.LiveEvent

data class WebViewStartEventBean  (var hashCode: Int = 0,
                                 var view: WebView?,
                                 var url: String?,
                                 var favicon: Bitmap?,
                                 ) :
    LiveEvent {
    /**
     * Uses the default data class format, so the view and favicon print through their own
     * toString.
     */
    override fun toString(): String {
        return "WebViewStartEventBean(hashCode=$hashCode, view=$view, url=$url, favicon=$favicon)"
    }
}
