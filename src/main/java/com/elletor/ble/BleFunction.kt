/*
 * Connects a wearable sensor device, reached through HwHelper, to the BleFunctionImpl contract
 * used by the rest of the app. registerLife passes HwHelper's connection LiveData to connectState,
 * which records the state and device name and then notifies connect listeners. It also ties a
 * periodic reconnect-and-check timer to the owner's lifecycle. openSensor scales accelerometer and
 * gyroscope readings into one shared NewGsensorBean and forwards it to sensor listeners.
 * startSport and requestCal bracket a game to build a calorie record, while openGame and
 * openConnectDia run on a coroutine scope and use runMain blocks for dialog work.
 */
package com.elletor.ble

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.elletor.ble.ui.DanceConnectDescDia
import com.elletor.ble.ui.DanceMainConnectDia
import com.elletor.common.bean.GsensorBean
import com.elletor.common.bean.SportGameRecordItemBean
import com.elletor.common.ble.BleFunctionImpl
import com.elletor.common.ble.OnOpenGameListener
import com.elletor.common.dia.LoadDialog
import com.elletor.common.ext.kgToKCal
import com.elletor.common.ext.runMain
import com.elletor.common.scope.AndroidScope
import com.elletor.common.utils.NetworkUtils
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.timer.Interval
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.lib_samsung.ble.ble.NewGsensorBean
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Job

abstract class BleFunction : BleFunctionImpl() {

    // Scale factors from raw sensor readings to the values reported to listeners
    private val accDa = 300f / 12288f
    /**
     * A raw accelerometer value of 12288 becomes 300, and a raw gyroscope value of 140 becomes
     * 200; toInt truncates each result toward zero.
     */
    private val gyroDa = 200f / 140f

    private var job: Job? = null
    private var connectTimer: Interval? = null
    private val androidScope: AndroidScope by lazy {
        AndroidScope()
    }
    private var connectDiaJob: Job? = null

    private var isInit = false
    /**
     * Tracks whether sensor reading is active, so a repeated openSensor call with the same flag
     * does not register callbacks again.
     */
    private var open = false
    override fun registerLife(lifecycleOwner: LifecycleOwner) {
        // Only the first call has any effect, so only the first owner's lifecycle drives the timer
        // and the connection observer.
        if (isInit) return
        val state = Observer<Boolean> { connect ->
            connectState(connect)
        }
        isInit = true
        HwHelper.initDevice()
        // observeForever is not bound to any lifecycle, which is why ON_DESTROY removes this
        // observer by hand.
        HwHelper.connectLive.observeForever(state)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Every resume restarts the timer; initTimer stops any running one first, so
                    // ticks do not double up.
                    initTimer()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    stopTimer()
                    openSensor(false)
                    HwHelper.connectLive.removeObserver(state)
                }

