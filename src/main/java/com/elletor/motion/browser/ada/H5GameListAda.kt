/*
 * Binds each Game to a compact row that shows only its background image with 4 dp rounded corners,
 * and no other Game field.
 */
package com.elletor.motion.browser.ada

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.motion.browser.bean.Game
import com.elletor.motion.browser.databinding.ItemMineH5GameBinding
import com.template.image.loadRoundCornerImage

class H5GameListAda : BaseBindAdapter<Game, ItemMineH5GameBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemMineH5GameBinding>,
        position: Int,
        item: Game
    ) {
        holder.binding.apply {
            // getDp's result is truncated with toInt to give the pixel radius.
            ivLogo.loadRoundCornerImage(item.background, getDp(4).toInt())
        }
    }
}
