/*
 * Holds one membership product's display text as strings, and every field defaults to an empty
 * string.
 */
package com.elletor.motion.browser.bean

data class UserMemberItemBean (
    val beforePrice: String = "",
    val corner: String = "",
    val name: String = "",
    val price: String = "",
    val des: String = "",
    val image: String = "",
    val productId: String = "",
)