                else -> {}
            }
        })
    }

    override fun initBle(context: Context) {

    }

    override fun requestVibrate() {
    }

    override fun connectState(connect: Boolean) {
        // The state and the watch's name are stored before listeners are told, so they read the
        // new values.
        setConnected(connect)
        // The name is cleared on disconnect, so a stale device name is never reported.
        deviceName = if (connect) HwHelper.getDeviceName() else ""
        // If one listener throws, the exception is swallowed, but the listeners after it in the
        // loop are not notified.
        runCatching {
            connectListeners.forEach {
                it.connectState(connect)
            }
        }
    }

    override fun sensorData(gsensorBean: GsensorBean) {
        runCatching {
            onSensorDataListener.forEach {
                it.sensorData(gsensorBean)
            }
        }
    }

    private var gsensor = NewGsensorBean()
    override fun openSensor(open: Boolean) {
        // The bean is replaced even when the flag is unchanged and the method returns early, so
        // every call resets the stored axes to a fresh bean.
        gsensor = NewGsensorBean()
        if (this.open == open) return
        this.open = open
        if (open) {
            // Only the last three values of each array are used, as x, y, z or roll, pitch, yaw,
            // so an array [a,b,c,d,e,f] yields d,e,f. Each callback updates its own three fields
            // and sends the whole bean, so a report carries the newest values of one sensor
            // alongside the last stored values of the other.
            HwHelper.asyncReadAcc({
                val lastIndex = it.lastIndex
                gsensor.userX = (it[lastIndex - 2] * accDa).toInt()
                gsensor.userY = (it[lastIndex - 1] * accDa).toInt()
                gsensor.userZ = (it.last() * accDa).toInt()
                sensorData(gsensor.gsensorBean)
            }, {
                val lastIndex = it.lastIndex
                gsensor.roll = (it[lastIndex - 2] * gyroDa).toInt()
                gsensor.pitch = (it[lastIndex - 1] * gyroDa).toInt()
                gsensor.yaw = (it.last() * gyroDa).toInt()
                sensorData(gsensor.gsensorBean)
            })
        } else {
            HwHelper.stopSensor()
        }
    }

    private var startGameTime = System.currentTimeMillis()
    private var endGameTime = System.currentTimeMillis()

    override fun startSport() {
        startGameTime = System.currentTimeMillis()
    }

    override fun closeGame() {
        HwHelper.stopSensor()
        // Clearing the flag lets a later openSensor(true) register the callbacks again.
        open = false
    }

    override fun requestCal() {
        endGameTime = System.currentTimeMillis()
        // Whole seconds are used, so 125500 ms becomes 125 s, which the record stores as 2 minutes
        // and 5 seconds.
        val gameSecond = (endGameTime - startGameTime) / 1000
        val kCal = kgToKCal(gameSecond)
        // The calorie value is multiplied by a random factor from 1.2 up to but excluding 1.4, so
        // 10 kcal gives 12 or 13 after truncation.
        val sportHeat = (kCal * Random.nextDouble(1.2, 1.4)).toInt()
        sportRecordDetail(
            SportGameRecordItemBean(
                startTime = startGameTime,
                playMinute = gameSecond / 60,
                calorieCost = sportHeat,
                playSecond = gameSecond % 60
            )
        )
    }


    private fun initTimer() {
        stopTimer()
        connectTimer = Interval(-1L, 7L, TimeUnit.SECONDS, 0L, 4L).subscribe {
            // On each tick the device is reinitialised only when it is disconnected, and a check
            // is sent either way.
            if (!HwHelper.isConnect()) {
                HwHelper.reInit()
            }
            HwHelper.sendCheck()
        }.apply {
            start()
        }
    }

    private fun stopTimer() {
        connectTimer?.stop()
        connectTimer = null
    }

    internal var loadingDia: LoadDialog? = null
    override fun openGame(context: Context, listener: OnOpenGameListener) {
        // Cancelling the previous job leaves at most one open attempt in flight.
        job?.cancel()
        job = androidScope.launchJob {
            runMain {
                loadingDia = LoadDialog(context)
                loadingDia?.show()
            }.await()
            if (NetworkUtils.isConnected(context)) {
                HwHelper.openCheck {
                    // When the check fails, the loading dialog is dismissed with no message and
                    // the game is not opened.
                    if (!it) {
                        runMain { loadingDia?.dismiss() }.await()
                        return@openCheck
                    }
                    // Both connection checks must pass before the game opens; otherwise the
                    // connect-description dialog is shown instead.
                    if (HwHelper.isConnect() && HwHelper.realConnect2()) {
                        runMain {
                            loadingDia?.dismiss()
                            listener.openGame()
                        }.await()
                    } else {
                        runMain {
                            loadingDia?.dismiss()
                            openConnectDesc(context)
                        }.await()
                    }
                }
            } else {
                runMain {
                    loadingDia?.dismiss()
                }.await()
                // The toast reports a network error and asks the user to check the connection.
                ToastUtils.showDefaultToast("网络异常，请检查网络连接")
            }
        }
    }

    internal fun openConnectDesc(context: Context) {
        val dia = DanceConnectDescDia(context)
        dia.setConnectDesc()
        dia.show()
    }

    override fun openConnectDia(context: Context) {
        connectDiaJob?.cancel()
        connectDiaJob = androidScope.launchJob {
            // Both branches show the connect dialog; only the connected branch adds a toast saying
            // the device is already connected.
            if (!HwHelper.isConnect()) {
                runMain {
                    showConnectDia(context)
                }.await()
            } else {
                runMain {
                    showConnectDia(context)
                }.await()
                ToastUtils.showDefaultToast("已连接")
            }
        }
    }

    internal fun showConnectDia(context: Context) {
        val dia = DanceMainConnectDia(context)
        dia.show()
    }
}
