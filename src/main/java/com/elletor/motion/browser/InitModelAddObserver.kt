/*
 * When invoked, adds a lifecycle observer to the owner that removes the given event-bus observer
 * from its observable once the chosen lifecycle event fires; it does not subscribe the observer
 * itself.
 */
package com.elletor.motion.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.core.Observable

class InitModelAddObserver<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val lifeEvent: Lifecycle.Event,
    private val observable: Observable<T>,
    private val observer: Observer<T>,
) : () -> Unit {
    override fun invoke() = lifecycleOwner.lifecycle.run {
        addObserver(
            InitModelRemoveObserver(
                lifeEvent,
                observable,
                observer
            )
        )
    }
}
