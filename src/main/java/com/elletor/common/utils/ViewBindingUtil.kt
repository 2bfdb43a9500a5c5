package com.elletor.common.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

object ViewBindingUtil {
    /** A new binding of clazz, inflated with no parent; null if clazz has no inflate(LayoutInflater). */
    fun <VB : ViewBinding> create(clazz: Class<VB>, context: Context): VB? = runCatching {
        @Suppress("UNCHECKED_CAST")
        clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(context)) as VB
    }.getOrNull()
}
