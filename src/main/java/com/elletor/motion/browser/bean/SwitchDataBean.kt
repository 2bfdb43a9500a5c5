/*
 * Holds switch settings with channel and version; each is*Open check is true only when its Int
 * flag equals exactly 1.
 */
package com.elletor.motion.browser.bean

import java.io.Serializable

data class SwitchDataBean(
    //广告配置
    var adSwitch: Int = 0,
    //游戏开关
    var gameSwitch: Int = 0,
    //搜索开关
    var searchOpen: Int = 0,
    //渠道码
    var channel: String = "",
    var createdTime: String = "",
    //版本
    var edition: String = "",
    var id: Int = 0,
    var lastUpdatedTime: String = "",
    var ticketSwitch: Int = 0
) : Serializable {
    fun isAdOpen(): Boolean {
        // Any value other than 1, such as the default 0 or 2, reads as off.
        return adSwitch == 1
    }

    fun isSearchOpen(): Boolean {
        return searchOpen == 1
    }

    /**
     * 游戏开关
     * */
    fun isGameOpen(): Boolean {
        return gameSwitch == 1
    }

    /**
     * 是否打开了票的功能
     * @return Boolean
     */
    fun isTicketOpen(): Boolean {
        return ticketSwitch == 1
    }
}
