/*
 * Keeps one process-wide AIDL binding to a pose server and lets the server turn the gyroscope on
 * and off through BleCommander. connect starts a coroutine that binds the service. On connection,
 * the client id and callback are registered, the client is marked connected and a death recipient
 * is linked. A lost binder, an explicit disconnect or a failed remote call all end in
 * handleServiceDead, which unbinds, clears state, closes the gyroscope, notifies listeners and, by
 * default, reconnects. Retry waits come from PoseConfig.retryDelay, which doubles on failures up
 * to maxRetryDelay and resets to 1000 once connected.
 */
package com.elletor.motion.browser.clientaidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.elletor.common.ble.BleCommander
import com.elletor.poseserver.IClientCallback
import com.elletor.poseserver.IServerService
import com.elletor.poseserver.SensorData
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Instances come only from getClient, which keeps the application context so the singleton never
 * holds an Activity.
 */
class PoseClient private constructor(private val context: Context) {

    private var service: IServerService? = null
    private var isConnected = false
    private var isGyroscopeEnabled = false // 陀螺仪开关状态

    /**
     * A synchronized wrapper because listeners are added from callers' threads while notifications
     * run on IO coroutines; addConnectionListener skips duplicates.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<ConnectionListener>())
    /**
     * SupervisorJob stops one failing child, such as a throwing listener, from cancelling the
     * retry loop or other notifications.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds either the bind loop or a delayed reconnect; every new attempt and disconnect cancel
     * it first.
     */
    private var retryJob: Job? = null
    /**
     * Marks the current binding; handleConnectionLost compares against it by identity, so
     * callbacks from a replaced binding do nothing.
     */
    private var serviceConnection: ServiceConnection? = null

    // 回调处理（仅处理陀螺仪控制和消息）
    private val clientCallback = object : IClientCallback.Stub() {
        // Invoked by the server across the binder, so it runs on a binder thread rather than the
        // main thread.
        override fun onOpenGyroscope() {
            openGyroscope()
        }

        override fun onCloseGyroscope() {
            closeGyroscope()
        }

        override fun onMessageReceived(message: String) {
            // 空实现
        }
    }

    companion object {
        @Volatile
        private var instance: PoseClient? = null

        fun getClient(context: Context): PoseClient {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside synchronized stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: PoseClient(context.applicationContext).also {
                    instance = it
                }
            }
        }

        fun isInitialized(): Boolean = instance != null

