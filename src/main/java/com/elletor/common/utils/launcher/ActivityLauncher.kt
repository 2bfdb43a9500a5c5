package com.elletor.common.utils.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Launches for a result through an ActivityResultRegistry at any time, not only before the owner
 * starts: each launch registers under a key of its own and unregisters when its result comes. A
 * result that comes after the owner was recreated is lost.
 */
class ActivityLauncher<I, O>(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>
) {
    fun launch(input: I, callback: ActivityResultCallback<O>) = launch(input, null, callback)

    fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>) {
        lateinit var launcher: ActivityResultLauncher<I>
        launcher = registry.register("ActivityLauncher#${nextKey.getAndIncrement()}", contract) {
            launcher.unregister()
            callback.onActivityResult(it)
        }
        launcher.launch(input, options)
    }

    companion object {
        private val nextKey = AtomicInteger()

        fun <I, O> startWithContract(registry: ActivityResultRegistry, contract: ActivityResultContract<I, O>) =
            ActivityLauncher(registry, contract)

        fun startActivity(registry: ActivityResultRegistry): ActivityLauncher<Intent, ActivityResult> =
            startWithContract(registry, ActivityResultContracts.StartActivityForResult())
    }
}

/** Launches and suspends until the result comes. */
suspend fun <I, O> ActivityLauncher<I, O>.awaitLaunch(input: I, options: ActivityOptionsCompat? = null): O =
    suspendCancellableCoroutine { continuation ->
        launch(input, options) { continuation.resume(it) }
    }
