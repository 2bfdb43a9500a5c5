package com.elletor.common.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.scope.AndroidScope
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Runs block in a new scope that nothing cancels; failures go to the returned scope's catch. */
fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(dispatcher = dispatcher).launch(block)

/** Runs block in a scope cancelled when this owner reaches lifeEvent. */
fun LifecycleOwner.scopeLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(this, lifeEvent, dispatcher).launch(block)

/** block on the IO threads, as a result to await. */
fun <T> CoroutineScope.runIo(block: suspend CoroutineScope.() -> T): Deferred<T> = async(Dispatchers.IO, block = block)

/** block on the main thread, as a result to await. */
fun <T> CoroutineScope.runMain(block: suspend CoroutineScope.() -> T): Deferred<T> = async(Dispatchers.Main, block = block)

/** Runs block on the main thread: at once when called there, else posted to it. */
fun runMian(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block()
    else Handler(Looper.getMainLooper()).post(block)
}
