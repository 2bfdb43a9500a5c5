package com.elletor.common.ext

import androidx.annotation.StringRes
import com.elletor.common.base.BaseApp

/** The text of this string resource id, e.g. R.string.app_name.getString(). */
fun @receiver:StringRes Int.getString(): String = BaseApp.instance.getString(this)
