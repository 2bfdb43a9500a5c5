/*
 * Keeps fragment results keyed by request key and hands each to one lifecycle-aware listener per
 * key. setFragmentResult delivers at once when that key's listener is at least STARTED; otherwise
 * the Bundle is parked in mResults, overwriting any earlier one for the key. Each registered
 * listener carries a LifecycleEventObserver that flushes and clears the parked result on ON_START,
 * and on ON_DESTROY unregisters itself and drops the key's entry. Both maps are synchronized maps,
 * so each single get, put or remove is atomic.
 */
package com.elletor.motion.browser

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Collections
import java.util.HashMap

class MyFragmentResult(lifecycleOwner: LifecycleOwner) : FragmentResultOwner {
    /**
     * Owner used by the two-argument setFragmentResultListener overload at the end of the class.
     */
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    private val mResults: MutableMap<String, Bundle> =
        Collections.synchronizedMap(HashMap())

    private val mResultListeners:
            MutableMap<String, LifecycleAwareResultListener> =
        Collections.synchronizedMap(HashMap())

    override fun setFragmentResult(

        requestKey: String, result: Bundle
    ) {
        val lifecycleAwareResultListener = mResultListeners[requestKey]
        // Example: a listener is registered but its host is only CREATED, so the Bundle is stored
        // and delivered on the next ON_START.
        if (lifecycleAwareResultListener != null && lifecycleAwareResultListener.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleAwareResultListener.onFragmentResult(requestKey, result)
        } else {
            mResults[requestKey] = result
        }
    }


    override fun clearFragmentResult(

        requestKey: String
    ) {
        mResults.remove(requestKey)
    }

    override fun setFragmentResultListener(

        requestKey: String, lifecycleOwner: LifecycleOwner,

        listener: FragmentResultListener
    ) {
        val lifecycle = lifecycleOwner.lifecycle
        // A destroyed lifecycle emits no further events, so an observer added here would never see
        // ON_DESTROY and the entry would never be removed.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val observer: LifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(

                source: LifecycleOwner,

                event: Lifecycle.Event
            ) {
                if (event === Lifecycle.Event.ON_START) {
                    val storedResult = mResults[requestKey]
                    if (storedResult != null) {
                        listener.onFragmentResult(requestKey, storedResult)
                        // Clearing after delivery keeps a later ON_START, such as after returning
                        // from the background, from delivering the same result twice.
                        clearFragmentResult(requestKey)
                    }
                }
                if (event === Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    mResultListeners.remove(requestKey)
                }
            }
        }
        val oldValue = mResultListeners.put(
            requestKey, LifecycleAwareResultListener(lifecycle, listener, observer)
        )
        // Registering again for the same key detaches the previous observer, so only the newest
        // listener receives results.
        oldValue?.removeObserver()
        // Adding to a lifecycle that is already STARTED replays ON_CREATE and ON_START, so a
        // parked result is delivered right away.
        lifecycle.addObserver(observer)
    }

    override fun clearFragmentResultListener(

        requestKey: String
    ) {
        val lifecycleAwareResultListener = mResultListeners.remove(requestKey)
        lifecycleAwareResultListener?.removeObserver()
    }

    private class LifecycleAwareResultListener(

        val lifecycle: Lifecycle,
        private val resultListener: FragmentResultListener,
        private val lifecycleObserver: LifecycleEventObserver
    ) {
        fun onFragmentResult(

            requestKey: String, result: Bundle
        ) {
            resultListener.onFragmentResult(requestKey, result)
        }

        fun isAtLeast(state: Lifecycle.State): Boolean {
            return lifecycle.currentState.isAtLeast(state)
        }

        fun removeObserver() {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    fun setFragmentResultListener(requestKey: String, listener: FragmentResultListener) {
        setFragmentResultListener(requestKey, this.lifecycleOwner, listener)
    }

}
