/*
 * Caches short sounds in one SoundPool of up to 10 streams and plays them by a caller-facing id.
 * That id is the raw resource id for resources, or the hash of the absolute path for files.
 * soundMap maps the id to SoundPool's sound id, and streamIds collects the stream id of each play
 * so that stopAll can stop them. play runs on an IO-dispatched scope, so it returns before the
 * stream starts. A sound must be loaded before play, and an unknown id is ignored.
 */
package com.elletor.motion.browser.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

import androidx.annotation.RawRes

import com.elletor.common.scope.AndroidScope

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers

/**
 * 简洁的SoundPool封装
 * @param context Android上下文
 */
class SoundPoolHelper(private val context: Context) {

    // 内部音效池（ID → SoundID映射）
    private val soundMap = ConcurrentHashMap<Int, Int>()

    // 正在播放的流（StreamID）
    private val streamIds = ConcurrentHashMap.newKeySet<Int>()

    // SoundPool实例
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(10)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * Created on the first play, so an instance that never plays creates no scope.
     */
    private val scope by lazy { AndroidScope(dispatcher = Dispatchers.IO) }

    /**
     * 加载res/raw目录下的音效资源
     * @return 音效标识ID（可直接用于播放）
     */
    fun loadRaw(@RawRes rawResId: Int): Int {
        // A repeat load returns the cached id without loading again; the key and the return value
        // are both the resource id.
        if (soundMap.containsKey(rawResId)) return rawResId
        // SoundPool loads asynchronously, so a play issued before loading completes may produce no
        // sound.
        soundMap[rawResId] = soundPool.load(context, rawResId, SAMPLE_RATE)
        return rawResId
    }


    /**
     * 获取res/raw目录下的音效资源标识符
     */
    fun getSoundIdByRaw(@RawRes rawResId: Int): Int {
        return loadRaw(rawResId)
    }

    /**
     * 获取文件的音效资源标识符
     */
    fun getSoundIdByFile(file: File): Int {
        return loadFile(file)
    }


    /**
     * 加载存储中的音效文件
     * @param file 音效文件
     * @return 音效标识ID，未找到文件返回-1
     */
    fun loadFile(file: File): Int {
        // A missing file yields -1 and nothing is stored.
        if (!file.exists()) return -1

        // The same path always reuses its cache entry; two paths with equal hashes, or a hash
        // equal to a loaded resource id, would share one entry.
        val id = file.absolutePath.hashCode()
        if (soundMap.containsKey(id)) return id

        soundMap[id] = soundPool.load(file.absolutePath, SAMPLE_RATE)
        return id
    }

    /**
     * 播放音效
     * @param id 音效标识ID
     * @param volume 音量(0.0-1.0)，默认1.0
     * @param loop 循环次数（0不循环，-1无限循环）
     * @param rate 播放速度（0.5-2.0）
     */
    fun play(id: Int, volume: Float = 1f, loop: Int = 0, rate: Float = 1f) {
        scope.launchJob {
            // An id that is not loaded plays nothing. Stream ids, including 0 from a failed play,
            // stay in streamIds until stopAll removes them; streams that end on their own are not
            // removed.
            soundMap[id]?.let { soundId ->
                streamIds += soundPool.play(soundId, volume, volume, 1, loop, rate)
            }
        }
    }

    /**
     * 卸载单个音效
     */
    fun unload(id: Int) {
        // Only the cache entry and the loaded sound go; streams already playing are not stopped
        // here.
        soundMap[id]?.let {
            soundPool.unload(it)
            soundMap.remove(id)
        }
    }

    /**
     * 停止所有正在播放的音效
     */
    fun stopAll() {
        streamIds.forEach { streamId ->
            soundPool.stop(streamId)
            // Removing during iteration is allowed because a concurrent key set's iterator is
            // weakly consistent and does not throw.
            streamIds.remove(streamId)
        }
    }

    /**
     * 释放所有资源（在Activity/Fragment销毁时调用）
     */
    fun release() {
        // With the map cleared, later play calls find no sound id and do nothing.
        soundMap.clear()
        soundPool.release()
    }

    private companion object {
        /**
         * Passed as the priority argument of SoundPool.load.
         */
        const val SAMPLE_RATE = 1
    }
}
