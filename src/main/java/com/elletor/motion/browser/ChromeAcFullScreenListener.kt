/*
 * Moves a page's fullscreen view into the activity's fullscreen box and back. Entering hands the
 * view to the sensor manager, swaps it into the box, shows the float window and reveals the box;
 * exiting undoes each step and refocuses the current WebView.
 */
package com.elletor.motion.browser

import android.view.View
import com.elletor.common.ext.logE
import com.elletor.motion.browser.ui.model.FullScreenContainerListener

class ChromeAcFullScreenListener(
    private val chromeAc: ChromeAc,
) : FullScreenContainerListener {

    override fun onEnterFullScreen(view: View) {
        // True only when the current page URL contains that host; a null WebView or URL gives
        // false.
        chromeAc.sensorManger.isCrazyGames = chromeAc.currentWebView?.url?.contains("crazygames.com") == true
        logE(chromeAc.sensorManger.isCrazyGames, "是否是疯狂游戏")
        chromeAc.sensorManger.setOldView(view)
        // Clearing first keeps at most one fullscreen view in the box.
        if (chromeAc.mBind.fullscreenViewBox.childCount > 0) {
            chromeAc.mBind.fullscreenViewBox.removeAllViews()
        }
        chromeAc.mBind.fullscreenViewBox.addView(view)

        chromeAc.showFloatWindow(true, chromeAc.hideFullScreenViewCallback)
        chromeAc.mBind.fullscreenViewBox.visibility = View.VISIBLE

    }

    override fun onExitFullScreen() {
        chromeAc.sensorManger.resetOldView()
        chromeAc.mBind.fullscreenViewBox.removeAllViews()
        chromeAc.showFloatWindow(false)
        chromeAc.mBind.fullscreenViewBox.visibility = View.GONE
        // Returns focus to the page after the fullscreen view is gone.
        chromeAc.currentWebView?.requestFocus()
    }

}
