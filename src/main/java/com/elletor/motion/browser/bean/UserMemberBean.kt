/*
 * Groups a member frame string with browser and member item lists, all defaulting to empty.
 */
package com.elletor.motion.browser.bean

data class UserMemberBean(
    val frame: String = "",
    val browserList: List<BrowserListBean> = emptyList(),
    val list: List<UserMemberItemBean> = emptyList(),
)
