/*
 * Callback reporting a login outcome: user info on success, or an integer error code.
 */
package com.elletor.motion.browser

import com.elletor.motion.browser.wxapi.WeChatUserInfo

interface OnWeChatLoginListener {
    fun success(weChatUserInfo: WeChatUserInfo)
    fun error(errorCode: Int)
}
