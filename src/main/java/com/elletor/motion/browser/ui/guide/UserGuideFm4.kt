/*
 * Runs the guide step in which the user tilts the device right and then left, filling a progress
 * bar once for each direction. SensorAlgorithm turns each sensor sample into a KeyboardType.
 * Holding the tilt that matches currentMode runs a fill animator toward 100. The opposite tilt, or
 * a return to neutral, cancels that fill, and the cancel listener then drains the bar back to 0.
 * Both animators read and write currentIndex, so a fill resumes from wherever a drain stopped.
 * Each completed fill advances modeIndex through wasdMode, updates the hand hint, prompt text and
 * bar rotation, and calls nextProgress on progressView.
 */
package com.elletor.motion.browser.ui.guide

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ext.getHtmlString
import com.elletor.common.ext.getString
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide4Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.KeyboardType
import com.elletor.motion.browser.utils.SensorAlgorithm
import com.elletor.motion.browser.widgets.GuideHandImageView
import com.elletor.motion.browser.widgets.GuideProgressView

class UserGuideFm4 : BaseGuideFm<UseGuideVm, FmUserGuide4Binding>() {

    /**
     * The getter always reports PAGE_5, and the empty setter discards any assigned value.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_5
        set(value) {}

    override val playerUrl: Uri get() {
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${
            requireActivity().packageName
        }/${R.raw.video_long_click}".toUri()

    }

    override val playerView: PlayerView get() {
        return mBind.playView
    }


    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text = guideStr
        // The prompt starts with the right-tilt text because wasdMode begins with RIGHT.
        mBind.tvWasdDesc.text = R.string.guide_wasd_right.getString().getHtmlString()

    }


    override val guideStr: Spanned get() {
        return Html.fromHtml(getString(R.string.guide_step_desc_4), Html.FROM_HTML_MODE_COMPACT)
    }


    override val guideProgressView: GuideProgressView get() {
        return mBind.progressView
    }

    override fun allDo() {
        super.allDo()
        // nextStep here also cancels both animators, as its override below shows.
        nextStep(true)
    }

    override fun sensorData(gsensorBean: GsensorBean) {
        super.sensorData(gsensorBean)
        // The lambda ignores km and passes the raw sample to keyboardWasd, which runs the
        // classification again and dispatches on the result.
        SensorAlgorithm.keyboardAction(gsensorBean) { km ->
            keyboardWasd(gsensorBean)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mBind.handView.startAnimation()
    }

    private fun keyboardWasd(gsensorBean: GsensorBean) {
        SensorAlgorithm.keyboardAction(gsensorBean) { km ->
            when (km) {


                // A left tilt starts a fill while LEFT is expected and cancels a fill while RIGHT
                // is expected; the Right branch mirrors this.
                KeyboardType.Left -> {
                    currentModeAction(GuideHandImageView.GuideMode.LEFT, GuideHandImageView.GuideMode.RIGHT)
                }


                KeyboardType.Right -> {
                    currentModeAction(GuideHandImageView.GuideMode.RIGHT, GuideHandImageView.GuideMode.LEFT)
                }

                // Vertical tilts have no effect on this page.
                KeyboardType.Up -> {
                }

                KeyboardType.Down -> {
                }

                KeyboardType.LRNone -> {
                    // Returning to neutral in a horizontal mode cancels a running fill, and the
                    // cancel listener then starts the drain.
                    if (currentMode == GuideHandImageView.GuideMode.RIGHT ||
                        currentMode == GuideHandImageView.GuideMode.LEFT
                    ) {
                        if (isAddRunning()) {
                            valueAddAni?.cancel()
                        }
                    }
                }

                KeyboardType.UDNone -> {
                }

            }
        }
    }
    /**
     * Index into wasdMode of the direction in progress; it is declared above currentMode, so it is
     * already 0 when currentMode is initialized.
     */
    private var modeIndex = 0
    /**
     * Takes the detected tilt and its opposite: a match starts a fill only if none is running, an
     * opposite tilt cancels a running fill, and any other currentMode does nothing.
     */
    fun currentModeAction(mode: GuideHandImageView.GuideMode, compairMode: GuideHandImageView.GuideMode) {
        if (currentMode == mode) {
            if (!isAddRunning()) {
                startAddAni()
            }
        }
        if (currentMode == compairMode) {
            if (isAddRunning()) {
                valueAddAni?.cancel()
            }
        }
    }

    /**
     * A null animator counts as not running; isAddRunning works the same way.
     */
    fun isEndRunning() = valueReduceAni?.isRunning ?: false

    fun isAddRunning() = valueAddAni?.isRunning ?: false
    private var valueReduceAni: ValueAnimator? = null

