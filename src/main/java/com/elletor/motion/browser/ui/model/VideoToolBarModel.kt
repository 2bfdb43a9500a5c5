package com.elletor.motion.browser.ui.model

import android.content.pm.ActivityInfo

/**
 * State of the toolbar over a full-screen video: whether it shows, whether the screen is locked
 * and which orientation is locked. Changes go to the listener.
 */
class VideoToolBarModel {

    var videoToolBarListener: VideoToolBarListener? = null

    var isShowToolBar = true
        private set
    var isLocked = false
        private set
    var lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        private set

    /**
     * Back to the state a new full-screen video starts in: toolbar shown, screen unlocked, no
     * orientation lock.
     */
    fun reset() {
        isLocked = false
        lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isShowToolBar = true
        videoToolBarListener?.onLockScreen(false)
        videoToolBarListener?.onLockScreenOrientation(lockedOrientation)
        videoToolBarListener?.onShowToolBar()
    }
}
