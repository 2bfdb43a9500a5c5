package com.elletor.common.pay

/** What a WeChat share sends. */
enum class WxShareType {
    TEXT,
    IMAGE,
    WEBPAGE
}
