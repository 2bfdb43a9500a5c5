package com.elletor.common.ext

import com.elletor.common.base.BaseApp

/** The screen's size in pixels. */
object ScreenUtil {
    fun getScreenWidth(): Int = BaseApp.instance.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = BaseApp.instance.resources.displayMetrics.heightPixels
}

/** This many dp in pixels. */
val Number.dp: Float
    get() = toFloat() * BaseApp.instance.resources.displayMetrics.density
