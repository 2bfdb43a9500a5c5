// Backend stand-in: the in-memory state (users, tokens, codes, orders, reports) and its login helpers.
package backend

import com.google.gson.JsonElement
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal const val MOBILE = "mobile"
internal const val EMAIL = "email"

internal class User(val uid: Long, val createTime: String) {
    var mobile = ""
    var email = ""
    var nickname = ""
    var imageurl = ""
    var gender = 0
    var thirdPart: String? = null

    // VIP: deadline and start in epoch ms; paidVipType is the vipType of a bought product, -1 if none.
    var vipDeadline = 0L
    var vipStart = 0L
    var paidVipType = -1
    var subscribed = false

    // gold, sign-in and tasks
    var gold = 0
    var signStreak = 0
    var lastSign: LocalDate? = null
    var taskDay: LocalDate? = null
    val taskStatus = HashMap<Int, Int>()
    var videoRewards = 0
}

internal class Order(val tradeNo: String, val uid: Long, val product: Product, val price: Double, val channel: String) {
    var paid = false
    var purchase: Map<String, String?>? = null
}

internal class State {
    val users = LinkedHashMap<Long, User>()
    var nextUid = 10001L
    val tokens = HashMap<String, Long>()
    val pendingCodes = HashMap<String, String>()
    val sentCodes = ArrayList<Pair<String, String>>()
    val reportedEvents = ArrayList<JsonElement>()
    val orders = HashMap<String, Order>()
    var nextOrder = 1
    var nextCodeId = 1_000_001L
    val random = SecureRandom()
    val storage = Storage()

    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /** The logged-in user of the call, from its token (and uid, when given). */
    fun user(c: Call): User {
        val uid = c.str("token")?.let { tokens[it] } ?: throw ApiError(401, "token invalid")
        if (c.str("uid").let { it != null && it != uid.toString() }) throw ApiError(401, "token invalid")
        return users[uid] ?: throw ApiError(401, "token invalid")
    }

    fun newToken(uid: Long): String {
        val token = (1..32).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
        tokens[token] = uid
        return token
    }

    fun newUser(): User = User(nextUid++, now()).also { users[it.uid] = it }

    fun sendCode(recipient: String): Any {
        val code = (100000 + random.nextInt(900000)).toString()
        pendingCodes[recipient] = code
        sentCodes += recipient to code
        println("[backend] code for $recipient: $code")
        return mapOf("result" to true, "code" to 0)
    }

    /** Checks and uses up the code last sent to [recipient]. */
    fun useCode(recipient: String, code: String) {
        if (pendingCodes[recipient] != code) throw ApiError(1, "验证码错误")
        pendingCodes.remove(recipient)
    }

    fun findBy(kind: String, value: String): User? =
        users.values.firstOrNull { (if (kind == MOBILE) it.mobile else it.email) == value }

    /** Sets the user's mobile or email, unless another user holds it. */
    fun assign(user: User, kind: String, value: String) {
        val holder = findBy(kind, value)
        if (holder != null && holder !== user) throw ApiError(3, if (kind == MOBILE) "手机号已被绑定" else "邮箱已被绑定")
        if (kind == MOBILE) user.mobile = value else user.email = value
    }

    /** The user as UserInfo. */
    fun info(user: User, token: String, firstRegister: Boolean = false) = mapOf(
        "uid" to user.uid,
        "token" to token,
        "mobile" to user.mobile,
        "email" to user.email,
        "nickname" to user.nickname,
        "imageurl" to user.imageurl,
        "gender" to user.gender,
        "createTime" to user.createTime,
        "loginId" to user.uid.toString(),
        "firstRegister" to firstRegister,
    )
}
