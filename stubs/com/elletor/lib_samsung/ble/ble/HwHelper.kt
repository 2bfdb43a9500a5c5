// Stand-in for the Huawei wear-engine watch link (a device, not available here), with the calls
// the app makes. The watch's motion is this host's own accelerometer and gyroscope, read through
// Android's SensorManager (a Robolectric run feeds them with ShadowSensorManager: addSensor, then
// sendSensorEventToListeners with events that SensorEventBuilder made for that sensor) and handed
// on in the watch's raw units as x, y, z: 4096 per g of acceleration, degrees per second of
// rotation. Samples flow only while the watch is connected, which is what a run sets with
// setDeviceConnected; the wear-engine service counts as reached once initDevice has found the
// SensorManager.
package com.elletor.lib_samsung.ble.ble

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elletor.common.base.BaseApp
import com.huawei.wearengine.auth.Permission

object HwHelper {

    private const val ACC_PER_G = 4096f

    private var sensorManager: SensorManager? = null
    private var readers = emptyList<SensorEventListener>()

    @Volatile
    private var connected = false

    @Volatile
    private var deviceName = ""

    /** The watch's connection state, set again on every initDevice, reInit and sendCheck. */
    @JvmField
    val connectLive = MutableLiveData<Boolean>()

    fun getConnectLive(): LiveData<Boolean> = connectLive

    /** Reaches the wear-engine service (the host's SensorManager) and reports the state. */
    fun initDevice() {
        sensorManager = BaseApp.instance.getSystemService(SensorManager::class.java)
        report()
    }

    /** Reaches the service again, as after the link was lost. */
    fun reInit() = initDevice()

    /** What a run calls to connect the watch (true, with its name) or to disconnect it (false). */
    fun setDeviceConnected(connected: Boolean, name: String = "") {
        this.connected = connected
        deviceName = if (connected) name else ""
        report()
    }

    fun isConnect(): Boolean = connected

    /** The connected watch's name; empty while none is connected. */
    fun getDeviceName(): String = deviceName

    /** The link's heartbeat: it reports its state again. */
    fun sendCheck() = report()

    /** Whether the watch really streams motion: it is connected and has both sensors. */
    fun realConnect2(): Boolean =
        connected && sensor(Sensor.TYPE_ACCELEROMETER) != null && sensor(Sensor.TYPE_GYROSCOPE) != null

    /**
     * Asks the service for permissions; block hears whether they were granted. The stand-in's
     * service grants every permission once initDevice has reached it.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun openCheck(
        permissions: Array<Permission> = arrayOf(Permission.DEVICE_MANAGER),
        block: suspend (Boolean) -> Unit
    ) {
        block(sensorManager != null)
    }

    /**
     * Starts reading motion in place of any earlier reading: acc hears each accelerometer
     * reading and gyro each gyroscope reading, as x, y, z in raw units.
     */
    fun asyncReadAcc(acc: (FloatArray) -> Unit, gyro: (FloatArray) -> Unit) {
        stopSensor()
        readers = listOfNotNull(
            read(Sensor.TYPE_ACCELEROMETER) { v -> acc(FloatArray(3) { v[it] / SensorManager.GRAVITY_EARTH * ACC_PER_G }) },
            read(Sensor.TYPE_GYROSCOPE) { v -> gyro(FloatArray(3) { Math.toDegrees(v[it].toDouble()).toFloat() }) }
        )
    }

    fun stopSensor() {
        readers.forEach { sensorManager?.unregisterListener(it) }
        readers = emptyList()
    }

    private fun sensor(type: Int): Sensor? = sensorManager?.getDefaultSensor(type)

    /** Registers a reader of the sensor of type, if the host has one; values are in Android's units. */
    private fun read(type: Int, block: (FloatArray) -> Unit): SensorEventListener? {
        val sensor = sensor(type) ?: return null
        val reader = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (connected && event.sensor?.type == type) block(event.values)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        sensorManager?.registerListener(reader, sensor, SensorManager.SENSOR_DELAY_GAME)
        return reader
    }

    /** LiveData may only be set on the main thread; from any other the value is posted. */
    private fun report() {
        if (Looper.myLooper() == Looper.getMainLooper()) connectLive.value = connected else connectLive.postValue(connected)
    }
}
