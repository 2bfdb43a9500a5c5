/*
 * Hosts a tabbed ViewPager of history pages and hands what the user picks back to the caller.
 * Child fragments post results under the keys "history" and "changed", and both feed one result
 * Intent that is re-sent with setResult after each post. A row of TextView tabs is rebuilt
 * whenever the adapter changes and follows the selected page.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.elletor.motion.browser.databinding.ActivityHistoryBinding
import com.elletor.motion.browser.ui.main.SectionsPagerAdapter
import com.elletor.motion.browser.ui.main.TAB_TITLES
import androidx.core.view.get

class HistoryActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityHistoryBinding =
            ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both result listeners share this Intent for the activity's whole life, so extras from
        // earlier posts survive later ones.
        val resultIntent = Intent()

        supportFragmentManager.setFragmentResultListener("history", this) { requestKey, bundle ->
            val url = bundle.getString("url")

            url?.let {
                resultIntent.putExtra("url", it)

                // The list grows with each picked url. After posts carrying "a" and then "b",
                // url_list is [a, b] while "url" holds only "b".
                var urlList = resultIntent.getStringArrayListExtra("url_list")
                if (urlList == null) {
                    urlList = arrayListOf()
                }

                urlList.add(it)
                resultIntent.putStringArrayListExtra("url_list", urlList)
            }

            setResult(Activity.RESULT_OK, resultIntent)

            // A missing "multi" flag reads as false, so by default the first pick closes the
            // activity. With multi set, the activity stays open to collect more picks.
            if (bundle.getBoolean("multi").not()) finish()
        }

        supportFragmentManager.setFragmentResultListener("changed", this) { _, bundle ->
            resultIntent.putExtra("changed", bundle.getBoolean("changed"))
            setResult(Activity.RESULT_OK, resultIntent)
        }

        val adapter: SectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = binding.viewPager
        val tabsBox: LinearLayout = binding.tabsBox

        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()

                // Rebuilding from scratch keeps exactly one tab per page even when the page count
                // changes.
                tabsBox.removeAllViews()

                val count: Int = adapter.count
                for (i in 0 until count) {
                    val tab: TextView =
                        layoutInflater.inflate(R.layout.simple_tab_item, tabsBox, false) as TextView
                    tab.text = adapter.getPageTitle(i)
                    // On the first build the pager has no adapter yet, so currentItem is 0 and the
                    // first tab starts activated.
                    tab.isActivated = viewPager.currentItem == i
                    tab.setOnClickListener { viewPager.currentItem = i }

                    tabsBox.addView(tab)
                }
            }
        })

        adapter.notifyDataSetChanged()

        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Every other activated tab is turned off and the tab at position is turned on. Tab i
            // matches page i because both follow the adapter's order.
            override fun onPageSelected(position: Int) {
                val count: Int = tabsBox.childCount
                for (i in 0 until count) {
                    val tab: View = tabsBox[i]

                    if (tab.isActivated && i != position) {
                        tab.isActivated = false
                        continue
                    }
                    if (i == position) {
                        if (tab.isActivated.not()) tab.isActivated = true
                    }
                }
            }
        })

        // indexOf returns -1 when there are no extras or the value is not in TAB_TITLES, and the
        // pager then stays on its current page.
        val index: Int = TAB_TITLES.indexOf(intent.extras?.getInt("page"))
        if (index != -1 && index != viewPager.currentItem) viewPager.currentItem = index
    }
}
