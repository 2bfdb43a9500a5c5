package com.elletor.motion.browser.ada

import com.elletor.motion.browser.R
import com.elletor.motion.browser.room.bean.WebSearchHistoryBean

/**
 *  ---> 搜索历史 <---
 * One past query per row; a tap runs it again (QueryActivity's item click).
 */
class SearchHistoryAda : BaseQuickAdapter<WebSearchHistoryBean, BaseViewHolder>(R.layout.search_history_item) {

    override fun convert(holder: BaseViewHolder, item: WebSearchHistoryBean) {
        holder.setText(R.id.tvTitle, item.content)
    }
}
