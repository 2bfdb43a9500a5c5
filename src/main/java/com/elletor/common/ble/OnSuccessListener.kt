/*
 * Callback pair that delivers either a typed result or the failure Throwable.
 */
package com.elletor.common.ble

interface OnSuccessListener<T> {
    fun onSuccess(result: T)
    fun onFailed(e: Throwable)
}
