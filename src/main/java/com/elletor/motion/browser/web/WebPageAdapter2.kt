package com.elletor.motion.browser.web

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elletor.motion.browser.web.WebPageHelper.webpagelist

/**
 * Pages ChromeAc's tabs (WebPageHelper.webpagelist) in a ViewPager2. Items are keyed by each
 * tab's haseCode, so after notifyDataSetChanged a removed tab's fragment is dropped and the others
 * keep theirs.
 */
class WebPageAdapter2(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = webpagelist.size

    override fun createFragment(position: Int): Fragment = webpagelist[position]

    override fun getItemId(position: Int): Long = webpagelist[position].haseCode.toLong()

    override fun containsItem(itemId: Long): Boolean = webpagelist.any { it.haseCode.toLong() == itemId }
}
