/*
 * Draws a horizontal bar from two image resources: a background bitmap stretched over the whole
 * view, then a fill bitmap clipped to a width proportional to progress/max. Both bitmaps are
 * decoded once in init from XML attributes. A missing attribute leaves that bitmap null, and its
 * layer is skipped in onDraw. setProgress clamps to 0..max, setMax stores its value unchanged, and
 * both trigger a redraw.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.elletor.common.ext.getDp
import com.elletor.motion.browser.R

class ImageProgressBar  @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 当前进度
    private var progress = 0
    // 最大进度
    private var max = 100

    // 背景Paint
    private val bgPaint = Paint()
    // 进度Paint
    private val progressPaint = Paint()

    // 背景图片
    private var bgBitmap: Bitmap? = null
    // 进度图片
    private var progressBitmap: Bitmap? = null


    init {
        // 读取attrs.xml中的自定义属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar)
        val bgResId = a.getResourceId(R.styleable.ImageProgressBar_sm_backgroundImage, 0)
        val progressResId = a.getResourceId(R.styleable.ImageProgressBar_sm_progressImage, 0)
        a.recycle()

        // 解码背景图片
        if (bgResId != 0) {
            bgBitmap = BitmapFactory.decodeResource(resources, bgResId)
        }

        // 解码进度图片
        if (progressResId != 0) {
            progressBitmap = BitmapFactory.decodeResource(resources, progressResId)
        }
    }

    // 设置进度
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, max)
        invalidate() // 重绘
    }

    // 设置最大进度
    fun setMax(max: Int) {
        this.max = max
        invalidate() // 重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val drawRect = Rect(0, 0, width, height)

        // 绘制背景图片
        bgBitmap?.let {
            canvas.drawBitmap(it, null, drawRect, bgPaint)
        }

        // The fill starts offset pixels in from the left, and its width scales the rest of the
        // view. Example: width 208, offset 8, progress 50 of 100 gives 200*50/100=100, so the clip
        // spans x 8..108.
        val offset = getDp(8).toInt()
        // 计算进度比例
        val progressWidth = ((width.minus(offset)) * progress/max.toFloat()).toInt()

        // 绘制进度图片（裁剪实现）
        progressBitmap?.let { bmp ->
            // 计算裁剪区域（根据进度比例）
            val clipRect = Rect(offset, 0, progressWidth.plus(offset), height)
            // 计算源区域与绘制区域
            val srcRect = Rect(offset, 0, bmp.width, bmp.height)
            val destRect = Rect(offset, 0, width, height)

            // 裁剪画布绘制进度图
            canvas.save()
            // The fill image is drawn across the whole range from offset to the right edge, and
            // only the clip hides what lies past the current progress. save and restore keep this
            // clip from affecting later drawing.
            canvas.clipRect(clipRect)
            canvas.drawBitmap(bmp, srcRect, destRect, progressPaint)
            canvas.restore()
        }
    }
}
