/*
 * Receives motion samples from a BLE sensor listener, forwards each one to a pose service, and
 * turns them into synthetic touch and key events on a target view. Samples are only turned into
 * events while the host activity is resumed and a motion mode is selected. initListener must run
 * first: it sets the target view, the overlay and the fallback callback, and registers with
 * BleCommander. The motionType setter opens or closes the sensor and shows or hides the overlay,
 * and sensorData sends each sample, on the UI thread, to one handler per mode. Most handlers get a
 * direction from SensorAlgorithm and keep per-direction state fields, so that a press or swipe is
 * sent when the direction changes rather than on every sample.
 */
package com.elletor.motion.browser.utils

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.onSensorDataListener
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.getDp
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.logI
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import com.elletor.common.widgets.MockTouchView
import com.elletor.motion.browser.clientaidl.PoseClient
import com.elletor.poseserver.SensorData
import kotlin.math.sqrt

/**
 * Registered as a sensor listener, so sensorData is called once per sample. All mode state lives
 * in the fields below and is changed by the handlers that sensorData posts to the UI thread.
 */
class SensorManger : onSensorDataListener {

    /**
     * Every synthetic touch and key event goes to this view. It is the argument given to
     * initListener, or else the activity's decor view. While it is null the safe calls drop all
     * events.
     */
    private var touchView: View? = null
    /**
     * Overlay shown only in MOUSE mode. Its touchX/touchY is the target of jolt clicks, and moveTo
     * shifts it with setMoveOffset.
     */
    private var mockTouchView: MockTouchView? = null
    /**
     * Receives the unmodified sample only when the activity is resumed and motionType is NONE.
     */
    private var onSensorData: ((GsensorBean) -> Unit)? = null
    /**
     * Gives the lifecycle gate, the UI thread, the pose-client context and the orientation.
     * onDestroy clears it, after which sensorData returns at the lifecycle check.
     */
    private var appCompatActivity: ComponentActivity? = null
    private var startX: Int = (ScreenUtil.getScreenWidth()).div(2)
    private var startY: Int = (ScreenUtil.getScreenHeight()).minus(600)
    private var currentKeyboardType = KeyboardType.LRNone
    /**
     * Running sums of x, y and speed, each divided by 100, over the current mouse-mode sampling
     * window. resetSamples clears them.
     */
    private var totalX = 0f
    private var totalY = 0f
    private var totalZ = 0f
    private var sampleIndex = 0
    private var isUserStill = false  // 当前是否处于“静止”状态
    private var isDoingClickAni = false  // 当前是否正在执行点击动画
    private val sampleCount = 10  // 采样窗口大小
    /**
     * A window average whose magnitude is below this counts as still.
     */
    private val stillThreshold = 1.2f
    /**
     * A single sample whose magnitude is above this counts as a shake and restarts the window.
     */
    private val moveThreshold = 3f
    /**
     * Time of the last jolt click in mouseMove. Clicks are spaced at least 180 ms apart from it.
     */
    private var longTime = System.currentTimeMillis()
    /**
     * Called after every motionType assignment with whether a mode is active and the new mode.
     */
    var selectStatusAction: (Boolean, MotionType) -> Unit = { _, _ -> }
    private var touchX = (150).getDp().toInt()
    private var touchY = (150).getDp().toInt()
    private var downTime = SystemClock.uptimeMillis()
    private val listMotionEvents: MutableList<MotionEvent> = mutableListOf()
    /**
     * SCREEN-mode flags that mark which direction's swipe has already been sent. Repeated samples
     * in the same direction then send nothing, and the opposite flag is cleared on a reversal.
     */
    private var isLeftMove = false
    private var isRightMove = false
    private var isUpMove = false
    private var isDownMove = false
    private var oldView: View? = null
    /**
     * A non-null value marks that a press was already sent for that side in LEFT_RIGHT_LONG mode.
     * Both are set back to null on LRNone, so the next tilt sends a new press.
     */
    private var leftLongDown: MotionEvent? = null
    private var rightLongDown: MotionEvent? = null
    fun initListener(
        mockTouchView: MockTouchView,
        onSensorData: (GsensorBean) -> Unit,
        appCompatActivity: ComponentActivity? = null,
        touchView: View? = null
    ) {
        // A caller-supplied view takes priority over the activity's decor view.
        this.touchView = touchView ?: appCompatActivity?.window?.decorView
        this.mockTouchView = mockTouchView
        this.onSensorData = onSensorData
        this.appCompatActivity = appCompatActivity
        // The activity is passed to BleCommander when there is one; without one the listener is
        // registered with no owner.
        if (appCompatActivity != null) {
            BleCommander.getInstance().addSensorDataListener(this, appCompatActivity)
        } else {
            BleCommander.getInstance().addSensorDataListener(this)
        }
    }

