package com.elletor.common.widgets.switchButton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton

/**
 * An on/off switch: a rounded track, blue when checked and grey when not, with a white thumb at
 * the right or left end. A tap toggles it; isChecked and the checked-change listener come from
 * CompoundButton. Wrap_content measures 48x28dp.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        // Without a button style a CompoundButton is not clickable, so taps would not toggle it.
        isClickable = true
        isFocusable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    // Also called from the CompoundButton constructor, so it touches no field of this class.
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val r = h / 2
        track.set(0f, 0f, w, h)
        paint.color = if (isChecked) Color.parseColor("#FF247AEF") else Color.parseColor("#FFD3D3D3")
        canvas.drawRoundRect(track, r, r, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (isChecked) w - r else r, r, r - 2 * density, paint)
    }
}
