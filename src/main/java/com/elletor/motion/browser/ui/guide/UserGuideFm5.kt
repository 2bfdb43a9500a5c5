/*
 * Runs the guide step in which the user tilts the device up to arm the tank in tankShootView, then
 * steers it left and right. SensorAlgorithm.handleDrag classifies each sample. An Up result
 * enables shooting, switches the hint to left/right and positions the tank from the sample's
 * y_Gravity. Any other result disables shooting and restores the up hint. Each block the tank hits
 * advances guideProgressView, and shooting is turned off on pause and when the step is completed.
 */
package com.elletor.motion.browser.ui.guide

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.core.net.toUri
import androidx.media3.ui.PlayerView
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ext.getHtmlString
import com.elletor.common.ext.getString
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide5Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.KeyboardType
import com.elletor.motion.browser.utils.SensorAlgorithm
import com.elletor.motion.browser.widgets.GuideHandImageView
import com.elletor.motion.browser.widgets.GuideProgressView

class UserGuideFm5 : BaseGuideFm<UseGuideVm, FmUserGuide5Binding>() {

    /**
     * The getter always reports PAGE_6, and the empty setter discards any assigned value.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_6
        set(value) {}

    /**
     * Builds an android.resource URI pointing at the packaged drag video.
     */
    override val playerUrl: Uri get() {
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${
            requireActivity().packageName
        }/${R.raw.video_drag}".toUri()

    }

    override val playerView: PlayerView get() {
        return mBind.playView
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mBind.handView.setMode(GuideHandImageView.GuideMode.UP)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text = guideStr
        mBind.tvWasdDesc.text = R.string.guide_tank_up.getString().getHtmlString()
        // Each block hit adds one tick to the step's progress.
        mBind.tankShootView.setOnBlockHitListener {
            mBind.progressView.nextProgress()
        }
    }

    override val guideStr: Spanned get() {
        return Html.fromHtml(getString(R.string.guide_step_desc_5), Html.FROM_HTML_MODE_COMPACT)
    }


    override fun sensorData(gsensorBean: GsensorBean) {
        super.sensorData(gsensorBean)
        SensorAlgorithm.handleDrag(gsensorBean) { it ->
            when (it) {
                KeyboardType.Up -> {
                    // Steering happens only while the result stays Up, and every Up sample
                    // reapplies the hint and the text.
                    mBind.tankShootView.setShootingEnabled(true)
                    mBind.handView.setMode(GuideHandImageView.GuideMode.RIGHT, GuideHandImageView.GuideMode.LEFT)
                    mBind.tvWasdDesc.text = R.string.guide_tank_left_right.getString().getHtmlString()
                    val xAngle = gsensorBean.y_Gravity
                    val width = mBind.tankShootView.width // 坦克视图宽
                    // 按重力角度换算坦克的横向位置
                    var mx = width * (-xAngle + 90) / 180f
                    // With a width of 1000, y_Gravity 0 gives mx 500 (the centre), 90 gives 0 and
                    // -90 gives 1000; angles beyond ±90 fall outside 0..width.
                    mBind.tankShootView.moveTank(mx)
                }

                else -> {
                    // Any result other than Up disarms the tank and restores the up prompt.
                    mBind.tankShootView.setShootingEnabled(false)
                    mBind.handView.setMode(GuideHandImageView.GuideMode.UP, null)
                    mBind.tvWasdDesc.text = R.string.guide_tank_up.getString().getHtmlString()
                }
            }
        }
    }

    override val guideProgressView: GuideProgressView get() {
        return mBind.progressView
    }

    override fun allDo() {
        super.allDo()
        nextStep(true)
        // Shooting is disabled after nextStep so the finished step stops firing.
        mBind.tankShootView.setShootingEnabled(false)

    }


    override fun onPause() {
        // Shooting is turned off before the fragment pauses, so it stays off while the page is not
        // resumed.
        mBind.tankShootView.setShootingEnabled(false)
        super.onPause()
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_5
    }

    override val delayTime: Long get() {
        return 0
    }


    companion object {
        fun newInstance(index: Int) =
            UserGuideFm5().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
    }
}
