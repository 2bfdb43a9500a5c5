package com.elletor.motion.browser.dia

import android.content.Context

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.BaseQuickAdapter
import com.elletor.motion.browser.ada.BaseViewHolder
import com.elletor.motion.browser.databinding.DiaQueryBaiduBinding

/**
 * Search suggestions under the search box. Picking one hands its position and text to the select
 * listener, then closes the popup.
 */
class QueryBaiduDia(context: Context) : BasePopupView(context) {
    private lateinit var mBind: DiaQueryBaiduBinding
    private val ada = QueryBaiduAda()
    private var onSelectListener: OnSelectListener? = null

    override fun getImplLayoutId(): Int = R.layout.dia_query_baidu

    override fun onCreate() {
        super.onCreate()
        mBind = DiaQueryBaiduBinding.bind(popupImplView)
        mBind.rvList.adapter = ada
        ada.setOnItemClickListener { _, _, position ->
            val text = ada.getItem(position) ?: return@setOnItemClickListener
            onSelectListener?.onSelect(position, text)
            dismiss()
        }
    }

    /** Replaces the suggestions; may be called before or after the popup shows. */
    fun setData(list: List<String>) {
        ada.submitList(list)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    class QueryBaiduAda : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_query_baidu) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvTitle, item)
        }
    }
}
