// Backend stand-in: login, binding, profile, account (VIP) and orders.
package backend

import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale

private const val HOUR_MS = 3_600_000L

/** Hours of temporary VIP per /browser/vip/reward rewardType. */
private val REWARD_HOURS = mapOf(1 to 24)

internal fun State.loginByCode(kind: String, value: String, code: String): Any {
    useCode(value, code)
    var user = findBy(kind, value)
    val created = user == null
    if (user == null) {
        user = newUser()
        assign(user, kind, value)
        user.nickname = if (kind == MOBILE) "用户" + value.takeLast(4) else value.substringBefore('@')
    }
    return info(user, newToken(user.uid), created)
}

internal fun State.bindByCode(c: Call, kind: String, value: String, code: String): Any {
    val user = user(c)
    useCode(value, code)
    assign(user, kind, value)
    return info(user, c.need("token"))
}

internal fun State.thirdPartLogin(c: Call): Any {
    val key = c.needInt("thirdPartType").toString() + ":" + c.need("thirdPartId")
    var user = users.values.firstOrNull { it.thirdPart == key }
    val created = user == null
    if (user == null) {
        user = newUser()
        user.thirdPart = key
        user.nickname = c.str("name") ?: "用户${user.uid}"
        user.imageurl = c.str("headImage") ?: ""
        user.gender = c.str("gender")?.toIntOrNull() ?: 0
        c.str("email")?.let { if (findBy(EMAIL, it) == null) user.email = it }
    }
    return info(user, newToken(user.uid), created)
}

internal fun State.updateDetail(c: Call): Any {
    val user = user(c)
    c.str("email")?.let { assign(user, EMAIL, it) }
    c.int("gender")?.let { user.gender = it }
    c.str("imageUrl")?.let { user.imageurl = it }
    c.str("nickName")?.let { user.nickname = it }
    return info(user, c.need("token"))
}

/** Drops a paid VIP state whose time has run out. */
private fun expire(user: User, now: Long) {
    if (user.vipDeadline <= now) {
        user.paidVipType = -1
        user.subscribed = false
    }
}

internal fun grantVip(user: User, hours: Long) {
    val now = System.currentTimeMillis()
    expire(user, now)
    if (user.vipDeadline <= now) {
        user.vipStart = now
        user.vipDeadline = now
    }
    user.vipDeadline += hours * HOUR_MS
}

/** UserAccountBean. vipType: the bought product's type, 0 for a temporary VIP, -1 when not VIP. */
internal fun State.account(user: User): Any {
    val now = System.currentTimeMillis()
    expire(user, now)
    val vip = user.vipDeadline > now
    return mapOf(
        "purchaseLimitList" to emptyList<String>(),
        "ticketNum" to 0,
        "vipDeadline" to user.vipDeadline,
        "vipTime" to if (vip) user.vipStart else 0L,
        "isVip" to vip,
        "isTemporaryVip" to (vip && user.paidVipType < 0),
        "isInSubscribe" to (vip && user.subscribed),
        "vipType" to if (!vip) -1 else maxOf(user.paidVipType, 0),
    )
}

internal fun State.cancel(c: Call): Any {
    val user = user(c)
    users.remove(user.uid)
    tokens.values.removeIf { it == user.uid }
    return mapOf("result" to true)
}

internal fun State.vipReward(c: Call): Any {
    val user = user(c)
    val hours = REWARD_HOURS[c.int("rewardType") ?: 1] ?: throw ApiError(2, "rewardType is invalid")
    grantVip(user, hours.toLong())
    return mapOf("addGoldNum" to 0, "goldNum" to user.gold, "vipAddHour" to hours)
}

private fun State.newOrder(c: Call, user: User, productKey: String, channel: String): Order {
    val product = findProduct(c.need(productKey)) ?: throw ApiError(5, "unknown product")
    val price = c.num("price") ?: throw ApiError(2, "price is required")
    if (price != product.price.toDouble()) throw ApiError(5, "price does not match the product")
    val tradeNo = String.format(Locale.ROOT, "SI%d%06d", System.currentTimeMillis(), nextOrder++)
    return Order(tradeNo, user.uid, product, price, channel).also { orders[tradeNo] = it }
}

/** /browser/order: an unpaid in-app order. */
internal fun State.createOrder(c: Call): Any {
    val order = newOrder(c, user(c), "productId", "iap")
    return mapOf("tradeNo" to order.tradeNo, "productId" to c.need("productId"), "price" to order.product.price, "paid" to false)
}

/** A purchase report for an unpaid in-app order: records it and grants the product's VIP time. */
internal fun State.recharge(c: Call): Any {
    val user = user(c)
    val order = orders[c.need("tradeNo")]?.takeIf { it.uid == user.uid && it.channel == "iap" }
        ?: throw ApiError(5, "order not found")
    val productId = c.need("productId")
    if (productId != order.product.hwProductId && productId != order.product.googleProductId) {
        throw ApiError(5, "product does not match the order")
    }
    if (order.paid) throw ApiError(5004, "order already paid")
    order.purchase = mapOf(
        "purchaseToken" to c.need("purchaseToken"),
        "packageName" to c.str("packageName"),
        "subscriptionId" to c.str("subscriptionId"),
    )
    order.paid = true
    grantVip(user, order.product.days * 24L)
    user.paidVipType = order.product.vipType
    user.subscribed = order.product.subscribe == 1
    return mapOf("result" to true, "tradeNo" to order.tradeNo, "productId" to productId, "vipDeadline" to user.vipDeadline)
}

/** /browser/order/alipay and /browser/order/wechat: an unpaid order and what the pay SDK needs (ServicePayBean). */
internal fun State.thirdPartyPayOrder(c: Call, channel: String): Any {
    val order = newOrder(c, user(c), "id", channel)
    val amount = String.format(Locale.ROOT, "%.2f", order.price)
    if (channel == "alipay") {
        val subject = URLEncoder.encode(order.product.name, Charsets.UTF_8)
        // Unlike Alipay's app-pay order string, which carries the business fields inside
        // biz_content and is signed with sign and sign_type, this string puts out_trade_no,
        // total_amount and subject at the top level and has no signature.
        val res = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=${order.tradeNo}&total_amount=$amount&subject=$subject"
        return mapOf("result" to true, "tradeNo" to order.tradeNo, "alipayRes" to res)
    }
    val fields = linkedMapOf(
        "appid" to "standin",
        "partnerid" to "standin",
        "prepayid" to "wx" + order.tradeNo,
        "packageValue" to "Sign=WXPay",
        "noncestr" to (1..16).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString(""),
        "timestamp" to (System.currentTimeMillis() / 1000).toString(),
    )
    // Unlike WeChat Pay's signing, which sorts the fields by key and appends the merchant key
    // before hashing, this sign is an MD5 of the fields in the order listed here, with no key.
    val digest = MessageDigest.getInstance("MD5").digest(fields.entries.joinToString("&").toByteArray())
    fields["sign"] = digest.joinToString("") { String.format(Locale.ROOT, "%02X", it) }
    return mapOf("result" to true, "tradeNo" to order.tradeNo, "prepayOrderMap" to fields)
}
