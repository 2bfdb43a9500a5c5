/*
 * A base fragment for guide pages. When the page first loads lazily, it logs page-view analytics,
 * prepares the shared ExoPlayerManager video on the PlayerView the subclass provides, and plays
 * the page's narration clip through the audio player in the activity-scoped UseGuideVm. After
 * delayTime it starts passing sensor readings to sensorData, but only while this page is resumed
 * and is the activity's current item. A skip tap or a finished progress view leads to nextStep and
 * allDo. onPause and onResume pause and resume the shared player, except when the full-screen
 * player caused the pause, which clickFull and isPause track.
 */
package com.elletor.motion.browser.ui.guide

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.elletor.common.base.BaseConstants
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ble.onSensorDataListener
import com.elletor.common.ext.getString
import com.elletor.common.ext.invisible
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.event.EventManager
import com.elletor.common.utils.event.EventType
import com.elletor.common.utils.event.PageType
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ui.model.UseGuideVm
import com.elletor.motion.browser.utils.ActivityTransitionHelper
import com.elletor.motion.browser.utils.ExoPlayerManager
import com.elletor.motion.browser.widgets.GuideProgressView
import java.util.UUID

abstract class BaseGuideFm<VM : BaseVM, VB : ViewBinding> :
    BaseFragment<VM, VB>(), GuideInterface, onSensorDataListener {

    /**
     * This is scoped to the activity, so every guide page shares the same audioPlayer and
     * sensorLive.
     */
    protected val guideVm: UseGuideVm by activityViewModels<UseGuideVm>()

    val haseCode = UUID.randomUUID().hashCode()

    /**
     * This stays -2 only when the fragment has no arguments, because getInt on a bundle without
     * "index" returns 0. The value is compared with UseGuideAc.getCurrentItem to decide whether
     * this page receives sensor data.
     */
    var index = -2

    open var pageType: PageType? = null

    /**
     * This is set when the full-screen button is tapped so that onPause leaves playback running.
     * onResume clears it.
     */
    var clickFull = false

    override fun onCreatedView(savedInstanceState: Bundle?) {
        super.onCreatedView(savedInstanceState)
        index = arguments?.getInt("index") ?: -2
     }

    /**
     * This records startTime, which allDo uses later to measure how long the page was viewed.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        BaseConstants.currentGuidePageType =pageType?.index
        startTime = System.currentTimeMillis()
        EventManager.getInstance().addOrUpdateEvent(pageType, EventType.PAGE_VIEW)
        initExoPlayer()
        mBind.root.postDelayed({
            // All pages observe the same sensorLive, so the check below sends readings only to the
            // page that is resumed and is currently shown.
            guideVm.sensorLive.observe(this) {
                if (lifecycle.currentState == Lifecycle.State.RESUMED && index == (requireActivity() as? UseGuideAc)?.getCurrentItem()) {
                    sensorData(it)
                }
            }
        }, delayTime)
        guideProgressView?.onSkipClickAction = {
            EventManager.getInstance().addOrUpdateEvent(pageType, EventType.SKIP_CLICK)
            nextStep()
        }
        guideProgressView?.onProgressSuccess = {
            allDo()
        }
        // This stops whatever narration the previous page was playing before this page's raw clip
        // is loaded.
        guideVm.audioPlayer?.stop()
        descAudioInt?.let {
            guideVm.audioPlayer?.loadRaw(it)
            guideVm.audioPlayer?.play(volume = 1f)
        }
    }

    private fun initExoPlayer() {
        // The player is a shared singleton, so this pauses any video a previous page left running.
        if (ExoPlayerManager.isPlaying()) ExoPlayerManager.pause()
        playerView?.let {
            // Because let is inline, this return leaves initExoPlayer entirely when there is no
            // video URL.
            val uri = playerUrl ?: return
            ExoPlayerManager.prepareNewVideo(requireActivity(), uri)
            val player = ExoPlayerManager.bindToPlayerView(requireActivity(), it, object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: kotlin.Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        // Video and narration must not overlap, so starting the video cuts the
                        // narration.
                        guideVm.audioPlayer?.stop()
                        EventManager.getInstance().addOrUpdateEvent(pageType, EventType.VIDEO_PLAY)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        EventManager.getInstance().addOrUpdateEvent(pageType, EventType.VIDEO_COMPLETE)
                        // The duration is in milliseconds and is floored to whole seconds. For
                        // example, 45300 gives 45. Clips shorter than one second give 0 and are
                        // not recorded.
                        val dur = (playerView?.player?.duration ?: 0L) / 1000
                        dur.logE("视频长度")
                        if (dur > 0) EventManager.getInstance().addOrUpdateEvent(pageType, EventType.AVG_VIDEO_DURATION, dur, true)
                    }
                }
            })
            it.findViewById<ImageView?>(R.id.ivFull)?.onClick {
                clickFull = true
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), playerView!!, R.string.share_video.getString())
                // Opens the full-screen player with the current on-screen bounds and playback position
                ActivityLauncher.startWithContract(requireActivity().activityResultRegistry,
                    object : ActivityResultContract<Intent?, Intent?>() {
                        override fun createIntent(context: Context, input: Intent?): Intent {
                            val intent = ActivityTransitionHelper.startActivity(playerView!!, requireActivity(), GuideFullVideoAc::class.java, false)
                            val location = IntArray(2)
                            playerView!!.getLocationOnScreen(location)
                            // The rect uses screen coordinates. A location of (40, 300) with a
                            // size of 1000×560 gives Rect(40, 300, 1040, 860).
                            intent.putExtra("videoRect", Rect(location[0], location[1], location[0] + playerView!!.width, location[1] + playerView!!.height))
                            intent.putExtra("isPlaying", player?.isPlaying ?: false)
                            intent.putExtra("seekTo", player?.currentPosition ?: 0L)
                            intent.data = playerUrl
                            return intent
                        }

                        override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
                    }).launch(null, null) {
                        // When the full-screen activity returns, the shared player is rebound to
                        // this page's view and the view is shown again.
                        ExoPlayerManager.intentViewBind(requireActivity(), playerView!!)
                        playerView?.show()
                    }
                // The inline view is hidden while the full-screen player shows the video.
                playerView?.invisible()
            }
        }
    }

    private var startTime = 0L

    private var isPause = false

    override fun onResume() {
        // Playback resumes only if this fragment paused it itself, not if the user stopped it.
        if (isPause && !ExoPlayerManager.isPlaying()) {
            playerView?.let {
                ExoPlayerManager.play()
                isPause = false
            }
        }
        clickFull = false
        super.onResume()
    }

    override fun onPause() {
        if (ExoPlayerManager.isPlaying()) {
            // Leaving for full screen skips the pause so that the video keeps playing in
            // GuideFullVideoAc.
            if (playerView != null && !clickFull) {
                isPause = true
                ExoPlayerManager.pause()
            }
        }
        super.onPause()
    }

    /**
     * The default does nothing. Pages that react to motion override this method.
     */
    override fun sensorData(gsensorBean: GsensorBean) {

    }

    abstract val guideStr: Spanned

    /**
     * This is a raw resource id for the narration, or null to play none.
     */
    abstract val descAudioInt: Int?

    abstract val delayTime: Long

    abstract val playerUrl: Uri?

    abstract val playerView: PlayerView?

    protected open val guideProgressView: GuideProgressView? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BaseGuideFm"
    }

    /**
     * This logs the current playback position in whole seconds as watched time, for example 12800
     * ms gives 12, using the synchronous call before moving on. It then asks UseGuideAc to
     * advance.
     */
    open fun nextStep(needAni: Boolean = false) {
        val dua = (playerView?.player?.currentPosition ?: 0L) / 1000
        dua.logE("播放的长度")
        if (dua > 0) EventManager.getInstance().addOrUpdateEventSync(pageType, EventType.AVG_VIDEO_DURATION, dua, true)
        (requireActivity() as? UseGuideAc)?.nextStep(needAni)
    }

    /**
     * The page duration counts from lazyLoadData, floored to seconds. For example, a startTime of
     * 10000 and a current time of 73500 gives 63.
     */
    protected open fun allDo() {
        val dur = System.currentTimeMillis() - startTime
        EventManager.getInstance().addOrUpdateEvent(pageType, EventType.AVG_PAGE_DURATION, dur / 1000)
        EventManager.getInstance().addOrUpdateEvent(pageType, EventType.PAGE_COMPLETE)
    }
}
