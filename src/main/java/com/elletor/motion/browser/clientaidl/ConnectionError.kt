/*
 * Pairs each kind of connection failure with a numeric code and a Chinese message, with UNKNOWN
 * set apart as 9999.
 */
package com.elletor.motion.browser.clientaidl

// 错误码定义
enum class ConnectionError(val code: Int, val message: String) {
    SERVICE_NOT_FOUND(1001, "服务未找到"),
    SERVICE_NOT_RUNNING(1002, "服务未运行"),
    APP_NOT_INSTALLED(1003, "应用未安装"),
    CONNECTION_TIMEOUT(1004, "连接超时"),
    AUTH_FAILED(1005, "认证失败"),
    UNKNOWN(9999, "未知错误")
}
