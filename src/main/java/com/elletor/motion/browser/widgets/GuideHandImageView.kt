/*
 * Shows a looping hand gesture made of an optional lead-in frame, a neutral balance frame and a
 * frame for the target direction, each held 650 ms. setMode records the lead-in and, when the
 * direction changes, rebuilds the drawable and starts it. init builds the default RIGHT sequence
 * without starting it. isPlaying mirrors the last start or pause call.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.elletor.motion.browser.R

class GuideHandImageView @JvmOverloads constructor(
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
        // Assigned before setupAnimation so the rebuild includes the lead-in; if mode equals
        // currentMode, it is only stored and takes effect at the next rebuild.
        this.firstMode = firstMode
        if (currentMode != mode) {
            currentMode = mode
            setupAnimation(mode)
            startAnimation()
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
        clearAnimation()
        val newAnimationDrawable = AnimationDrawable()

        // For example, setMode(LEFT, UP) yields up, balance, left, looping every 1950 ms; without
        // a lead-in, the loop is balance, left, every 1300 ms.
        firstMode?.let { firstMode ->
            val firstResource = when (firstMode) {
                GuideMode.UP -> R.drawable.guide_hand_up
                GuideMode.DOWN -> R.drawable.guide_hand_down
                GuideMode.LEFT -> R.drawable.guide_hand_left
                GuideMode.RIGHT -> R.drawable.guide_hand_right
            }
            ContextCompat.getDrawable(context, firstResource)?.let { drawable ->
                newAnimationDrawable.addFrame(drawable, durationTime)
            }
        }

        ContextCompat.getDrawable(context, R.drawable.guide_hand_balance)?.let {
            newAnimationDrawable.addFrame(it, durationTime)
        }

        val targetResource = when (mode) {
            GuideMode.UP -> R.drawable.guide_hand_up
            GuideMode.DOWN -> R.drawable.guide_hand_down
            GuideMode.LEFT -> R.drawable.guide_hand_left
            GuideMode.RIGHT -> R.drawable.guide_hand_right
        }

        ContextCompat.getDrawable(context, targetResource)?.let { drawable ->
            newAnimationDrawable.addFrame(drawable, durationTime)
        }

        newAnimationDrawable.isOneShot = false

        setImageDrawable(newAnimationDrawable)
        animationDrawable = newAnimationDrawable
    }

    /**
     * Runs after durationTime is set because Kotlin runs initialisers in declaration order;
     * firstMode is still null here, so there is no lead-in frame.
     */
    init {
        setupAnimation(currentMode)
    }
}
