/*
 * Wraps a FragmentResultListener together with the Lifecycle it is bound to and the observer
 * registered on that Lifecycle. Results are forwarded unchanged, and the holder can check the
 * state or detach the observer.
 */
package com.elletor.motion.browser

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleAwareResultListener(
    private val mLifecycle: Lifecycle,
    private val mListener: FragmentResultListener,
    private val mObserver: LifecycleEventObserver
) : FragmentResultListener {

    fun isAtLeast(state: Lifecycle.State): Boolean = mLifecycle.currentState.isAtLeast(state)

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        mListener.onFragmentResult(requestKey, result)
    }

    fun removeObserver() {
        mLifecycle.removeObserver(mObserver)
    }
}
