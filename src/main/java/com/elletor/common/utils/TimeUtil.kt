package com.elletor.common.utils

import java.util.Calendar

/** Rounds epoch milliseconds down (clean) or up (end) to a period in the device's time zone. */
object TimeUtil {
    private const val DAY = 24 * 60 * 60 * 1000L

    private inline fun calendar(time: Long, block: Calendar.() -> Unit): Long =
        Calendar.getInstance().apply { timeInMillis = time; block() }.timeInMillis

    private fun Calendar.clearTime(vararg fields: Int) = fields.forEach { set(it, 0) }

    fun cleanMinute(time: Long) = calendar(time) { clearTime(Calendar.SECOND, Calendar.MILLISECOND) }

    fun clean5Minute(time: Long) = calendar(cleanMinute(time)) { set(Calendar.MINUTE, get(Calendar.MINUTE) / 5 * 5) }

    fun clean10Minute(time: Long) = calendar(cleanMinute(time)) { set(Calendar.MINUTE, get(Calendar.MINUTE) / 10 * 10) }

    /** Minutes 00-29 fall to the full hour, 30-59 to half past. */
    fun cleanHalfHour(time: Long) = calendar(cleanMinute(time)) { set(Calendar.MINUTE, get(Calendar.MINUTE) / 30 * 30) }

    fun cleanHour(time: Long) = calendar(cleanMinute(time)) { set(Calendar.MINUTE, 0) }

    fun cleanDay(time: Long) = calendar(cleanHour(time)) { set(Calendar.HOUR_OF_DAY, 0) }

    /** The given hour of time's day. */
    fun dayOfHour(time: Long, hourOfDay: Int) = calendar(cleanDay(time)) { set(Calendar.HOUR_OF_DAY, hourOfDay) }

    /** The start of the week, weeks starting on Monday. */
    fun cleanWeekStart(time: Long) = calendar(cleanDay(time)) {
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }

    fun cleanWeek(time: Long) = cleanWeekStart(time)

    /** The last millisecond of the week. */
    fun cleanWeekEnd(time: Long) = calendar(cleanWeekStart(time)) { add(Calendar.DAY_OF_MONTH, 7) } - 1

    fun endWeek(time: Long) = cleanWeekEnd(time)

    fun cleanMonth(time: Long) = calendar(cleanDay(time)) { set(Calendar.DAY_OF_MONTH, 1) }

    fun endMonth(time: Long) = calendar(cleanMonth(time)) { add(Calendar.MONTH, 1) } - 1

    fun cleanYear(time: Long) = calendar(cleanMonth(time)) { set(Calendar.MONTH, Calendar.JANUARY) }

    fun endYear(time: Long) = calendar(cleanYear(time)) { add(Calendar.YEAR, 1) } - 1

    /** The number of whole days since the epoch, counted in the device's time zone. */
    fun dayNum(time: Long): Long {
        val zone = Calendar.getInstance().apply { timeInMillis = time }
        return (time + zone.get(Calendar.ZONE_OFFSET) + zone.get(Calendar.DST_OFFSET)) / DAY
    }
}
