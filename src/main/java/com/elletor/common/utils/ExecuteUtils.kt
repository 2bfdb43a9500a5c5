/*
 * Runs work on one shared coroutine scope backed by the IO dispatcher and hands results back on
 * the main dispatcher. The timeout helper runs the task off the main thread, then calls onSuccess
 * or onError on main.
 */
package com.elletor.common.utils

import android.os.Looper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object ExecuteUtils {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope or its other coroutines.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    fun isMainThread(): Boolean {
        // This compares thread objects, so it is true only on the main looper's own thread.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    fun execute(runnable: Runnable) {
        coroutineScope.launch {
            runnable.run()
        }
    }

    fun executeMain(runnable: Runnable) {
        coroutineScope.launch(mainDispatcher) {
            runnable.run()
        }
    }

    fun <T> executeWithTimeoutAsync(
        timeout: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
        task: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        coroutineScope.launch {
            try {
                // The timeout is converted to milliseconds, e.g. timeout 2 with TimeUnit.SECONDS
                // gives 2000. Exceeding it throws TimeoutCancellationException.
                val result = withTimeout(unit.toMillis(timeout)) {
                    task.invoke()
                }
                withContext(mainDispatcher) {
                    onSuccess.invoke(result)
                }
            } catch (e: Throwable) {
                withContext(mainDispatcher) {
                    onError.invoke(e)
                }
            }
        }
    }
}
