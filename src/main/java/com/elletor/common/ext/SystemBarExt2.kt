package com.elletor.common.ext

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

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
