package com.elletor.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/** An ImageView whose image and background are clipped to the largest circle centred in it. */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val circle = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circle.reset()
        circle.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    // draw rather than onDraw, so the background is clipped as well as the image.
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(circle)
        super.draw(canvas)
        canvas.restore()
    }
}
