/*
 * Callback pair that FullScreenContainerModel forwards enter and exit full-screen requests to.
 */
package com.elletor.motion.browser.ui.model

import android.view.View

interface FullScreenContainerListener {


    /**
     * 进入全屏回调
     *
     */
    fun onEnterFullScreen(view: View)

    /**
     * 退出全屏回调
     *
     */
    fun onExitFullScreen()
}
