package com.elletor.motion.browser.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.ext.logE

/**
 * Plays one raw sound at a time through a MediaPlayer: the guide's narration, or one of its short
 * effects. Bound to a lifecycle, it pauses with it, resumes what it paused, and is released on
 * destroy.
 */
class AudioPlayer(private val context: Context) : DefaultLifecycleObserver {

    private var mediaPlayer: MediaPlayer? = null

    @RawRes
    private var rawResId = 0

    private var lifecycleOwner: LifecycleOwner? = null

    /** Set only when onPause paused a playing sound, so onResume never restarts a stopped one. */
    private var pausedByLifecycle = false

    /**
     * Loads a raw resource. Loading the one already loaded keeps its player, so an effect played
     * again and again is read once.
     */
    fun loadRaw(@RawRes resId: Int) {
        if (resId == rawResId && mediaPlayer != null) return
        releasePlayer()
        rawResId = resId
        // create answers null when the resource can't be read or decoded; play then does nothing.
        mediaPlayer = runCatching { MediaPlayer.create(context, resId) }.getOrNull()
        if (mediaPlayer == null) "can't load raw $resId".logE(TAG)
    }

    /**
     * Plays the loaded sound at volume (0..1), from progress percent of its length (0..100): a
     * fill resumed at 40 starts its sound 40% in.
     */
    fun play(volume: Float = 1f, progress: Int = 0) {
        val player = mediaPlayer ?: return
        pausedByLifecycle = false
        runCatching {
            player.setVolume(volume, volume)
            player.seekTo(player.duration.coerceAtLeast(0) * progress.coerceIn(0, 100) / 100)
            player.start()
        }.onFailure { it.logE(TAG) }
    }

    /** Stops the sound; the next play starts it again from the position it names. */
    fun stop() {
        pausedByLifecycle = false
        val player = mediaPlayer ?: return
        runCatching {
            if (player.isPlaying) player.pause()
            player.seekTo(0)
        }
    }

    fun release() {
        releasePlayer()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    /** Pauses and resumes with owner, and releases the player when owner is destroyed. */
    fun bindToLifecycle(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        val player = mediaPlayer ?: return
        if (runCatching { player.isPlaying }.getOrDefault(false)) {
            player.pause()
            pausedByLifecycle = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            runCatching { mediaPlayer?.start() }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    private fun releasePlayer() {
        runCatching { mediaPlayer?.release() }
        mediaPlayer = null
        rawResId = 0
        pausedByLifecycle = false
    }

    private companion object {
        const val TAG = "AudioPlayer"
    }
}
