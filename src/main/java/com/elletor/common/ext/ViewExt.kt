package com.elletor.common.ext

import android.view.View

/** Runs block on a click, ignoring a second click within 500 ms. */
fun <T : View> T.onClick(block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            block(this)
        }
    }
}

/** Sets this view's layout width and height (px or a LayoutParams constant). */
fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams ?: android.view.ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}
