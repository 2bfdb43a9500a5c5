/*
 * Client for a temporary WebView opened for a new window: once a page starts loading it destroys
 * that view and opens the URL as a new tab.
 */
package com.elletor.motion.browser

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elletor.common.ext.logE
import kotlin.jvm.internal.Ref

class ChromeAcNewTabWebViewClient(
    private val newWebView: Ref.ObjectRef<WebView>,
    private val chromeAc: ChromeAc,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        //临时WebView只用来拿到新窗口的地址，随即销毁并以新标签打开
        logE(url, "新建标签")
        view?.destroy()
        // Clearing the shared ref drops the caller's handle to the destroyed view; the URL may be
        // null when passed on.
        newWebView.element = null
        chromeAc.addTab(url)
    }
}
