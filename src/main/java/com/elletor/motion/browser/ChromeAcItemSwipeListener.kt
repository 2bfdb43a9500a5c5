/*
 * Swipe listener for a drag-swipe list adapter whose start, moving and end hooks do nothing; only
 * a completed swipe reaches any code, and that code just logs the positions.
 */
package com.elletor.motion.browser

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.listener.OnItemSwipeListener
import com.elletor.common.ext.logE

class ChromeAcItemSwipeListener : OnItemSwipeListener {
    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        
    }

    override fun onItemSwipeMoving(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
    }

    override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
      
    }

    /**
     * The from and to positions are only logged; no list data is changed here.
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, from: Int, to: Int) {
        logE("$from  $to","设置")
    }

}
