/*
 * Wraps the adapter4 base adapter so a subclass only gives one layout id and a convert method.
 * onCreateViewHolder inflates that layout into a BaseViewHolder, and both bind paths pass non-null
 * items to convert. The adapter also keeps the RecyclerView it is attached to, which
 * getViewByPosition needs to reach a bound row's views.
 */
package com.elletor.motion.browser.ada

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 *  ---> 简单封装 adpter4 <---
 */
abstract class BaseQuickAdapter<T : Any, VH : BaseViewHolder>(val layoutId: Int) :
    com.chad.library.adapter4.BaseQuickAdapter<T, VH>() {

    val data get() = items

    /**
     * Called on every full bind that has a non-null item; subclasses fill the row here.
     */
    abstract fun convert(holder: BaseViewHolder, item: T)

    /**
     * Empty unless overridden; it runs after the superclass payload bind.
     */
    open fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {

    }


    override fun onBindViewHolder(holder: VH, position: Int, item: T?) {
        item?.let { convert(holder, it) }
    }

    /**
     * A null item skips the payload convert, but the superclass call still runs first.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: T?, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, item, payloads)
        item?.let { convert(holder, it, payloads) }
    }


    /**
     * The layout is inflated with the parent for its layout params but is not attached to it; the
     * cast to VH holds only when VH is BaseViewHolder itself, as in HotListAda.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseViewHolder(v) as VH

    }


    /**
     * Set only by the attach and detach callbacks, so it is null before attach and after detach.
     */
    var  recyclerViewOrNull :RecyclerView?  =null
        private  set

    // 存储 RecyclerView 对象
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    // 清除引用
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    // 通过 ViewHolder 实例获取视图
    fun getViewByPosition(position: Int, viewId: Int): View? {
        // Returns null when detached, when no holder is laid out at that position, or when that
        // holder is not a BaseViewHolder.
        if (recyclerViewOrNull == null) return null
        val holder = recyclerViewOrNull!!.findViewHolderForLayoutPosition(position) as? BaseViewHolder
        return holder?.getViewOrNull(viewId) // 使用 getViewOrNull 从缓存获取
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<T>) {
        submitList(data)
    }
}
