/*
 * Writes a crash report to a file when a thread dies from an uncaught exception, then passes the
 * exception on. Creating the handler records the current default handler and installs itself as
 * the new default. When an uncaught exception reaches it, it builds a report with getLogStr. The
 * report holds the time, device model, SDK level, ABIs, the exception message and the full stack
 * trace. It writes the report under the app's external files directory, logs it, and forwards the
 * exception to the previous handler.
 */
package com.elletor.common.utils

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.elletor.common.base.BaseApp
import com.elletor.common.ext.log
import com.elletor.common.ext.toFastJson
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

class CrashHandler private constructor(val context: Context) : Thread.UncaughtExceptionHandler {

    val TAG = "CrashHandler"

    private var mDefaultHandler: Thread.UncaughtExceptionHandler?

    init {
        // The previous handler is saved before this one replaces it. That lets the crash continue
        // to the default behaviour after logging; without it, the crashing thread's exception
        // would stop here.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The file goes under <external files dir>/logcat/crash/, named with the current time plus
        // "_ext.txt".
        WriteFileUtils.realWriteTextByPath(getLogStr(e),context.getExternalFilesDir(null)?.absolutePath + File.separator+"logcat/crash"+ File.separator+TimeUtils.date2String(Date(),"yyyy_MM_dd_HH_mm_dd")+"_ext.txt")
        e.log()
        mDefaultHandler?.uncaughtException(t, e)
    }

    fun getLogStr(e: Throwable): String {
        val msg = StringBuilder()
        msg.append("发生崩溃的时间:" + System.currentTimeMillis().toDataString() + "\n")
            .append(
                "型号:" + Build.MANUFACTURER + " " +
                        DeviceInfoUtil.getMarketName(context) + "\n"
            )
            .append("设备SDK版本:" + DeviceUtils.getSDKVersionCode() + "\n")
            .append("设备支持的芯片类型:" + DeviceUtils.getABIs().toFastJson() + "\n\n")
            .append("错误简单信息:" + e.message + "\n\n\n")
            .append("详细信息:\n" + getStackTraceInfo(e) + "\n")
        return msg.toString()
    }


    /**
     * 获取错误的信息
     */
    fun getStackTraceInfo(throwable: Throwable): String {
        // The writer is closed by use() after the trace is printed into the StringWriter; any
        // exception while doing so yields a fixed message instead of the trace.
        val sw = StringWriter()
        try {
            val pw = PrintWriter(sw)
            pw.use {
                throwable.printStackTrace(it)
                return sw.toString()
            }
        } catch (e: Exception) {
            return "get throwable info error!"
        }
    }

    companion object {
        @Volatile
        private var instance: CrashHandler? = null
        /**
         * BaseApp.instance must already be set. Creating the handler changes the process-wide
         * default exception handler as a side effect.
         */
        fun init(): CrashHandler {
            if (instance == null) {
                synchronized(CrashHandler::class.java) {
                    instance = CrashHandler(BaseApp.instance)
                }
            }
            return instance!!
        }
    }
}
