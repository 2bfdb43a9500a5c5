/*
 * Mutable holder for the seven string fields of a WeChat app payment request.
 */
package com.elletor.motion.browser

data class WeChatPayBean(
    var appid: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var packageValue: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = "",
)
