/*
 * Adds Long extensions for timestamps in epoch milliseconds and for durations in seconds. The
 * is-current checks truncate both the value and the present time to the same unit through TimeUtil
 * and compare the results, while the clean and end helpers delegate straight to TimeUtil. The
 * formatters split a count by division and remainder and pad each part to two digits with %02d.
 */
@file:JvmName("TimeExtKt")

package com.elletor.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 是否是当前年份
 */
fun Long.isCurrentYear(): Boolean {
    val cur = System.currentTimeMillis()
    return this.cleanYear() == cur.cleanYear()
}

/**
 * 是否是当前月份
 */
fun Long.isCurrentMonth(): Boolean {
    val cur = System.currentTimeMillis()
    return this.cleanMonth() == cur.cleanMonth()
}

/**
 * 是否是当前日
 */
fun Long.isCurrentDay(): Boolean {
    val cur = System.currentTimeMillis()
    return this.cleanDay() == cur.cleanDay()
}

/**
 * 是否是昨天
 */
fun Long.isYesterdayDay(): Boolean {
    val cur = System.currentTimeMillis()
    // Compares the value's truncated day with today's truncated day minus 86,400,000 ms, which is
    // one day.
    return this.cleanDay() == cur.cleanDay()-1000*60*60*24
}


/**
 * 清除小时
 */
fun Long.cleanHour() = TimeUtil.cleanHour(this)

/**
 * 清除半个小时 00-29为半个小时
 */
fun Long.cleanHalfHour() = TimeUtil.cleanHalfHour(this)

/**
 * 清除分钟
 */
fun Long.cleanMinute() = TimeUtil.cleanMinute(this)

/**
 * 清除5分钟
 */
fun Long.clean5Minute() = TimeUtil.clean5Minute(this)

/**
 * 清除10分钟
 */
fun Long.clean10Minute() = TimeUtil.clean10Minute(this)

/**
 * 清除天
 */
fun Long.cleanDay(): Long {
    return TimeUtil.cleanDay(this)
}

/**
 * 计算天的结束时间
 */
fun Long.endDay(): Long = TimeUtil.cleanDay(this) + 24 * 60 * 60 * 1000L - 1

/**
 * 计算时的偏移时间
 */
fun Long.dayOfHour(hourOfDay: Int): Long = TimeUtil.dayOfHour(this, hourOfDay)

/**
 * 清除周
 */
fun Long.cleanWeek(): Long {
    return TimeUtil.cleanWeek(this)
}

fun Long.cleanWeekStart(): Long {
    return TimeUtil.cleanWeekStart(this)
}

fun Long.cleanWeekEnd(): Long {
    return TimeUtil.cleanWeekEnd(this)
}

/**
 * 是否是本周
 */
fun Long.isCurrentWeek(): Boolean {
    val cur = System.currentTimeMillis().cleanWeekStart()
    // Closed range from the week start given by cleanWeekStart through 604,800,000 ms (seven days)
    // later, with both ends included.
    return this in cur..(cur + 7 * 24 * 60 * 60 * 1000L)
}

/**
 * 计算周的结束时间
 */
fun Long.endWeek(): Long = TimeUtil.endWeek(this)

/**
 * 清除月份
 */
fun Long.cleanMonth(): Long {
    return TimeUtil.cleanMonth(this)
}

/**
 * 计算月的结束时间
 */
fun Long.endMonth(): Long = TimeUtil.endMonth(this)

/**
 * 清除年
 */
fun Long.cleanYear(): Long = TimeUtil.cleanYear(this)

/**
 * 计算年的结束时间
 */
fun Long.endYear(): Long = TimeUtil.endYear(this)

/**
 * 获取天的num
 */
fun Long.dayNum(): Long = TimeUtil.dayNum(this.cleanDay())

/**
 * 秒数转时分秒
 */
fun Long.secondToTime(): String {
    // Days are split off first and not printed, so the hours field stays below 24: 90061 s gives 1
    // day, 3661 s left, and "01:01:01".
    var cuTime = this
    val day = cuTime / (24 * 60 * 60)
    cuTime %= 24 * 60 * 60
    val hour = cuTime / (60 * 60)
    cuTime %= 60 * 60
    val minute = cuTime / 60
    cuTime %= 60

    return "${String.format("%02d", hour)}:${
        String.format(
            "%02d",
            minute
        )
    }:${
        String.format(
            "%02d",
            cuTime
        )
    }"
}

