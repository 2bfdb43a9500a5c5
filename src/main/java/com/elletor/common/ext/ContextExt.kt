package com.elletor.common.ext

import androidx.annotation.StringRes
import com.elletor.common.base.BaseApp

/** The app's string resource. */
fun getString(@StringRes id: Int): String = BaseApp.instance.getString(id)

/** The app's string resource, formatted with params. */
fun formatSpecial(@StringRes id: Int, vararg params: Any?): String = BaseApp.instance.getString(id, *params)

/** This build is the Samsung channel's. */
fun isSamsung() = BaseApp.instance.channel == "samsung"

/** This build is the Huawei channel's. */
fun isHuawei() = BaseApp.instance.channel == "huawei"
