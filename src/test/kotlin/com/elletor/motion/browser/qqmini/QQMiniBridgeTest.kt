/*
 * Checks that the QQ mini-game screen, MiniActivity, gets the app's floating panel and receives
 * watch motion as touches. The browser is opened first, then the watch sensors are added and
 * marked connected. The game window's callback is wrapped so each touch reaching it is recorded
 * and still passed on. After the panel's title is tapped and move mode is checked, three
 * accelerometer readings must produce one full press, moves and release. Teardown destroys every
 * opened activity and resets the watch, process state and first-run flag.
 */
package com.elletor.motion.browser.qqmini

import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.CheckBox
import com.elletor.ble.addMotionSensors
import com.elletor.ble.freshProcessState
import com.elletor.ble.reads
import com.elletor.ble.resetWatch
import com.elletor.common.BackendTestSupport
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.tencent.qqmini.minigame.ui.MiniActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class QQMiniBridgeTest : BackendTestSupport() {

    /**
     * Draining the main looper runs posted work, so views and touches settle before each check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun freshProcess() {
        // isFirstIn is false before any activity starts, so ChromeAc opens directly.
        freshProcessState()
        LocalSave.isFirstIn = false
    }

    /**
     * Every activity built here is added so teardown can pause, stop and destroy it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        resetWatch()
        freshProcessState()
        LocalSave.isFirstIn = true
        idle()
    }

    @Test
    fun theMiniGameGetsTheFloatPanelAndTheWatchMotionAsTouchesInMoveMode() {
        opened += Robolectric.buildActivity(ChromeAc::class.java).setup()
        val (acc, _) = addMotionSensors()
        HwHelper.setDeviceConnected(true, "W")
        // The runtime opens its game screen; the touches that reach its decor view are recorded.
        val mini = Robolectric.buildActivity(MiniActivity::class.java).setup().also { opened += it }.get()
        val touches = mutableListOf<Int>()
        val game = mini.window.callback
        // Delegating with by keeps every other Window.Callback method going to the game's own
        // callback.
        mini.window.callback = object : Window.Callback by game {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                // Only actionMasked is kept, so pointer-index bits cannot change the recorded
                // action.
                touches += event.actionMasked
                return game.dispatchTouchEvent(event)
            }
        }
        idle()

        // The floating title is looked up in the mini-game's decor view, so the panel must have
        // been attached to that window.
        val title = mini.window.decorView.findViewById<View>(R.id.tvTitle)!!
        assertTrue(title.isShown)
        title.performClick()
        // Checking the move box selects move mode, the mode in which motion becomes touches.
        mini.window.decorView.findViewById<CheckBox>(R.id.checkboxmove)!!.performClick()

        // A tilt to the left drags, holding it moves on, level again lets go.
        for (y in listOf(SensorManager.GRAVITY_EARTH / 2, SensorManager.GRAVITY_EARTH / 2, 0f)) {
            acc.reads(0f, y, SensorManager.GRAVITY_EARTH)
            // Idling after each reading lets the touch it causes be dispatched before the next
            // reading.
            idle()
        }
        // The three readings (g/2, g/2, 0 on y) yield four events, one press, two moves and one
        // release, in that order.
        assertEquals(
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP),
            touches,
        )
    }
}
