/*
 * Holds a payment reply: memo text, nested result and numeric status code.
 */
package com.elletor.motion.browser

data class AliPayBaseBean(
    val memo: String = "",
    val result: AliPayResultBean?,
    val resultStatus: Int = 0
)
