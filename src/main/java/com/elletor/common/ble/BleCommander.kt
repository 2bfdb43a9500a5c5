package com.elletor.common.ble

/** Holds the app's BLE implementation, which the app registers once and calls everywhere. */
object BleCommander {

    private var bleFunctionImpl: BleFunctionImpl? = null

    /**
     * Only the first implementation is kept; later calls are ignored.
     */
    @JvmStatic
    fun init(bleFunctionImpl: BleFunctionImpl) {
        if (this.bleFunctionImpl == null) {
            this.bleFunctionImpl = bleFunctionImpl
        }
    }

    /** The registered implementation; throws before init has run. */
    @JvmStatic
    fun getInstance(): BleFunctionImpl =
        checkNotNull(bleFunctionImpl) { "no BLE implementation: BleCommander.init was not called" }
}
