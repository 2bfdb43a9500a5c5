package com.elletor.motion.browser.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.motion.browser.bean.eventbean.WebViewEndEventBean
import com.elletor.motion.browser.bean.eventbean.WebViewStartEventBean
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.utils.SchemaIntentUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The tab's WebViewClient. Page starts and ends go to commonVm and, tagged with the tab's
 * hashCode, to LiveEventBus; each page started is saved in the history, whose title and icon are
 * filled in when the page ends (and by SmWebChromeClient as they arrive). Addresses that are not
 * web pages (app schemes) are handed to the system.
 */
class SmWebViewClient(
    private val commonVm: CommonVm,
    private val hashCode: Int
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (url.scheme == "http" || url.scheme == "https" || view == null) {
            return false
        }
        SchemaIntentUtils.intentUrl(view.context, url.toString())
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        commonVm.onPageStartedAction(view, url, favicon)
        LiveEventBus.get(WebViewStartEventBean::class.java)
            .post(WebViewStartEventBean(hashCode, view, url, favicon))
        // The title is not known yet (view.title is still the last page's); it is filled in later.
        scope {
            runIo {
                RoomDb.webHistoryDao.save(url, icon = favicon)
            }.await()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        commonVm.onPageFinishedAction(view, url)
        LiveEventBus.get(WebViewEndEventBean::class.java)
            .post(WebViewEndEventBean(hashCode, view, url))
        val title = view.title
        val icon = view.favicon
        scope {
            runIo {
                RoomDb.webHistoryDao.updateAllByUrl(url, title, icon)
            }.await()
        }
    }
}
