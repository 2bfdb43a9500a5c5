/*
 * Bottom sheet that lists search engines and reports the tapped one through onSelect. The list
 * depends on isSamsung(): Google and Bing there, and Baidu, S360 and Bing elsewhere. loadView
 * hands the list to the inner adapter, which labels each row with vname.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.dia.BaseBottomSheetDia
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.motion.browser.databinding.DiaSearchBottomBinding
import com.elletor.motion.browser.databinding.ItemSearchEngineBinding
import com.elletor.motion.browser.web.SearchEngine

class SearchEngineDia(context: Context) : BaseBottomSheetDia<DiaSearchBottomBinding>(context) {
    private val searchList by lazy {
        if (isSamsung()) mutableListOf(
            SearchEngine.GOOGLE,
            SearchEngine.BING
        ) else mutableListOf(
            SearchEngine.BAIDU,
            SearchEngine.S360,
            SearchEngine.BING
        )
    }
    private val ada by lazy { SearchEngineAda() }
    /**
     * Stays null unless the caller sets it, and a tap then still dismisses the sheet without
     * reporting a choice.
     */
    var onSelect: ((SearchEngine) -> Unit)? = null
    override fun initView() {
        mBind.rvEngine.adapter = ada
        mBind.tvCancel.onClick {
            dismiss()
        }
        // Taps within 200 ms of the previous one are dropped, and a position with no item leaves
        // the sheet open.
        ada.setOnDebouncedItemClick(200L) { _, _, position ->
            ada.getItem(position)?.let {
                onSelect?.invoke(it)
                dismiss()
            }
        }
    }

    override fun loadView() {
        super.loadView()
        ada.setList(searchList)
    }

    inner class SearchEngineAda : BaseBindAdapter<SearchEngine, ItemSearchEngineBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemSearchEngineBinding>, position: Int, item: SearchEngine
        ) {
            // With three engines only position 1 shows vLine, and with the two Samsung engines no
            // row shows it.
            holder.binding.tvEngine.text = item.vname
            // divider only between inner items
            holder.binding.vLine.show(position > 0 && position < getData().size - 1)
        }
    }
}
