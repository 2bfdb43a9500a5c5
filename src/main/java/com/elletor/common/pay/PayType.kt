package com.elletor.common.pay

/**
 * Passed to openPay together with productId and price.
 */
enum class PayType {
    CONSUME,
    SUBSCRIPTION;
}
