/*
 * Holds a cached value, a network value and an error for each source, each slot nullable and
 * mutable; chained callbacks fire only for non-null slots, so several can fire on one result.
 */
package com.elletor.common.http

class DualResult<T>(
    var cache: T? = null,
    var net: T? = null,
    var netError: Throwable? = null,
    var cacheError: Throwable? = null
) {
    /**
     * Each factory fills either the value slots or the error slots, leaving the other pair null.
     */
    companion object {
        fun <T> success(cache: T? = null, net: T? = null): DualResult<T> =
            DualResult(cache, net, null, null)

        fun <T> failure(netError: Throwable? = null, cacheError: Throwable? = null): DualResult<T> =
            DualResult(null, null, netError, cacheError)
    }

    inline fun onCache(callback: (T) -> Unit): DualResult<T> {
        cache?.let(callback)
        return this
    }

    inline fun onNet(callback: (T) -> Unit): DualResult<T> {
        net?.let(callback)
        return this
    }

    inline fun onNetError(callback: (Throwable) -> Unit): DualResult<T> {
        netError?.let(callback)
        return this
    }

    inline fun onCacheError(callback: (Throwable) -> Unit): DualResult<T> {
        cacheError?.let(callback)
        return this
    }
}
