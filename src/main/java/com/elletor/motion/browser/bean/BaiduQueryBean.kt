/*
 * Data holder for a string, a flag and a string list, each empty or false by default.
 */
package com.elletor.motion.browser.bean

data class BaiduQueryBean(
    val q: String = "",
    val p: Boolean = false,
    val s: MutableList<String> = mutableListOf()

)
