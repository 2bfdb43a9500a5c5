/*
 * Builds the fixed browser menu entries once, resolving their titles from string resources on
 * first access.
 */
@file:JvmName("MenuDataKt")

package com.elletor.motion.browser.bean

import com.elletor.common.ext.getString
import com.elletor.motion.browser.R

/**
 * Lazy defers the getString calls until the first read, then returns the same cached list on every
 * later access.
 */
val menuList: List<MenuData> by lazy {
    arrayListOf(
        MenuData(SMMenuEnum.BOOKMARK, getString(R.string.collection), R.drawable.web_book_status),
        MenuData(SMMenuEnum.HISTORY, getString(R.string.history), R.drawable.ic_history_icon),
        MenuData(SMMenuEnum.PC_MODE, getString(R.string.pc_mode), R.drawable.web_pc_status),
        MenuData(SMMenuEnum.SETTINGS, getString(R.string.settings), R.drawable.ic_setting_menu),
        MenuData(SMMenuEnum.REFRESH, getString(R.string.web_refresh), R.drawable.ic_web_refresh),
    )
}
