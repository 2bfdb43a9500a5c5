package com.elletor.common.utils.serialize

import com.hjq.gson.factory.GsonFactory
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The default MMKV store; MMKV.initialize (BaseApp) must have run. */
private fun defaultStore(): MMKV = MMKV.defaultMMKV() ?: error("MMKV.defaultMMKV() == null, handle == 0 ")

/** Stores each value under its key, as JSON, in the default store; a null value removes the key. */
fun serialize(vararg pairs: Pair<String, Any?>) {
    val store = defaultStore()
    pairs.forEach { (key, value) -> store.serialize(key, value) }
}

fun MMKV.serialize(key: String, value: Any?) {
    if (value == null) removeValueForKey(key) else putString(key, GsonFactory.getSingletonGson().toJson(value))
}

/** The value stored under key, or default when there is none or it can't be read as clazz. */
fun <T> MMKV.deserialize(key: String, clazz: Class<out T>, default: T): T {
    val json = getString(key, null) ?: return default
    return runCatching { GsonFactory.getSingletonGson().fromJson(json, clazz) }.getOrNull() ?: default
}

/**
 * A property kept in MMKV under key (the property's name when null): read from the store on first
 * use, written through on every set.
 */
class SerialLazyDelegate<T>(
    private val default: T,
    private val clazz: Class<T>,
    private val key: String?,
    private val store: MMKV
) : ReadWriteProperty<Any?, T> {
    private var loaded = false
    private var value: T = default

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!loaded) {
            value = store.deserialize(key ?: property.name, clazz, default)
            loaded = true
        }
        return value
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        loaded = true
        store.serialize(key ?: property.name, value)
    }
}

/** A property kept in the default MMKV store; see SerialLazyDelegate. */
inline fun <reified T> serialLazy(default: T? = null, key: String? = null): ReadWriteProperty<Any?, T?> =
    SerialLazyDelegate(default, T::class.java as Class<T?>, key, MMKV.defaultMMKV() ?: error("MMKV.defaultMMKV() == null, handle == 0 "))
