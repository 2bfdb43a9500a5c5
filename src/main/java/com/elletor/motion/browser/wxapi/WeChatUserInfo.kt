package com.elletor.motion.browser.wxapi

/**
 * A WeChat user as WeChat's user-info answer gives it (sex: 1 male, 2 female, 0 unknown); unionid
 * is the same for all of one developer's apps and is what the app logs in with.
 */
data class WeChatUserInfo(
    var openid: String = "",
    var nickname: String = "",
    var sex: Int = 0,
    var province: String = "",
    var city: String = "",
    var country: String = "",
    var headimgurl: String = "",
    var privilege: List<String> = emptyList(),
    var unionid: String = "",
)
