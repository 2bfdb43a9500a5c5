/*
 * A subclass declares a row type, its layout and which nodes it accepts. FlexibleTreeAdapter
 * registers the subclass, picks it by isForViewType, and calls it to create and bind rows and to
 * handle clicks.
 */
package com.elletor.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class TreeNodeProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<BaseNode, QuickViewHolder> {
    abstract val itemType: Int
    abstract val layoutId: Int

    abstract fun isForViewType(node: BaseNode): Boolean
    abstract fun bindViewHolder(holder: QuickViewHolder, position: Int, node: BaseNode)
    abstract fun onProviderClick(holder: QuickViewHolder, view: View, node: BaseNode, position: Int)

    /**
     * viewType is ignored because each provider serves one itemType. The view gets the parent's
     * layout params but is not attached to it.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    /**
     * Null items are skipped, so bindViewHolder always receives a node.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, item: BaseNode?) {
        item?.let {
            bindViewHolder(holder, position, item)
        }
    }
}
