package com.elletor.common.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.max

/** Runs block on a click, ignoring a second click within 500 ms. */
fun <T : View> T.onClick(block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            block(this)
        }
    }
}

/** Sets this view's layout width and height (px or a LayoutParams constant). */
fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams ?: android.view.ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/** Shows this view, or hides it (GONE) when isShow is false. */
fun View.show(isShow: Boolean = true) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}

/** Makes this view VISIBLE. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Makes this view GONE. */
fun View.gone() {
    visibility = View.GONE
}

/** Makes this view INVISIBLE, or VISIBLE again when isInvisible is false. */
fun View.invisible(isInvisible: Boolean = true) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/** Sets this view's margins in px; a view whose layout params take no margins is left as it is. */
fun View.setViewMargin(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/** Runs block on each pull-to-refresh. */
fun SmartRefreshLayout.refresh(block: () -> Unit) {
    setOnRefreshListener { block() }
}

/** Draws this text in bold. */
fun TextView.bold() {
    typeface = Typeface.create(typeface, Typeface.BOLD)
}

/** Draws this text in the normal weight. */
fun TextView.normal() {
    typeface = Typeface.create(typeface, Typeface.NORMAL)
}

/** A snapshot of this view as drawn now (at least 1 x 1 px). */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/**
 * A new width x height bitmap that this one fills: scaled to cover it, centred across and cut
 * from the top, so a page snapshot keeps its top.
 */
fun Bitmap.scaleAndCropBitmap(width: Int, height: Int): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val scale = max(width.toFloat() / this.width, height.toFloat() / this.height)
    val canvas = Canvas(result)
    canvas.translate((width - this.width * scale) / 2, 0f)
    canvas.scale(scale, scale)
    canvas.drawBitmap(this, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
    return result
}
