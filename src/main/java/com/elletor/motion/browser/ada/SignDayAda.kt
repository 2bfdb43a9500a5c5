/*
 * Renders one cell of a daily sign-in strip per SignParaObj, showing a day label and the award
 * amount. The item's signStatus picks the text color, background image and coin icon in three
 * separate when blocks. These blocks must stay aligned so that a cell looks consistent for a given
 * status.
 */
package com.elletor.motion.browser.ada

import android.graphics.Color

import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.bean.SignParaObj
import com.elletor.common.ext.formatSpecial
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.ItemSignDayBinding

class SignDayAda : BaseBindAdapter<SignParaObj, ItemSignDayBinding>() {
    //今天在第几天
    var currentDay: Int = 0
    var isTodaySign = false
    override fun onBindData(
        holder: BindingViewHolder<ItemSignDayBinding>,
        position: Int,
        item: SignParaObj
    ) {
        // The day label comes from a localized template filled with item.day.
        holder.binding.tvDays.text = R.string.sign_day_num.formatSpecial(item.day)
        holder.binding.tvGold.text = item.award.toString()
        //1可签到的那一天、0未签到、2已经签到
        val color = Color.parseColor(
            when (item.signStatus) {
                // Any status other than 1 or 2, including unknown codes, falls to the gray
                // unsigned styling.
                1 -> {
                    "#FFFFFFFF"
                }

                2 -> {
                    "#FF52A5F2"
                }

                else -> "#FFAAAAAA"
            }
        )
        // One color is shared by the day label and the award text so they always match.
        holder.binding.tvDays.setTextColor(color)
        holder.binding.tvGold.setTextColor(color)
        // The background follows the same three-way split: today artwork for 1, signed artwork for
        // 2, and unsigned artwork otherwise.
        holder.binding.ivBg.setImageResource(
            when (item.signStatus) {
                1 -> {
                    R.drawable.ic_sign_today_bg
                }

                2 -> {
                    R.drawable.ic_sign_day_bg
                }

                else -> R.drawable.ic_sign_nosign_bg
            }
        )
        // The coin icon uses today's unsigned gold for 1, a signed mark for 2, and the plain
        // unsigned gold otherwise.
        holder.binding.ivGold.setImageResource(
            when (item.signStatus) {
                1 -> {
                    R.drawable.ic_sign_today_nosign_gold
                }

                2 -> {
                    R.drawable.ic_sign_signed
                }

                else -> R.drawable.ic_sign_nosign_gold
            }
        )
    }
}
