/*
 * ViewModel base that keeps an optional Context until onCleared. It wraps suspend work in liveData
 * builders and passes any thrown error to an optional cancel callback instead of rethrowing it.
 */
package com.elletor.common.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import java.util.concurrent.CancellationException

/**

 * 描述：ViewModel 基类

 */

open class BaseVM : ViewModel() {
    protected var context: Context? = null

    open fun addContext(context: Context){
        this.context = context
    }

    /** liveData 发射 block 的结果 */
    fun <T> emit(cancel: ((e: Throwable) -> Unit)? = null, block: suspend LiveDataScope<T>.() -> T): LiveData<T> = liveData(block = {
        runCatching { emit(block.invoke(this)) }
            .onFailure {
                // On failure nothing is emitted, so observers keep seeing the last value.
                cancel?.invoke(it)
            }
    })

    /** liveData 由 block 自行发射数据 */
    fun <T> emitNeedEmit(cancel: ((e: Throwable) -> Unit)? = null, block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = {
        runCatching { block.invoke(this) }
            .onFailure {
                // Both branches call cancel, so coroutine cancellation caught by runCatching
                // reaches the callback as well.
                when (it) {
                    is CancellationException -> {
                        cancel?.invoke(it)
                    }
                    else -> {
                        cancel?.invoke(it)
                    }
                }
            }
    })

    override fun onCleared() {
        super.onCleared()
        // The context is dropped here so it is not held past the ViewModel's lifetime.
        context = null
    }
}
