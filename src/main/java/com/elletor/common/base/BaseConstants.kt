/*
 * Keeps values persisted through serialLazy delegates and derives requestId from the login state.
 */
package com.elletor.common.base

import com.elletor.common.login.LoginManager
import com.elletor.common.utils.serialize.serialLazy

/**

 * 描述：存放自己不重要的数据

 */
object BaseConstants {
    /**
     * 当前引导图类型
     */
    var currentGuidePageType: Int? by serialLazy()

    /**
     * 用户 code id
     */
    var codeId: Long? by serialLazy()

    /**
     * 获取appUid，未登录直接code id，登录后uid
     */
    val requestId: Long?
        get() = if (LoginManager.isLogin()) {
            // When logged in but userInfo is null, this yields null rather than falling back to
            // codeId.
            LoginManager.userInfo?.uid
        } else {
            codeId
        }
}
