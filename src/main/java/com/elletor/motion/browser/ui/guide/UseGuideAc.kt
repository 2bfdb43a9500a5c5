/*
 * Runs a fixed eight-page walkthrough in a ViewPager2 that only code can move, with a title and
 * indicator dot kept in step with each page. Pages advance through nextStep, either directly or
 * after a bounce animation whose end listener calls nextStep again without animation. The index
 * field is the shared state: the page callback, nextStep, the BLE status views and exit event
 * logging all read it. BLE connection and sensor listeners are registered at start, and sensor
 * samples flow into the view model's LiveData for the fragments.
 */
package com.elletor.motion.browser.ui.guide

import android.os.Bundle
import android.view.animation.AnimationUtils
import com.elletor.common.ext.getString
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.bundle
import com.elletor.motion.browser.R
import kotlin.ranges.coerceIn

class UseGuideAc : com.elletor.common.base.BaseActivity<com.elletor.motion.browser.ui.model.UseGuideVm, com.elletor.motion.browser.databinding.AcUseGuideBinding>() {
    private val fromSplash: Boolean by bundle(false)
    private var index = 0
    private fun setIndex(value: Int) {
        index = value
    }

    /**
     * Position i here pairs with stepStrId[i], so both lists must keep the same length and order,
     * because onPageSelected indexes stepStrId with the pager position.
     */
    val listFm: MutableList<BaseGuideFm<*, *>> by lazy {
        mutableListOf<BaseGuideFm<*, *>>().apply {
            add(UserGuideFm0.newInstance(0))
            add(UserGuideFm1.newInstance(1))
            add(UserGuideFm2.newInstance(2))
            add(UserGuideFm3.newInstance(3))
            add(UserGuideFm4.newInstance(4))
            add(UserGuideFm5.newInstance(5))
            add(UserGuideFm6.newInstance(6))
            add(UserGuideFm8.newInstance(7))
        }
    }
    private val stepStrId: MutableList<Int> by lazy {
        mutableListOf<Int>().apply {
            add(R.string.guide_title_first)
            add(R.string.giude_step_1)
            add(R.string.giude_step_2)
            add(R.string.giude_step_3)
            add(R.string.giude_step_4)
            add(R.string.giude_step_5)
            add(R.string.giude_step_6)
            add(R.string.guide_do_all)
        }
    }
    private var isDoneAll = false
    /**
     * Set true only by nextStep(needAni = true), so onAnimationEnd advances the page only for an
     * animation that nextStep started.
     */
    var playAni = false
    val scaleAnim: android.view.animation.Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.ok_scale_bounce).also { ok ->
            ok.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {

                }

                // The flag is cleared before calling nextStep() with its default false, so that
                // call advances the page directly instead of starting another animation.
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    if (playAni) {
                        playAni = false
                        mBind.flGuide.show(false)
                        mBind.clGuideContent.show(true)
                        nextStep()
                    }
                }

                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {

                }

            })
        }
    }

    /**
     * Hands back the stored fragment instances rather than building new ones, so the item count
     * always follows listFm.
     */
    private val viewPager2Ada by lazy {
        object : androidx.viewpager2.adapter.FragmentStateAdapter(this@UseGuideAc) {
            override fun getItemCount(): Int {
                return listFm.size
            }

            override fun createFragment(position: Int): androidx.fragment.app.Fragment {
                return listFm[position]
            }
        }
    }

    private val exitGuideDia by lazy {
        com.elletor.motion.browser.dia.ExitGuideDia(this@UseGuideAc).apply {
            // Records GUIDE_CONFIRM against the current page's pageType when index is in range,
            // then closes the activity even if nothing was recorded.
            exitAction = {
                if (index in 0 until listFm.size) {
                    com.elletor.common.utils.event.EventManager.getInstance().addOrUpdateEvent(
                        listFm[index].pageType,
                        com.elletor.common.utils.event.EventType.GUIDE_CONFIRM
                    )
                }
                finish()
            }
        }
    }

    /**
     * Two separate AudioPlayers are created, an effect player and a main player, each tied to this
     * activity's lifecycle; BLE listeners are registered before the pager is set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        hideBottomUIMenu()
        mViewModel.audioPlayerEffect = com.elletor.motion.browser.utils.AudioPlayer(this@UseGuideAc).apply {
            bindToLifecycle(this@UseGuideAc)
        }
        mViewModel.audioPlayer = com.elletor.motion.browser.utils.AudioPlayer(this@UseGuideAc).apply {
            bindToLifecycle(this@UseGuideAc)
        }
        com.elletor.common.pay.PayCommander.getInstance().checkUpData(this@UseGuideAc)
        initBle()
        com.elletor.motion.browser.base.LocalSave.isFirstIn = false
        setupViewpager()

    }

    /**
     * Pages 0 and 7 get no dot, so 8 pages give 6 dots and onPageSelected selects position - 1:
     * page 1 selects dot 0, page 6 selects dot 5.
     */
    fun setupViewpager() {
        // The first and the last page have no indicator dot
        mBind.guideIndicator.setIndicatorCount(listFm.size - 2)
        mBind.tvGuideTitle.setText(stepStrId[0].getString())
        mBind.clGuideContent.show(true)
        // An offscreen limit equal to the page count keeps every fragment alive, and disabling
        // user input means only setCurrentItem can change pages.
        mBind.viewPager2.setOffscreenPageLimit(listFm.size)
        mBind.viewPager2.adapter = viewPager2Ada
        mBind.viewPager2.isUserInputEnabled = false
        mBind.viewPager2.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setIndex(position)
                mBind.tvGuideTitle.setText(stepStrId[position].getString())
                mBind.guideIndicator.setSelectedPosition(position - 1)
            }
        })
        // Starts on page 0 without a smooth scroll and resets index to match.
        mBind.viewPager2.setCurrentItem(0, false)
        setIndex(0)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tvGuideExit.onClick {
            exitGuideDia.show()
        }
        val appResume = com.elletor.common.base.LiveConstants.appResume
        val lifeEvent = androidx.lifecycle.Lifecycle.Event.ON_DESTROY
        if (appResume != null) {
            // The posted value is cast to Boolean, and runCatching swallows a failed cast: true
            // records RETURN_TO_APP and false records EXIT_TO_EXTERNAL for the current page.
            val observer = object : androidx.lifecycle.Observer<Any?> {
                override fun onChanged(t: Any?) {
                    kotlin.runCatching {
                        val tragetDia = t as Boolean
                        if (index in 0 until listFm.size) {
                            ("走了返回退出$tragetDia").logE()
                            listFm[index].pageType.logE("走了返回退出")
                            com.elletor.common.utils.event.EventManager.getInstance().addOrUpdateEvent(
                                listFm[index].pageType,
                                if (tragetDia) com.elletor.common.utils.event.EventType.RETURN_TO_APP else com.elletor.common.utils.event.EventType.EXIT_TO_EXTERNAL
                            )
                        }
                    }
                }
            }
            appResume.observeForever(observer)
            // Remove the forever observer once the activity is destroyed
            runMian {
                lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
                    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
                        if (lifeEvent == event) {
                            appResume.removeObserver(observer)
                        }
                    }

                })
            }
        }
        mBind.ivConnectStatus.onClick {
            com.elletor.common.ble.BleCommander.getInstance().openConnectDia(this)
        }
    }

    /**
     * Back acts normally only on the last page; on any earlier page it opens the exit dialog.
     */
    override fun onBackPressed() {
        if (mBind.viewPager2.getCurrentItem() == listFm.size - 1) {
            super.onBackPressed()
        } else {
            exitGuideDia.show()
        }
    }

    /**
     * -1 matches neither 0 nor 1, so the first initBleConnect call always updates the views.
     */
    private var connectStatus = -1
    private fun initBle() {
        com.elletor.common.ble.BleCommander.getInstance().addConnectListener(object : com.elletor.common.ble.OnBleConnectListener {
            override fun connectState(connected: Boolean) {
                initBleConnect(connected)
            }
        }, this)
        // Applies the current connection state right away rather than waiting for a listener
        // callback.
        initBleConnect(com.elletor.common.ble.BleCommander.getInstance().isConnected)
        mBind.ivConnectStatus.onClick {
            com.elletor.common.ble.BleCommander.getInstance().openConnectDia(this)
        }

        com.elletor.common.ble.BleCommander.getInstance().addSensorDataListener(object : com.elletor.common.ble.onSensorDataListener {
            override fun sensorData(gsensorBean: com.elletor.common.bean.GsensorBean) {
                // LiveData.value may only be set on the main thread, so each sample is posted
                // there.
                runOnUiThread {
                    mViewModel.sensorLive.value = gsensorBean
                }
            }
        }, this)
    }

    /**
     * Skips repeated states: a second call with connected = true returns at once. The warning icon
     * and text appear only when disconnected and on pages 1 to 6.
     */
    fun initBleConnect(connected: Boolean) {
        if ((if (connected) 1 else 0) == connectStatus) return
        connectStatus = if (connected) 1 else 0
        mBind.ivConnectStatus.setImageResource(
            if (connected) R.drawable.ic_connect_connected else R.drawable.ic_connect_disconnect
        )
        mBind.ivConnectStatusX.show(!connected && index in 1 until listFm.size - 1)
        mBind.tvDisConnect.show(!connected && index in 1 until listFm.size - 1)
    }

    /**
     * Stops any playing video and the main audio first. With needAni the overlay is shown and the
     * bounce starts, and the page advance happens later in onAnimationEnd.
     */
    fun nextStep(needAni: Boolean = false) {
        if (com.elletor.motion.browser.utils.ExoPlayerManager.isPlaying()) {
            com.elletor.motion.browser.utils.ExoPlayerManager.pause()
        }
        mViewModel.audioPlayer?.stop()
        if (needAni) {
            mBind.ivGuideOk.clearAnimation()
            mBind.flGuide.show(true)
            mBind.clGuideContent.show(false)
            playAni = true
            mBind.ivGuideOk.startAnimation(scaleAnim)
        } else {
            mBind.ivGuideOk.clearAnimation()
            mBind.flGuide.show(false)
            mBind.clGuideContent.show(true)

            // The clamp keeps the last page stable: at index 7, 7 + 1 becomes 7 again.
            setIndex((index + 1).coerceIn(0, listFm.size - 1))
            // Reaching the last page saves the finished flag and hides the indicator, overlay and
            // exit button.
            if (index == listFm.size - 1) {
                com.elletor.motion.browser.base.LocalSave.isFinishGuide = true
                mBind.guideIndicator.show(false)
                mBind.flGuide.show(false)
                mBind.tvGuideExit.show(false)
                isDoneAll = true
            } else {
                mBind.guideIndicator.show()
            }

            // Reads the live connection state instead of the cached connectStatus.
            val bleStatus = com.elletor.common.ble.BleCommander.getInstance().isConnected

            // The connect icon is shown only on pages 1 to 6, never on the first or last page.
            mBind.ivConnectStatus.show(index in 1 until listFm.size - 1)
            mBind.ivConnectStatusX.show(!bleStatus && index in 1 until listFm.size - 1)
            mBind.tvDisConnect.show(!bleStatus && index in 1 until listFm.size - 1)
            // This fires onPageSelected, which sets index to the same value and updates the title
            // and dot.
            mBind.viewPager2.setCurrentItem(index, false)
        }
    }

    /**
     * Clears the global guide page type, releases both audio players and the shared ExoPlayer, and
     * turns the sensor off before the base class teardown.
     */
    override fun onDestroy() {
        "onDestroy onDestroy".logE("onDestroy")
        com.elletor.common.base.BaseConstants.currentGuidePageType = null
        mViewModel.audioPlayer?.release()
        mViewModel.audioPlayerEffect?.release()
        mBind.ivGuideOk.clearAnimation()
        com.elletor.motion.browser.utils.ExoPlayerManager.releasePlayer()
        com.elletor.common.ble.BleCommander.getInstance().openSensor(false)
        super.onDestroy()
    }

    /**
     * Returns the tracked index rather than asking the pager; the two agree once setCurrentItem
     * has run.
     */
    fun getCurrentItem(): Int {
        return index
    }

    /**
     * Returns false to the base class's guide page type check.
     */
    override fun needCheckGuidePageType(): Boolean {
        return false
    }
}
