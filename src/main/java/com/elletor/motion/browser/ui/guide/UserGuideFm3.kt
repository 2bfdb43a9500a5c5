/*
 * Runs a guide page where the user must produce each of four directions in turn (right, left, up,
 * down) from sensor input until a progress bar fills. Each reading goes from sensorData through
 * SensorAlgorithm into keyboardWasd, and currentModeAction then starts or cancels the fill for the
 * direction currently asked for. The fill animator and the drain animator share currentIndex as
 * the bar's progress. A cancelled fill drains from where it stopped, and a new fill resumes from
 * what the drain left. A completed fill advances modeIndex, rotates the bar and swaps the hint
 * text, while nextStep and onDestroyView cancel both animators.
 */
package com.elletor.motion.browser.ui.guide

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ext.getHtmlString
import com.elletor.common.ext.getString
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide3Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.KeyboardType
import com.elletor.motion.browser.utils.SensorAlgorithm
import com.elletor.motion.browser.widgets.GuideHandImageView
import com.elletor.motion.browser.widgets.GuideProgressView

class UserGuideFm3 : BaseGuideFm<UseGuideVm, FmUserGuide3Binding>() {
    companion object {
        /**
         * The page index is stored in the arguments under "index"; nothing in this class reads it
         * back.
         */
        fun newInstance(index: Int): UserGuideFm3 {
            val userG = UserGuideFm3()
            val bundle = Bundle()
            bundle.putInt("index", index)
            userG.arguments = bundle
            return userG
        }
    }

    override val delayTime: Long
        get() = 0

