package com.elletor.common.ble

/** Told when the watch connects or disconnects. */
interface OnBleConnectListener {
    fun connectState(isConnected: Boolean)
}
