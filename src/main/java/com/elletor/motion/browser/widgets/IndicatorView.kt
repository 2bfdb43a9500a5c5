/*
 * Draws a row of equal-width filled rectangles over a solid background, forming a segmented strip.
 * Colours, segment count, selected index, spacing and height ratio come from XML attributes in
 * init. setSelectedPosition and setIndicatorCount change that state and request a redraw. Every
 * segment at or before the selected index gets the selected colour, so the strip fills from the
 * left.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elletor.motion.browser.R

class IndicatorView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bgColor = Color.TRANSPARENT
    private var unselectedColor = Color.GRAY // 未选中颜色
    private var selectedColor = Color.BLUE // 选中颜色
    private var indicatorCount = 3 // 默认指示点个数
    private var indicatorSpacing = 20 // 指示点间的间隔（px）
    /**
     * Fraction of the view height each segment takes; the remainder is split evenly above and
     * below.
     */
    private var indicatorHeightRatio = 0.6f // 高度占比（0-1）

    private var selectedPosition = 0 // 当前选中的指示点位置
    private val bgPaint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint =
        Paint(Paint.ANTI_ALIAS_FLAG)


    init {
        // 获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.IndicatorView).apply {
            bgColor = getColor(R.styleable.IndicatorView_sm_bgColor,Color.TRANSPARENT)
            unselectedColor = getColor(R.styleable.IndicatorView_sm_unselectedColor, Color.GRAY)
            selectedColor = getColor(R.styleable.IndicatorView_sm_selectedColor, Color.BLUE)
            indicatorCount = getInt(R.styleable.IndicatorView_sm_indicatorCount, 3)
            selectedPosition = getInt(R.styleable.IndicatorView_sm_selectedPosition, 0)
            indicatorSpacing = getDimensionPixelSize(R.styleable.IndicatorView_sm_indicatorSpacing, 20)
            indicatorHeightRatio = getFloat(R.styleable.IndicatorView_sm_indicatorHeightRatio, 0.6f)
            recycle()
        }

        // 初始化画笔
        bgPaint.style = Paint.Style.FILL
        indicatorPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bgPaint.color = bgColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

        // 1. 计算矩形的高度（基于View高度和比例）
        val rectHeight = height * indicatorHeightRatio
        // 2. 计算矩形的上下边界（垂直居中）
        val rectTop = (height - rectHeight) / 2
        // 3. 计算每个指示点的宽度（均分视图宽度，减去间隔）
        val totalSpacing = (indicatorCount - 1) * indicatorSpacing
        // The left and right margins reuse rectTop, so the side gaps match the vertical gap.
        // Example: a 300x20 view with ratio 0.6, 3 segments and spacing 20 gives rectHeight 12 and
        // rectTop 4. availableWidth is then 300-40-8=252 and itemWidth 84, so the segments span x
        // 4..88, 108..192 and 212..296.
        val availableWidth = width - totalSpacing - 2 * rectTop // 减去左右两侧边距
        val itemWidth = availableWidth / indicatorCount

        // 循环绘制每个指示点
        for (i in 0 until indicatorCount) {
            // 计算当前指示点的左右边界
            val left = rectTop + i * (itemWidth + indicatorSpacing)
            val right = left + itemWidth

            // 根据位置设置颜色（选中/未选中）
            indicatorPaint.color = if (i <= selectedPosition) selectedColor else unselectedColor

            // 绘制矩形
            canvas.drawRect(
                left,
                rectTop,
                right,
                rectTop + rectHeight,
                indicatorPaint
            )
        }

    }


    /**
     * 设置选中位置并刷新
     */
    fun setSelectedPosition(position: Int) {
        // Out-of-range positions are ignored, leaving the selection and the drawing unchanged.
        if (position in 0 until indicatorCount) {
            selectedPosition = position
            invalidate()
        }
    }

    /**
     * 设置指示点个数
     */
    fun setIndicatorCount(count: Int) {
        // Zero or negative counts are ignored; onDraw divides the available width by this count.
        if (count > 0) {
            indicatorCount = count
            invalidate()
        }
    }

}
