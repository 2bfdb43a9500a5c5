/*
 * Row holder that BaseQuickAdapter creates for every item.
 */
package com.elletor.motion.browser.ada

import android.view.View

import com.chad.library.adapter4.viewholder.QuickViewHolder

class BaseViewHolder(itemView: View, ) : QuickViewHolder(itemView) {

}
