/*
 * A guide page that counts click gestures detected in sensor data. Each GsensorBean goes through
 * SensorAlgorithm.sensorClickAction. A detected click, accepted at most once per 500 ms, advances
 * progressView and plays a click sound. progressView is also exposed through guideProgressView,
 * and allDo moves on with nextStep(true). lazyLoadData starts the hand animation.
 */
package com.elletor.motion.browser.ui.guide

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.media3.ui.PlayerView
import com.elletor.common.bean.GsensorBean
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide2Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.SensorAlgorithm
import com.elletor.motion.browser.widgets.GuideProgressView

class UserGuideFm2:BaseGuideFm<UseGuideVm,FmUserGuide2Binding>() {


    companion object {
        /**
         * Stores the page index in the arguments under the key "index".
         */
        fun newInstance(index: Int): UserGuideFm2 {
            val fm = UserGuideFm2()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fm.arguments = bundle
            return fm
        }
    }

    /**
     * Set when the fragment is created, so a click within 500 ms of creation is also ignored. For
     * example, a click at 300 ms is dropped, while one at 600 ms counts and resets time.
     */
    private var time = System.currentTimeMillis()

    override var pageType: PageType?
        get() = PageType.PAGE_3
        set(value) {}

    override val playerUrl: Uri get() {
        return Uri.parse("android.resource://" + requireActivity().packageName + "/" + R.raw.video_click)
    }

    override val playerView: PlayerView get() {
        return mBind.playView
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text = guideStr
    }

    override val guideStr: Spanned get() {
        return Html.fromHtml(getString(R.string.guide_step_desc_2), Html.FROM_HTML_MODE_COMPACT)
    }


    /**
     * The same view that sensorData advances on each accepted click.
     */
    override val guideProgressView: GuideProgressView get() {
        return mBind.progressView
    }

    override fun allDo() {
        super.allDo()
        nextStep(true)
    }

    /**
     * Calls super first, then runs click detection on the same sample.
     */
    override fun sensorData(gsensorBean: GsensorBean) {
        super.sensorData(gsensorBean)
        SensorAlgorithm.sensorClickAction(gsensorBean) {
            // Count at most one click per 500 ms
            if (System.currentTimeMillis()-time > 500){
                time = System.currentTimeMillis()
                mBind.progressView.nextProgress()
                guideVm.audioPlayerEffect?.loadRaw(R.raw.click_effect)
                guideVm.audioPlayerEffect?.play()
            }
        }
    }

    /**
     * No delay for this page.
     */
    override val delayTime: Long get() {
        return 0
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_2
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mBind.handView.startAnimation()
    }

}
