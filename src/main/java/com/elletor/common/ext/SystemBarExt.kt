package com.elletor.common.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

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
