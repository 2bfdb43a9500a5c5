// Stand-in for NestedScrollLayout's NestedScrollWebView (com.hjq.nested.scroll.layout, not served here): the app's own nested-scrolling WebView.
package com.hjq.nested.scroll.layout

import android.content.Context
import android.util.AttributeSet

/** The home page's WebView (FmHomeWebBinding): offers vertical drags to its scrolling parent, the pull-to-refresh layout. */
open class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : com.elletor.motion.browser.web.NestedScrollWebView(context, attrs, defStyleAttr)
