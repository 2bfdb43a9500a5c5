package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.elletor.common.BackendTestSupport
import com.elletor.motion.browser.clientaidl.PoseStandInApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, then Robolectric creates App from the
 * manifest (with the pose-detection app's stand-in registered, PoseStandInApp), opens the launcher
 * activity and writes a PNG of the screen it opened. Not a test: surefire runs it only when named
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PoseStandInApp::class)
class StartApp : BackendTestSupport() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}, backend stand-in at ${backend.url}")
        // A first run opens the guide over ChromeAc; the start command shows ChromeAc itself.
        com.elletor.motion.browser.base.LocalSave.isFirstIn = false
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("The launcher activity $launcher is not in the build yet.")
            return
        }
        val activity = Robolectric.buildActivity(activityClass).setup().get()
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start.png").absoluteFile
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Opened $launcher; its screen is in $file")
        shadowOf(Looper.getMainLooper()).idle()
        println("Pose-detection stand-in: connected client ${(app as PoseStandInApp).poseServer.clientId}")
    }
}
