/*
 * Immutable record for one product listing entry, with prices as strings and separate product ids
 * per store platform.
 */
package com.elletor.motion.browser.bean

/**
 * Every field has a default, so no-argument construction works; available starts true, numbers at
 * zero.
 */
data class BrowserListBean(
    val app: String = "",
    val beforePrice: String = "",
    val continueAddDay: String = "",
    val continueMenu: String = "",
    val corner: String = "",
    val des: String = "",
    val googleProductId: String = "",
    val hwProductId: String = "",
    val id: Int = 0,
    val image: String = "",
    val obtainImage : String = "",
    val iosProductId: String = "",
    val name: String = "",
    val nameEn: String = "", // 英文名称
    val price: String = "",
    val sequence: Int = 0,
    val subscribe: Int = 0,
    val available : Boolean = true,
    val subscribeAddDay : Int = 0
)
