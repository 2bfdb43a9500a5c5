/*
 * Converts between objects and JSON with GsonFactory's singleton Gson, printing the stack trace
 * and returning "" or null on failure.
 */
package com.elletor.common.ext

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 获得Type对象
 */
inline fun <reified T> getGenericType(): Type {
    // The anonymous subclass records the reified T in its generic superclass, whose first type
    // argument is returned.
    return (object : MoshiTypeReference<T>() {}.javaClass.genericSuperclass as ParameterizedType)
        .actualTypeArguments.first()
}

/**
 * 转换成Json，使用Gson
 */
fun Any?.toFastJson(): String {
    return try {
        GsonFactory.getSingletonGson().toJson(this)
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }
}

/**
 * 转换成Bean对象，使用Gson
 */
inline fun <reified T> String?.fromFastJsonString(): T? {
    return try {
        if (this.isNullOrBlank()) {
            null
        } else {
            // The TypeToken keeps generic arguments such as List element types; blank input gives
            // null.
            GsonFactory.getSingletonGson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}
