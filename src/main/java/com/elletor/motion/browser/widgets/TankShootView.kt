/*
 * A timed loop drives the tank exercise. Attributes are read once in init, and onSizeChanged lays
 * out the blocks and places the tank. Turning shooting on, or attaching while it is on, starts a
 * Runnable posted every FRAME_MS. Each tick moves the bullets by the elapsed time, settles hits,
 * may fire, and redraws. onDraw paints the unhit blocks, the bullets and the tank from the same
 * lists, which both the tick and drawing use on the main thread.
 */
package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.elletor.common.ext.dp
import com.elletor.motion.browser.R

/**
 * The tank exercise: a row of blocks at the top and a tank at the bottom that the caller moves
 * sideways. While shooting is on, the tank fires a bullet every shootInterval ms; a bullet that
 * meets a block takes it away and tells the block-hit listener, once per block.
 */
class TankShootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Once hit is true the block is neither drawn nor hit again, and layoutBlocks carries the flag
     * over on resize.
     */
    private class Block(val rect: RectF, var hit: Boolean = false)

    private val tankPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bulletPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var tankWidth: Float
    private var tankHeight: Float
    private var tankDrawable: Drawable?
    private var bulletRadius: Float
    private var shootInterval: Long
    private var blockCount: Int
    private var blockWidth: Float
    private var blockHeight: Float
    private var blockPadding: Float

    private val blocks = mutableListOf<Block>()
    /**
     * Bullet centres in view pixels, added by step at the tank's top and removed on a hit or once
     * above the view.
     */
    private val bullets = mutableListOf<PointF>()

    /** The tank's centre x; NaN until the tank is first moved or laid out, then the middle. */
    private var tankX = Float.NaN

    private var shootingEnabled = false
    private var lastShotTime = 0L
    private var lastFrameTime = 0L
    /**
     * Guards against a second chain of posted ticks, which would move bullets twice per frame.
     */
    private var ticking = false

    private var onBlockHit: () -> Unit = {}

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TankShootView).apply {
            tankPaint.color = getColor(R.styleable.TankShootView_tankColor, Color.parseColor("#3F8CFF"))
            tankWidth = getDimension(R.styleable.TankShootView_tankWidth, 48.dp)
            tankHeight = getDimension(R.styleable.TankShootView_tankHeight, 36.dp)
            tankDrawable = getDrawable(R.styleable.TankShootView_tankSrc)
            bulletPaint.color = getColor(R.styleable.TankShootView_bulletColor, Color.parseColor("#FFC107"))
            bulletRadius = getDimension(R.styleable.TankShootView_bulletRadius, 4.dp)
            // Milliseconds between shots; a value of 0 or less lets every frame fire.
            shootInterval = getInt(R.styleable.TankShootView_shootInterval, 400).toLong()
            blockPaint.color = getColor(R.styleable.TankShootView_blockColor, Color.parseColor("#FF5A4E"))
            blockCount = getInt(R.styleable.TankShootView_blockCount, 4)
            // A width of 0 shares the row between the blocks.
            blockWidth = getDimension(R.styleable.TankShootView_blockWidth, 0f)
            blockHeight = getDimension(R.styleable.TankShootView_blockHeight, 20.dp)
            blockPadding = getDimension(R.styleable.TankShootView_blockPadding, 12.dp)
            // The TypedArray is recycled only after every attribute is read.
            recycle()
        }
    }

    /** Called once for each block a bullet takes away. */
    fun setOnBlockHitListener(listener: () -> Unit) {
        onBlockHit = listener
    }

    /** Starts or stops firing; bullets already flying go on to the top. */
    fun setShootingEnabled(enabled: Boolean) {
        if (shootingEnabled == enabled) return
        shootingEnabled = enabled
        // Turning shooting off does not stop the loop; the tick keeps running until the remaining
        // bullets leave.
        if (enabled) startTicking()
    }

    /** Puts the tank's centre at x, kept inside the view. */
    fun moveTank(x: Float) {
        // Before layout, clampTankX returns x unchanged, and onSizeChanged clamps it later.
        tankX = clampTankX(x)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBlocks(w)
        // A position chosen before layout is kept and clamped to the new width.
        tankX = clampTankX(if (tankX.isNaN()) w / 2f else tankX)
    }

    private fun layoutBlocks(w: Int) {
        // Hit states are carried over by index: blocks taken before a resize stay gone, and extra
        // blocks start unhit.
        val hit = blocks.map { it.hit }
        blocks.clear()
        if (blockCount <= 0) return
        // For example, w 400, padding 12 and 4 blocks give bw (400 - 60) / 4 = 85, total 340 + 36
        // = 376, and the first left edge (400 - 376) / 2 = 12.
        val bw = if (blockWidth > 0) blockWidth else (w - blockPadding * (blockCount + 1)) / blockCount
        val total = bw * blockCount + blockPadding * (blockCount - 1)
        var left = (w - total) / 2f
        repeat(blockCount) { i ->
            blocks.add(Block(RectF(left, blockPadding, left + bw, blockPadding + blockHeight), hit.getOrElse(i) { false }))
            left += bw + blockPadding
        }
    }

    private fun clampTankX(x: Float): Float {
        if (width <= 0) return x
        // Capping half at width / 2 keeps the coerceIn range from inverting when the tank is wider
        // than the view, since coerceIn throws if min exceeds max.
        val half = (tankWidth / 2).coerceAtMost(width / 2f)
        return x.coerceIn(half, width - half)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        blocks.filter { !it.hit }.forEach { canvas.drawRect(it.rect, blockPaint) }
        bullets.forEach { canvas.drawCircle(it.x, it.y, bulletRadius, bulletPaint) }
        val x = if (tankX.isNaN()) width / 2f else tankX
        val left = x - tankWidth / 2
        val top = height - tankHeight
        val drawable = tankDrawable
        if (drawable != null) {
            // The image fills the strip of height tankHeight at the view's bottom.
            drawable.setBounds(left.toInt(), top.toInt(), (left + tankWidth).toInt(), height)
            drawable.draw(canvas)
        } else {
            // A body and a barrel.
            canvas.drawRect(left, top + tankHeight / 3, left + tankWidth, height.toFloat(), tankPaint)
            // The barrel is a fifth of the tank's width and a third of its height.
            canvas.drawRect(x - tankWidth / 10, top, x + tankWidth / 10, top + tankHeight / 3, tankPaint)
        }
    }

    private fun startTicking() {
        // When not attached, onAttachedToWindow starts the loop later.
        if (ticking || !isAttachedToWindow) return
        ticking = true
        // Resets the clock so the first step measures from now, not from an earlier run.
        lastFrameTime = SystemClock.uptimeMillis()
        postDelayed(tick, FRAME_MS)
    }

    private val tick = object : Runnable {
        override fun run() {
            val now = SystemClock.uptimeMillis()
            // Movement uses the real elapsed time, so a late frame does not slow the bullets.
            step(now, now - lastFrameTime)
            lastFrameTime = now
            invalidate()
            // Runs on while firing or while bullets still fly.
            if (isAttachedToWindow && (shootingEnabled || bullets.isNotEmpty())) {
                postDelayed(this, FRAME_MS)
            } else {
                // Clearing the flag lets startTicking post a new chain.
                ticking = false
            }
        }
    }

    private fun step(now: Long, elapsed: Long) {
        // A bullet crosses the view's height in about a second.
        val distance = height / 1000f * elapsed
        val iterator = bullets.iterator()
        while (iterator.hasNext()) {
            val bullet = iterator.next()
            bullet.y -= distance
            // A bullet takes at most one block per frame. Vertically only the block's bottom edge
            // is tested, so a bullet anywhere above that edge within the block's x span counts.
            val block = blocks.firstOrNull {
                !it.hit && bullet.x + bulletRadius >= it.rect.left && bullet.x - bulletRadius <= it.rect.right &&
                    bullet.y - bulletRadius <= it.rect.bottom
            }
            if (block != null) {
                block.hit = true
                iterator.remove()
                // The listener runs on the main thread inside step, before the frame is redrawn.
                onBlockHit()
            } else if (bullet.y + bulletRadius < 0) {
                iterator.remove()
            }
        }
        // No shots are fired before layout, and at most one per frame.
        if (shootingEnabled && width > 0 && now - lastShotTime >= shootInterval) {
            lastShotTime = now
            val x = if (tankX.isNaN()) width / 2f else tankX
            // The bullet starts just touching the top of the tank.
            bullets.add(PointF(x, height - tankHeight - bulletRadius))
        }
    }

    private companion object {
        /** About 60 frames a second. */
        const val FRAME_MS = 16L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the loop after reattaching if shooting is still on.
        if (shootingEnabled) startTicking()
    }

    override fun onDetachedFromWindow() {
        // Removes the pending tick so it cannot run while detached, and clears ticking so a later
        // attach can restart it.
        removeCallbacks(tick)
        ticking = false
        super.onDetachedFromWindow()
    }
}
