package com.elletor.ble

import android.hardware.Sensor
import android.hardware.SensorManager
import com.elletor.common.ble.BleCommander
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.ble.MyBleFun
import com.elletor.motion.browser.web.WebPageHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * What a new process holds: the watch link its App registers, no browser tabs, and an event bus
 * that receives its cross-process posts through this App. BleCommander keeps the first link,
 * WebPageHelper the tabs and LiveEventBus the first App and its receiver for the whole process, and
 * Robolectric keeps Kotlin objects from test to test (but not registered receivers), so each test
 * starts (and ends) with a fresh process's state.
 */
fun freshProcessState() {
    BleCommander::class.java.getDeclaredField("bleFunctionImpl").apply { isAccessible = true }.set(null, null)
    BleCommander.init(MyBleFun())
    WebPageHelper.webpagelist.clear()
    val app = RuntimeEnvironment.getApplication()
    val bus = LiveEventBusCore.get()
    if (AppUtils.getApp() !== app) {
        LiveEventBusCore::class.java.getDeclaredField("isRegisterReceiver").apply { isAccessible = true }.setBoolean(bus, false)
        LiveEventBus.config().setContext(app)
    }
}

/** The watch stand-in disconnected and no longer reading. */
fun resetWatch() {
    HwHelper.stopSensor()
    HwHelper.setDeviceConnected(false)
}

/** The host's sensor reads values (what the watch stand-in hears through SensorManager). */
fun Sensor.reads(vararg values: Float) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
    .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(this).setValues(values).build())

/** Gives the host an accelerometer and a gyroscope, the sensors the watch stand-in reads. */
fun addMotionSensors(): Pair<Sensor, Sensor> {
    val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
    val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    val gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
    manager.addSensor(acc)
    manager.addSensor(gyro)
    return acc to gyro
}
