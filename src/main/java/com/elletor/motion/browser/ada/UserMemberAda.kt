package com.elletor.motion.browser.ada

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.ext.show
import com.elletor.motion.browser.R
import com.elletor.motion.browser.bean.BrowserListBean
import com.elletor.motion.browser.databinding.ItemUserMemberCenterBinding
import com.template.image.loadImage

/**
 * The VIP products as cards (each one's image, with its corner label when it has one). One card is
 * selected, the first at the start; the selected card wears the frame image selectFg, or the
 * default frame when that is empty.
 */
class UserMemberAda : BaseBindAdapter<BrowserListBean, ItemUserMemberCenterBinding>() {

    /** The address of the selected card's frame image; "" for the default frame. */
    var selectFg: String = ""

    private var selectIndex = 0

    private var selectAction: ((index: Int, item: BrowserListBean) -> Unit)? = null

    /** The selected product, null while the list is empty. */
    val selectData: BrowserListBean?
        get() = items.getOrNull(selectIndex)

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position) ?: return@setOnItemClickListener
            if (position != selectIndex) {
                val old = selectIndex
                selectIndex = position
                notifyItemChanged(old)
                notifyItemChanged(position)
            }
            selectAction?.invoke(position, item)
        }
    }

    /** action runs when the user taps a card, with its position and product. */
    fun setSelectAction(action: (index: Int, item: BrowserListBean) -> Unit) {
        selectAction = action
    }

    override fun onBindData(
        holder: BindingViewHolder<ItemUserMemberCenterBinding>,
        position: Int,
        item: BrowserListBean
    ) {
        holder.binding.ivImage.contentDescription = item.name
        holder.binding.ivImage.loadImage(item.image, R.drawable.bg_member_item_placeholder)
        holder.binding.ivSelect.text = item.corner
        holder.binding.ivSelect.show(item.corner.isNotEmpty())
        val selected = position == selectIndex
        holder.binding.ivSle.show(selected)
        if (selected) {
            if (selectFg.isEmpty()) {
                holder.binding.ivSle.setImageResource(R.drawable.bg_member_item_select)
            } else {
                holder.binding.ivSle.loadImage(selectFg, R.drawable.bg_member_item_select)
            }
        }
    }
}
