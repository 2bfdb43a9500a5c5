// Stand-in for the pose-detection app's service (another app, not available here): it keeps the
// connected client's callback, through which a run turns the client's gyroscope on and off as the
// pose app does when it wants samples, and keeps the samples and messages it receives.
package com.elletor.poseserver

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.CopyOnWriteArrayList

class ServerService : Service() {
    /** The connected client's id, or null when none is connected. */
    @Volatile
    var clientId: String? = null
        private set

    @Volatile
    private var callback: IClientCallback? = null

    val samples = CopyOnWriteArrayList<SensorData>()
    val messages = CopyOnWriteArrayList<String>()

    private val binder = object : IServerService.Stub() {
        override fun connect(clientId: String, callback: IClientCallback) {
            this@ServerService.clientId = clientId
            this@ServerService.callback = callback
        }

        override fun disconnect() {
            clientId = null
            callback = null
        }

        override fun sendMessage(message: String) {
            messages += message
        }

        override fun onSensorDataReceived(data: SensorData) {
            samples += data
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    /** Asks the connected client for samples (true) or stops them (false). */
    fun wantSamples(on: Boolean) {
        val client = callback ?: return
        if (on) client.onOpenGyroscope() else client.onCloseGyroscope()
    }
}
