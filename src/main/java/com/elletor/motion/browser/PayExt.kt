/*
 * Extension functions that start the payHw contract flow from a Fragment or a ComponentActivity,
 * each in callback and suspending form.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.common.utils.launcher.awaitLaunch

fun Fragment.payHw(
    productIdAndPrice: Triple<String, Int, Int>,
    callback: ActivityResultCallback<Boolean>
) {
    // Uses the hosting activity's result registry; requireActivity throws if the fragment is not
    // attached.
    ActivityLauncher.startWithContract(
        requireActivity().activityResultRegistry,
        HwPayActivityResultContract()
    )
        .launch(productIdAndPrice, callback)
}

/**
 * The suspending form passes null where the callback form passes its callback; the Triple goes to
 * HwPayActivityResultContract unchanged.
 */
suspend fun Fragment.awaitPayHw(productIdAndPrice: Triple<String, Int, Int>) =
    ActivityLauncher.startWithContract(
        requireActivity().activityResultRegistry,
        HwPayActivityResultContract()
    )
        .awaitLaunch(productIdAndPrice, null)

fun ComponentActivity.payHw(
    productIdAndPrice: Triple<String, Int, Int>,
    callback: ActivityResultCallback<Boolean>
) {
    ActivityLauncher.startWithContract(
        activityResultRegistry,
        HwPayActivityResultContract()
    ).launch(productIdAndPrice, callback)
}

suspend fun ComponentActivity.awaitPayHw(
    productIdAndPrice: Triple<String, Int, Int>
) = ActivityLauncher
    .startWithContract(activityResultRegistry, HwPayActivityResultContract())
    .awaitLaunch(productIdAndPrice, null)
