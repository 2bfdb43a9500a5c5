package com.elletor.common.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceInfoUtil {
    /** The name the device is sold under where the system gives one, else its model. */
    fun getMarketName(context: Context): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            ?.takeIf { it.isNotBlank() } ?: Build.MODEL
}
