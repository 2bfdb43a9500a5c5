/*
 * Plays one sound at a time from a SoundPool and reports start, pause, resume, stop and error to a
 * single listener, tagged with currentUri. A non-zero currentStreamId means a stream is active,
 * and isPaused marks it paused; every control method checks these first. After bindToLifecycle, it
 * pauses when the owner pauses, resumes only what it paused itself, and releases everything on
 * destroy. play and resume run in an IO coroutine while pause and stop run on the caller's thread,
 * so these fields are touched from more than one thread.
 */
package com.elletor.motion.browser.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri

import androidx.annotation.RawRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.elletor.common.scope.AndroidScope

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers

/**
 * 简洁的音效播放器（带生命周期支持和完整状态回调）
 * 支持播放控制/音量/速度调节，可绑定Activity/Fragment生命周期
 */
class SoundPoolPlayer(private val context: Context) : DefaultLifecycleObserver {

    /**
     * Callbacks run on whichever thread made the change: the IO coroutine for onStart, onError and
     * onResume, and the caller's thread for onPause and onStop.
     */
    interface SoundPlayerListener {
        /** 开始播放 */
        fun onStart(uri: Uri)

        fun onPause(uri: Uri)

        fun onResume(uri: Uri)

        /** 停止播放 */
        fun onStop(uri: Uri)

        /**
         * 播放错误时回调
         * @param uri 音频资源标识
         * @param error 错误描述
         */
        fun onError(uri: Uri, error: String)

    }

    /**
     * Holds one listener; setting another replaces it, and null detaches it.
     */
    private var listener: SoundPlayerListener? = null

    fun setListener(listener: SoundPlayerListener?) {
        this.listener = listener
    }

    //当前播放的音频资源标识
    private var currentUri: Uri? = null
    private var currentSoundId = 0
    /**
     * Stream from the last successful play; 0 means none, and pause, stop, setVolume and setRate
     * then do nothing.
     */
    private var currentStreamId = 0
    /**
     * Set only when the owner's onPause pauses playback, so onResume never resumes a stream the
     * caller paused.
     */
    private var isPausedByLifecycle = false
    private var lifecycleOwner: LifecycleOwner? = null
    private var currentVolume = 1f
    private var currentLoop = 0
    private var currentRate = 1f

    var isPaused = false
        private set

    private val scope by lazy { AndroidScope(dispatcher = Dispatchers.IO) }

    private val soundPool = SoundPool.Builder()
        .setMaxStreams(10)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        .build()

    /**
     * Maps the caller-facing id (resource id or path hash) to SoundPool's sound id.
     */
    private val soundMap = ConcurrentHashMap<Int, Int>()

    fun loadRaw(@RawRes rawResId: Int): Int {
        // A repeat load returns the cached id without loading again.
        if (soundMap.containsKey(rawResId)) return rawResId
        soundMap[rawResId] = soundPool.load(context, rawResId, SAMPLE_RATE)
        return rawResId
    }

    fun loadFile(file: File): Int {
        if (!file.exists()) return -1
        // The path hash is the id, so reloading the same file reuses the cached sound.
        val id = file.absolutePath.hashCode()
        if (soundMap.containsKey(id)) return id
        soundMap[id] = soundPool.load(file.absolutePath, SAMPLE_RATE)
        return id
    }

    /**
     * 播放音效
     * @param loop 循环次数 (0:不循环, -1:无限循环, 1-n:指定次数)
     * @param volume 音量
     * @param rate 播放速度
     */
    private fun play(
        loop: Int = 0, volume: Float = 1f, rate: Float = 1f
    ) {
        // Without a current uri, nothing is stopped or started.
        if (currentUri == null) return
        // Stopping first keeps one stream at a time, and the listener gets onStop for the old
        // stream before onStart for the new one.
        stop()
        currentLoop = loop
        currentVolume = volume
        currentRate = rate
        // Until the coroutine runs, currentStreamId is 0, so a pause in that gap does nothing.
        isPaused = false
        scope.launch {
            currentStreamId = soundPool.play(
                currentSoundId, volume, volume, 1, loop, rate
            )
            // SoundPool.play returns 0 on failure, which is reported as onError with "Play
            // failed".
            if (currentStreamId != 0) {
                currentUri?.let { listener?.onStart(it) }
            } else {
                currentUri?.let { listener?.onError(it, "Play failed") }
            }
        }
    }

    fun pause() {
        // This runs on the caller's thread, as stop() does, unlike resume(), which runs in a coroutine.
        if (currentStreamId != 0 && !isPaused) {
            soundPool.pause(currentStreamId)
            isPaused = true
            currentUri?.let { listener?.onPause(it) }
        }
    }

    /**
     * The check runs inside the coroutine, so a stop on another thread before it runs makes this
     * do nothing.
     */
    fun resume() {
        scope.launch {
            if (currentStreamId != 0 && isPaused) {
                soundPool.resume(currentStreamId)
                isPaused = false
                currentUri?.let { listener?.onResume(it) }
            }
        }
    }

    fun stop() {
        // Without an active stream, no onStop is sent.
        if (currentStreamId != 0) {
            soundPool.stop(currentStreamId)
            currentUri?.let { listener?.onStop(it) }
            // Clearing the stream id makes later pause, resume, setVolume and setRate do nothing
            // until the next play.
            currentStreamId = 0
            isPaused = false
        }
    }

    fun setVolume(volume: Float) {
        // A change made while no stream is active is dropped; the next play uses its own volume
        // argument.
        if (currentStreamId != 0) {
            currentVolume = volume
            soundPool.setVolume(currentStreamId, volume, volume)
        }
    }

    fun setRate(rate: Float) {
        if (currentStreamId != 0) {
            currentRate = rate
            soundPool.setRate(currentStreamId, rate)
        }
    }

    fun release() {
        // Stopping before releasing the pool lets onStop fire for the active stream.
        stop()
        soundMap.clear()
        soundPool.release()
        currentSoundId = 0
        currentStreamId = 0
        currentUri = null
        isPaused = false
        // Unbinding here means onDestroy, which calls release, also removes this observer.
        unbindLifecycle()
    }

    /**
     * 绑定到生命周期
     */
    fun bindToLifecycle(owner: LifecycleOwner) {
        // Detaches from any previous owner first, so only one owner drives pause and resume.
        unbindLifecycle()
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    /**
     * 解除生命周期绑定
     */
    private fun unbindLifecycle() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        isPausedByLifecycle = false
    }

    override fun onPause(owner: LifecycleOwner) {
        // A stream the caller already paused is left alone and keeps isPausedByLifecycle false, so
        // onResume will not restart it.
        if (currentStreamId != 0 && !isPaused) {
            isPausedByLifecycle = true
            pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // If the caller resumed or stopped in the meantime, isPaused is false and nothing is
        // resumed.
        if (isPausedByLifecycle && isPaused) {
            isPausedByLifecycle = false
            resume()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    private companion object {
        /**
         * Passed as the priority argument of SoundPool.load.
         */
        const val SAMPLE_RATE = 1
    }

}
