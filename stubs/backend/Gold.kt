// Backend stand-in: gold, the 7-day sign-in, daily tasks and the gold-for-VIP exchange.
package backend

import java.time.LocalDate

/** Gold for day 1..7 of a sign-in week. */
private val SIGN_AWARDS = listOf(10, 10, 20, 20, 30, 30, 50)
private const val VIDEO_AWARD = 20
private const val VIDEO_REWARDS_PER_DAY = 5
/** Gold for one exchange and the VIP hours it buys. */
private const val GOLD_PRICE = 300
private const val GOLD_VIP_HOURS = 24

private class Task(val type: Int, val award: Int, val name: String, val nameEn: String)

private val TASKS = listOf(
    Task(1, 20, "分享给好友", "Share with friends"),
    Task(2, 10, "浏览游戏页面", "Browse the games page"),
    Task(3, 30, "玩一局游戏", "Play a game"),
    Task(4, 20, "观看激励视频", "Watch a video"),
)

// taskStatus values
private const val DONE = 1
private const val CLAIMED = 2
private const val TO_DO = 3

/** Days signed in the current week: 0 after a missed day or a full week ended before today. */
private fun streak(user: User, today: LocalDate): Int = when (user.lastSign) {
    today -> user.signStreak
    today.minusDays(1) -> user.signStreak % SIGN_AWARDS.size
    else -> 0
}

/** Starts today's task states when the day has changed. */
private fun tasksOfToday(user: User): HashMap<Int, Int> {
    val today = LocalDate.now()
    if (user.taskDay != today) {
        user.taskDay = today
        user.taskStatus.clear()
        TASKS.forEach { user.taskStatus[it.type] = TO_DO }
        user.videoRewards = 0
    }
    return user.taskStatus
}

private fun task(c: Call): Task {
    val type = c.needInt("taskType")
    return TASKS.firstOrNull { it.type == type } ?: throw ApiError(2, "taskType is invalid")
}

private fun serviceBean(user: User, addGold: Int = 0, vipHours: Int = 0) =
    mapOf("addGoldNum" to addGold, "goldNum" to user.gold, "vipAddHour" to vipHours)

/** ParaDetailBean. */
internal fun State.goldDetail(user: User): Any {
    val today = LocalDate.now()
    val signedToday = user.lastSign == today
    val days = streak(user, today)
    val signs = SIGN_AWARDS.mapIndexed { i, award ->
        val day = i + 1
        val status = when {
            day <= days -> 2
            day == days + 1 && !signedToday -> 1
            else -> 0
        }
        mapOf("award" to award, "day" to day, "signStatus" to status)
    }
    val status = tasksOfToday(user)
    val tasks = TASKS.map {
        mapOf("award" to it.award, "name" to it.name, "nameEn" to it.nameEn, "taskStatus" to status[it.type], "taskType" to it.type)
    }
    return mapOf(
        "id" to 1,
        "goldNum" to user.gold,
        "price" to GOLD_PRICE,
        "continueSignDay" to days,
        "isSignToday" to signedToday,
        "signParaObj" to signs,
        "taskParaObj" to tasks,
        "videoAward" to VIDEO_AWARD,
        "activityDes" to "每日签到、完成任务可获得金币，每${GOLD_PRICE}金币可兑换${GOLD_VIP_HOURS}小时会员。",
    )
}

/** Today's sign-in; signType 2 (after a video) doubles the day's gold. */
internal fun State.signReport(c: Call): Any {
    val user = user(c)
    val signType = c.int("signType") ?: 1
    if (signType != 1 && signType != 2) throw ApiError(2, "signType is invalid")
    val today = LocalDate.now()
    if (user.lastSign == today) throw ApiError(3, "今天已签到")
    user.signStreak = streak(user, today) + 1
    user.lastSign = today
    val add = SIGN_AWARDS[user.signStreak - 1] * signType
    user.gold += add
    return serviceBean(user, add)
}

internal fun State.taskReport(c: Call): Any {
    val user = user(c)
    val task = task(c)
    val status = tasksOfToday(user)
    if (status[task.type] == TO_DO) status[task.type] = DONE
    return serviceBean(user)
}

/** type 1: a done task's gold (taskType); type 2: a video's gold, a few times a day. */
internal fun State.taskReward(c: Call): Any {
    val user = user(c)
    val status = tasksOfToday(user)
    when (c.needInt("type")) {
        1 -> {
            val task = task(c)
            when (status[task.type]) {
                TO_DO -> throw ApiError(3, "任务未完成")
                CLAIMED -> throw ApiError(3, "奖励已领取")
            }
            status[task.type] = CLAIMED
            user.gold += task.award
            return serviceBean(user, task.award)
        }
        2 -> {
            if (user.videoRewards >= VIDEO_REWARDS_PER_DAY) throw ApiError(3, "今日视频奖励已领完")
            user.videoRewards++
            user.gold += VIDEO_AWARD
            return serviceBean(user, VIDEO_AWARD)
        }
        else -> throw ApiError(2, "type is invalid")
    }
}

internal fun State.goldUse(c: Call): Any {
    val user = user(c)
    if (user.gold < GOLD_PRICE) throw ApiError(4, "金币不足")
    user.gold -= GOLD_PRICE
    grantVip(user, GOLD_VIP_HOURS.toLong())
    return serviceBean(user, vipHours = GOLD_VIP_HOURS)
}
