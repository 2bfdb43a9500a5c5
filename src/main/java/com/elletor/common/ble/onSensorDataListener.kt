package com.elletor.common.ble

import com.elletor.common.bean.GsensorBean

/** Told of every motion sample of the watch, on whatever thread the sample arrives. */
interface onSensorDataListener {
    fun sensorData(gsensorBean: GsensorBean)
}
