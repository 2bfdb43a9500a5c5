/*
 * Invoking it attaches a remover to the owner's lifecycle, so the given LiveData observer is
 * detached once the chosen lifecycle event occurs; it does not register that observer on the
 * LiveData.
 */
package com.elletor.motion.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class UserInfoFourthAdder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val lifeEvent: Lifecycle.Event,
    private val liveData: LiveData<T>,
    private val observer: Observer<T>,
) : () -> Unit {
    override fun invoke() = lifecycleOwner.lifecycle.run {
        addObserver(
            UserInfoFourthRemover(
                lifeEvent,
                liveData,
                observer
            )
        )
    }
}
