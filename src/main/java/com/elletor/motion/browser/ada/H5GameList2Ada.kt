/*
 * Binds each Game to a list row showing its background image with 10 dp rounded corners, its gname
 * as title, its title as description, and a play-count line with the number highlighted.
 */
package com.elletor.motion.browser.ada

import android.graphics.Color

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.formatSpecial
import com.elletor.common.widgets.spanner.Spanner
import com.elletor.motion.browser.R
import com.elletor.motion.browser.bean.Game
import com.elletor.motion.browser.databinding.ItemH5GameListBinding
import com.template.image.loadRoundCornerImage

class H5GameList2Ada : BaseBindAdapter<Game, ItemH5GameListBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemH5GameListBinding>,
        position: Int,
        item: Game
    ) {
        holder.binding.apply {
            ivLogo.loadRoundCornerImage(item.background, getDp(10).toInt())
            tvTitle.text = item.gname
            tvDesc.text = item.title
            // Fills the localized play-count template with item.playNum.
            val s = R.string.how_match_people_play.formatSpecial(item.playNum)
            // Colors the playNum text inside that sentence amber, so the number stands out from
            // the surrounding words.
            tvPlayNum.text = Spanner.from(s)
                .all(item.playNum.toString())
                .textColor(Color.parseColor("#FFFFB100"))
        }
    }
}
