/*
 * Keeps at most one keyed callback. Registering under a different key first invokes the stored
 * callback, then replaces it; cancelling clears it only for the matching key.
 */
package com.elletor.motion.browser.ui.model

/**
 * 控制一些唯一实例的组件同时只能存在一个实例的功能。
 */
class ExclusiveModel {
    /**
     * 一次只能存在一个回调，也就是指只能存在一个实例。
     */
    private var callback: Pair<Int, () -> Unit>? = null

    /**
     * 若已有不同 key 的回调，先调用它，再保存新的回调。
     * @param callback pair<[Int], [Function0]>
     * @see callback
     */
    fun doAndAddCallback(key: Int, callback: Pair<Int, () -> Unit>) {
        // With stored key 1, a call with key 2 invokes the old callback, while a call with key 1
        // replaces it silently.
        if (this.callback != null && this.callback!!.first != key) this.callback!!.second.invoke()
        this.callback = callback
    }

    /**
     * 取消对应实例的回调，也就是在该实例主动退出时调用。
     */
    fun cancelCallback(key: Int) {
        if (this.callback != null && this.callback!!.first == key) this.callback = null
    }
}
