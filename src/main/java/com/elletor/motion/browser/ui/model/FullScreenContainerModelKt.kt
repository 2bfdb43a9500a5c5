/*
 * Installs the listener that puts a full-screen view into the activity's box and shows it, and
 * that empties and hides the box on exit.
 */
@file:JvmName("FullScreenContainerModelKt")

package com.elletor.motion.browser.ui.model

import android.view.View
import com.elletor.motion.browser.databinding.ActivityChromeBinding

fun initFullScreenContainer(
    binding: ActivityChromeBinding,
    videoToolBarModel: VideoToolBarModel,
    fullScreenContainerModel: FullScreenContainerModel
) {

    fullScreenContainerModel.fullScreenContainerListener = object : FullScreenContainerListener {

        override fun onEnterFullScreen(view: View) {
            // Clearing earlier children keeps only the newest view in the box; the toolbar model
            // is reset before the box becomes visible.
            if (binding.fullscreenViewBox.childCount > 0) {
                binding.fullscreenViewBox.removeAllViews()
            }
            binding.fullscreenViewBox.addView(view)
            videoToolBarModel.reset()
            binding.fullscreenBox.visibility = View.VISIBLE
        }

        override fun onExitFullScreen() {
            binding.fullscreenViewBox.removeAllViews()
            binding.fullscreenBox.visibility = View.GONE
        }

    }
}
