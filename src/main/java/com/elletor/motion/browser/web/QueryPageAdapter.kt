/*
 * Feeds the pager the fragments the activity created, so the item count and order follow
 * QueryActivity.fragments.
 */
package com.elletor.motion.browser.web

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class QueryPageAdapter(private val activity: QueryActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position]
    }
}
