package com.elletor.common.bean

/**
 * The server's answer about a VIP order: the order's trade number and product, and for a recorded
 * purchase whether it was accepted and the VIP deadline it gives (ms since 1970; 0 when absent).
 */
data class OrderRechargeBean(
    val result: Boolean = false,
    val tradeNo: String = "",
    val productId: String = "",
    val vipDeadline: Long = 0,
)
