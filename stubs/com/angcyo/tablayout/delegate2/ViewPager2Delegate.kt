// Stand-in for DslTabLayout's ViewPager2Delegate (com.angcyo.tablayout.delegate2, not served): a ViewPager2 and a DslTabLayout kept on the same page.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import kotlin.math.abs

/** A tap on a tab turns the pager to that page; a page change selects its tab. */
class ViewPager2Delegate(val viewPager: ViewPager2, val dslTabLayout: DslTabLayout?) :
    ViewPager2.OnPageChangeCallback() {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.onSelectIndexChange = { fromIndex, toIndex, fromUser ->
            // Next-door pages scroll smoothly, farther ones jump.
            if (fromUser) viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
        }
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, notify = false)
    }

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?): ViewPager2Delegate =
            ViewPager2Delegate(viewPager, dslTabLayout)
    }
}
