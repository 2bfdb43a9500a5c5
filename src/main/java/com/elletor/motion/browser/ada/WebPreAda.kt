package com.elletor.motion.browser.ada

import android.graphics.Bitmap
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.elletor.common.base.BaseBindAdapter
import com.elletor.motion.browser.databinding.ItemWebPreImgBinding

/**
 * Snapshots of the open tabs, one card each with a close button (R.id.ivClose). As the data
 * callback of a QuickDragAndSwipe, a swiped card is removed and its position handed to the
 * action set with setSwipeEnd.
 */
class WebPreAda : BaseBindAdapter<Bitmap, ItemWebPreImgBinding>(), DragAndSwipeDataCallback {

    private var swipeEnd: ((Any) -> Unit)? = null

    /** action receives the position of the card that was swiped away. */
    fun setSwipeEnd(action: (Any) -> Unit) {
        swipeEnd = action
    }

    override fun onBindData(holder: BindingViewHolder<ItemWebPreImgBinding>, position: Int, item: Bitmap) {
        holder.binding.ivWebPre.setImageBitmap(item)
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
        swipeEnd?.invoke(position)
    }
}
