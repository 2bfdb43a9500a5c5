/*
 * Shortcuts that run the sign-in contract from any ComponentActivity through ActivityLauncher,
 * either with a callback or as a suspend call. Both deliver the unionId or null.
 */
@file:JvmName("HuaLoginResultKt")

package com.elletor.motion.browser

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.common.utils.launcher.awaitLaunch

fun ComponentActivity.hwLogin(
    input: Intent,
    callback: ActivityResultCallback<String?>
) = ActivityLauncher.startWithContract(activityResultRegistry, HuaLoginResult()).launch(input, callback)

suspend fun ComponentActivity.awaitHwLogin(
    input: Intent
): String? {
    return ActivityLauncher.startWithContract(activityResultRegistry, HuaLoginResult()).awaitLaunch(input)
}
