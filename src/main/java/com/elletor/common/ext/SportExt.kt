package com.elletor.common.ext

import com.elletor.common.login.LoginManager

/**
 * The kcal burnt in second seconds of motion play: a MET of 4 times the user's weight in kg
 * (60 when unknown) times the hours.
 */
fun kgToKCal(second: Long): Double {
    val kg = LoginManager.userInfo?.weight?.takeIf { it > 0 } ?: 60
    return 4.0 * kg * second / 3600
}
