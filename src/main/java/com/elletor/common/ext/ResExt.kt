package com.elletor.common.ext

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.elletor.common.base.BaseApp

/** The app's color resource. */
fun getColor2(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApp.instance, id)

/** value dp in pixels. */
fun getDp(value: Number): Float = value.dp

/** This many dp in pixels. */
@JvmName("numberGetDp")
fun Number.getDp(): Float = dp

/** dp in pixels. */
fun getDp2px(dp: Number): Float = dp.dp

/** This many pixels in dp. */
val Number.px2dp: Float
    get() = toFloat() / BaseApp.instance.resources.displayMetrics.density

/** This many pixels in dp. */
@JvmName("numberGetPx2dp")
fun Number.getPx2dp(): Float = px2dp
