/*
 * Shows a two-frame click animation: the click-up image, then an image chosen by the mode, each
 * held 750 ms, so a loop lasts 1500 ms. Unlike the other guide views, it starts playing from init
 * and pauses itself when detached.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.elletor.motion.browser.R

class GuideClickImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class GuideClickMode {
        UP, DOWN
    }

    private var animationDrawable: AnimationDrawable? = null

    private var currentMode: GuideClickMode = GuideClickMode.DOWN

    private val durationTime = 750

    private var isPlaying = false

    fun setMode(mode: GuideClickMode) {
        if (currentMode != mode) {
            currentMode = mode
            setupAnimation(mode)
            // The rebuilt drawable is started only if playback was already on, so a paused view
            // stays paused after a mode change.
            if (isPlaying) {
                startAnimation()
            }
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

    private fun setupAnimation(mode: GuideClickMode) {
        clearAnimation()

        val newAnimationDrawable = AnimationDrawable()

        //up
        ContextCompat.getDrawable(context, R.drawable.guide_click_up)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        // In UP mode both frames are the same image, so the view looks still while playing.
        val resource = when (mode) {
            GuideClickMode.UP -> R.drawable.guide_click_up
            GuideClickMode.DOWN -> R.drawable.guide_click_down
        }

        ContextCompat.getDrawable(context, resource)?.let { drawable ->
            newAnimationDrawable.addFrame(drawable, durationTime)
        }

        newAnimationDrawable.isOneShot = false

        setImageDrawable(newAnimationDrawable)
        animationDrawable = newAnimationDrawable
    }

    init {
        setupAnimation(currentMode)
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        // This sets isPlaying to false, and reattaching does not restart playback; callers must
        // call startAnimation again.
        pauseAnimation()
        super.onDetachedFromWindow()
    }
}
