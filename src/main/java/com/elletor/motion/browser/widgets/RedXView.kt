/*
 * Animates a red X being drawn, with two diagonal strokes growing from their start points over 800
 * ms. onSizeChanged rebuilds both diagonal paths inset by 20 px and measures their lengths. A
 * ValueAnimator drives progress from 0 to 1, and on each frame onDraw extracts the leading
 * fraction of each path with PathMeasure.getSegment. The animation starts from init and can be
 * restarted with animateX.
 */
package com.elletor.motion.browser.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class RedXView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔：设置为红色、笔触圆角、描边模式
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 10f
        strokeCap = Paint.Cap.ROUND // 圆角笔触
    }

    // 动画进度（0-1）
    private var progress = 0f

    // X形状的两条路径
    private val path = Path()
    private val pathMeasure = PathMeasure() // 用于测量路径长度实现绘制动画
    private val line1Path = Path() // 第一条对角线
    private val line2Path = Path() // 第二条对角线
    /**
     * Both lengths stay 0 until the first onSizeChanged, so any frame drawn before layout produces
     * empty segments.
     */
    private var line1Length = 0f   // 第一条线长度
    private var line2Length = 0f   // 第二条线长度

    init {
        // 启动绘制动画
        startAnimation()
    }

    // 视图大小变化时计算路径
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val padding = 20f // 内边距
        val right = w - padding
        val bottom = h - padding

        // Example: a 200x200 view gives lines (20,20) to (180,180) and (180,20) to (20,180), each
        // about 226.3 px long.
        line1Path.reset()
        line2Path.reset()
        // 第一条线：左上到右下
        line1Path.moveTo(padding, padding)
        line1Path.lineTo(right, bottom)
        // 第二条线：右上到左下
        line2Path.moveTo(right, padding)
        line2Path.lineTo(padding, bottom)

        // 测量路径长度
        pathMeasure.setPath(line1Path, false)
        line1Length = pathMeasure.length

        pathMeasure.setPath(line2Path, false)
        line2Length = pathMeasure.length


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制第一条线（动画）
        path.reset()
        val stop1 = line1Length * progress
        pathMeasure.setPath(line1Path, false)
        pathMeasure.getSegment(0f, stop1, path, true)
        canvas.drawPath(path, paint)

        // 绘制第二条线（动画）
        path.reset()
        val stop2 = line2Length * progress
        pathMeasure.setPath(line2Path, false)
        pathMeasure.getSegment(0f, stop2, path, true)
        canvas.drawPath(path, paint)
    }

    /**
     * 启动真实绘制的X动画
     */
    private fun startAnimation() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800 // 动画时长800ms
            interpolator = AccelerateDecelerateInterpolator() // 缓动效果
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate() // 重绘
            }
        }.start()
    }

    /**
     * 手动触发动画
     */
    fun animateX() {
        startAnimation()
    }
}