    /**
     * The getter always returns PAGE_4 and the setter ignores writes, so the page type cannot be
     * changed.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_4
        set(value) {}

    /**
     * The URI points at a bundled raw video and calls requireActivity(), so it throws if read
     * while the fragment is detached.
     */
    override val playerUrl: Uri
        get() = Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.video_direction}")


    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text = guideStr
        // The hint starts on the right-direction text because currentMode starts at wasdMode[0],
        // which is RIGHT.
        mBind.tvWasdDesc.text = R.string.guide_wasd_right.getString().getHtmlString()
    }

    private var currentIndex = 0
    /**
     * Position in wasdMode; it reaches wasdMode.size after the fourth fill, and then startAddAni
     * refuses to start.
     */
    private var modeIndex = 0
    private var valueAddAni: ValueAnimator? = null
    private var valueReduceAni: ValueAnimator? = null
    private val wasdMode by lazy {
        mutableListOf(
            GuideHandImageView.GuideMode.RIGHT,
            GuideHandImageView.GuideMode.LEFT,
            GuideHandImageView.GuideMode.UP,
            GuideHandImageView.GuideMode.DOWN
        )
    }
    /**
     * Initialised from modeIndex 0, so the first demanded direction is RIGHT.
     */
    private var currentMode = wasdMode[modeIndex]

    private var time = System.currentTimeMillis()

    val durationTime = 3000

    override val guideStr: Spanned get() = Html.fromHtml(
        getString(R.string.guide_step_desc_3),
        Html.FROM_HTML_MODE_COMPACT
    )

    override val guideProgressView: GuideProgressView get() = mBind.progressView

    override val playerView: PlayerView get() = mBind.playView

    override fun allDo() {
        super.allDo()
        // Finishing the whole guide jumps to the next step with animation, which also cancels both
        // animators.
        nextStep(true)
    }

    override fun sensorData(gsensorBean: GsensorBean) {
        super.sensorData(gsensorBean)
        // The reading is handed to keyboardWasd, which classifies it into a KeyboardType and
        // reacts to it.
        SensorAlgorithm.keyboardAction(gsensorBean) { keyboardWasd(gsensorBean) }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mBind.handView.startAnimation()
    }

    /**
     * 判断wasd
     */
    private fun keyboardWasd(gsensorBean: GsensorBean) = SensorAlgorithm.keyboardAction(gsensorBean) {
        when (it) {
            KeyboardType.Up -> {
                currentModeAction(GuideHandImageView.GuideMode.UP, GuideHandImageView.GuideMode.DOWN)
            }

            KeyboardType.Down -> {
                currentModeAction(GuideHandImageView.GuideMode.DOWN, GuideHandImageView.GuideMode.UP)
            }

            KeyboardType.Left -> {
                currentModeAction(GuideHandImageView.GuideMode.LEFT, GuideHandImageView.GuideMode.RIGHT)
            }

            KeyboardType.Right -> {
                currentModeAction(GuideHandImageView.GuideMode.RIGHT, GuideHandImageView.GuideMode.LEFT)
            }

            KeyboardType.UDNone -> {
                // A neutral vertical reading cancels the fill only while an up or down direction
                // is demanded, so it cannot interrupt a left or right fill.
                if ((currentMode == GuideHandImageView.GuideMode.UP || currentMode == GuideHandImageView.GuideMode.DOWN)
                    && isAddRunning()
                ) {
                    valueAddAni?.cancel()
                }

            }

            KeyboardType.LRNone -> {
                if ((currentMode == GuideHandImageView.GuideMode.RIGHT || currentMode == GuideHandImageView.GuideMode.LEFT)
                    && isAddRunning()
                ) {
                    valueAddAni?.cancel()
                }
            }
        }
    }

    /**
     * mode is the reported direction and compairMode is its opposite; readings on the other axis
     * match neither branch and change nothing.
     */
    fun currentModeAction(mode: GuideHandImageView.GuideMode, compairMode: GuideHandImageView.GuideMode) {
        if (currentMode == mode && !isAddRunning()) {
            startAddAni()
        }
        // Reporting the opposite of the demanded direction cancels the fill, whose cancel listener
        // then starts the drain.
        if (currentMode == compairMode && isAddRunning()) {
            valueAddAni?.cancel()
        }
    }

    fun isEndRunning() = valueReduceAni?.isRunning == true

    fun isAddRunning() = valueAddAni?.isRunning == true

    fun startAddAni() {

        // A running drain is stopped first, so currentIndex keeps the partly drained value and the
        // fill resumes from it.
        if (isEndRunning()) {
            valueReduceAni?.cancel()
        }

        if (modeIndex >= wasdMode.size) {
            return
        }
        val progress = currentIndex
        guideVm.audioPlayerEffect?.loadRaw(R.raw.wasd_progress)
        guideVm.audioPlayerEffect?.play(progress = progress)
        valueAddAni = ValueAnimator.ofInt(progress, 100).apply {
            // Each point costs 3000 / 100 = 30 ms, so a fill resuming from 40 lasts 30 * 60 = 1800
            // ms and a fill from 0 lasts 3000 ms.
            duration = durationTime.div(100).toLong() * (100 - progress)
            addUpdateListener {
                val pro = it.animatedValue as Int
                // The value reaches 100 only on the final frame, which ends the animator normally;
                // valueAddAni stays non-null but is no longer running.
                if (pro == 100) {
                    currentIndex = 0
                    modeIndex++

                    if (modeIndex in wasdMode.indices) {
                        currentMode = wasdMode[modeIndex]
                        mBind.handView.setMode(currentMode)
                        mBind.imageProgressBar.setProgress(0)

                        when (currentMode) {
                            GuideHandImageView.GuideMode.UP -> {
                                mBind.tvWasdDesc.text = R.string.guide_wasd_up.getString().getHtmlString()
                                // A 1 ms rotation turns the bar almost at once to point the new
                                // way: -90 for up, 90 for down, 180 for left and 0 for right.
                                mBind.imageProgressBar
                                    .animate()
                                    .rotation(-90f)
                                    .setDuration(1)
                                    .start()
                            }

                            GuideHandImageView.GuideMode.DOWN -> {
                                mBind.tvWasdDesc.text = R.string.guide_wasd_down.getString().getHtmlString()
                                mBind.imageProgressBar
                                    .animate()
                                    .rotation(90f)
                                    .setDuration(1)
                                    .start()
                            }

                            GuideHandImageView.GuideMode.LEFT -> {
                                mBind.tvWasdDesc.text = R.string.guide_wasd_left.getString().getHtmlString()
                                mBind.imageProgressBar
                                    .animate()
                                    .rotation(180f)
                                    .setDuration(1)
                                    .start()
                            }

                            GuideHandImageView.GuideMode.RIGHT -> {
                                mBind.tvWasdDesc.text = R.string.guide_wasd_right.getString().getHtmlString()
                                mBind.imageProgressBar
                                    .animate()
                                    .rotation(0f)
                                    .setDuration(1)
                                    .start()
                            }
                        }
                    }

                    guideVm.audioPlayerEffect?.loadRaw(R.raw.finish_effect)
                    guideVm.audioPlayerEffect?.play()
                    mBind.progressView.nextProgress()

                } else {
                    currentIndex = pro
                    mBind.imageProgressBar.setProgress(pro)
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                // The drain starts only while the page is resumed, so a cancel made during
                // teardown leaves the bar as it is.
                override fun onAnimationCancel(animation: Animator) {
                    valueAddAni = null
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startEndAni()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        valueAddAni?.start()
    }

    fun startEndAni() {
        if (isEndRunning()) {
            valueReduceAni?.cancel()
        }

        guideVm.audioPlayerEffect?.stop()

        val progress = currentIndex
        // The animated value runs from 0 to the saved progress and is subtracted from it, so the
        // bar falls from progress to 0. For example, 60 drains in 1800 ms.
        valueReduceAni = ValueAnimator.ofInt(0, currentIndex).apply {
            duration = durationTime.div(100).toLong() * currentIndex
            addUpdateListener {
                currentIndex = progress - (it.animatedValue as Int)
                mBind.imageProgressBar.setProgress(currentIndex)
            }
        }
        valueReduceAni?.start()
    }

    override val descAudioInt: Int
        get() = R.raw.desc_cn_3

    /**
     * The fill is cancelled first; by this point the page is no longer resumed, so its cancel
     * listener starts no drain.
     */
    override fun onDestroyView() {
        valueAddAni?.cancel()
        valueReduceAni?.cancel()
        super.onDestroyView()
    }

    override fun nextStep(needAni: Boolean) {
        super.nextStep(needAni)
        // Cancelling the fill can start a drain through its listener while the page is resumed, so
        // the drain is cancelled after it to stop both.
        valueAddAni?.cancel()
        valueReduceAni?.cancel()
    }

}
