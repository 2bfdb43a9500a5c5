/*
 * Holds one optional listener and forwards enter and exit calls to it; with no listener set, both
 * calls do nothing.
 */
package com.elletor.motion.browser.ui.model

import android.view.View

class FullScreenContainerModel {

    var fullScreenContainerListener: FullScreenContainerListener? = null

    fun enterFullScreen(view: View) {
        fullScreenContainerListener?.onEnterFullScreen(view)
    }

    fun exitFullScreen() {
        fullScreenContainerListener?.onExitFullScreen()
    }
}
