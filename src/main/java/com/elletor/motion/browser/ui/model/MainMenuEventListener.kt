/*
 * Menu item-click listener extended with callbacks for when the menu hides, shows or updates.
 */
package com.elletor.motion.browser.ui.model

import android.widget.AdapterView

interface MainMenuEventListener : AdapterView.OnItemClickListener {

    /**
     * 菜单隐藏回调
     */
    fun  onMenuHide()

    /**
     * 菜单显示回调
     */
    fun  onMenuShow()
    /**
     * 菜单更新回调
     */
    fun  onMenuUpdate()
}
