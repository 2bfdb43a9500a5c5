package com.elletor.motion.browser.bean

/**
 * The order of the menu entries differs from the order of these values.
 */
enum class SMMenuEnum {
    BOOKMARK, //收藏
    HISTORY, //历史记录
    CLEAR_CACHE, //清理缓存
    SETTINGS, //设置
    PC_MODE, //电脑模式
    QQ_MINI, //qq小程序
    GUIDE,
    REFRESH, //刷新
    EXIT, //退出
}
