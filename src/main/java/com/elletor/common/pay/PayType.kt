package com.elletor.common.pay

/**
 * Passed to openPay together with productId and price (CONSUME, SUBSCRIPTION: Huawei in-app
 * purchase), and to PayUtils.pay for the Alipay and WeChat Pay orders (ALIPAY, WECHAT).
 */
enum class PayType {
    CONSUME,
    SUBSCRIPTION,
    ALIPAY,
    WECHAT;
}
