package com.elletor.common.widgets.roundview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * The rounded background of the Round* views: a fill colour, a corner radius and a stroke, read
 * from the view's rv_backgroundColor, rv_cornerRadius, rv_strokeWidth and rv_strokeColor (whose
 * indices in [styleable] the view passes), and set as the view's background, in place of any
 * android:background. A radius over half the shorter side gives round ends.
 */
class RoundViewDelegate(
    view: View,
    attrs: AttributeSet?,
    styleable: IntArray,
    backgroundColorIndex: Int,
    cornerRadiusIndex: Int,
    strokeWidthIndex: Int,
    strokeColorIndex: Int
) {
    private val drawable = GradientDrawable()

    var backgroundColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            drawable.setColor(value)
        }

    init {
        val a = view.context.obtainStyledAttributes(attrs, styleable)
        backgroundColor = a.getColor(backgroundColorIndex, Color.TRANSPARENT)
        drawable.cornerRadius = a.getDimension(cornerRadiusIndex, 0f)
        drawable.setStroke(a.getDimensionPixelSize(strokeWidthIndex, 0), a.getColor(strokeColorIndex, Color.TRANSPARENT))
        a.recycle()
        view.background = drawable
    }

    /** Same as assigning backgroundColor; the JVM name keeps it apart from that property's setter. */
    @JvmName("changeBackgroundColor")
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }
}
