package com.elletor.motion.browser.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * Opens a screen whose view grows out of a view of the screen before it (the guide's inline video
 * opening full screen), shrinks it back on the way out, and turns it to landscape and back.
 * Views scale and turn about their centre.
 */
object ActivityTransitionHelper {

    /** The extra holding the on-screen bounds the opened view grows out of. */
    const val KEY_RECT = "videoRect"

    private const val DURATION = 300L

    /** Layout sizes of views turned to landscape, to give back when they turn back. */
    private val portraitSizes = WeakHashMap<View, Pair<Int, Int>>()

    /**
     * The intent that opens cls from activity with view's on-screen bounds under KEY_RECT. With
     * start it is also started, without the system's animation; without, the caller starts it
     * (e.g. to get a result).
     */
    fun startActivity(view: View, activity: Activity, cls: Class<out Activity>, start: Boolean = true): Intent {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val intent = Intent(activity, cls)
            .putExtra(KEY_RECT, Rect(location[0], location[1], location[0] + view.width, location[1] + view.height))
        if (start) {
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
        return intent
    }

    /**
     * Grows view, laid out at its own size, out of the bounds under KEY_RECT in intent; then
     * onEnd. Without bounds or size there is nothing to grow from and onEnd runs at once.
     */
    fun startEnterAnimation(view: View, intent: Intent, onEnd: () -> Unit) {
        val from = rectOf(intent)
        if (from == null || view.width == 0 || view.height == 0) {
            onEnd()
            return
        }
        moveOnto(view, from, animate = false)
        view.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
            .setDuration(DURATION)
            .withEndAction { onEnd() }
            .start()
    }

    /**
     * Shrinks view (turning it back if it was turned) onto the bounds under KEY_RECT in intent;
     * then onEnd. Without bounds, onEnd runs at once.
     */
    fun startExitAnimation(view: View, intent: Intent, onEnd: () -> Unit) {
        val to = rectOf(intent)
        if (to == null || view.width == 0 || view.height == 0) {
            onEnd()
            return
        }
        moveOnto(view, to, animate = true)?.withEndAction { onEnd() }?.start()
    }

    /**
     * Turns view a quarter to landscape, its layout size swapped so that turned it fills the space
     * it filled; a second call turns it back to its own size.
     */
    fun startLandscapeAnimation(view: View) {
        val parent = view.parent as? ViewGroup ?: return
        val params = view.layoutParams ?: return
        val portrait = portraitSizes.remove(view)
        if (portrait == null) {
            portraitSizes[view] = params.width to params.height
            params.width = parent.height
            params.height = parent.width
            view.layoutParams = params
            view.animate().rotation(90f).setDuration(DURATION).start()
        } else {
            params.width = portrait.first
            params.height = portrait.second
            view.layoutParams = params
            view.animate().rotation(0f).setDuration(DURATION).start()
        }
    }

    private fun rectOf(intent: Intent): Rect? =
        @Suppress("DEPRECATION") intent.getParcelableExtra<Rect>(KEY_RECT)?.takeUnless { it.isEmpty }

    /**
     * Scales and moves view, unturned, so that it covers rect: at once, or as the returned
     * animation (not yet started).
     */
    private fun moveOnto(view: View, rect: Rect, animate: Boolean): android.view.ViewPropertyAnimator? {
        // Where the view sits without its translation: its parent's place plus its layout offset.
        val parentLocation = IntArray(2)
        (view.parent as? View)?.getLocationOnScreen(parentLocation)
        val centerX = parentLocation[0] + view.left + view.width / 2f
        val centerY = parentLocation[1] + view.top + view.height / 2f
        val scaleX = rect.width().toFloat() / view.width
        val scaleY = rect.height().toFloat() / view.height
        val translationX = rect.exactCenterX() - centerX
        val translationY = rect.exactCenterY() - centerY
        if (!animate) {
            view.scaleX = scaleX
            view.scaleY = scaleY
            view.translationX = translationX
            view.translationY = translationY
            return null
        }
        return view.animate().rotation(0f).scaleX(scaleX).scaleY(scaleY)
            .translationX(translationX).translationY(translationY)
            .setDuration(DURATION)
    }
}
