/*
 * Writes log lines to a dated file in the app's logcat folder from one background HandlerThread.
 * saveLog stamps each line with the current time and tag, posts it to the Handler, and re-arms a
 * single flush message one second ahead. The callback runs on that thread and appends to a
 * buffered sink that checkSink opens lazily and the flush message closes. One shared instance is
 * built from BaseApp.instance by the companion.
 */
package com.elletor.common.utils

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.elletor.common.base.BaseApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import okio.BufferedSink
import okio.appendingSink
import okio.buffer

/**
 * 保存log到文件的类
 */
class LogSave private constructor(val context: Context) {

    private val handlerThread: HandlerThread = HandlerThread("log_to_file_thread")

    private val handler: Handler

    private var logFile: File? = null

    private var bufferedSink: BufferedSink? = null

    /**
     * Runs only on handlerThread, so the sink fields are used from one thread. checkSink is called
     * before the switch for every message, so a flush with no open sink opens one and closes it at
     * once.
     */
    val callback = Handler.Callback { msg ->
        val sink = checkSink()
        when (msg.what) {
            TYPE_LOG -> {
                val log = msg.obj as String
                sink.writeUtf8(log).writeUtf8("\n")
            }
            // use flushes and closes the sink, and clearing the field makes the next log reopen
            // the file in append mode.
            TYPE_FLUSH -> sink.use {
                it.flush()
                bufferedSink = null
            }
            else -> {
            }
        }
        false
    }

    private var startTime: Long = System.currentTimeMillis()

    var dir: String = ""

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper, callback)
        // The default folder is logcat under the app-specific external files directory, and it is
        // created up front.
        dir = "${context.getExternalFilesDir(null)?.absolutePath}/logcat"
        val file = File(dir)
        file.mkdirs()
    }

    /**
     * 获取当前日期
     */
    private val today: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(Calendar.getInstance().time)
        }

    /**
     * 获取当前时间
     */
    private val nowData: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return sdf.format(Calendar.getInstance().time)
        }

    private val fileName: String
        get() = "$dir${File.separator}$today.log"

    fun initLogDirPath(dirPath: String) {
        dir = dirPath
    }

    fun saveLog(tag: String, log: String) {
        if (!handlerThread.isAlive) {
            handlerThread.start()
        }
        handler.apply {
            // Dropping the pending flush keeps only one queued, so the flush waits for a quiet
            // second: logs at 0, 400 and 900 ms give one flush at about 1900 ms.
            removeMessages(TYPE_FLUSH)

            obtainMessage(TYPE_LOG, nowData + " [" + tag + ":] " + log).sendToTarget()
            handler.sendMessageDelayed(
                obtainMessage(TYPE_FLUSH),
                FLUSH_LOG_DELAY_MILLIS
            )
        }
    }

    private fun checkSink(): BufferedSink {
        if (logFile == null) {
            logFile = File(fileName)
        }
        if (logFile!!.absolutePath.equals(dir, true)) {
            logFile = File(dir)
        }
        //判断文件是否存在父目录--不存在创建
        val parentFile = logFile!!.parentFile
        if (parentFile == null || !parentFile.exists()) {
            logFile!!.parentFile?.mkdirs()
        }
        if (bufferedSink == null) {
            bufferedSink = logFile!!.appendingSink().buffer()
        }
        return bufferedSink!!
    }



    companion object {

        private const val FLUSH_LOG_DELAY_MILLIS = 1000L

        private const val TYPE_FLUSH = 1

        private const val TYPE_LOG = 2

        @Volatile
        private var savedInstance: LogSave? = null;

        /**
         * 获取实例
         */
        val instance: LogSave
            get() {
                if (savedInstance == null) {
                    synchronized(LogSave::class.java) {
                        savedInstance =   LogSave(BaseApp.instance)
                    }
                }
                return savedInstance!!
            }

    }
}
