package com.elletor.common.utils.timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A ticker on the main thread. After initialDelay it counts from start towards end, one step every
 * period: up when end > start, down when end < start (Interval(0, 1, SECONDS, 60) counts 60..0),
 * and without end when end is -1. subscribe gets every count; finish gets the last one, when the
 * count reaches end or stop is called. Nothing ticks until start().
 */
open class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()

    /** The count last handed to subscribe. */
    var count: Long = start
        private set

    var isRunning = false
        private set

    private val step: Long get() = if (end != -1L && end < start) -1L else 1L

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            subscribers.toList().forEach { it(count) }
            if (!isRunning) return
            if (end != -1L && count == end) {
                isRunning = false
                finishers.toList().forEach { it(count) }
                return
            }
            count += step
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers.add(block) }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers.add(block) }

    /** Starts counting again from start; does nothing while running. */
    fun start(): Interval = apply {
        if (isRunning) return@apply
        count = start
        isRunning = true
        handler.postDelayed(tick, unit.toMillis(initialDelay))
    }

    /** Stops ticking and hands the current count to finish. */
    fun stop() {
        if (!isRunning) return
        cancel()
        finishers.toList().forEach { it(count) }
    }

    /** Stops ticking without calling finish. */
    fun cancel() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    /** Cancels the ticker when owner reaches lifeEvent. */
    fun life(owner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval = apply {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
