/*
 * Shows a looping frame animation of a hand cycling through balance, up, balance, down, balance,
 * left, balance and right, each frame held 650 ms, so one loop lasts 5200 ms. The drawable is
 * built in init but not started; callers start and pause it. setMode rebuilds and restarts it only
 * when the mode changes. isPlaying records the last start or pause call rather than asking the
 * drawable.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.elletor.motion.browser.R

class GuideAllImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class GuideMode {
        UP, DOWN, LEFT, RIGHT
    }

    private var animationDrawable: AnimationDrawable? = null

    var currentMode: GuideMode = GuideMode.RIGHT
        private set

    private val durationTime = 650

    private var firstMode: GuideMode? = null

    private var isPlaying = false

    fun setMode(mode: GuideMode, firstMode: GuideMode? = null) {
        // Stored on every call, even when the mode is unchanged.
        this.firstMode = firstMode
        if (currentMode != mode) {
            currentMode = mode
            setupAnimation(mode)
            startAnimation() // Khởi động lại animation với mode mới
        }
    }

    fun startAnimation() {
        animationDrawable?.start()
        isPlaying = true
    }

    fun pauseAnimation() {
        animationDrawable?.stop()
        isPlaying = false
    }

    fun isAnimationPlaying(): Boolean {
        return isPlaying
    }

    private fun setupAnimation(mode: GuideMode) {
        // This clears any view animation, not the frame drawable being replaced.
        clearAnimation()

        val newAnimationDrawable = AnimationDrawable()

        // A frame whose drawable fails to load is skipped, which shortens the loop.
        ContextCompat.getDrawable(context, R.drawable.guide_hand_balance)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        ContextCompat.getDrawable(context, R.drawable.guide_hand_up)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        ContextCompat.getDrawable(context, R.drawable.guide_hand_balance)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        //down
        ContextCompat.getDrawable(context, R.drawable.guide_hand_down)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        ContextCompat.getDrawable(context, R.drawable.guide_hand_balance)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        //left
        ContextCompat.getDrawable(context, R.drawable.guide_hand_left)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }


        ContextCompat.getDrawable(context, R.drawable.guide_hand_balance)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        //Right
        ContextCompat.getDrawable(context, R.drawable.guide_hand_right)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        // Not one-shot, so playback wraps from the last frame back to the first.
        newAnimationDrawable.isOneShot = false

        setImageDrawable(newAnimationDrawable)
        animationDrawable = newAnimationDrawable
    }

    /**
     * Kept after the property declarations because initialisers run in order; placed earlier,
     * durationTime would still be 0 when frames are added.
     */
    init {
        setupAnimation(currentMode)
    }
}
