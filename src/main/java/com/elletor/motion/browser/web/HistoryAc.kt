/*
 * Shows collections and history as two pages of a ViewPager2 tied to a tab layout, with the title
 * bar following the selected page. Page positions come from the fragments list, and both the title
 * switch and defaultIndex depend on that order. Swiping is turned off, so pages change only
 * through the tabs or setCurrentItem. Once the pager is set up, a posted call jumps to the
 * defaultIndex page.
 */
package com.elletor.motion.browser.web

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.getString
import com.elletor.common.utils.intent.bundle
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcHistoryBinding
import com.elletor.motion.browser.vm.ChromeVm

/**
 * 歷史與收藏
 */
class HistoryAc : BaseActivity<ChromeVm, AcHistoryBinding>() {

    /** The tab to open on: 0 collections, 1 history (the default). */
    private val defaultIndex: Int by bundle(1)

    /**
     * Order sets each page's position: 0 is CollectFm and 1 is HistoryFm. Each instance is built
     * once, when the adapter first asks for it.
     */
    private val fragments: List<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            add(CollectFm())
            add(HistoryFm())
        }
    }

    private val pageAda: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(
            this@HistoryAc
        ) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands back the prebuilt instance for that position rather than creating a new
                // one each time.
                return fragments[position]
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBind.viewPager2.let { viewPager2 ->
            ViewPager2Delegate.install(viewPager2, mBind.dslTablayout)
            // With swiping off, the tab layout wired up through the delegate above is the user's
            // way to switch pages.
            viewPager2.isUserInputEnabled = false
            // A limit of 2 covers both pages, so the page that is not shown stays created.
            viewPager2.offscreenPageLimit = 2
            viewPager2.adapter = pageAda
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any position other than 0 or 1 leaves the title as it is.
                    when (position) {
                        0 -> {
                            mBind.titleRoot.setTitleText(R.string.collection_ac.getString())
                        }

                        1 -> {
                            mBind.titleRoot.setTitleText(R.string.history.getString())
                        }
                    }
                }
            })
            // Posted so the jump runs after the pager is attached; it opens on the defaultIndex tab
            // without animation.
            viewPager2.post {
                mBind.viewPager2.setCurrentItem(defaultIndex, false)
            }

        }
    }
}
