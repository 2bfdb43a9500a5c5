/*
 * Wraps a lazily built ExoPlayer and mirrors its callbacks into a simple PlayerState held in
 * _currentState, which the is*() queries read. The listener attached when the player is built maps
 * playback-state changes, and onIsPlayingChanged refines them into PLAYING and PAUSED. play, pause
 * and stop only forward to the player, so the state changes later, when ExoPlayer reports back.
 * release detaches the listener, releases the player and resets the state to IDLE.
 */
package com.elletor.motion.browser.utils

import android.content.Context

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class SimplePlayer(val context: Context) {
    // 私有状态变量
    private var _currentState: PlayerState = PlayerState.IDLE

    // 对外暴露的状态
    fun getCurrentState(): PlayerState = _currentState

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Each playback-state change overwrites a PLAYING or PAUSED set below; for example,
            // buffering mid-playback reports BUFFERING.
            _currentState = when (playbackState) {
                Player.STATE_IDLE -> PlayerState.IDLE
                Player.STATE_BUFFERING -> PlayerState.BUFFERING
                Player.STATE_READY -> PlayerState.READY             // 准备就绪
                Player.STATE_ENDED -> PlayerState.ENDED
                else -> PlayerState.IDLE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // ERROR stays until a later playback-state or is-playing callback overwrites it.
            _currentState = PlayerState.ERROR
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // 通过 isPlaying 细化状态
            if (isPlaying) {
                _currentState = PlayerState.PLAYING
            } else {
                // 如果之前是播放状态，现在不是，则进入暂停状态
                if (_currentState == PlayerState.PLAYING && !isPlaying) {
                    _currentState = PlayerState.PAUSED
                }
            }
        }
    }


    /**
     * Built on the first access from any member, including player, play and release. Because
     * playWhenReady is false, prepared media waits for play().
     */
    private val _exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = false  // 手动控制播放
            addListener(playerListener)
        }
    }

    // 状态判断
    fun isIdle() = _currentState == PlayerState.IDLE
    fun isBuffering() = _currentState == PlayerState.BUFFERING
    /**
     * The listener maps no ExoPlayer state to PREPARING, so with the code here this returns false.
     */
    fun isPreparing() = _currentState == PlayerState.PREPARING
    fun isReady() = _currentState == PlayerState.READY
    fun isPlaying() = _currentState == PlayerState.PLAYING
    fun isPaused() = _currentState == PlayerState.PAUSED
    fun isEnded() = _currentState == PlayerState.ENDED
    fun isError() = _currentState == PlayerState.ERROR

    // 释放资源
    fun release() {
        // The lazy instance is never rebuilt, so after this, player and the control methods reach
        // the released player.
        _exoPlayer.apply {
            removeListener(playerListener)
            release()
            // Set directly because the listener was removed first, so no idle callback will
            // arrive.
            _currentState = PlayerState.IDLE
        }
    }

    /**
     * Same instance as used internally, so media set and prepared through it drives the tracked
     * state.
     */
    val player: ExoPlayer
        get() = _exoPlayer

    /**
     * Extra listeners run alongside playerListener; removing them does not affect state tracking.
     */
    fun addListener(listener: Player.Listener) {
        _exoPlayer.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        _exoPlayer.removeListener(listener)
    }

    fun stop() {
        _exoPlayer.apply {
            // ExoPlayer's stop moves it to its idle state, which the listener maps to IDLE.
            stop()
        }
    }
    fun pause() {
        // A pause request is sent whenever playback is playing or wanted, including while
        // buffering.
        if (isPlaying() || _exoPlayer.playWhenReady) {
            _exoPlayer.apply {
                pause()
            }
        }
    }

    fun play() {
        _exoPlayer.apply {
            // This only requests playback; PLAYING is set once the player has media, is ready and
            // reports isPlaying.
            play()
        }
    }


}
