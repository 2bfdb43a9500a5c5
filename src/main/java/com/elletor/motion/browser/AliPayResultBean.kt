/*
 * Groups the signature, its type and the nested app-pay response details.
 */
package com.elletor.motion.browser

data class AliPayResultBean(
    val sign: String = "",
    val sign_type: String = "",
    val alipay_trade_app_pay_response: AliPayResultResponseBean?
)
