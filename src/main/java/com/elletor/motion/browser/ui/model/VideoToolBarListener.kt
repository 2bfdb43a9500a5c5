/*
 * Callbacks for toggling a video toolbar and locking the screen or its orientation.
 */
package com.elletor.motion.browser.ui.model

interface VideoToolBarListener {
    fun onShowToolBar()
    fun onHideToolBar()
    fun onLockScreenOrientation(orientation: Int)
    fun onLockScreen(isLocked: Boolean)
}
