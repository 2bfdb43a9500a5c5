package com.elletor.motion.browser.widgets

import android.animation.Animator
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
import com.elletor.common.ext.dp
import kotlin.math.min

class GreenCheckmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 5.dp
        strokeCap = Paint.Cap.ROUND
    }

    private val checkmarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 5.dp
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val path = Path()
    private val pathMeasure = PathMeasure()

    /**
     * Both lengths stay 0 until onSizeChanged runs, so a draw before layout paints nothing.
     */
    private var circleLength = 0f
    private var checkmarkLength = 0f
    private var progress = 0f

    private val circlePath = Path()
    private val checkmarkPath = Path()

    private val gapRatio =  0.01f  // Tỉ lệ khoảng hở giữa dấu tích và hình tròn

    var onFinishAni: () -> Unit = {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val cx = w / 2f
        val cy = h / 2f
        // Half the shorter side minus 9.dp keeps the 5.dp stroke inside the view.
        val globalRadius = min(w, h) / 2f - 9.dp // Lùi nhẹ vào để tránh bị cắt cạnh

        // Vẽ hình tròn
        circlePath.reset()
        circlePath.addCircle(cx, cy, globalRadius, Path.Direction.CW)
        // pathMeasure is shared between both paths, so its length is read right after each
        // setPath, and onDraw sets the path again before every getSegment.
        pathMeasure.setPath(circlePath, false)
        circleLength = pathMeasure.length

        // Tính toán kích thước bên trong hình tròn với margin để tránh chạm vào viền
        val innerSize = globalRadius * (1 - gapRatio)

        // Cập nhật các điểm của dấu tích cho bé hơn và nằm trong hình tròn
        val point1X = cx - innerSize * 0.4f
        // Points are fractions of innerSize; with innerSize 100 they are (cx-40, cy+20), (cx-10,
        // cy+40), (cx+40, cy-30). Screen y grows downward, so the short stroke dips and the long
        // stroke rises.
        val point1Y = cy + innerSize * 0.2f
        val point2X = cx - innerSize * 0.1f
        val point2Y = cy + innerSize * 0.4f
        val point3X = cx + innerSize * 0.4f
        val point3Y = cy - innerSize * 0.3f

        checkmarkPath.reset()
        checkmarkPath.moveTo(point1X, point1Y)
        checkmarkPath.lineTo(point2X, point2Y)
        checkmarkPath.lineTo(point3X, point3Y)
        pathMeasure.setPath(checkmarkPath, false)
        checkmarkLength = pathMeasure.length
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Vẽ hình tròn trước
        if (progress > 0) {
            path.reset()
            // The circle completes at progress 1/1.2, about 0.83, and stays full after that.
            val circleProgress = min(progress * 1.2f, 1f) // Tăng tốc độ vẽ hình tròn
            val circleDistance = circleLength * circleProgress
            pathMeasure.setPath(circlePath, false)
            // startWithMoveTo = true makes the segment begin with its own moveTo rather than
            // joining earlier path contents.
            pathMeasure.getSegment(0f, circleDistance, path, true)
            canvas.drawPath(path, circlePaint)
        }

        // Sau đó vẽ dấu check khi hình tròn đã gần hoàn thành
        if (progress > 0.5f) {
            path.reset()
            // Maps progress 0.5..1 onto 0..1, e.g. progress 0.75 draws half the checkmark; between
            // 0.5 and 0.83 both parts grow together.
            val checkmarkProgress = (progress - 0.5f) * 2 // Bắt đầu vẽ dấu check từ 50% progress
            val checkmarkDistance = checkmarkLength * checkmarkProgress
            pathMeasure.setPath(checkmarkPath, false)
            pathMeasure.getSegment(0f, checkmarkDistance, path, true)
            canvas.drawPath(path, checkmarkPaint)
        }
    }

    private fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000 // 1 giây cho cả hai phần của animation
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
            // The callback fires from the update listener when the value reaches exactly 1f, not
            // from onAnimationEnd.
            if (progress == 1f) {
                onFinishAni.invoke()
            }
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()

    }

    // Phương thức public để bắt đầu animation từ ngoài
    fun animateCheckmark() {
        startAnimation()
    }
}
