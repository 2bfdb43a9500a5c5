package com.elletor.motion.browser.ada

import com.elletor.motion.browser.R
import com.elletor.motion.browser.bean.MenuData

/**
 * The rows of the browser's bottom menu: icon (R.id.iv_icon) over title, in R.id.itemRoot.
 */
class MainMenuListAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.item_main_menu) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        holder.setImageResource(R.id.iv_icon, item.icon)
            .setText(R.id.tv_title, item.title)
    }
}
