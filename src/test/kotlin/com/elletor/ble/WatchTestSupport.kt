package com.elletor.ble

import android.hardware.Sensor
import android.hardware.SensorManager
import com.elletor.common.ble.BleCommander
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.ble.MyBleFun
import com.elletor.motion.browser.web.WebPageHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/**
 * What a new process holds: the watch link its App registers and no browser tabs. BleCommander
 * keeps the first link and WebPageHelper the tabs for the whole process, and Robolectric keeps
 * Kotlin objects from test to test, so each test starts (and ends) with a fresh process's state.
 */
fun freshProcessState() {
    BleCommander::class.java.getDeclaredField("bleFunctionImpl").apply { isAccessible = true }.set(null, null)
    BleCommander.init(MyBleFun())
    WebPageHelper.webpagelist.clear()
}

/** The watch stand-in disconnected and no longer reading. */
fun resetWatch() {
    HwHelper.stopSensor()
    HwHelper.setDeviceConnected(false)
}

/** Gives the host an accelerometer and a gyroscope, the sensors the watch stand-in reads. */
fun addMotionSensors(): Pair<Sensor, Sensor> {
    val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
    val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    val gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
    manager.addSensor(acc)
    manager.addSensor(gyro)
    return acc to gyro
}
