/*
 * Puts each string of the adapter's list into the popupMenuListItem text view of the row bound at
 * that string's position.
 */
package com.elletor.motion.browser.ada

import com.elletor.common.base.BaseBindAdapter
import com.elletor.motion.browser.databinding.PopupMenuListItemBinding

/**
 * The text rows of a page's long-press menu.
 */
class PopupMenuListAdapter : BaseBindAdapter<String, PopupMenuListItemBinding>() {
    override fun onBindData(holder: BindingViewHolder<PopupMenuListItemBinding>, position: Int, item: String) {
        holder.binding.popupMenuListItem.text = item
    }
}