    /**
     * A non-null value means a drag press is in progress. Up then sends the down only once and a
     * move on every sample, and UDNone clears it.
     */
    private var eventDragDown: MotionEvent? = null
    /**
     * Last horizontal and vertical direction acted on. KEYBOARD and WASD modes share both fields,
     * so comparing against them suppresses repeated presses.
     */
    private var currentLrKeyEvent = KeyboardType.LRNone
    private var currentUpKeyEvent = KeyboardType.UDNone
    /**
     * Separate direction state for RUN mode, so it does not interfere with the KEYBOARD/WASD
     * fields.
     */
    private var currentRollLrKeyEvent = KeyboardType.LRNone
    private var currentRollUpKeyEvent = KeyboardType.UDNone
    /**
     * Clearing the activity first makes any later sample stop at the lifecycle check. The sensor
     * is closed whatever motionType currently is.
     */
    fun onDestroy() {
        appCompatActivity = null
        onSensorData = null
        BleCommander.getInstance().removeSensorDataListener(this)
        BleCommander.getInstance().openSensor(false)
    }
    var isCrazyGames = false
    /**
     * The order matters. The pose client gets the sample first, before any gating and before the
     * Samsung axis swap, so it always sees the raw values. Mode handling happens only after the
     * resumed check.
     */
    override fun sensorData(gsensorBean: GsensorBean) {
        gsensorBean.toFastJson().logI("GsensorBean")
        appCompatActivity?.let {
            PoseClient.getClient(it).sendSensorData(
                SensorData(
                    gsensorBean.x_Gravity,
                    gsensorBean.y_Gravity,
                    gsensorBean.z_Gravity,
                    gsensorBean.x,
                    gsensorBean.y,
                    gsensorBean.speed
                )
            )
        }
        // A null activity also fails this test, because the safe-call chain yields null, not
        // RESUMED.
        if (appCompatActivity?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        // With no mode selected, the raw sample goes to the fallback callback and no events are
        // produced.
        if (appCompatActivity == null || motionType == MotionType.NONE) {
            onSensorData?.invoke(gsensorBean)
            return
        }
        // Rotates the gravity axes in place on this bean. For example, x_Gravity=10 and
        // y_Gravity=30 become x_Gravity=-30 and y_Gravity=10.
        if (isSamsung()) {
            val tempX = gsensorBean.x_Gravity
            gsensorBean.x_Gravity = -gsensorBean.y_Gravity
            gsensorBean.y_Gravity = tempX
        }
        // Handlers dispatch view events, so they run on the UI thread. motionType is read when the
        // block runs, not when the sample arrived.
        appCompatActivity?.runOnUiThread {
            when (motionType) {
                MotionType.CLICK -> {
                    clickView(gsensorBean)
                }

                MotionType.MOUSE -> {
                    mouseMove(gsensorBean)
                }

                MotionType.KEYBOARD -> {
                    keyboard(gsensorBean)
                }

                MotionType.SCREEN -> {
                    testMove(gsensorBean)
                }

                MotionType.WASD -> {
                    keyboardWasd(gsensorBean)
                }

                MotionType.RUN -> {
                    keyboardRollback(gsensorBean)
                }

                MotionType.LEFT_RIGHT_LONG -> {
                    handleLeftRightLong(gsensorBean)
                }

                MotionType.DRAG -> {
                    handleDrag(gsensorBean)
                }

                else -> {}
            }
        }
    }

    /**
     * The four helpers give points 100dp from the screen centre along one axis. For example, with
     * width 1080 and 100.getDp() returning 300, getRightX gives 840 and getLeftX gives 240.
     */
    private fun getRightX(): Int {
        return ScreenUtil.getScreenWidth() / 2 + (100.getDp()).toInt()
    }

    private fun getLeftX(): Int {
        return ScreenUtil.getScreenWidth() / 2 - (100.getDp()).toInt()
    }

    private fun getUpY(): Int {
        return ScreenUtil.getScreenHeight() / 2 - (100.getDp()).toInt()
    }

    private fun getDownY(): Int {
        return ScreenUtil.getScreenHeight() / 2 + (100.getDp()).toInt()
    }

    /**
     * SCREEN mode. On each new direction, moveDown sends one swipe from the centre toward the
     * point 100dp off on that side. The flag pair for that axis makes sure only the first sample
     * in a direction swipes. LRNone and UDNone clear the flags so that the same direction can
     * swipe again.
     */
    private fun testMove(gsensorBean: GsensorBean) {
        SensorAlgorithm.keyboardAction(gsensorBean) {
            when (it) {
                KeyboardType.Left -> {
                    if (isRightMove) {
                        isRightMove = false
                        moveUp(getRightX(), ScreenUtil.getScreenHeight() / 2)
                    }
                    if (!isLeftMove) {
                        isLeftMove = true
                        moveDown(getLeftX(), ScreenUtil.getScreenHeight() / 2)
                    }
                }

                KeyboardType.UDNone -> {
                    if (isUpMove) {
                        isUpMove = false
                        moveUp(ScreenUtil.getScreenWidth() / 2, getUpY())
                    }
                    if (isDownMove) {
                        isDownMove = false
                        moveUp(ScreenUtil.getScreenWidth() / 2, getDownY())
                    }
                }

                KeyboardType.Right -> {
                    if (isLeftMove) {
                        isLeftMove = false
                        moveUp(getLeftX(), ScreenUtil.getScreenHeight() / 2)
                    }
                    if (!isRightMove) {
                        isRightMove = true
                        moveDown(getRightX(), ScreenUtil.getScreenHeight() / 2)
                    }
                }

                KeyboardType.LRNone -> {
                    if (isLeftMove) {
                        isLeftMove = false
                        moveUp(getLeftX(), ScreenUtil.getScreenHeight() / 2)
                    }
                    if (isRightMove) {
                        isRightMove = false
                        moveUp(getRightX(), ScreenUtil.getScreenHeight() / 2)
                    }
                }

                KeyboardType.Up -> {
                    if (isDownMove) {
                        isDownMove = false
                        moveUp(ScreenUtil.getScreenWidth() / 2, getDownY())
                    }
                    if (!isUpMove) {
                        isUpMove = true
                        moveDown(ScreenUtil.getScreenWidth() / 2, getUpY())
                    }

                }

                KeyboardType.Down -> {
                    if (isUpMove) {
                        isUpMove = false
                        moveUp(ScreenUtil.getScreenWidth() / 2, getUpY())
                    }
                    if (!isDownMove) {
                        isDownMove = true
                        moveDown(ScreenUtil.getScreenWidth() / 2, getDownY())
                    }
                }
            }
        }
    }

    /**
     * Builds a full gesture on one timeline: a down at the screen centre, a move to (x, y) at +150
     * ms, and an up at (x, y) at +200 ms. All three share downTime so the view treats them as one
     * stream. Each event is recycled after dispatch.
     */
    private fun moveDown(x: Int, y: Int) {
        val downTime = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(
            downTime,
            downTime + 100,
            MotionEvent.ACTION_DOWN,
            ScreenUtil.getScreenWidth() / 2f,
            ScreenUtil.getScreenHeight() / 2f,
            0
        )
        touchView?.dispatchTouchEvent(event)
        // moveEvent dispatches the move itself, and the returned event is kept only so it can be
        // recycled here.
        val eventScroll = moveEvent(downTime, x, y)
        val eventUp = MotionEvent.obtain(
            downTime,
            downTime + 200,
            MotionEvent.ACTION_UP,
            x.toFloat(),
            y.toFloat(),
            0
        )
        touchView?.dispatchTouchEvent(eventUp)
        event.recycle()
        eventScroll.recycle()
        eventUp.recycle()
    }

    /**
     * Dispatches the move before returning it, and the caller owns and must recycle the returned
     * event.
     */
    private fun moveEvent(downTime: Long, x: Int, y: Int): MotionEvent {
        val event = MotionEvent.obtain(
            downTime,
            downTime + 150,
            MotionEvent.ACTION_MOVE,
            x.toFloat(),
            y.toFloat(),
            0
        )
        touchView?.dispatchTouchEvent(event)
        return event
    }

    /**
     * WASD mode maps left/right to A/D and up/down to W/S. On a change of direction the opposite
     * key is released before the new one is pressed. Neutral releases both keys. For example, Left
     * then Right sends A down, then A up and D down. Repeats of the current direction send
     * nothing.
     */
    private fun keyboardWasd(gsensorBean: GsensorBean) {
        SensorAlgorithm.keyboardAction(gsensorBean) {
            when (it) {
                KeyboardType.Left -> {
                    if (currentLrKeyEvent != KeyboardType.Left) {
                        currentLrKeyEvent = KeyboardType.Left
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
                    }
                }

                KeyboardType.UDNone -> {
                    if (currentUpKeyEvent != KeyboardType.UDNone) {
                        currentUpKeyEvent = KeyboardType.UDNone
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_S)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_W)
                    }
                }

                KeyboardType.Right -> {
                    if (currentLrKeyEvent != KeyboardType.Right) {
                        currentLrKeyEvent = KeyboardType.Right
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D)
                    }
                }

                KeyboardType.LRNone -> {
                    if (currentLrKeyEvent != KeyboardType.LRNone) {
                        currentLrKeyEvent = KeyboardType.LRNone
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D)
                    }
                }