        /**
         * Disconnects without reconnecting and clears the singleton, so the next getClient builds
         * a new client with no listeners.
         */
        fun release() {
            instance?.disconnect()
            instance = null
        }
    }

    fun addConnectionListener(listener: ConnectionListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    fun connect() {
        startConnection()
    }

    private fun startConnection() {
        retryJob?.cancel()
        // The loop repeats only while bindService fails; a successful bind breaks out and waits
        // for the ServiceConnection callbacks.
        retryJob = scope.launch {
            while (isActive) {
                try {
                    // Removes any earlier binding first, so only one ServiceConnection is
                    // registered at a time.
                    unbindCurrent()
                    val intent = Intent("com.elletor.poseserver.ServerService").apply {
                        setPackage("com.elletor.poseserver")
                    }

                    val bound = context.bindService(
                        intent,
                        object : ServiceConnection {
                            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                                val connection = this
                                try {
                                    service = IServerService.Stub.asInterface(binder)
                                    service?.connect(PoseConfig.clientId, clientCallback)

                                    isConnected = true
                                    // A successful connection restarts the backoff from 1000 ms.
                                    PoseConfig.retryDelay = 1000
                                    // Listeners run on an IO coroutine, not on the thread that
                                    // delivered onServiceConnected.
                                    scope.launch {
                                        listeners.forEach { it.onConnectionChanged(true) }
                                    }

                                    // The recipient captures this connection, so the death of an
                                    // older binder is ignored once a newer binding exists.
                                    binder?.linkToDeath(object : IBinder.DeathRecipient {
                                        override fun binderDied() {
                                            handleConnectionLost(connection)
                                        }
                                    }, 0)
                                } catch (e: Exception) {
                                    // reconnect is false because this branch schedules its own
                                    // reconnect after the doubled delay, for example 1000 to 2000
                                    // ms.
                                    handleServiceDead(reconnect = false)
                                    backOff()
                                    retryJob = scope.launch {
                                        delay(PoseConfig.retryDelay)
                                        connect()
                                    }
                                }
                            }

                            override fun onServiceDisconnected(name: ComponentName?) {
                                handleConnectionLost(this)
                            }
                        }.also { serviceConnection = it },
                        Context.BIND_AUTO_CREATE
                    )
                    // bindService answers false when no app offers the service (the pose app is
                    // not installed): no result will come, so that is a failed attempt.
                    check(bound) { "pose server not found" }
                    // Leave the loop after one bindService call that binds; the connection
                    // result arrives later through the ServiceConnection.
                    break
                } catch (e: IllegalStateException) {
                    // Reached when check(bound) fails. Each miss doubles the wait: 1000, 2000,
                    // 4000, ... up to maxRetryDelay.
                    backOff()
                    scope.launch {
                        listeners.forEach { it.onConnectionError(ConnectionError.SERVICE_NOT_RUNNING) }
                    }
                    delay(PoseConfig.retryDelay)
                } catch (e: Exception) {
                    // Any other failure retries at the current delay without growing it.
                    scope.launch {
                        listeners.forEach { it.onConnectionError(ConnectionError.UNKNOWN) }
                    }
                    delay(PoseConfig.retryDelay)
                }
            }
        }
    }

    fun disconnect() {
        // Cancelling first keeps a pending attempt from rebinding after teardown.
        retryJob?.cancel()
        try {
            // The server is told on a best-effort basis; whatever happens, finally unbinds and
            // clears state without reconnecting.
            service?.disconnect()
        } catch (e: Exception) {
        } finally {
            handleServiceDead(reconnect = false)
        }
    }

    /**
     * Returns false without a remote call when not connected. A remote exception is treated as a
     * dead service, which also starts a reconnect.
     */
    fun sendMessage(message: String, listener: MessageListener? = null): Boolean {
        if (!isConnected) {
            listener?.onMessageFailed(message, ConnectionError.SERVICE_NOT_RUNNING)
            return false
        }

        return try {
            service?.sendMessage(message)
            listener?.onMessageSent(message)
            true
        } catch (e: Exception) {
            handleServiceDead()
            listener?.onMessageFailed(message, ConnectionError.SERVICE_NOT_RUNNING)
            false
        }
    }

    /**
     * Same pattern as sendMessage, with the fixed label "SensorData" passed to the listener.
     */
    fun sendSensorData(data: SensorData, listener: MessageListener? = null): Boolean {
        if (!isConnected) {
            listener?.onMessageFailed("SensorData", ConnectionError.SERVICE_NOT_RUNNING)
            return false
        }

        return try {
            service?.onSensorDataReceived(data)
            listener?.onMessageSent("SensorData")
            true
        } catch (e: Exception) {
            handleServiceDead()
            listener?.onMessageFailed("SensorData", ConnectionError.SERVICE_NOT_RUNNING)
            false
        }
    }

    // 陀螺仪开关状态查询
    fun isGyroscopeEnabled(): Boolean = isGyroscopeEnabled

    // 检查是否已连接
    fun isConnected(): Boolean = isConnected

    // 传感器控制交给 BleCommander，这里只维护状态
    private fun openGyroscope() {
        isGyroscopeEnabled = true
        BleCommander.getInstance().openSensor(true)
    }

    private fun closeGyroscope() {
        isGyroscopeEnabled = false
        BleCommander.getInstance().openSensor(false)
    }

    private fun backOff() {
        // Example: 16000 doubles to 32000 and is capped to 30000 with the default maximum.
        PoseConfig.retryDelay = (PoseConfig.retryDelay * 2).coerceAtMost(PoseConfig.maxRetryDelay)
    }

    /**
     * Synchronized with handleConnectionLost, so the identity check and the clearing of
     * serviceConnection cannot interleave.
     */
    @Synchronized
    private fun unbindCurrent() {
        serviceConnection?.let {
            try {
                context.unbindService(it)
            } catch (e: Exception) {
            }
        }
        serviceConnection = null
    }

    @Synchronized
    private fun handleConnectionLost(connection: ServiceConnection) {
        // A stale connection, one already replaced by unbindCurrent, fails the identity check and
        // triggers nothing.
        if (serviceConnection === connection) handleServiceDead()
    }

    private fun handleServiceDead(reconnect: Boolean = true) {
        // The binding is dropped before state is cleared, so later death callbacks from it fail
        // the identity check.
        unbindCurrent()
        isConnected = false
        service = null
        //Close the gyroscope when the service is down
        if(isGyroscopeEnabled){
            closeGyroscope()
        }
        scope.launch {
            // Each listener gets onConnectionChanged(false) followed by a SERVICE_NOT_RUNNING
            // error.
            listeners.forEach {
                it.onConnectionChanged(false)
                it.onConnectionError(ConnectionError.SERVICE_NOT_RUNNING)
            }
        }
        // Every call with reconnect left true ends by starting a new connection attempt.
        if (reconnect) connect()
    }

    /**
     * Called from IO coroutines, never on the caller's thread.
     */
    interface ConnectionListener {
        fun onConnectionChanged(isConnected: Boolean)
        fun onConnectionError(error: ConnectionError)
    }

    /**
     * Called synchronously on the thread that invoked sendMessage or sendSensorData.
     */
    interface MessageListener {
        fun onMessageSent(message: String)
        fun onMessageFailed(message: String, error: ConnectionError)
    }
}
