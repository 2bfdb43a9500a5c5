/*
 * Groups payment response fields in one mutable data class; every property has a default, so an
 * instance can be built with no arguments.
 */
package com.elletor.motion.browser

data class ServicePayBean(
    var addDay: Int = 0,
    var alipayRes: String = "",
    var awardType: Int = 0,
    var cardId: Int = 0,
    var cardType: Int = 0,
    var code: String = "",
    var count: Int = 0,
    var danceTicketNum: Int = 0,
    var donateCode: String = "",
    var prepayOrderMap: WeChatPayBean = WeChatPayBean(),
    var result: Boolean = false,
    var tradeCode: String = "",
    var tradeNo: String = "",
    var vipDeadline: String = "",
    var vipState: Int = 0
)
