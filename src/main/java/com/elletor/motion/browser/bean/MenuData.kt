/*
 * Pairs a menu action type with its display title and drawable resource id.
 */
package com.elletor.motion.browser.bean

data class MenuData(
    var type: SMMenuEnum,
    var title: String,
    var icon: Int
)
