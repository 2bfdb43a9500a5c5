/*
 * Last guide page, shown with text only and no video. On lazy load it turns the sensor off through
 * BleCommander, calls the background reward, plays the finish sound and starts a Lottie animation
 * that hides its view when it ends. Tapping the start text runs allDo, which closes the hosting
 * activity.
 */
package com.elletor.motion.browser.ui.guide

import android.animation.Animator
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.media3.ui.PlayerView
import com.elletor.common.ble.BleCommander
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide8Binding
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.BackgroundUtils

class UserGuideFm8: BaseGuideFm<UseGuideVm, FmUserGuide8Binding>() {
    companion object{
        fun newInstance(index:Int) = UserGuideFm8().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }

    /**
     * The setter ignores its value, so the page type stays PAGE_8.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_8
        set(value) {}

    /**
     * A null URL together with a null player view means this page plays no video.
     */
    override val playerUrl: Uri? get() {
        return null
    }

    override val playerView: PlayerView? get() {
        return null
    }

    override val guideStr: Spanned get() {
        // The congratulation string is formatted with formatSpecial before being parsed as HTML in
        // legacy mode.
        return Html.fromHtml(R.string.guide_do_all_congratulations.formatSpecial("'"), Html.FROM_HTML_MODE_LEGACY);
    }


    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text  = guideStr
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        BleCommander.getInstance().openSensor(false)
        BackgroundUtils.backgroundVipReward()
        guideVm.audioPlayerEffect?.loadRaw(R.raw.finish_effect)
        guideVm.audioPlayerEffect?.play()
        mBind.lottieView.playAnimation()
        // When the animation finishes, the view is hidden so it no longer covers the page.
        mBind.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                mBind.lottieView.show(false)
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tvStart.onClick {
            allDo()
        }
    }

    override fun allDo() {
        super.allDo()
        // Finishes the activity after the base class work runs, which ends the guide.
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Stops the animation when the view is torn down, before the base class cleanup.
        mBind.lottieView.cancelAnimation()
        super.onDestroyView()
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_7
    }

    override val delayTime: Long get() {
        return 0L
    }

}
