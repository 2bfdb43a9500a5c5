/*
 * A BaseQuickAdapter whose rows are ViewBindings created by reflection, so a subclass only
 * declares its item and binding types and fills the views. Binding splits on the item: a non-null
 * item goes to the abstract onBindData, and a null item goes to onBindDataNullData, which does
 * nothing unless overridden. getData and setList expose the adapter's items and submitList.
 */
package com.elletor.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.elletor.common.ext.bindingClass

abstract class BaseBindAdapter<T : Any, VB : ViewBinding> :
    BaseQuickAdapter<T, BaseBindAdapter.BindingViewHolder<VB>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, item: T?) {
        if (item != null){
            onBindData(holder, position, item)
        }else{
            // This path handles positions whose item is null, such as placeholder rows a subclass
            // may want to draw.
            onBindDataNullData(holder, position, )
        }
    }
 abstract  fun onBindData(holder: BindingViewHolder<VB>, position: Int, item: T)
    open fun onBindDataNullData(holder: BindingViewHolder<VB>, position: Int ){}

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VB> {
        // Inflates the generic ViewBinding type found at index 1 via its static inflate method, with
        // the list as parent so the row's own layout width and height apply
        val inflate: VB = bindingClass(this, 1) { clazz ->
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        }
        return BindingViewHolder(inflate)
    }

    /**
     * The holder keeps the typed binding, so onBindData can reach row views directly.
     */
    class BindingViewHolder<Vb : ViewBinding>(val binding: Vb):QuickViewHolder(binding.root) {
    }

    fun getData(): List<T> {
        return  items
    }

    fun setList(data: List<T>?) {
        submitList(data)
    }
}
