/*
 * Lifecycle observer that detaches an event-bus observer when one specific lifecycle event
 * arrives, for example ON_DESTROY.
 */
package com.elletor.motion.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.core.Observable

class InitModelRemoveObserver<T>(
    private val lifeEvent: Lifecycle.Event,
    private val observable: Observable<T>,
    private val observer: Observer<T>,
) : LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only an exact match acts; other events pass, and a repeat of the event calls
        // removeObserver again.
        if (lifeEvent == event) {
            observable.removeObserver(observer)
        }
    }

}
