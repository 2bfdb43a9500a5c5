/*
 * Lists WebCollectBean rows using the history row layout, showing each row's title, url and icon
 * bitmap. Taps on the delete icon and on the row root go through child-click listeners to two
 * optional callbacks, each given the item and its position.
 */
package com.elletor.motion.browser.ada

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.WebCollectBean

class CollectAda : com.chad.library.adapter4.BaseQuickAdapter<WebCollectBean, QuickViewHolder>() {
    // 删除与点击回调
    var delAction : ((WebCollectBean,Int) -> Unit) ?= null
    var itemAction: ((WebCollectBean,Int) -> Unit)?= null
    init {
        // The row is removed before delAction runs, so the callback gets an item already gone from
        // this adapter and the index it had. With no callback set, the row still disappears.
        addOnItemChildClickListener(R.id.ivDelete) { adapter, view, position ->
            val item = getItem(position) ?: return@addOnItemChildClickListener
            removeAt(position)
            delAction?.invoke(item,position)

        }
        // Only forwards the tap; with itemAction unset nothing happens.
        addOnItemChildClickListener(R.id.itemRoot) { adapter, view, position ->
            val item = getItem(position) ?: return@addOnItemChildClickListener
            itemAction?.invoke(item,position)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder =QuickViewHolder(R.layout.history_item,parent)


    /**
     * A null item leaves the holder's views as they were.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WebCollectBean?) {
        item ?:return
        holder.setText(R.id.title,item.webTitle)
            .setText(R.id.url,item.webUrl)
            .setImageBitmap(R.id.ivLogo,item.webIcon)
    }


}