    /**
     * Drains the bar from currentIndex to 0 at durationTime/100 = 30 ms per point, so a drain from
     * 40 takes 1200 ms and a drain from 0 ends at once; the progress sound is stopped first.
     */
    fun startEndAni() {
        if (isEndRunning()) {
            valueReduceAni?.cancel()
        }
        var startValue = currentIndex
        guideVm.audioPlayerEffect?.stop()
        valueReduceAni = ValueAnimator.ofInt(0, startValue).apply {
            duration = ((durationTime / 100).toLong()) * startValue
            addUpdateListener {
                // animatedValue climbs from 0 to startValue, so subtracting it counts the bar
                // down.
                currentIndex = startValue - (it.animatedValue as Int)
                mBind.imageProgressBar.setProgress(currentIndex)
            }
        }
        valueReduceAni?.start()
    }

    /**
     * Fills from currentIndex to 100 at 30 ms per remaining point, so a fill from 40 takes 60 × 30
     * = 1800 ms. Any running drain is cancelled first so both animators never write currentIndex
     * together.
     */
    fun startAddAni() {
        if (isEndRunning()) {
            valueReduceAni?.cancel()
        }
        var startValue = currentIndex
        // Once modeIndex has passed every entry in wasdMode, further tilts start nothing.
        if (modeIndex < wasdMode.size) {
            guideVm.audioPlayerEffect?.loadRaw(R.raw.wasd_progress)
            guideVm.audioPlayerEffect?.play(progress = startValue)
            valueAddAni = ValueAnimator.ofInt(startValue, 100).apply {
                duration = (durationTime / 100).toLong() * (100 - startValue)
                addUpdateListener {
                    var value = it.animatedValue as Int
                    // Reaching 100 completes the current direction: the counter resets, modeIndex
                    // advances, and the next mode's UI is applied if a mode remains.
                    if (value == 100) {
                        currentIndex = 0
                        modeIndex++
                        if (modeIndex in wasdMode.indices) {
                            currentMode = wasdMode[modeIndex]
                            mBind.handView.setMode(currentMode)
                            mBind.imageProgressBar.setProgress(0)
                            when (currentMode) {
                                GuideHandImageView.GuideMode.LEFT -> {
                                    mBind.tvWasdDesc.text = R.string.guide_wasd_left.getString().getHtmlString()
                                    // A 1 ms rotation sets the bar's orientation for the new mode:
                                    // 180° for left, 0° for right, -90° for up and 90° for down.
                                    mBind.imageProgressBar.animate().rotation(180f).setDuration(1).start()
                                }

                                GuideHandImageView.GuideMode.RIGHT -> {
                                    mBind.tvWasdDesc.text = R.string.guide_wasd_right.getString().getHtmlString()
                                    mBind.imageProgressBar.animate().rotation(0f).setDuration(1).start()
                                }

                                GuideHandImageView.GuideMode.UP -> {
                                    mBind.tvWasdDesc.text = R.string.guide_wasd_up.getString().getHtmlString()
                                    mBind.imageProgressBar.animate().rotation(-90f).setDuration(1).start()
                                }

                                GuideHandImageView.GuideMode.DOWN -> {
                                    mBind.tvWasdDesc.text = R.string.guide_wasd_down.getString().getHtmlString()
                                    mBind.imageProgressBar.animate().rotation(90f).setDuration(1).start()
                                }
                            }
                        }
                        // The finish sound and nextProgress run on every completion, including the
                        // last one.
                        guideVm.audioPlayerEffect?.loadRaw(R.raw.finish_effect)
                        guideVm.audioPlayerEffect?.play()
                        mBind.progressView.nextProgress()
                    } else {
                        currentIndex = value
                        mBind.imageProgressBar.setProgress(value)
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Clearing the reference makes isAddRunning report false. The drain starts
                        // only while the page is resumed, so a cancel in any other lifecycle state
                        // leaves the bar where it stopped.
                        valueAddAni = null
                        if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                            startEndAni()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            valueAddAni?.start()
        }
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_4
    }

    /**
     * Directions the user must complete, in order. The list is lazy, so it already exists when
     * currentMode reads it during construction.
     */
    private val wasdMode by lazy {
        mutableListOf<GuideHandImageView.GuideMode>(GuideHandImageView.GuideMode.RIGHT, GuideHandImageView.GuideMode.LEFT)
    }
    private var currentMode = wasdMode[modeIndex]
    private var time = System.currentTimeMillis()
    private var valueAddAni: ValueAnimator? = null
    private var currentIndex = 0
    /**
     * Milliseconds for a full fill from 0 to 100; both animators scale by durationTime/100 per
     * point.
     */
    val durationTime = 3000

    override fun onDestroyView() {
        // Cancelling valueAddAni can start a drain through its cancel listener, so valueReduceAni
        // is cancelled afterwards to stop that drain as well.
        valueAddAni?.cancel()
        valueReduceAni?.cancel()
        super.onDestroyView()
    }
    override fun nextStep(needAni: Boolean) {
        super.nextStep(needAni)
        // Uses the same cancel order as onDestroyView for the same reason.
        valueAddAni?.cancel()
        valueReduceAni?.cancel()
    }
    override val delayTime: Long get() {
        return 0
    }
    companion object {
        /**
         * Factory that stores the page index in the arguments under "index".
         */
        fun newInstance(index: Int) =
            UserGuideFm4().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
    }
}
