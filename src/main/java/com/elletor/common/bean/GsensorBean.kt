package com.elletor.common.bean

import java.io.Serializable

/**
 * One motion sample of the watch. x_Gravity, y_Gravity and z_Gravity come from the accelerometer,
 * where 100 is about 1 g, so a watch tilted on its side reads near ±90 on that axis; x, y and speed
 * come from the gyroscope. Serializable, since samples cross processes in BleToQQGameBean.
 */
data class GsensorBean(
    var x_Gravity: Int,
    var y_Gravity: Int,
    var z_Gravity: Int,
    var x: Int,
    var y: Int,
    var speed: Int
) : Serializable
