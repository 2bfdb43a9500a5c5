package com.elletor.motion.browser

/**
 * <p> 阿里支付结构体</p>
 */
data class AliPayResultResponseBean(
    var app_id: String = "",
    var charset: String = "",
    var code: String = "",
    var msg: String = "",
    var out_trade_no: String = "",
    var seller_id: String = "",
    var timestamp: String = "",
    var total_amount: String = "",
    var trade_no: String = ""
)
