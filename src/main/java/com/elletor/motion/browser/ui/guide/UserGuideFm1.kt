/*
 * A guide page that shows whether the BLE device is connected and lets the user move on only by
 * opening the game. lazyLoadData sets the page text and applies the current connection state. It
 * then registers a listener that passes each later connection change to initConnectView, the
 * single place where the status views and animations are switched. The next button's openGame
 * callback runs allDo, which enables the sensor, stops every animation and calls nextStep(true).
 * onDestroyView stops the same animations before the view is released.
 */
package com.elletor.motion.browser.ui.guide

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.media3.ui.PlayerView
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.OnBleConnectListener
import com.elletor.common.ble.OnOpenGameListener
import com.elletor.common.ext.getString
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide1Binding
import com.elletor.motion.browser.ui.model.UseGuideVm

class UserGuideFm1:BaseGuideFm<UseGuideVm,FmUserGuide1Binding>() {


    companion object {
        /**
         * Stores the page index in the arguments under the key "index", the same key UserGuideFm2
         * uses.
         */
        fun newInstance(index: Int): UserGuideFm1 {
            val fm = UserGuideFm1()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fm.arguments = bundle
            return fm
        }
    }

    // -1 = not yet shown, 0 = disconnected, 1 = connected
    private var connectStatus = -1

    /**
     * Loaded on first access and needs an attached activity; lazyLoadData and the disconnected
     * branch both reuse this one instance.
     */
    val redX: Animation by lazy {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.red_x_fade_in_out)
    }

    /**
     * Always reports PAGE_2; assignments are ignored.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_2
        set(value) {}

    override val guideStr: Spanned get() {
        return Html.fromHtml(getString(R.string.guide_step_desc_1), Html.FROM_HTML_MODE_COMPACT)
    }

    override val playerUrl: Uri get() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // connect video.
        return Uri.parse("android.resource://" + requireActivity().packageName + "/" + R.raw.video_connect)
    }

    override val playerView: PlayerView get() {
        return mBind.playView
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mBind.tvContent.text = guideStr
        mBind.ivRedX.startAnimation(redX)
        // Applies the present connection state once, before any listener callback arrives.
        initConnectView(BleCommander.getInstance().isConnected())
        BleCommander.getInstance().addConnectListener(object : OnBleConnectListener {
            override fun connectState(connect: Boolean) {
                initConnectView(connect)
            }
        }, this)
        // If audioPlayerEffect is null, the checkmark finishes silently.
        mBind.greenView.onFinishAni = {
            guideVm.audioPlayerEffect?.loadRaw(R.raw.finish_effect)
            guideVm.audioPlayerEffect?.play()
        }
    }

    /**
     * Maps connect to 1 or 0 and compares it with connectStatus, so repeated identical states are
     * skipped. Because connectStatus starts at -1, the first call always updates the views. For
     * example, true then true applies the first call, and the second sees 1 == 1 and does nothing,
     * so the checkmark is not restarted. The synchronized block keeps the check and the assignment
     * together.
     */
    private fun initConnectView(connect:Boolean){
        synchronized(this) {
            if ((if (connect) 1 else 0) != connectStatus) {
                if (connect) {
                    connectStatus = 1
                } else {
                    connectStatus = 0
                }
                mBind.ivGuideNext.show(connect)
                mBind.ivRedX.show(!connect)
                mBind.greenView.show(connect)
                // Green text for connected, red for disconnected.
                mBind.tvConnectStatus.setTextColor(Color.parseColor(if (connect) "#00DC41" else "#CF2622"))
                mBind.tvConnectStatus.text = (if (connect) R.string.ic_guide_connected_desc else R.string.ic_guide_disconnected_desc).getString()
                // Connected stops the disconnected cues and plays the checkmark; disconnected does
                // the reverse.
                if (connect) {
                    mBind.ivRedX.clearAnimation()
                    mBind.dotView1.stopAnimation()
                    mBind.dotView2.stopAnimation()
                    mBind.greenView.animateCheckmark()
                } else {
                    mBind.ivRedX.startAnimation(redX)
                    mBind.dotView1.startAnimation()
                    mBind.dotView2.startAnimation()
                    mBind.greenView.clearAnimation()
                }
            }
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivGuideNext.onClick {
            // Advancing depends on the openGame callback, not on the click itself.
            BleCommander.getInstance().openGame(requireActivity(), object : OnOpenGameListener {
                override fun openGame() {
                    allDo()
                }
            })
        }
        mBind.ivRedX.onClick {
            BleCommander.getInstance().openConnectDia(requireActivity())
        }
    }

    /**
     * Turns the sensor on before the next step, then stops the animations and advances.
     */
    override fun allDo() {
        super.allDo()
        BleCommander.getInstance().openSensor(true)
        stopAllAni()
        nextStep(true)
    }

    private fun stopAllAni(){
        // Views may already be gone; failures are ignored
        try {
            mBind.dotView1.stopAnimation()
            mBind.dotView2.stopAnimation()
            mBind.ivRedX.clearAnimation()
            mBind.greenView.clearAnimation()
        }catch (e:Throwable){

        }
    }

    /**
     * Stops the animations before super so the bindings are still reachable.
     */
    override fun onDestroyView() {
        stopAllAni()
        super.onDestroyView()
    }

    /**
     * No delay for this page.
     */
    override val delayTime: Long get() {
        return 0
    }

    override val descAudioInt: Int? get() {
        return R.raw.desc_cn_1
    }
}
