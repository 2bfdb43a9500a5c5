/*
 * Robolectric test that feeds watch sensor samples through BleCommander into the sensorManger of
 * ChromeAc and records which touches and keys reach the page in each MotionType. recordPageInput
 * wraps the window callback, so every dispatched event is logged and then passed on unchanged. The
 * local feed clears that log, sends one sample, idles the looper and returns what arrived. The
 * modes are switched in a single test, so each block starts from whatever key or touch state the
 * block before it left. Process state is made fresh before and after the test, and the watch is
 * reset.
 */
package com.elletor.motion.browser.utils

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import com.elletor.ble.freshProcessState
import com.elletor.ble.resetWatch
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.getDp
import com.elletor.common.widgets.MockTouchView
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SensorMangerTest : BackendTestSupport() {

    /**
     * Assigned by the test, and tearDown uses it.
     */
    private lateinit var controller: ActivityController<ChromeAc>

    @Before
    fun freshProcess() = freshProcessState()

    @After
    fun tearDown() {
        // Ends the activity, resets the watch and the process state, then idles so the posted work
        // is flushed.
        controller.pause().stop().destroy()
        resetWatch()
        freshProcessState()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Key codes shown by name in the log. Any other code falls back to its number.
     */
    private val keyNames = mapOf(
        KeyEvent.KEYCODE_DPAD_LEFT to "DPAD_LEFT", KeyEvent.KEYCODE_DPAD_RIGHT to "DPAD_RIGHT",
        KeyEvent.KEYCODE_DPAD_UP to "DPAD_UP", KeyEvent.KEYCODE_DPAD_DOWN to "DPAD_DOWN",
        KeyEvent.KEYCODE_W to "W", KeyEvent.KEYCODE_A to "A", KeyEvent.KEYCODE_S to "S", KeyEvent.KEYCODE_D to "D"
    )

    /** What reaches the page (the activity's window) from now on, one line an event. */
    private fun recordPageInput(browser: ChromeAc): MutableList<String> {
        // The log is returned live and fills as events arrive.
        val seen = mutableListOf<String>()
        val page = browser.window.callback
        // Delegating with by keeps every other callback of the page. Only touch and key dispatch
        // are overridden.
        browser.window.callback = object : Window.Callback by page {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                // Any other action, such as a cancel, is logged as other.
                val action = when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> "down"
                    MotionEvent.ACTION_MOVE -> "move"
                    MotionEvent.ACTION_UP -> "up"
                    else -> "other"
                }
                // Coordinates are cut to Int so they match the integer centre and offsets in the
                // test.
                seen += "$action ${event.x.toInt()},${event.y.toInt()}"
                return page.dispatchTouchEvent(event)
            }

            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                // Every action other than ACTION_DOWN is logged as keyup.
                val action = if (event.action == KeyEvent.ACTION_DOWN) "keydown" else "keyup"
                seen += "$action ${keyNames[event.keyCode] ?: event.keyCode}"
                return page.dispatchKeyEvent(event)
            }
        }
        return seen
    }

    @Test
    fun eachModeTurnsWatchSamplesIntoTouchesAndKeysOnThePage() {
        val browser = Robolectric.buildActivity(ChromeAc::class.java).also { controller = it }.setup().get()
        val page = recordPageInput(browser)
        val sensorManger = browser.sensorManger
        // With a width of 320 px, cx is 160, and LEFT_RIGHT_LONG presses land at w / 4 = 80 and w
        // * 3 / 4 = 240.
        val w = ScreenUtil.getScreenWidth()
        val cx = w / 2
        val cy = ScreenUtil.getScreenHeight() / 2
        // 100 dp in pixels, truncated: the length of a SCREEN swipe.
        val side = 100.getDp().toInt()
        val none = emptyList<String>()
        // One watch sample (accelerometer x, y, z; the gyroscope axis that moves the pointer sideways), and what it put on the page.
        // With dwell, the pointer's 1 s click animation is let run.
        fun feed(gx: Int, gy: Int, gz: Int = 0, speed: Int = 0, dwell: Boolean = false): List<String> {
            page.clear()
            // A sample with an x, y and z tilt, two zero fields, and the sideways gyroscope value.
            BleCommander.getInstance().sensorData(GsensorBean(gx, gy, gz, 0, 0, speed))
            // A delay of 0 still runs the tasks that are due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (dwell) 1100 else 0))
            return page.toList()
        }

        // Before a mode is chosen, even a jolt of 180 puts nothing on the page.
        assertEquals(none, feed(0, 0, 180))

        sensorManger.motionType = MotionType.KEYBOARD
        // A y of 60 presses LEFT, releasing the opposite key first.
        assertEquals(listOf("keyup DPAD_RIGHT", "keydown DPAD_LEFT"), feed(0, 60))
        // A held tilt sends nothing more in KEYBOARD.
        assertEquals(none, feed(0, 60))
        // ±40 counts as level.
        assertEquals(listOf("keyup DPAD_LEFT", "keyup DPAD_RIGHT", "keyup DPAD_DOWN", "keydown DPAD_UP"), feed(60, 40))
        // Keys are released only when an axis changes state: here only the vertical one goes
        // level, while the horizontal one already was.
        assertEquals(listOf("keyup DPAD_DOWN", "keyup DPAD_UP"), feed(-40, -40))

        sensorManger.motionType = MotionType.WASD
        // Going by the signs, -60 on y gives D and -60 on x gives S.
        assertEquals(listOf("keyup A", "keydown D", "keyup W", "keydown S"), feed(-60, -60))
        assertEquals(listOf("keyup A", "keyup D", "keyup S", "keyup W"), feed(0, 0))

        // RUN swaps up and down and presses a held tilt's key again on every sample.
        sensorManger.motionType = MotionType.RUN
        // An x of 60 presses DOWN here, where KEYBOARD pressed UP.
        assertEquals(listOf("keyup DPAD_RIGHT", "keydown DPAD_LEFT", "keyup DPAD_UP", "keydown DPAD_DOWN"), feed(60, 60))
        assertEquals(listOf("keydown DPAD_LEFT", "keydown DPAD_DOWN"), feed(60, 60))
        assertEquals(listOf("keyup DPAD_LEFT", "keyup DPAD_RIGHT", "keyup DPAD_DOWN", "keyup DPAD_UP"), feed(0, 0))

        // SCREEN swipes from the centre 100 dp towards the tilt, once a tilt.
        sensorManger.motionType = MotionType.SCREEN
        assertEquals(listOf("down $cx,$cy", "move ${cx - side},$cy", "up ${cx - side},$cy"), feed(0, 60))
        // A held tilt does not swipe again.
        assertEquals(none, feed(0, 60))
        assertEquals(listOf("down $cx,$cy", "move $cx,${cy + side}", "up $cx,${cy + side}"), feed(-60, 0))
        // Going level sends nothing but lets the same tilt swipe again below.
        assertEquals(none, feed(0, 0))
        assertEquals(listOf("down $cx,$cy", "move ${cx - side},$cy", "up ${cx - side},$cy"), feed(0, 60))

        // LEFT_RIGHT_LONG holds a touch on the tilted half until the watch is level.
        sensorManger.motionType = MotionType.LEFT_RIGHT_LONG
        assertEquals(listOf("down ${w / 4},$cy"), feed(0, 60))
        assertEquals(none, feed(0, 60))
        // The release is reported at the centre, not where the touch went down.
        assertEquals(listOf("up $cx,$cy"), feed(0, 0))
        assertEquals(listOf("down ${w * 3 / 4},$cy"), feed(0, -60))
        assertEquals(listOf("up $cx,$cy"), feed(0, 0))

        // DRAG presses while the wrist is raised (x above 20) and follows the sideways tilt.
        sensorManger.motionType = MotionType.DRAG
        assertEquals(listOf("down $cx,$cy", "move $cx,$cy"), feed(30, 0))
        // A y of -90 moves the touch to x = w, the right edge.
        assertEquals(listOf("move $w,$cy"), feed(30, -90))
        // An x of exactly 20 is not above 20, so the touch is released.
        assertEquals(listOf("up $cx,$cy"), feed(20, -90))

        // CLICK taps the centre on a jolt of 180 or more, at most once in 180 ms (wall clock).
        sensorManger.motionType = MotionType.CLICK
        // Wall-clock time, not looper time, so a real sleep clears the 180 ms window.
        Thread.sleep(200)
        assertEquals(listOf("down $cx,$cy", "up $cx,$cy"), feed(0, 0, 180))
        // A second jolt inside 180 ms is ignored.
        assertEquals(none, feed(180, 0, 0))
        Thread.sleep(200)
        // 100 on each axis is not a jolt.
        assertEquals(none, feed(100, 100, 100))
        assertEquals(listOf("down $cx,$cy", "up $cx,$cy"), feed(0, 180, 0))
        // While paused, even a jolt after the window taps nothing.
        controller.pause()
        Thread.sleep(200)
        assertEquals(none, feed(0, 0, 180))
        controller.resume()

        // MOUSE shows a pointer that the gyroscope moves; a jolt, or holding still, clicks there.
        sensorManger.motionType = MotionType.MOUSE
        // Lets the pointer appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val pointer = browser.findViewById<MockTouchView>(R.id.mouseView)!!
        assertEquals(View.VISIBLE, pointer.visibility)
        val startX = pointer.touchX
        val y = pointer.touchY
        assertEquals(none, feed(0, 0))
        // A speed of -400 moves the pointer 10 px right and sends nothing to the page.
        assertEquals(none, feed(0, 0, speed = -400))
        assertEquals(startX + 10, pointer.touchX)
        repeat(9) { assertEquals(none, feed(0, 0)) }
        // Nine still samples after the move tap nothing. The next taps at the pointer once the 1 s
        // animation is let run.
        assertEquals(listOf("down ${startX + 10},$y", "up ${startX + 10},$y"), feed(0, 0, dwell = true))
        // A jolt taps at once, at the pointer's place.
        assertEquals(listOf("down ${startX + 10},$y", "up ${startX + 10},$y"), feed(120, 120, 60))

        sensorManger.motionType = MotionType.NONE
        assertEquals(View.GONE, pointer.visibility)
    }
}
