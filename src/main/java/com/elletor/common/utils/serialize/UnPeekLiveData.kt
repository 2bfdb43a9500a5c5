package com.elletor.common.utils.serialize

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: an observer receives only the values set after it started observing,
 * never the one that was already there.
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData itself removes a wrapper when its owner is destroyed: drop the entry that holds it
        val wrapped: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.remove(it as Observer<*>) }
        super.removeObserver(wrapped)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val since = version
        return Observer<T> { value -> if (version > since) observer.onChanged(value) }.also { wrappers[observer] = it }
    }
}
