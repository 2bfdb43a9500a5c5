/*
 * Wraps one outcome as a network value, a cached value or a failure; the handlers can be chained,
 * and each runs its action only for its own case.
 */
package com.elletor.common.http

sealed class CustomResult<out T> {
    data class NetResult<T>(val data: T) : CustomResult<T>()
    data class CacheResult<T>(val data: T) : CustomResult<T>()
    /**
     * Failed uses Nothing so that, with the out variance, it fits any CustomResult<T>.
     */
    data class Failed(val error: Throwable) : CustomResult<Nothing>()

    inline fun onCacheResult(action: (T) -> Unit): CustomResult<T> {
        if (this is CacheResult<T>) action(this.data)
        return this
    }

    inline fun onNetResult(action: (T) -> Unit): CustomResult<T> {
        if (this is NetResult<T>) action(this.data)
        return this
    }

    inline fun onFailed(action: (Throwable) -> Unit): CustomResult<T> {
        if (this is Failed) action(this.error)
        return this
    }

}
