/*
 * Draws a horizontal row of filled circles, one per colour string, and can animate them by
 * rotating the colour list on a main-thread Handler. Each tick replaces dotColors and calls
 * invalidate, so onDraw repaints from that list; the setters use the same redraw path. The attach
 * and detach callbacks pause and resume the posted loop while keeping the runnable, whereas
 * stopAnimation discards it.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.elletor.common.ext.dp

class ConnectDotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotRadius = 4.dp
    private var dotSpacing = 5.dp
    private var dotColors = listOf("#1168D7", "#47A3F2", "#A1DBFF")

    private val handler = Handler(Looper.getMainLooper())
    private var animationRunnable: Runnable? = null
    private var animationDelay = 750L

    init {
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // Each circle's centre moves right by one diameter plus the spacing: with radius 4 and
        // spacing 5, centres fall at paddingStart plus 4, 17 and 30.
        var startX = paddingStart + dotRadius
        for (color in dotColors) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so strings
            // passed to setDotColors must be valid colour values.
            paint.color = Color.parseColor(color)
            canvas.drawCircle(startX, centerY, dotRadius, paint)
            startX += (2 * dotRadius) + dotSpacing
        }
    }

    fun setDotRadius(radius: Float) {
        dotRadius = radius
        invalidate()
    }

    fun setDotSpacing(spacing: Float) {
        dotSpacing = spacing
        invalidate()
    }

    fun setDotColors(colors: List<String>) {
        dotColors = colors
        invalidate()
    }

    fun startAnimation() {
        stopAnimation() // Dừng animation cũ nếu có
        // Each tick reads indices 0 to 2, so the colour list needs at least three entries; the
        // first tick runs at once, and later ones run every animationDelay.
        animationRunnable = object : Runnable {
            override fun run() {
                // Dịch chuyển màu
                dotColors = listOf(dotColors[1], dotColors[2], dotColors[0])
                invalidate()
                // Lặp lại với delay
                handler.postDelayed(this, animationDelay)
            }
        }
        handler.post(animationRunnable!!)
    }

    fun stopAnimation() {
        animationRunnable?.let {
            handler.removeCallbacks(it)
            animationRunnable = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animationRunnable?.let {
            handler.removeCallbacks(it)
            handler.post(it)
        }
    }

    override fun onDetachedFromWindow() {
        // The runnable is kept rather than nulled, so onAttachedToWindow can post it again.
        animationRunnable?.let { handler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

}
