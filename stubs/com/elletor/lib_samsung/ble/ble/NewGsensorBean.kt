// Stand-in for the watch sample of the Huawei wear-engine device layer (see HwHelper): the values
// the app fills from the watch's readings, handed on as the app's GsensorBean.
package com.elletor.lib_samsung.ble.ble

import com.elletor.common.bean.GsensorBean

class NewGsensorBean {
    /** From the accelerometer. */
    var userX = 0
    var userY = 0
    var userZ = 0

    /** From the gyroscope. */
    var roll = 0
    var pitch = 0
    var yaw = 0

    /** A new GsensorBean of the current values, so a listener that changes it changes no other. */
    val gsensorBean: GsensorBean
        get() = GsensorBean(userX, userY, userZ, roll, pitch, yaw)
}
