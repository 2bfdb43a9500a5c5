package com.elletor.motion.browser.ada

import com.elletor.common.base.BaseBindAdapter
import com.elletor.motion.browser.databinding.ItemUserMemberDescBinding

/**
 * The selected product's benefits, one line each after a dot.
 */
class UserMemberDescAda : BaseBindAdapter<String, ItemUserMemberDescBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemUserMemberDescBinding>,
        position: Int,
        item: String
    ) {
        holder.binding.tvDesc.text = item
    }
}
