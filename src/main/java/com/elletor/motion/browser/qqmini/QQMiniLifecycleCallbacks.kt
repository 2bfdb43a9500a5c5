/*
 * Tracks every activity in the app, and adds motion control only to the mini-game activity. When
 * that activity is created, this keeps the screen on, sets up the floating model, subscribes to
 * "BleToGame" readings and posts 1 on "GameToBle" to start the sensor. When it is destroyed, this
 * posts 2 and unsubscribes. Based on motionType, SensorAlgorithm turns each reading into either a
 * horizontal drag or a tap. The result is sent as MotionEvents to the activity's decor view.
 * Counts of started and stopped activities drive the appActivice foreground callback.
 */
package com.elletor.motion.browser.qqmini

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.elletor.common.bean.BleToQQGameBean
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.logE
import com.elletor.common.ext.toFastJson
import com.elletor.motion.browser.ui.model.FloatModel
import com.elletor.motion.browser.ui.model.initQQMiniFloatModel
import com.elletor.motion.browser.utils.KeyboardType
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.utils.SensorAlgorithm

class QQMiniLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Starts false, so the first activity start does not fire appResume; only a return after
     * appPaused does.
     */
    private var isPause = false
    /**
     * Number of started activities minus stopped ones. Example: A starts (1), B starts (2), A
     * stops (1), B stops (0) fires appPaused, and the next start (1) fires appResume.
     */
    private var showCount = 0
    private fun appResume() {
        isPause = false
        appActivice?.invoke(true)
    }

    private fun appPaused() {
        isPause = true
        appActivice?.invoke(false)
    }

    private var activity: Activity? = null

    /**
     * Receives true on return to the foreground and false when the last started activity stops.
     */
    var appActivice: ((Boolean) -> Unit)? = null

    val floatModel = FloatModel()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val startName = activity.javaClass.name
        // Matches by class-name substring. Other activities are ignored, and the matched activity
        // is held until it is destroyed.
        if (startName.contains("com.tencent.qqmini.minigame.ui.MiniActivity")) {
            this.activity = activity
            //保持屏幕常亮
            this.activity?.window?.decorView?.keepScreenOn = true
            // 初始化
            initQQMiniFloatModel(activity, floatModel, this)
            //ble传感器数据监听
            LiveEventBus.get("BleToGame", BleToQQGameBean::class.java).observeForever(observer)
            // QQMiniBleManager's observer handles 1 by registering for sensor data and opening the
            // sensor.
            LiveEventBus.get("GameToBle", Int::class.java).postAcrossProcess(1)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        showCount++
        if (showCount > 0 && isPause) {
            appResume()
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        showCount--
        if (showCount <= 0) {
            appPaused()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        val endName = activity.javaClass.name
        if (endName.contains("com.tencent.qqmini.minigame.ui.MiniActivity")) {
            logE(activity.javaClass.name, "onActivityDestroyed+++++++++++++")
            // 2 makes QQMiniBleManager close the sensor. Dropping the activity reference
            // afterwards turns later drags and taps into no-ops.
            LiveEventBus.get("GameToBle", Int::class.java).postAcrossProcess(2)
            LiveEventBus.get("BleToGame", BleToQQGameBean::class.java).removeObserver(observer)
            this.activity?.window?.decorView?.keepScreenOn = false
            this.activity = null
        }
    }

    //传感器数据
    fun sensorData(gsensorBean: GsensorBean) {
        logE(gsensorBean.toFastJson(), "GsensorBean")
        // MOVE results are posted to the UI thread before move dispatches touches. CLICK taps at
        // the current touch point. Any other type drops the reading.
        when (motionType) {
            MotionType.MOVE -> {
                SensorAlgorithm.keyboardAction(gsensorBean) {
                    activity?.runOnUiThread {
                        move(it)
                    }
                }
            }

            MotionType.CLICK -> {
                SensorAlgorithm.sensorClickAction(gsensorBean) {
                    simulateClick(touchX, touchY)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stays NONE until set from outside, so readings are ignored until then.
     */
    var motionType = MotionType.NONE

    /**
     * Default tap position in pixels until setTouchPoint replaces it.
     */
    private var touchX = 400
    private var touchY = 450

    fun setTouchPoint(x: Int, y: Int) {
        touchX = x
        touchY = y
    }

    /**
     * Drags begin at screen centre, and startY is never changed, so every drag is horizontal.
     */
    private var startX = ScreenUtil.getScreenWidth() / 2
    private var startY = ScreenUtil.getScreenHeight() / 2

    private var currentKeyboardType = KeyboardType.LRNone


    /**
     * Shared by the DOWN, MOVE and UP events of one drag, so they form one gesture.
     */
    private var downTime = SystemClock.uptimeMillis()

    /**
     * Each call advances a drag state machine. With a 1080 px wide screen, the first Left sends
     * DOWN and MOVE at x=540, then sets startX to 40. Further Left calls send MOVE at 40, and a
     * switch to Right sends MOVE at 1040. LRNone sends UP at 540+500 after Left, or 540-500 after
     * Right.
     */
    private fun move(keyboardType: KeyboardType) {
        // Keeps currentKeyboardType, startX and downTime consistent across callers.
        synchronized(this) {
            when (keyboardType) {
                KeyboardType.Left, KeyboardType.Right -> {
                    // No active drag, so this press opens a new gesture.
                    if (currentKeyboardType == KeyboardType.LRNone) {
                        currentKeyboardType = keyboardType
                        startX = ScreenUtil.getScreenWidth() / 2
                        downTime = SystemClock.uptimeMillis()
                        val motionEvent = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            startX.toFloat(),
                            startY.toFloat(),
                            0
                        )
                        activity?.window?.decorView?.dispatchTouchEvent(motionEvent)
                        // Each obtained event is returned to the pool right after dispatch and
                        // must not be touched again.
                        motionEvent.recycle()
                        val motionEvent1 = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_MOVE,
                            startX.toFloat(),
                            startY.toFloat(),
                            0
                        )
                        activity?.window?.decorView?.dispatchTouchEvent(motionEvent1)
                        motionEvent1.recycle()
                        // The ±500 px offset applies to the next MOVE, not the one just sent.
                        startX =
                            ScreenUtil.getScreenWidth() / 2 + if (keyboardType == KeyboardType.Left) -500 else 500
                    } else {
                        // A direction change mid-drag keeps the same downTime and jumps the target
                        // to the other side.
                        if (currentKeyboardType != keyboardType) {
                            currentKeyboardType = keyboardType
                            startX =
                                ScreenUtil.getScreenWidth() / 2 + if (keyboardType == KeyboardType.Left) -500 else 500
                        }
                        val motionEvent = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_MOVE,
                            startX.toFloat(),
                            startY.toFloat(),
                            0
                        )
                        activity?.window?.decorView?.dispatchTouchEvent(motionEvent)
                        motionEvent.recycle()
                    }
                }
                KeyboardType.LRNone -> {
                    // Repeated LRNone with no active drag sends nothing.
                    if (currentKeyboardType != KeyboardType.LRNone) {
                        startX =
                            ScreenUtil.getScreenWidth() / 2 + if (currentKeyboardType == KeyboardType.Left) 500 else -500
                        currentKeyboardType = KeyboardType.LRNone
                        val motionEvent = MotionEvent.obtain(
                            downTime,
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            startX.toFloat(),
                            startY.toFloat(),
                            0
                        )
                        activity?.window?.decorView?.dispatchTouchEvent(motionEvent)
                        motionEvent.recycle()
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 模拟点击操作
     *
     * @param x 点击的x坐标
     * @param y 点击的y坐标
     */
    private fun simulateClick(x: Int, y: Int) {
        // The UP event gets its own downTime and an eventTime 100 ms ahead, but both events are
        // dispatched at once.
        val downMs = SystemClock.uptimeMillis()
        val downEvent = MotionEvent.obtain(
            downMs, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0
        )
        val downUp = MotionEvent.obtain(
            SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100,
            MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0
        )
        activity?.window?.decorView?.dispatchTouchEvent(downEvent)
        activity?.window?.decorView?.dispatchTouchEvent(downUp)
        downEvent.recycle()
        downUp.recycle()
        logE("走了点击", "+++++++++++++++++++++")
    }

    /**
     * Lazy keeps one instance, so removeObserver in onActivityDestroyed matches the one
     * registered. A reading with a null bean is skipped.
     */
    private val observer: Observer<BleToQQGameBean> by lazy {
        Observer {
            logE("App发游戏+++++++++++$it", "MiniActivity+++")
            it.bean?.let { it1 -> sensorData(it1) }
        }
    }

    private var longTime = System.currentTimeMillis()
    private val listMotionEvents: MutableList<MotionEvent> = mutableListOf()

    fun square(f: Float): Float {
        return f * f
    }

    /**
     * Int multiplication wraps for absolute values above 46340.
     */
    fun square(i: Int): Int {
        return i * i
    }
}
