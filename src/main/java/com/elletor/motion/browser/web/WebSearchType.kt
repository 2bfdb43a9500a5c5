package com.elletor.motion.browser.web

/**
 * The engine a typed search goes to. LocalSave.searchIndex keeps the ordinal, so new constants go
 * at the end.
 */
enum class WebSearchType {
    AI, //站内搜索
    BAIDU,
    S360,
    BIYING,
}
