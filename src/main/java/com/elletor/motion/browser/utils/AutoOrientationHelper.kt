package com.elletor.motion.browser.utils

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * While the activity is resumed, turns a landscape screen with the device: when the activity is
 * held in landscape (as a game page asks) and the device is turned the other way round, the screen
 * flips between landscape and reverse landscape. Portrait screens are left as they are.
 */
class AutoOrientationHelper(private val activity: ComponentActivity) :
    OrientationEventListener(activity), DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (canDetectOrientation()) enable()
    }

    override fun onPause(owner: LifecycleOwner) {
        disable()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disable()
        owner.lifecycle.removeObserver(this)
    }

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val current = activity.requestedOrientation
        if (current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
            current != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) return
        // The device's top turned to the right (about 90 degrees) shows the screen reversed.
        val target = when (orientation) {
            in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> return
        }
        if (target != current) {
            activity.requestedOrientation = target
        }
    }
}
