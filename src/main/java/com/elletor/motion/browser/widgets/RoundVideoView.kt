/*
 * A media3 PlayerView whose drawn content is clipped to a rounded rectangle with 9 dp corners and
 * then outlined by a 1 dp stroke in a fixed colour.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.media3.ui.PlayerView
import com.elletor.common.ext.getDp

class RoundVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayerView(context,attrs,defStyleAttr) {

    override fun dispatchDraw(canvas: Canvas) {

        canvas.save() // 保存画布状态
        // 1. 创建圆角路径
        val path = Path()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, getDp(9), getDp(9), Path.Direction.CCW)
        // 2. 裁剪画布为圆角形状
        canvas.clipPath(path)



        // 3. 绘制原内容
        super.dispatchDraw(canvas)


        // Restoring first lets the border be drawn outside the clip, along the same rounded path.
        canvas.restore() // 恢复画布状态

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = getDp(1)
        paint.setColor(Color.parseColor("#F7CEA7"))
        canvas.drawPath(path,paint)

    }


}
