/*
 * Keeps one process-wide SimplePlayer, created lazily, and hands its ExoPlayer to one PlayerView
 * at a time, detaching the previously bound view on each bind. Callers bind a view with
 * bindToPlayerView or intentViewBind and load content with prepareNewVideo. releasePlayer tears it
 * all down, and the next getPlayer call builds a fresh instance.
 */
package com.elletor.motion.browser.utils

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.elletor.common.ext.logE

object ExoPlayerManager {

    private var currentMediaSource: MediaSource? = null

    @Volatile
    private var simplePlayer: SimplePlayer? = null

    private var lastPlayerView: PlayerView? = null
    private var playListener: Player.Listener? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the player exists, and the
     * second check inside the lock stops two racing threads from each building a player. The
     * context passed by the first caller is the one the player is built with.
     */
    fun getPlayer(context: Context): SimplePlayer {
        if (simplePlayer == null) {
            synchronized(ExoPlayerManager::class.java){
                if (simplePlayer == null) {
                    simplePlayer = SimplePlayer(context)
                }
            }
        }
        return simplePlayer!!
    }

    /**
     *  创建新播放内容
     *  @param playWhenReady 默认不立即播放
     *  注意调用 bindToPlayerView 绑定播放器视图,或 intentViewBind 恢复现有播放
     */
    fun prepareNewVideo(
        context: Context,
        videoUri: Uri,
        playWhenReady:Boolean = false
    ) {
        // A missing view binding is only logged; the video is still prepared and can be shown by
        // binding a view later.
        if(lastPlayerView == null){
            logE("请使用bindToPlayerView绑定playView")
        }

        val player = getPlayer(context)
        player.stop()

        player.player.setMediaItem(MediaItem.fromUri(videoUri))
        player.player.prepare()
        player.player.setPlayWhenReady(playWhenReady)
    }

    /**
     * 绑定player到 playView 并且移除之前的监听器
     */
    fun bindToPlayerView(context: Context,
                         playerView: PlayerView,
                         playListener: Player.Listener? = null
    ): ExoPlayer {

        val player = getPlayer(context)

        // The previously registered listener is removed first so repeated binds do not stack
        // listeners; a null argument records no new listener.
        this.playListener?.let { player.removeListener(it) }
        playListener?.let {
            player.addListener(it)
            this.playListener = it
        }

        // 清理之前的播放器视图
        lastPlayerView?.player = null
        lastPlayerView = null

        playerView.player = player.player
        lastPlayerView = playerView

        return player.player
    }

    /**
     * 恢复之前的播放 ，不会创建新的 MediaSource
     *  注意调用 bindToPlayerView 绑定播放器视图
     */
    fun intentViewBind(context: Context, playerView: PlayerView,): ExoPlayer {
        val player = getPlayer(context)

        // 清理之前的播放器视图
        lastPlayerView?.player = null
        lastPlayerView = null

        // 已播放完时定位到结尾
        if (player.isEnded()) {
            player.player.seekTo(player.player.duration)
        }

        playerView.player = player.player
        lastPlayerView = playerView

        return player.player
    }

    /**
     * 释放播放器
     */
    fun releasePlayer() {
        // Clearing the reference makes the next getPlayer call construct a new player. The
        // listener is forgotten rather than removed because its player has been released.
        simplePlayer?.let{
            it.stop()
            it.release()
            simplePlayer = null
            currentMediaSource = null
        }
        playListener = null
        lastPlayerView?.player = null
        lastPlayerView = null
    }

    fun pause() {
        simplePlayer?.pause()
    }

    fun play() {
        simplePlayer?.play()
    }

    fun isPlaying(): Boolean = simplePlayer?.isPlaying() == true

    fun togglePlayPause() {
        simplePlayer?.let {
            if (it.isPlaying()) {
                it.pause()
            } else {
                it.play()
            }
        }
    }
}
