package com.elletor.common.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A pointer drawn over the screen for the mouse motion mode. It starts in the centre and moves by
 * setMoveOffset, kept inside the view. setSweetAngle sweeps an arc round it; when the arc closes,
 * aniEndAction gets the pointer position. The view takes no touches itself.
 */
class MockTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val pointerRadius = 8 * density
    private val arcRadius = 16 * density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF247AEF")
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val arcRect = RectF()
    private val location = IntArray(2)
    private var pointerX = 0f
    private var pointerY = 0f
    private var placed = false
    private var sweepAngle = 0f
    private var animator: ValueAnimator? = null

    /** Called with the pointer's window position (as touchX, touchY) when the arc closes. */
    var aniEndAction: ((x: Float, y: Float) -> Unit)? = null

    /** Pointer x in window coordinates, where the decor view takes touch events. */
    val touchX: Int
        get() {
            getLocationInWindow(location)
            return location[0] + pointerX.toInt()
        }

    /** Pointer y in window coordinates. */
    val touchY: Int
        get() {
            getLocationInWindow(location)
            return location[1] + pointerY.toInt()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!placed) {
            placed = true
            pointerX = w / 2f
            pointerY = h / 2f
        }
        moveTo(pointerX, pointerY)
    }

    /** Moves the pointer by (x, y) pixels; ignored until the view has a size. */
    fun setMoveOffset(x: Int, y: Int) {
        if (placed) moveTo(pointerX + x, pointerY + y)
    }

    /** Starts the arc from nothing; a running one starts over. */
    fun setSweetAngle() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            addUpdateListener {
                sweepAngle = it.animatedValue as Float
                // Only a finished run reaches fraction 1; cancel stops short of it.
                if (it.animatedFraction >= 1f) {
                    sweepAngle = 0f
                    animator = null
                    aniEndAction?.invoke(touchX.toFloat(), touchY.toFloat())
                }
                invalidate()
            }
            start()
        }
    }

    /** Stops the arc without calling aniEndAction. */
    fun resetAni() {
        animator?.cancel()
        animator = null
        sweepAngle = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (sweepAngle > 0f) {
            arcRect.set(pointerX - arcRadius, pointerY - arcRadius, pointerX + arcRadius, pointerY + arcRadius)
            canvas.drawArc(arcRect, -90f, sweepAngle, false, linePaint)
        }
        canvas.drawCircle(pointerX, pointerY, pointerRadius, fillPaint)
        canvas.drawCircle(pointerX, pointerY, pointerRadius, linePaint)
    }

    private fun moveTo(x: Float, y: Float) {
        pointerX = x.coerceIn(0f, width.toFloat())
        pointerY = y.coerceIn(0f, height.toFloat())
        invalidate()
    }
}
