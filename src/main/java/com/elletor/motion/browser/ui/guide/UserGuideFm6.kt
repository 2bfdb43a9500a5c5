/*
 * Guide step in which tilting the device rolls a ball around a square on screen. Sensor samples
 * reach sensorData, are throttled to one every 500 ms, turned into up, down, left or right by
 * SensorAlgorithm.keyboardAction and passed to BallSquareView.move. When the view reports a
 * completed move, the progress bar steps forward and a click sound plays. Video, text, narration
 * and delay are handed to BaseGuideFm through overridden properties, and allDo records the next
 * page before calling nextStep.
 */
package com.elletor.motion.browser.ui.guide

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.media3.ui.PlayerView
import com.elletor.common.base.BaseConstants
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ext.formatSpecial
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide6Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.KeyboardType
import com.elletor.motion.browser.utils.SensorAlgorithm
import com.elletor.motion.browser.widgets.BallSquareView
import com.elletor.motion.browser.widgets.GuideProgressView

class UserGuideFm6:
    BaseGuideFm<UseGuideVm, FmUserGuide6Binding>(){
    private var currentKeyBoard = KeyboardType.UDNone

    /**
     * Time of the last handled sensor sample; because it starts at creation, samples in the first
     * 500 ms are dropped.
     */
    private var time = System.currentTimeMillis()
    companion object{
        // Stores the page index in the fragment arguments under the key "index".
        fun newInstance(index: Int) = UserGuideFm6().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }

    /**
     * The setter ignores its value, so this page always reports PAGE_7.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_7
        set(value) {}

    override val playerUrl: Uri get() {
        // Builds an android.resource URI from the app package name and the raw video resource id.
        return Uri.parse("android.resource://${requireActivity().packageName}/${com.elletor.motion.browser.R.raw.video_swip}")
    }

    override val playerView: PlayerView get() {
        return mBind.playView
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text  = guideStr
        mBind.tvWasdDesc.text = R.string.guide_move.formatSpecial("'")

        // Only reports with complete set to true advance the progress bar by one step and play the
        // click sound.
        mBind.ballsquare.setOnLineTouchListener { direction, complete ->
            if(complete){
                mBind.progressView.nextProgress()
                // 播放音效
                guideVm.audioPlayerEffect?.loadRaw(R.raw.click_effect)
                guideVm.audioPlayerEffect?.play()
            }
        }
    }

    override val guideStr: Spanned get() {
        return Html.fromHtml(getString(com.elletor.motion.browser.R.string.guide_step_desc_6), Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * 传感器数据
     */
    override fun sensorData(gsensorBean: GsensorBean) {
        super.sensorData(gsensorBean)
        // A sample 300 ms after the last handled one is dropped, while one 600 ms after is kept
        // and resets the timer, so the ball moves at most twice a second.
        if (System.currentTimeMillis() - time < 500) return
        time = System.currentTimeMillis()
        // Any result other than the four directions leaves the ball where it is.
        SensorAlgorithm.keyboardAction(gsensorBean){
            when (it){
                KeyboardType.Up->{
                    mBind.ballsquare.move(BallSquareView.Direction.UP)
                }
                KeyboardType.Down->{
                    mBind.ballsquare.move(BallSquareView.Direction.DOWN)
                }
                KeyboardType.Left->{
                    mBind.ballsquare.move(BallSquareView.Direction.LEFT)
                }
                KeyboardType.Right->{
                    mBind.ballsquare.move(BallSquareView.Direction.RIGHT)
                }
                else->{

                }
            }
        }
    }

    override val guideProgressView: GuideProgressView get() {
        return mBind.progressView
    }

    override fun allDo() {
        super.allDo()
        // Marks PAGE_8 as the current guide page before moving on with nextStep.
        BaseConstants.currentGuidePageType = PageType.PAGE_8.index
        nextStep(true)
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_6
    }

    override val delayTime: Long get() {
        return 2000L
    }


}
