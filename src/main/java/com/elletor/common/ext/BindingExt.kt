package com.elletor.common.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elletor.common.base.BaseVM
import java.lang.reflect.ParameterizedType

/** The class given as type argument [index] to the nearest generic superclass of obj that has one. */
@Suppress("UNCHECKED_CAST")
fun <T> getVmClazz(obj: Any, index: Int = 0): Class<T> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val arg = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(index)
        if (arg is Class<*>) return arg as Class<T>
        type = type.superclass
    }
    throw IllegalArgumentException("no type argument $index on ${obj.javaClass}")
}

/** Hands the ViewBinding class at type argument [index] of obj's generic superclass to block. */
fun <VB : ViewBinding> bindingClass(obj: Any, index: Int, block: (Class<VB>) -> VB): VB = block(getVmClazz(obj, index))

/** Inflates the ViewBinding type argument of this object's class (the second, after the view model). */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): VB =
    bindingClass(this, 1) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, attach) as VB
    }

/** The view model of clazz from this provider, given the context it works in. */
fun <VM : BaseVM> ViewModelProvider.get2(clazz: Class<VM>, context: Context): VM = get(clazz).apply { addContext(context) }
