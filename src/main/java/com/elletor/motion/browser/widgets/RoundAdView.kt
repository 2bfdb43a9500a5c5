/*
 * Clips everything its children draw to a rounded rectangle with getDp(5) corners covering the
 * whole view. The clip path is cached between draws and dropped in onSizeChanged, so the next
 * dispatchDraw rebuilds it for the new size.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elletor.common.ext.getDp

class RoundAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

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
        canvas.run {
            // save and restore bracket the clip so it limits only the children drawn here, not
            // later drawing on the same canvas.
            save()
            if (concavePath == null) {
                // Built from the current size; rebuilt after the size changes.
                concavePath = Path().apply {
                    addRoundRect(
                        0f,
                        0f,
                        viewWidth.toFloat(),
                        viewHeight.toFloat(),
                        getDp(5),
                        getDp(5),
                        Path.Direction.CW
                    )
                }
            }
            concavePath?.let {
                clipPath(it)
            }
            super.dispatchDraw(this)
            restore()
        }
    }
}