/**
 * 秒数转分秒
 */
fun Long.secondTo2Pace(): String {
    val minute = this / 60
    val second = this % 60
    // Minutes are not capped at 59: 125 s gives 02'05" and 3725 s gives 62'05".
    return "${String.format("%02d", minute)}'${String.format("%02d", second)}\""
}

/**
 * 将毫秒值转换成时分秒 时长时的转换用到
 */
fun Long.millToTime(): String {
    // Integer division drops leftover milliseconds: 3,723,999 ms becomes 3723 s and then
    // "01:02:03".
    return (this / 1000).secondToTime()
}

/**
 * 将时间转为时间字符串
 * @param formatStr 格式字符串
 */
fun Long.toDataString(
    formatStr: String = "yyyy-MM-dd HH:mm:ss",
    local: Locale = Locale.getDefault(Locale.Category.FORMAT)
): String {
    // An invalid pattern makes SimpleDateFormat throw, and any exception here yields an empty
    // string.
    return try {
        SimpleDateFormat(formatStr, local).format(Date(this))
    } catch (e: Exception) {
        ""
    }
}

val Long.minusOfDay: Int
    get() {
        // Minutes since midnight in the default time zone, read back from the formatted hour and
        // minute: 14:35 gives 875.
        return toDataString("HH").toInt() * 60 + toDataString("mm").toInt()
    }

/**
 * 秒数转换为分秒
 */
fun Long.secondTo2MS(): String {
    val second = this
    val minute = second / 60
    val second1 = second % 60
    // 125 s gives "02 m 05 s", and minutes are not capped at 59.
    return "${String.format("%02d", minute)} m ${String.format("%02d", second1)} s"
}

/**
 * 秒数转换为天时
 */
fun Long.secondToDayHour(): String {
    var remainSecond = this
    val day = remainSecond / (3600 * 24)
    remainSecond %= (3600 * 24)
    val hour = remainSecond / (3600)
    remainSecond %= 3600
    // Leftover minutes and seconds are dropped: 3599 s gives "Less than 1 hour" and 90000 s gives
    // "1 days 1 hours".
    if (day == 0L && hour == 0L) return "Less than 1 hour"
    return "${String.format("%d", day)} days ${String.format("%d", hour)} hours"
}


/**
 * 秒数转换为时分秒
 */
fun Long.secondToHourMS(): String {
    var remainSecond = this
    // 计算小时
    val hour = remainSecond / (3600)
    remainSecond %= 3600
    // 计算分钟
    val minute = remainSecond / (60)
    // 计算剩余的秒数
    remainSecond %= 60
    // Zero total seconds gives " 0". Otherwise 3725 s, for example, gives " 01 小时  02 分  05 秒",
    // and hours are not capped at 23.
    return if (hour == 0L && remainSecond == 0L && minute == 0L) " 0" else " ${
        String.format(
            "%02d", hour
        )
    } 小时  ${
        String.format(
            "%02d", minute
        )
    } 分  ${
        String.format(
            "%02d", remainSecond
        )
    } 秒"
}



/**
 * 秒数转换为分秒
 */
fun Long.secondToMS(): String {
    var remainSecond = this
    // 计算分钟
    val minute = remainSecond / (60)
    // 计算剩余的秒数
    remainSecond %= 60
    // Uses the same zero case as above, and 125 s gives "02分  05秒".
    return if (remainSecond == 0L && minute == 0L) " 0" else "${
        String.format(
            "%02d", minute
        )
    }分  ${
        String.format(
            "%02d", remainSecond
        )
    }秒"
}

/**
 * 秒数转换为分秒
 */
fun Long.secondToMSDetail(): String {
    var remainSecond = this
    // 计算分钟
    val minute = remainSecond / (60)
    // 计算剩余的秒数
    remainSecond %= 60
    // Colon form of the same split: 125 s gives "02:05", and 0 s gives " 0".
    return if (remainSecond == 0L && minute == 0L) " 0" else "${
        String.format(
            "%02d", minute
        )
    }:${
        String.format(
            "%02d", remainSecond
        )
    }"
}
