/*
 * Holds a replaceable, mutable list of HotGameListBean entries, empty by default.
 */
package com.elletor.motion.browser.bean

data class HotGameBean(
    var lists: MutableList<HotGameListBean> = mutableListOf()
)
