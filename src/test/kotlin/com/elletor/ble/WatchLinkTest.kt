/*
 * Robolectric tests of the watch link as the browser activity sees it. The BLE button's icon and
 * connect dialog follow HwHelper's connected state, and BleCommander.openGame only lets a game
 * start with a connection, streaming motion and a network. They also cover the link check timer
 * that runs after resume, openSensor turning accelerometer and gyroscope readings into GsensorBean
 * samples, and BleFunction.requestCal turning elapsed time into minutes, seconds and calories.
 * Each test starts from freshProcessState, and tearDown destroys the activity, disconnects the
 * watch and resets that state again. Timed steps rely on the paused main looper, which only moves
 * through idle or idleFor.
 */
package com.elletor.ble

import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.elletor.ble.ui.DanceConnectDescDia
import com.elletor.ble.ui.DanceMainConnectDia
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.GsensorBean
import com.elletor.common.bean.SportGameRecordItemBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.OnOpenGameListener
import com.elletor.common.ble.onSensorDataListener
import com.elletor.common.dia.LoadDialog
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WatchLinkTest : BackendTestSupport() {

    /**
     * Kept so tearDown can end the activity a test opened; it stays null when a test opened none,
     * and the ?. chain then skips the lifecycle calls.
     */
    private var controller: ActivityController<ChromeAc>? = null

    @Before
    fun freshProcess() = freshProcessState()

    @After
    fun tearDown() {
        // The order matters. The activity goes through its ending lifecycle first, then resetWatch
        // stops sensor reading and disconnects, then process state is reset, and idle drains what
        // these steps posted so none of it reaches the next test.
        controller?.pause()?.stop()?.destroy()
        resetWatch()
        freshProcessState()
        idle()
    }

    /**
     * Runs every message already due on the paused main looper; without it posted LiveData values,
     * dialogs and toasts would not appear before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The controller is stored before setup runs, so tearDown finds it even if a later assertion
     * fails.
     */
    private fun openBrowser(): ChromeAc =
        Robolectric.buildActivity(ChromeAc::class.java).also { controller = it }.setup().get()

    /**
     * Compares icons by the resource id the Robolectric shadow says the drawable was created from.
     */
    private fun ImageView.shownRes() = shadowOf(drawable).createdFromResId

    @Test
    fun bleButtonOpensTheConnectDialogWithTheWatchStateAndName() {
        val browser = openBrowser()
        val ble = browser.findViewById<ImageView>(R.id.ivBle)!!
        // The state change reaches the browser only after idle delivers it, which is why the icon
        // check follows idle.
        HwHelper.setDeviceConnected(true, "HUAWEI WATCH GT 4")
        idle()
        assertEquals(R.drawable.ic_connect_connected, ble.shownRes())
        // The link keeps the watch's name while it is connected (the Mine page's device row reads it).
        assertEquals("HUAWEI WATCH GT 4", BleCommander.getInstance().deviceName)

        ble.performClick()
        idle()
        // The click must open DanceMainConnectDia; its status line shows the connected text with
        // the watch name, and a toast shows the same connected text.
        val dia = ShadowDialog.getLatestDialog() as DanceMainConnectDia
        assertTrue(dia.isShowing)
        assertEquals("已连接[HUAWEI WATCH GT 4]", dia.mBind.tvConnectStatus.text.toString())
        assertEquals("已连接", lastToast())

        // Disconnecting while the dialog is open updates that same dialog's status line, switches
        // the button back to the disconnected icon and empties the link's device name.
        HwHelper.setDeviceConnected(false)
        idle()
        assertEquals("未连接体感设备", dia.mBind.tvConnectStatus.text.toString())
        assertEquals(R.drawable.ic_connect_disconnect, ble.shownRes())
        assertEquals("", BleCommander.getInstance().deviceName)
        dia.mBind.tvOk.performClick()
        idle()
        assertFalse(dia.isShowing)
    }

    @Test
    fun openGameGoesOnOnlyWithNetworkAndAStreamingWatch() {
        val browser = openBrowser()
        // Counts listener calls; its value after each case shows whether openGame let the game
        // start.
        var opened = 0
        val listener = object : OnOpenGameListener {
            override fun openGame() {
                opened++
            }
        }
        val link = BleCommander.getInstance()

        // No watch connected: the dialog tells how to connect it, the game does not start.
        link.openGame(browser, listener)
        idle()
        // With no watch connected, openGame shows DanceConnectDescDia and never calls the
        // listener.
        val desc = ShadowDialog.getLatestDialog() as DanceConnectDescDia
        assertTrue(desc.isShowing)
        assertEquals("请确认手表/手环正常连接「华为运动健康APP」后再启动体感浏览器。", desc.mBind.tvDesc.text.toString())
        assertEquals(0, opened)
        // Closes the description dialog before the next case.
        desc.mBind.tvOk.performClick()

        // A connected watch that streams motion: the game starts and the loading dialog is gone.
        addMotionSensors()
        // The accelerometer and gyroscope are added before connecting, because this case needs a
        // watch that streams motion.
        HwHelper.setDeviceConnected(true, "W")
        link.openGame(browser, listener)
        idle()
        assertEquals(1, opened)
        // The latest dialog is a LoadDialog that is already dismissed, and the listener ran
        // exactly once.
        assertFalse((ShadowDialog.getLatestDialog() as LoadDialog).isShowing)

        // No network: a toast, and no game.
        shadowOf(browser.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // With the network gone, the count stays at 1, the network toast appears, and the latest
        // dialog is still a dismissed LoadDialog.
        link.openGame(browser, listener)
        idle()
        assertEquals("网络异常，请检查网络连接", lastToast())
        assertEquals(1, opened)
        assertFalse((ShadowDialog.getLatestDialog() as LoadDialog).isShowing)
    }

    @Test
    fun theLinkIsCheckedFourSecondsAfterResumeAndThenEverySevenSeconds() {
        // Read before openBrowser, whose setup also resumes the activity, so ticks are measured
        // from that resume.
        val start = SystemClock.uptimeMillis()
        openBrowser()
        // The watch stand-in reports its state on every check; checks at one moment are one tick.
        val checks = mutableListOf<Long>()
        // Each connectLive emission records the current uptime; several checks at one instant
        // collapse into one tick through distinct().
        val counter = Observer<Boolean> { checks += SystemClock.uptimeMillis() }
        HwHelper.connectLive.observeForever(counter)
        // observeForever delivers the LiveData's current value at once if it has one, so that
        // entry is dropped here.
        checks.clear()
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
            // With a 12 s window, the first tick lands at 4000 ms and the next at 4000 + 7000 =
            // 11000 ms; a third at 18000 ms falls outside the window.
            assertEquals(listOf(4000L, 11000L), checks.distinct().map { it - start })
            checks.clear()
            // The timer restarts on resume, so the new baseline is read between pause and resume.
            controller!!.pause()
            val again = SystemClock.uptimeMillis()
            controller!!.resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // The old timer is replaced, not stacked: one tick, 4 s after this resume.
            assertEquals(listOf(4000L), checks.distinct().map { it - again })
        } finally {
            // HwHelper is a process-wide object kept across tests, so the observer is removed even
            // when an assertion fails.
            HwHelper.connectLive.removeObserver(counter)
        }
    }

    @Test
    fun openSensorStreamsTheWatchMotionToTheListenersUntilClosed() {
        val browser = openBrowser()
        // Destructured so each sensor can be fed readings separately through reads.
        val (acc, gyro) = addMotionSensors()
        HwHelper.setDeviceConnected(true, "W")
        val samples = mutableListOf<GsensorBean>()
        BleCommander.getInstance().addSensorDataListener(object : onSensorDataListener {
            override fun sensorData(gsensorBean: GsensorBean) {
                samples += gsensorBean
            }
        }, browser)
        val g = SensorManager.GRAVITY_EARTH

        // Each sensor event yields one sample carrying the latest values of both sensors. The
        // accelerometer read gives (0, 50, 100) with zero gyroscope fields, and the gyroscope read
        // adds 81 for 1 rad/s, 0 for 0, and -40 for -0.5 rad/s (-40.5 truncated).
        BleCommander.getInstance().openSensor(true)
        acc.reads(0f, g / 2, g)
        gyro.reads(1f, 0f, -0.5f)
        // 1 g reads 100; 1 rad/s (57.3 degrees/s) reads 81, truncated toward zero.
        assertEquals(listOf(GsensorBean(0, 50, 100, 0, 0, 0), GsensorBean(0, 50, 100, 81, 0, -40)), samples)

        // After openSensor(false), a new accelerometer reading adds nothing, so the count stays at
        // 2.
        BleCommander.getInstance().openSensor(false)
        acc.reads(g, 0f, 0f)
        assertEquals(2, samples.size)
    }

    @Test
    fun requestCalReportsTheGameDurationAndCalories() {
        var record: SportGameRecordItemBean? = null
        // Overrides only the report hook, so requestCal's own arithmetic runs unchanged and its
        // result is captured in record.
        val link = object : BleFunction() {
            override fun sportRecordDetail(detail: SportGameRecordItemBean) {
                record = detail
            }
        }
        // The game started 125 s ago.
        val start = System.currentTimeMillis() - 125_000
        // startGameTime is private, so reflection sets it to 125 s before now.
        BleFunction::class.java.getDeclaredField("startGameTime").apply { isAccessible = true }.set(link, start)
        link.requestCal()
        val r = record!!
        assertEquals(start, r.startTime)
        // 125 s splits into 2 minutes and 5 seconds.
        assertEquals(2L, r.playMinute)
        assertEquals(5L, r.playSecond)
        // 60 kg (no weight given) for 125 s is 8.3 kcal; the factor 1.2 to 1.4 gives 10 or 11.
        assertTrue("${r.calorieCost}", r.calorieCost in 10..11)
    }
}
