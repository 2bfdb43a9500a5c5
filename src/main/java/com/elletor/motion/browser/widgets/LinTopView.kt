package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elletor.common.ext.getDp

/**
 * On later draws, children are clipped outside a curved cutout along the top edge.
 */
class LinTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    var concavePath: Path? = null
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        concavePath = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.apply {
            save()
            var dispatchCanvas = this
            //必须在super.dispatchDraw 之前使用
            if (concavePath == null) {
                // Built at the first draw after a size change. The curve runs from (0,0) to
                // (width,0) with its control point 30dp down, so its deepest point is 15dp at
                // mid-width.
                concavePath = Path().apply {
                    moveTo(0f, 0f)
                    quadTo(
                        viewWidth / 2f,
                        getDp(30),
                        viewWidth.toFloat(),
                        0f,
                    )
                    close()
                }
            } else {
                // clipOutPath needs API 26 or higher.
                clipOutPath(concavePath!!)
            }
            super.dispatchDraw(dispatchCanvas)
            restore()
        }
    }
}
