package com.elletor.common.utils.timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A timer on the main thread. After start and initialDelay it ticks every period (both in unit),
 * handing the subscribe blocks a count that goes from start to end by one a tick, downwards when
 * start is above end; the tick that reaches end is the last, and the finish blocks run after it.
 * An end of -1 never ends, counting up. For example Interval(0, 1, SECONDS, 60, 0) ticks 60, 59,
 * ..., 0 over 60 seconds.
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long,
    private val initialDelay: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<(Long) -> Unit>()
    private val finishers = mutableListOf<(Long) -> Unit>()
    private val step = if (end != -1L && start > end) -1L else 1L
    private var count = start
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            subscribers.forEach { it(count) }
            if (end != -1L && count == end) {
                running = false
                finishers.forEach { it(count) }
            } else {
                count += step
                handler.postDelayed(this, unit.toMillis(period))
            }
        }
    }

    fun subscribe(block: (Long) -> Unit): Interval {
        subscribers += block
        return this
    }

    fun finish(block: (Long) -> Unit): Interval {
        finishers += block
        return this
    }

    /** Stops the timer when owner is destroyed. */
    fun life(owner: LifecycleOwner): Interval {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
        return this
    }

    /** Starts counting from start again; does nothing while the timer runs. */
    fun start() {
        if (running) return
        running = true
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
    }

    /** Stops the timer; with finish true the finish blocks run as well. */
    fun stop(finish: Boolean = false) {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        if (finish) finishers.forEach { it(count) }
    }
}
