package com.elletor.motion.browser.ada

import com.elletor.motion.browser.room.bean.WebHistoryBean

/**
 *  ---> History Title Bean <---
 */
data class HistoryTitleBean(
    val time: String,
    val list: MutableList<WebHistoryBean>,
    var isExpand: Boolean = true
)
