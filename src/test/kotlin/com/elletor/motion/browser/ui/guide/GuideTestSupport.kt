package com.elletor.motion.browser.ui.guide

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.GsensorBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ble.BleCommander
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.bean.CodeBean
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.event.EventManager
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/** Drives the guide as a user with a watch would: a fresh install, the watch stand-in, its sounds. */
abstract class GuideTestSupport : BackendTestSupport() {
    lateinit var guide: ActivityController<UseGuideAc>
    val ac: UseGuideAc get() = guide.get()
    private val sensors get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /** Every MediaPlayer the app made, so a test can hear what sounds. */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun freshInstall() {
        LocalSave.isFirstIn = true
        LocalSave.isFinishGuide = false
        LocalSave.isGetFinishGuideVip = false
        EventManager.getInstance().deleteAllEventsSync()
        EventManager.getInstance().clearCacheAfterReportSync()
        // Robolectric plays no audio: give every raw sound a length so MediaPlayer can load it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // The watch service (what registering the watch link does once a main screen opens).
        HwHelper.initDevice()
        BleCommander.getInstance().openSensor(false)
    }

    @After
    fun leave() {
        if (::guide.isInitialized && !ac.isDestroyed) guide.pause().stop().destroy()
        watch(false)
        LoginManager.setLogin(null)
        idle()
    }

    /** Runs what is due on the main looper; a running animation runs to its end. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets ms pass on the main looper, frame by frame, so an animation is left where it would be then. */
    fun advance(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        while (looper.nextScheduledTaskTime.toMillis() in 1..end) looper.runOneTask()
        if (SystemClock.uptimeMillis() < end) looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    fun startGuide(intent: Intent? = null) {
        guide = Robolectric.buildActivity(UseGuideAc::class.java, intent).setup()
        idle()
    }

    fun page(i: Int): View = ac.listFm[i].requireView()
    fun current() = ac.requireViewById<ViewPager2>(R.id.viewPager2).currentItem
    fun title() = ac.requireViewById<TextView>(R.id.tvGuideTitle).text.toString()
    fun <T : View> view(id: Int): T = ac.requireViewById(id)
    fun progress(i: Int) = page(i).requireViewById<TextView>(R.id.tvProgress).text.toString()

    /** Whether some sound (narration or effect) is playing now. */
    fun soundPlaying() = players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }

    /** The watch connects or disconnects: the stand-in's state, reported through the watch link. */
    fun watch(connected: Boolean) {
        HwHelper.setDeviceConnected(connected, "Watch")
        BleCommander.getInstance().connectState(connected)
        idle()
    }

    /** One motion sample of the watch (100 = 1 g), as the watch link hands it on. */
    fun sample(x: Int, y: Int, z: Int = 0) {
        BleCommander.getInstance().sensorData(GsensorBean(x, y, z, 0, 0, 0))
    }

    /** An accelerometer reading of the host in g, through Android's SensorManager and the watch stand-in. */
    fun accelerate(x: Float, y: Float, z: Float) {
        val g = SensorManager.GRAVITY_EARTH
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x * g, y * g, z * g))
                .setTimestamp(System.nanoTime()).build()
        )
    }

    /** Intro tapped, watch connected and "next" tapped: the guide is on the tap step (2). */
    fun toTapStep() {
        page(0).requireViewById<View>(R.id.clGuide).performClick()
        idle()
        watch(true)
        page(1).requireViewById<View>(R.id.ivGuideNext).performClick()
        waitFor { current() == 2 }
    }

    /** Taps the skip button of the step on screen. */
    fun skip() {
        page(current()).requireViewById<View>(R.id.tvSkip).performClick()
        idle()
    }

    fun logIn(phone: String) = LoginManager.setLogin(codeLogin(phone))
}
