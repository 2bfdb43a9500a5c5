/*
 * Tests PoseClient, the app's binding to the pose-detection service. In the first case the app
 * runs as PoseStandInApp, whose ServerService is bound to PoseClient's intent, and launching
 * ChromeAc connects to it. Watch samples reach the server only while it asks for them, and a
 * dropped connection is rebound with exactly one binding left. In the second case the service's
 * action cannot be bound. The client keeps retrying, reports SERVICE_NOT_RUNNING each time, fails
 * a send, and stops retrying once release is called. Teardown puts PoseClient, PoseConfig, the
 * watch and process state back to defaults in a fixed order.
 */
package com.elletor.motion.browser.clientaidl

import android.hardware.SensorManager
import com.elletor.ble.addMotionSensors
import com.elletor.ble.freshProcessState
import com.elletor.ble.reads
import com.elletor.ble.resetWatch
import com.elletor.common.BackendTestSupport
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.BuildConfig
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.base.LocalSave
import com.elletor.poseserver.SensorData
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PoseClientTest : BackendTestSupport() {

    /**
     * Only the first test opens the browser, so this stays null in the second and teardown skips
     * it.
     */
    private var browser: ActivityController<ChromeAc>? = null

    @After
    fun defaults() {
        // The activity is destroyed before PoseClient.release, so it is gone before the client it
        // used is released.
        browser?.pause()?.stop()?.destroy()
        PoseClient.release()
        // An empty name puts PoseConfig back in place of the retry settings set by the second
        // test.
        PoseConfig.init("")
        resetWatch()
        freshProcessState()
        // isFirstIn is set back to true, the value teardown treats as the default.
        LocalSave.isFirstIn = true
    }

    @Test
    @Config(application = PoseStandInApp::class)
    fun theAppConnectsToThePoseAppAtStartWhichGetsTheWatchMotionWhileItWantsIt() {
        // The Config annotation makes the application a PoseStandInApp, so its poseServer is the
        // service PoseClient binds to.
        val pose = (RuntimeEnvironment.getApplication() as PoseStandInApp).poseServer
        freshProcessState()
        LocalSave.isFirstIn = false
        browser = Robolectric.buildActivity(ChromeAc::class.java).setup()
        // The server records the connecting client's id; it must be this app's APPLICATION_ID.
        waitFor { pose.clientId == BuildConfig.APPLICATION_ID }
        val (acc, _) = addMotionSensors()
        HwHelper.setDeviceConnected(true, "W")
        // Each sample is reduced to its six fields so whole lists can be compared.
        fun received() = pose.samples.map { listOf(it.xGravity, it.yGravity, it.zGravity, it.x, it.y, it.speed) }

        // The pose app asks for samples: the watch's sensor turns on and each sample reaches it.
        pose.wantSamples(true)
        acc.reads(0f, SensorManager.GRAVITY_EARTH / 2, SensorManager.GRAVITY_EARTH)
        // Gravity reaches the server scaled so that one g is 100. So 0, g/2 and g arrive as 0, 50
        // and 100, while x, y and speed stay 0.
        assertEquals(listOf(listOf(0, 50, 100, 0, 0, 0)), received())
        pose.wantSamples(false)
        acc.reads(0f, 0f, SensorManager.GRAVITY_EARTH)
        // After wantSamples(false) the next reading adds nothing, so the count stays at the single
        // earlier sample.
        assertEquals(1, received().size)

        // The pose app's process ends: the client binds again and lets the old binding go.
        val app = RuntimeEnvironment.getApplication()
        // Connections are matched by class-name prefix, so PoseClient's nested and anonymous
        // classes count as its bindings.
        fun bindings() = shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith(PoseClient::class.java.name) }
        // The disconnect is delivered by hand on the only binding, as the system would do when the
        // service's process ends.
        bindings().single().onServiceDisconnected(null)
        waitFor { PoseClient.getClient(app).isConnected() }
        // A count of one after reconnecting means the new binding replaced the old one rather than
        // adding to it.
        assertEquals(1, bindings().size)
    }

    @Test
    fun withoutThePoseAppItReportsTheServiceNotRunningSendsNothingAndStopsOnRelease() {
        val app = RuntimeEnvironment.getApplication()
        // The pose-detection app is not installed here: nothing answers its service's action.
        shadowOf(app).declareActionUnbindable("com.elletor.poseserver.ServerService")
        PoseClient.release()
        // Short retry delays let at least two attempts fail within the five-second wait below.
        PoseConfig.init("browser", retryDelay = 10, maxRetryDelay = 20)
        // The list is thread-safe because the loop below reads it while the client adds errors.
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
        // The loop polls every 10 ms and gives up after 5000 ms; if fewer than two errors arrived,
        // the assertion below fails.
        while (errors.size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        // It keeps trying, and says so each time.
        assertEquals(listOf(ConnectionError.SERVICE_NOT_RUNNING, ConnectionError.SERVICE_NOT_RUNNING), errors.take(2))
        assertFalse(client.isConnected())
        val failed = mutableListOf<String>()
        // While disconnected, sendSensorData returns false and names the message and the error in
        // onMessageFailed.
        val sent = client.sendSensorData(SensorData(0, 0, 100, 0, 0, 0), object : PoseClient.MessageListener {
            override fun onMessageSent(message: String) {}
            override fun onMessageFailed(message: String, error: ConnectionError) {
                failed += "$message ${error.name}"
            }
        })
        assertFalse(sent)
        assertEquals(listOf("SensorData SERVICE_NOT_RUNNING"), failed)

        PoseClient.release()
        // The first sleep lets any attempt already under way finish before the count is taken. The
        // second sleep shows that no new error arrives after release.
        Thread.sleep(100)
        val afterRelease = errors.size
        Thread.sleep(200)
        assertEquals(afterRelease, errors.size)
        assertFalse(PoseClient.isInitialized())
    }
}
