package com.elletor.common.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** Whether the device has a connected network; no active network counts as not connected. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
