package com.elletor.common.ext

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogExt {
    /**
     * 自定义日志标签 (支持动态更新)
     */
    var logTag: String = "motion_browser"

    /**
     * Android日志Tag最大长度限制
     */
    private const val MAX_TAG_LENGTH = 23

    /**
     * 日志时间格式化
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

    /**
     * 处理Tag长度限制
     */
    fun getTag(tag: String): String {
        // Android rejects log tags longer than 23 characters on older releases.
        return if (tag.length > MAX_TAG_LENGTH) {
            tag.substring(0, MAX_TAG_LENGTH)
        } else {
            tag
        }
    }

    /**
     * 获取日志调用位置（文件名:行号 [类名.方法名]）
     */
    fun getCallerInfo(): String {
        // The trace starts inside this method. Skipping frames whose class name contains these
        // substrings makes the first remaining frame the logging caller.
        val stackTrace = Throwable().stackTrace

        // 跳过当前类和调用栈中的无关类
        val caller = stackTrace.firstOrNull {
            !it.className.contains("LogExt") &&
                    !it.className.contains("kotlin.jvm.internal") &&
                    !it.className.contains("kotlin.reflect")
        } ?: return ""

        // The file name is null when the frame carries no source information.
        val fileName = caller.fileName ?: ""
        val lineNumber = caller.lineNumber
        val methodName = caller.methodName
        val className = caller.className.substringAfterLast(".")

        return "($fileName:$lineNumber) [$className.$methodName]"
    }

    /**
     * 格式化日志消息
     */
    fun formatMessage(message: String): String {
        val timestamp = dateFormat.format(Date())
        val callerInfo = getCallerInfo()
        return "[${timestamp}] ${callerInfo} :\n ${message} "
    }
}

/** Logs msg at error level under tag, with the time and the caller's place. */
fun logE(msg: Any?, tag: String = LogExt.logTag) {
    Log.e(LogExt.getTag(tag), LogExt.formatMessage(msg.toString()))
}

/** Logs this value at error level; tag names it. */
@JvmName("logValueE")
fun Any?.logE(tag: String = LogExt.logTag) = logE(this, tag)

/** Logs this value at info level; tag names it. */
fun Any?.logI(tag: String = LogExt.logTag) {
    Log.i(LogExt.getTag(tag), LogExt.formatMessage(toString()))
}

/** Logs a throwable with its stack trace at error level. */
fun log(e: Throwable, tag: String = LogExt.logTag) {
    Log.e(LogExt.getTag(tag), LogExt.formatMessage(e.message.toString()), e)
}

/** Logs this throwable with its stack trace at error level. */
@JvmName("logThrowable")
fun Throwable.log(tag: String = LogExt.logTag) = log(this, tag)
