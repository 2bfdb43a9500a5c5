package com.elletor.common.utils.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Puts each pair's value as an extra under its key (any type a Bundle holds). */
fun Intent.withArguments(vararg pairs: Pair<String, Any?>): Intent = putExtras(bundleOf(*pairs))

/** Adds FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a context that is not one. */
fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/** Starts activity T with the pairs as extras. */
inline fun <reified T : Activity> Context.startActivity(vararg pairs: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).withArguments(*pairs)
    if (this !is Activity) intent.newTask()
    startActivity(intent)
}

/** Starts activity T with the pairs as extras. */
inline fun <reified T : Activity> Context.launcherActivity(vararg pairs: Pair<String, Any?>) = startActivity<T>(*pairs)

/** An activity property read from the intent extra named after it, or defValue when there is none. */
fun <T> bundle(defValue: T? = null): ReadOnlyProperty<Activity, T> = ReadOnlyProperty { activity, property ->
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    (activity.intent?.extras?.get(property.name) ?: defValue) as T
}

/** A property that initializer works out from its owner and itself on the first read; a write replaces it. */
fun <R, T> lazyField(initializer: (R, KProperty<*>) -> T): ReadWriteProperty<R, T> = object : ReadWriteProperty<R, T> {
    private var isSet = false
    private var value: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (!isSet) setValue(thisRef, property, initializer(thisRef, property))
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
        isSet = true
    }
}
