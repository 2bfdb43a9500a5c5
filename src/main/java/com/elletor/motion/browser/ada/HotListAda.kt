/*
 * Renders a ranked hot-game list using the local BaseQuickAdapter. convert fills in the name, tag
 * and heat, loads the thumbnail, and numbers and colours the rank from the row's adapter position.
 */
package com.elletor.motion.browser.ada

import android.annotation.SuppressLint
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.elletor.motion.browser.R
import com.elletor.motion.browser.bean.HotGameListBean
import com.template.image.loadImage

class HotListAda : BaseQuickAdapter<HotGameListBean, BaseViewHolder> (R.layout.hot_list_item){


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: HotGameListBean) {


        // The rank is the adapter position plus one, so the first row shows "1" and the tenth
        // shows "10".
        holder.setText(R.id.tvTitle, item.gname)
            .setText(R.id.tvContent, "标签："+item.searchTag+"      热度："+item.hotSequence)
            .setText(R.id.tvRank, (holder.bindingAdapterPosition+1).toString())



        // The thumbnail is passed to loadImage as it is.
        holder.getView<ImageView>(R.id.ivPhoto).loadImage(item.thumbnail)

        // Positions 0, 1 and 2 each get their own colour, and every later rank shares one.
        holder.setTextColor(R.id.tvRank,when(holder.bindingAdapterPosition){
           0-> ContextCompat.getColor(context,com.elletor.common.R.color.color_fd624d)
           1->ContextCompat.getColor(context,com.elletor.common.R.color.color_fda44d)
           2-> ContextCompat.getColor(context,com.elletor.common.R.color.color_fdcd4d)
            else-> ContextCompat.getColor(context,com.elletor.common.R.color.color_363636)
        })

    }
}