                KeyboardType.Up -> {
                    if (currentUpKeyEvent != KeyboardType.Up) {
                        currentUpKeyEvent = KeyboardType.Up
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_S)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W)
                    }
                }

                KeyboardType.Down -> {
                    if (currentUpKeyEvent != KeyboardType.Down) {
                        currentUpKeyEvent = KeyboardType.Down
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_W)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S)
                    }
                }
            }
        }
    }

    /**
     * Same state machine as keyboardWasd but with D-pad keys, sharing the same direction fields.
     * The logE lines outside the if blocks run on every Up or Down sample.
     */
    private fun keyboard(gsensorBean: GsensorBean) {
        SensorAlgorithm.keyboardAction(gsensorBean) {
            when (it) {
                KeyboardType.Left -> {
                    if (currentLrKeyEvent != KeyboardType.Left) {
                        currentLrKeyEvent = KeyboardType.Left
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
                    }
                }

                KeyboardType.UDNone -> {
                    if (currentUpKeyEvent != KeyboardType.UDNone) {
                        currentUpKeyEvent = KeyboardType.UDNone
                        "执行downupup".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)
                    }
                }

                KeyboardType.Right -> {
                    if (currentLrKeyEvent != KeyboardType.Right) {
                        currentLrKeyEvent = KeyboardType.Right
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
                    }
                }

                KeyboardType.LRNone -> {
                    if (currentLrKeyEvent != KeyboardType.LRNone) {
                        currentLrKeyEvent = KeyboardType.LRNone
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
                    }
                }

                KeyboardType.Up -> {
                    if (currentUpKeyEvent != KeyboardType.Up) {
                        currentUpKeyEvent = KeyboardType.Up
                        "执行downUp".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)
                    }
                    "执行upDown".logE("按键")
                }

                KeyboardType.Down -> {
                    if (currentUpKeyEvent != KeyboardType.Down) {
                        currentUpKeyEvent = KeyboardType.Down
                        "执行upUp".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)
                        dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
                    }
                    "执行downDown".logE("按键")
                }
            }
        }
    }

    /**
     * RUN mode. The key-up for the previous direction is sent only on a change, but the key-down
     * is sent on every sample while the direction holds, giving repeated presses. Up presses
     * DPAD_DOWN and Down presses DPAD_UP. Their state field stores the opposite enum value, so
     * each comparison matches what was stored.
     */
    private fun keyboardRollback(gsensorBean: GsensorBean) {
        SensorAlgorithm.keyboardAction(gsensorBean) {
            when (it) {
                KeyboardType.Left -> {
                    if (currentRollLrKeyEvent != KeyboardType.Left) {
                        currentRollLrKeyEvent = KeyboardType.Left
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
                    }
                    dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
                }

                KeyboardType.UDNone -> {
                    if (currentRollUpKeyEvent != KeyboardType.UDNone) {
                        currentRollUpKeyEvent = KeyboardType.UDNone
                        "执行downupup".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)
                    }
                }

                KeyboardType.Right -> {
                    if (currentRollLrKeyEvent != KeyboardType.Right) {
                        currentRollLrKeyEvent = KeyboardType.Right
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
                    }
                    dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
                }

                KeyboardType.LRNone -> {
                    if (currentRollLrKeyEvent != KeyboardType.LRNone) {
                        currentRollLrKeyEvent = KeyboardType.LRNone
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
                    }
                }

                KeyboardType.Up -> {
                    if (currentRollUpKeyEvent != KeyboardType.Down) {
                        currentRollUpKeyEvent = KeyboardType.Down
                        "执行upUp".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)
                    }
                    "执行downDown".logE("按键")
                    dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
                }

                KeyboardType.Down -> {
                    if (currentRollUpKeyEvent != KeyboardType.Up) {
                        currentRollUpKeyEvent = KeyboardType.Up
                        "执行downUp".logE("按键")
                        dispatchKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)
                    }
                    "执行upDown".logE("按键")
                    dispatchKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)
                }
            }
        }
    }


    /**
     * Each call makes a new KeyEvent with only an action and a code, and hands it to touchView's
     * dispatch. Nothing is sent while touchView is null.
     */
    private fun dispatchKey(type: Int, key: Int) {
        val event = KeyEvent(type, key)
        touchView?.dispatchKeyEvent(event)
    }

    /**
     * Takes the gravity vector's magnitude as an integer. For example, (100, 100, 100) gives
     * sqrt(30000), which is 173, so the overlay moves. (180, 0, 0) gives 180, which clicks at the
     * overlay's point, but only if 180 ms have passed since the last such click.
     */
    private fun mouseMove(gsensorBean: GsensorBean) {
        var move = 0
        var gms = 0
        try {
            move = square(gsensorBean.x_Gravity) + square(gsensorBean.y_Gravity) +
                    square(gsensorBean.z_Gravity)
        } catch (e: Throwable) {
        }
        try {
            gms = sqrt(move.toFloat()).toInt()
        } catch (e: Throwable) {
        }
        val duration = System.currentTimeMillis() - longTime
        if (gms >= 180) {
            if (duration >= 180) {
                longTime = System.currentTimeMillis()
                simulateClick(mockTouchView?.touchX ?: 0, mockTouchView?.touchY ?: 0)
            }
        } else {
            moveTo(gsensorBean)
        }
    }

    /**
     * Overloads are chosen by the argument type: gravity fields use the Int version, and the /100f
     * values use the Float one.
     */
    fun square(f: Float): Float = f * f
    fun square(i: Int): Int = i * i
    /**
     * Moves the overlay from the sample and runs the still/moving detector that triggers animated
     * clicks. When orientation equals 0, x comes from bean.x and y from the negated speed;
     * otherwise the two swap roles.
     */
    private fun moveTo(gsensorBean: GsensorBean) {
        val orientation = appCompatActivity?.resources?.configuration?.orientation
        val x: Int = if (orientation == 0) {
            gsensorBean.x
        } else {
            -gsensorBean.speed
        }
        val y: Int = if (orientation == 0) {
            -gsensorBean.speed
        } else {
            gsensorBean.x
        }
        // Per-sample magnitude of x, y and speed, each scaled by 1/100. For example, (300, 400, 0)
        // gives sqrt(9+16), which is 5, above moveThreshold, so it counts as a shake.
        val acc = sqrt(
            square(gsensorBean.x.div(100f)) + square(gsensorBean.y.div(100f)) +
                    square(gsensorBean.speed.div(100f))
        )

        // Scaling is uneven, x by 1/40 and y by 1/20. For example, x=400 and speed=-200 in
        // orientation 0 give Point(10, 10). The first call only records the reference point and
        // returns null.
        val point = getDelta(Point(x / 40, y / 20))
        if (point != null) {
            mockTouchView?.setMoveOffset(point.x, point.y)
        }
        // 判断是否“晃动”（状态突变程度）
        if (acc > moveThreshold) {
            resetSamples() // 晃动后重置计数逻辑
            mockTouchView?.resetAni()
            return
        }
        totalX += gsensorBean.x.div(100f)
        totalY += gsensorBean.y.div(100f)
        totalZ += gsensorBean.speed.div(100f)
        sampleIndex++

        if (sampleIndex >= sampleCount && !isDoingClickAni) {
            // 平均加速度
            val avgX = totalX / sampleCount
            val avgY = totalY / sampleCount
            val avgZ = totalZ / sampleCount
            // Magnitude of the mean vector. For example, averages (0.6, 0.8, 0) give 1.0, below
            // 1.2, so the window counts as still.
            val magnitude = sqrt(avgX * avgX + avgY * avgY + avgZ * avgZ)

            val isStill = magnitude < stillThreshold
            // The animation starts only on a change between still and moving, not on every still
            // window.
            if (isStill != isUserStill) {
                isDoingClickAni = true
                isUserStill = isStill
                doClickAni()
            }
            if (!isStill) {
                mockTouchView?.resetAni()
            }
        }
    }

    /**
     * Installs the end callback before starting the animation with setSweetAngle. The click is
     * sent only when the overlay calls aniEndAction with its coordinates, and the window is reset
     * after that.
     */
    private fun doClickAni() {
        mockTouchView?.aniEndAction = { x, y ->
            simulateClick(x.toInt(), y.toInt())
            resetSamples()
        }
        mockTouchView?.setSweetAngle()
    }


    /**
     * Clears the window and both flags. Clearing isDoingClickAni lets moveTo judge windows again.
     */
    private fun resetSamples() {
        sampleIndex = 0
        totalX = 0f
        totalY = 0f
        totalZ = 0f
        isUserStill = false
        isDoingClickAni = false
    }

    /**
     * Inner class used for the overlay offset. minus gives the component-wise difference used by
     * getDelta.
     */
    inner class Point(var x: Int, var y: Int) {
        operator fun plus(other: Point): Point {
            return Point(this.x + other.x, this.y + other.y)
        }

        operator fun minus(other: Point): Point {
            return Point(this.x - other.x, this.y - other.y)
        }

        override fun toString(): String {
            return "Point(x=$x, y=$y)"
        }
    }

    /**
     * Reference point set by the first getDelta call. Later calls measure from it, for example
     * Point(5,5) then Point(8,2) gives (3,-3).
     */
    var oldPoint: Point? = null
    fun getDelta(point: Point): Point? {
        if (oldPoint == null) {
            oldPoint = point // 初始化第一次点
            return null // 第一次没有“移动”
        }
        return point - oldPoint!!
    }

    /**
     * True whenever any mode other than NONE is selected.
     */
    fun isSelect(): Boolean {
        return motionType != MotionType.NONE
    }

    /**
     * Shows the overlay only for MOUSE. The sensor is opened on a change from NONE to a mode, and
     * closed whenever NONE is assigned, even from NONE. A change between two active modes leaves
     * the sensor as it is. The field is updated before selectStatusAction is called.
     */
    var motionType = MotionType.NONE
        set(value) {
            mockTouchView?.run {
                show(value == MotionType.MOUSE)
            }
            if (field == MotionType.NONE || value == MotionType.NONE) {
                if (value == MotionType.NONE) {
                    BleCommander.getInstance().openSensor(false)
                } else if (field == MotionType.NONE && value != MotionType.NONE) {
                    BleCommander.getInstance().openSensor(true)
                }
            }
            field = value
            selectStatusAction.invoke(field != MotionType.NONE, field)
        }

    /**
     * The screen centre, used as the tap point for CLICK mode.
     */
    private fun getTouchX(): Int {
        return ScreenUtil.getScreenWidth() / 2
    }

    private fun getTouchY(): Int {
        return ScreenUtil.getScreenHeight() / 2
    }

    /**
     * SensorAlgorithm decides from the sample whether a click gesture happened. Each time it calls
     * back, one tap is sent at the screen centre.
     */
    private fun clickView(gm: GsensorBean) {

        SensorAlgorithm.sensorClickAction(gm) {
            simulateClick(getTouchX(), getTouchY())
        }

    }

    fun setOldView(view: View) {
    }

    /**
     * Stores the coordinates in touchX/touchY.
     */
    fun setTouchPoint(x: Int, y: Int) {
        touchX = x
        touchY = y
    }

    fun resetOldView() {
        isCrazyGames = false
    }

    /**
     * Sends a tap as a down and up at the same point with a shared downTime. The event times are
     * 100 ms and 300 ms after it, the pressure is 0.5 and the size is 1. Both events are recycled
     * after dispatch.
     */
    private fun simulateClick(x: Int, y: Int) {
        val downTime = SystemClock.uptimeMillis()
        val eventDown = MotionEvent.obtain(
            downTime,
            downTime + 100,
            MotionEvent.ACTION_DOWN,
            x.toFloat(),
            y.toFloat(),
            0.5f,
            1f,
            0,
            1f,
            1f,
            0,
            0
        )
        val eventUp = MotionEvent.obtain(
            downTime,
            downTime + 300,
            MotionEvent.ACTION_UP,
            x.toFloat(),
            y.toFloat(),
            0.5f,
            1f,
            0,
            1f,
            1f,
            0,
            0
        )
        touchView?.dispatchTouchEvent(eventDown)
        touchView?.dispatchTouchEvent(eventUp)
        eventUp.recycle()
        eventDown.recycle()
    }

    /**
     * LEFT_RIGHT_LONG mode. Left presses at a quarter of the screen width and Right at three
     * quarters, both at mid-height, and each press is sent once while its marker is non-null.
     * LRNone clears both markers and sends an up at the centre on every such sample.
     */
    private fun handleLeftRightLong(gsensorBean: GsensorBean) {
        SensorAlgorithm.handleLeftRightLong(gsensorBean) {
            when (it) {
                KeyboardType.Left -> {
                    if (leftLongDown == null) {
                        leftLongDown = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            ScreenUtil.getScreenWidth() / 4f,
                            ScreenUtil.getScreenHeight() / 2f,
                            0
                        )
                        touchView?.dispatchTouchEvent(leftLongDown)
                        leftLongDown?.recycle()
                    }
                }

                KeyboardType.UDNone -> {}
                KeyboardType.Right -> {
                    if (rightLongDown == null) {
                        rightLongDown = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            ScreenUtil.getScreenWidth() * 3 / 4f,
                            ScreenUtil.getScreenHeight() / 2f,
                            0
                        )
                        touchView?.dispatchTouchEvent(rightLongDown)
                        rightLongDown?.recycle()
                    }
                }

                KeyboardType.LRNone -> {
                    leftLongDown = null
                    rightLongDown = null
                    val upEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        ScreenUtil.getScreenWidth() / 2f,
                        ScreenUtil.getScreenHeight() / 2f,
                        0
                    )
                    touchView?.dispatchTouchEvent(upEvent)
                    upEvent.recycle()
                }

                else -> {}
            }
        }
    }

    /**
     * DRAG mode. The first Up sample presses at the centre, and each Up sample then moves
     * horizontally following y_Gravity. UDNone lifts at the centre and clears the marker. Left,
     * Right and Down are ignored.
     */
    private fun handleDrag(gsensorBean: GsensorBean) {
        SensorAlgorithm.handleDrag(gsensorBean) {
            when (it) {
                KeyboardType.Left, KeyboardType.Right -> {
                }

                KeyboardType.Up -> {
                    "执行左右移动".logE()
                    if (eventDragDown == null) {
                        eventDragDown = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            ScreenUtil.getScreenWidth() / 2f,
                            ScreenUtil.getScreenHeight() / 2f,
                            0
                        )
                        touchView?.dispatchTouchEvent(eventDragDown)
                        eventDragDown?.recycle()
                    }
                    // Integer mapping of y_Gravity from -90..90 to screen width..0. For example,
                    // with width 1080, a y_Gravity of 0 gives 540, -90 gives 1080, and 90 gives 0.
                    val moveX = (gsensorBean.y_Gravity.unaryMinus() + 90).times(
                        ScreenUtil.getScreenWidth()
                    ).div(180)
                    val newEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE,
                        moveX.toFloat(),
                        ScreenUtil.getScreenHeight() / 2f,
                        0
                    )
                    touchView?.dispatchTouchEvent(newEvent)
                    newEvent.recycle()
                }

                KeyboardType.UDNone -> {
                    eventDragDown = null
                    val upEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        ScreenUtil.getScreenWidth() / 2f,
                        ScreenUtil.getScreenHeight() / 2f,
                        0
                    )
                    touchView?.dispatchTouchEvent(upEvent)
                    upEvent.recycle()
                }

                KeyboardType.Down -> {
                }

                else -> {}
            }
        }
    }

    private fun moveUp(x: Int, y: Int) {}
}
