/*
 * Renders a row of video-reward slots, where each item is the coin reward and the slot's position
 * decides whether it has been watched. Slots before LocalSave.videoPlayTime get a pale filled
 * background, a played icon and gray played text. Later slots get the video artwork, a play icon
 * and a white plus-reward label.
 */
package com.elletor.motion.browser.ada

import android.graphics.Color

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.ext.getString
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.databinding.ItemSignVideoPlayBinding

class SignPlayVideoAda : BaseBindAdapter<Int, ItemSignVideoPlayBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemSignVideoPlayBinding>,
        position: Int,
        item: Int
    ) {
        // Example: with videoPlayTime 2, positions 0 and 1 count as watched and position 2 onward
        // still offer the reward.
        val isPlay = position < LocalSave.videoPlayTime
        if (isPlay) {
            holder.binding.ivBg.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#FFF5F8FF"))
                intoBackground()
            }
            // The image is cleared because recycled holders may still carry the unwatched artwork.
            holder.binding.ivBg.setImageDrawable(null)
        } else {
            holder.binding.ivBg.shapeDrawableBuilder.apply {
                setSolidColor(Color.TRANSPARENT)
                intoBackground()
            }
            holder.binding.ivBg.setImageResource(R.drawable.ic_sign_video_bg)
        }

        holder.binding.ivPlay.setImageResource(
            if (isPlay) R.drawable.ic_sign_video_played
            else R.drawable.ic_sign_video_play
        )

        holder.binding.tvDesc.text = if (isPlay) getString(R.string.sign_video_played) else "+$item${getString(R.string.sign_today_sign_gold)}"
        holder.binding.tvDesc.setTextColor(if (isPlay) Color.parseColor("#FF828282") else Color.WHITE)

    }
}
