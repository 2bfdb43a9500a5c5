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
 * Starts a screen for a result at any moment, not only while the activity is being created: each
 * launch registers the contract with the registry under a fresh key and unregisters it once the
 * result has been delivered. A result that arrives after the activity was recreated is lost.
 */
class ActivityLauncher<I, O> private constructor(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>,
) {

    fun launch(input: I, callback: ActivityResultCallback<O>) = launch(input, null, callback)

    fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = registry.register("ActivityLauncher#" + nextKey.getAndIncrement(), contract) { result ->
            launcher?.unregister()
            callback.onActivityResult(result)
        }
        launcher.launch(input, options)
    }

    companion object {
        private val nextKey = AtomicInteger()

        fun <I, O> startWithContract(
            registry: ActivityResultRegistry,
            contract: ActivityResultContract<I, O>,
        ): ActivityLauncher<I, O> = ActivityLauncher(registry, contract)

        /** Starts an Intent for a plain ActivityResult. */
        fun startActivity(registry: ActivityResultRegistry): ActivityLauncher<Intent, ActivityResult> =
            startWithContract(registry, ActivityResultContracts.StartActivityForResult())
    }
}

/** Suspends until the launched screen's result arrives. */
suspend fun <I, O> ActivityLauncher<I, O>.awaitLaunch(input: I, options: ActivityOptionsCompat? = null): O =
    suspendCancellableCoroutine { cont ->
        launch(input, options) { if (cont.isActive) cont.resume(it) }
    }
