/*
 * Lifecycle observer that removes one observer from a LiveData when the matching lifecycle event
 * arrives, such as ON_DESTROY; every other event passes without effect.
 */
package com.elletor.motion.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class UserInfoFourthRemover<T>(
    private val lifeEvent: Lifecycle.Event,
    private val liveData: LiveData<T>,
    private val observer: Observer<T>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifeEvent == event) {
            liveData.removeObserver(observer)
        }
    }

}
