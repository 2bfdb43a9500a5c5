/*
 * Shows the WebHistoryBean entries of one history group, with title, url and icon bitmap per row.
 * HistoryTitleAda creates a new one on each group bind. Delete and row-root taps reach the
 * optional delAction and itemAction callbacks with the item and its adapter position.
 */
package com.elletor.motion.browser.ada

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.WebHistoryBean

/**
 *  ---> History Adapter <---
 */
class HistoryAda : com.chad.library.adapter4.BaseQuickAdapter<WebHistoryBean, QuickViewHolder>() {

    // 删除与点击回调
    var delAction : ((WebHistoryBean,Int) -> Unit) ?= null
    var itemAction: ((WebHistoryBean,Int) -> Unit)?= null
    init {

        // removeAt runs first, so delAction gets the removed item plus its old index. For example,
        // deleting the third row passes position 2, and the rows below it have already moved up.
        addOnItemChildClickListener(R.id.ivDelete) { adapter, view, position ->
            val item = getItem(position) ?: return@addOnItemChildClickListener
            removeAt(position)
            delAction?.invoke(item,position)

        }
        // Unlike delete, this leaves the list unchanged.
        addOnItemChildClickListener(R.id.itemRoot) { adapter, view, position ->
            val item = getItem(position) ?: return@addOnItemChildClickListener
            itemAction?.invoke(item,position)
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup, viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.history_item, parent)

    /**
     * Null items are skipped; the icon is set as a bitmap, not loaded from the url.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WebHistoryBean?) {
        item ?: return
        holder.setText(R.id.title, item.webTitle)
            .setText(R.id.url, item.webUrl)
            .setImageBitmap(R.id.ivLogo, item.webIcon)

    }


}
