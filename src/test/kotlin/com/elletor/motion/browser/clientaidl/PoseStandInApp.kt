package com.elletor.motion.browser.clientaidl

import android.content.ComponentName
import android.content.Intent
import com.elletor.motion.browser.base.App
import com.elletor.poseserver.ServerService
import org.robolectric.Shadows.shadowOf

/**
 * The app on a device where the pose-detection app is installed: its service (the stand-in) is
 * registered with Robolectric for PoseClient's intent before App starts and connects to it.
 */
class PoseStandInApp : App() {
    val poseServer = ServerService()

    override fun onCreate() {
        val intent = Intent("com.elletor.poseserver.ServerService").setPackage("com.elletor.poseserver")
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.elletor.poseserver", ServerService::class.java.name), poseServer.onBind(intent),
        )
        super.onCreate()
    }
}
