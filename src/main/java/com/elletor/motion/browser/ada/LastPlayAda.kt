package com.elletor.motion.browser.ada

import android.widget.ImageView

import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.BrowseGameRecord
import com.template.image.loadImage

/**
 *  ---> 最近在玩 <---
 * A played game per cell: its icon and name; a tap opens the game (QueryActivity).
 */
class LastPlayAda : BaseQuickAdapter<BrowseGameRecord, BaseViewHolder>(R.layout.item_last_paly) {

    override fun convert(holder: BaseViewHolder, item: BrowseGameRecord) {
        holder.setText(R.id.tvName, item.gameName)
        holder.getView<ImageView>(R.id.ivIcon).loadImage(item.gameIconUrl)
    }
}
