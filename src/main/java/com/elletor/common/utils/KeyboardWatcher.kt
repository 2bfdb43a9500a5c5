package com.elletor.common.utils

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls listener when the activity's soft keyboard opens, closes or changes height. The height is
 * in px, without the navigation bar's part, and 0 when closed.
 */
class KeyboardWatcher(activity: Activity, private val listener: (isOpen: Boolean, keyboardHeight: Int) -> Unit) {
    private var isOpen = false
    private var height = 0

    init {
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(root) ?: return@addOnGlobalLayoutListener
            val open = insets.isVisible(WindowInsetsCompat.Type.ime())
            val newHeight = if (open) {
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                (ime - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom).coerceAtLeast(0)
            } else 0
            if (open != isOpen || newHeight != height) {
                isOpen = open
                height = newHeight
                listener(open, newHeight)
            }
        }
    }
}
