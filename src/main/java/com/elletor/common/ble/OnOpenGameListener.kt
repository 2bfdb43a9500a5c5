package com.elletor.common.ble

/** Told when the checks before a game have passed and the game may start. */
interface OnOpenGameListener {
    fun openGame()
}
