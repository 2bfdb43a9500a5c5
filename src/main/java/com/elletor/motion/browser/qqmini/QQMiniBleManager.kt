/*
 * Bridges game commands and the BLE sensor. After init, integer commands on the "GameToBle" bus
 * channel are handled: 1 registers this object as sensor listener and opens the sensor, and 2
 * closes the sensor. Each reading is re-posted across processes on "BleToGame", wrapped with code
 * 1. onDestroy detaches the bus observer.
 */
package com.elletor.motion.browser.qqmini

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.elletor.common.bean.BleToQQGameBean
import com.elletor.common.bean.GsensorBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.onSensorDataListener
import com.elletor.common.ext.logE

object QQMiniBleManager : onSensorDataListener {

    /**
     * Lazy keeps one observer instance, so removeObserver in onDestroy matches the one passed to
     * observeForever.
     */
    private val observer: Observer<Int> by lazy {
        Observer<Int> {
            logE("游戏发App+++++++++++$it", "MiniActivity+++")
            when (it) {
                1 -> {
                    addListener()
                }
                2 -> {
                    BleCommander.getInstance().openSensor(false)
                }
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until onDestroy
     * removes it.
     */
    fun init() {
        //监听
        LiveEventBus.get("GameToBle", Int::class.java)
            .observeForever(observer)
    }

    private fun addListener() {
        BleCommander.getInstance().addSensorDataListener(this)
        BleCommander.getInstance().openSensor(true)
    }

    override fun sensorData(gsensorBean: GsensorBean) {
        LiveEventBus.get("BleToGame", BleToQQGameBean::class.java)
            .postAcrossProcess(BleToQQGameBean(1, gsensorBean))
    }

    fun onDestroy() {
        LiveEventBus.get("GameToBle", Int::class.java)
            .removeObserver(observer)
    }


}
