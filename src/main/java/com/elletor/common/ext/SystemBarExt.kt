package com.elletor.common.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lays the activity out under a transparent status bar. view (the top bar, if any) is padded down
 * by the status bar's height; isBlack gives the bar dark icons, for a light background.
 */
fun Activity.translucent(view: View? = null, isBlack: Boolean = true) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    @Suppress("DEPRECATION")
    window.statusBarColor = Color.TRANSPARENT
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isBlack
    view?.let { bar ->
        val top = bar.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(bar) { v, insets ->
            v.setPadding(v.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(bar)
    }
}

/** Hides the status bar (full screen), or shows it again when isFullscreen is false. */
fun Activity.setFullscreen(isFullscreen: Boolean = true) {
    showBars(WindowInsetsCompat.Type.statusBars(), !isFullscreen)
}

/** Hides the navigation bar, or shows it again when hide is false. */
fun Activity.hideNavBars(hide: Boolean) {
    showBars(WindowInsetsCompat.Type.navigationBars(), !hide)
}

// Hidden bars come back for a moment on a swipe from the screen's edge.
private fun Activity.showBars(types: Int, show: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (show) controller.show(types) else controller.hide(types)
}
