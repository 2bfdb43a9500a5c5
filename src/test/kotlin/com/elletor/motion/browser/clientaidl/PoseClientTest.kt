package com.elletor.motion.browser.clientaidl

import com.elletor.common.BackendTestSupport
import com.elletor.poseserver.SensorData
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoseClientTest : BackendTestSupport() {

    @After
    fun defaults() = PoseConfig.init("")

    @Test
    fun withoutThePoseAppItReportsTheServiceNotRunningSendsNothingAndStopsOnRelease() {
        val app = RuntimeEnvironment.getApplication()
        // The pose-detection app is not installed here: nothing answers its service's action.
        shadowOf(app).declareActionUnbindable("com.elletor.poseserver.ServerService")
        PoseClient.release()
        PoseConfig.init("browser", retryDelay = 10, maxRetryDelay = 20)
        val errors = CopyOnWriteArrayList<ConnectionError>()
        val client = PoseClient.getClient(app)
        client.addConnectionListener(object : PoseClient.ConnectionListener {
            override fun onConnectionChanged(isConnected: Boolean) {}
            override fun onConnectionError(error: ConnectionError) {
                errors += error
            }
        })

        client.connect()
        val end = System.currentTimeMillis() + 5_000
        while (errors.size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        // It keeps trying, and says so each time.
        assertEquals(listOf(ConnectionError.SERVICE_NOT_RUNNING, ConnectionError.SERVICE_NOT_RUNNING), errors.take(2))
        assertFalse(client.isConnected())
        val failed = mutableListOf<String>()
        val sent = client.sendSensorData(SensorData(0, 0, 100, 0, 0, 0), object : PoseClient.MessageListener {
            override fun onMessageSent(message: String) {}
            override fun onMessageFailed(message: String, error: ConnectionError) {
                failed += "$message ${error.name}"
            }
        })
        assertFalse(sent)
        assertEquals(listOf("SensorData SERVICE_NOT_RUNNING"), failed)

        PoseClient.release()
        Thread.sleep(100)
        val afterRelease = errors.size
        Thread.sleep(200)
        assertEquals(afterRelease, errors.size)
        assertFalse(PoseClient.isInitialized())
    }
}
