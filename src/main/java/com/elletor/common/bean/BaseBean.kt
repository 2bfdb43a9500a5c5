/*
 * Wraps a result code, message and optional data, where code 0 means success.
 */
package com.elletor.common.bean

data class BaseBean<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
){
    fun isSuccess() = code == 0

    fun isNotNullSuccess() = isSuccess() && data != null
}
