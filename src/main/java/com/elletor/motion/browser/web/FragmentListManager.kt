/*
 * Keeps an ordered list of fragments that share one container and shows one of them at a time,
 * tracked by currentFragment and currentIndex. The first fragment added is shown at once.
 * showFragment hides the current fragment and adds or shows the target in a single transaction.
 * Removals shift currentIndex so it still points at the shown fragment, and removing the shown one
 * falls back to the last in the list. Every transaction uses commitAllowingStateLoss, so it can
 * run after state is saved, but the change may be lost on restore.
 */
package com.elletor.motion.browser.web

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.CopyOnWriteArrayList

class FragmentListManager(
    private val fragmentManager: FragmentManager,
    private val containerFrameLayout: FrameLayout
) {
    private val fragmentList = CopyOnWriteArrayList<Fragment>()

    // 当前显示的Fragment
    var currentFragment: Fragment? = null
        private set

    // 当前显示Fragment的索引
    var currentIndex = -1  // -1表示初始状态
        private set

    // 添加Fragment到列表
    fun addFragment(fragment: Fragment) : Unit {
        fragmentList.add(fragment)
        // 如果是第一个添加的Fragment，自动显示
        if (fragmentList.size == 1) {
            showFragment(0)
        }
    }

    // 添加Fragment到指定位置
    fun addFragment(index: Int, fragment: Fragment) : Unit {
        // index equal to size is allowed and appends at the end.
        if (index < 0 || index > fragmentList.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${fragmentList.size}")
        }
        fragmentList.add(index, fragment)
        // 调整当前显示的索引
        if (index <= currentIndex) {
            currentIndex++
        }
        // 如果添加到空列表，自动显示
        if (fragmentList.size == 1) {
            showFragment(0)
        }
    }

    // 从列表中移除指定位置的Fragment
    fun removeFragment(index: Int): Fragment? {
        if (index < 0 || index >= fragmentList.size) {
            return null
        }
        val fragment = fragmentList.removeAt(index)

        // 如果移除的是当前显示的Fragment，需要显示其他Fragment
        if (index == currentIndex) {
            if (fragmentList.isEmpty()) {
                hideCurrentFragment()
                currentIndex = -1
            } else {
                // 显示最后一个Fragment
                showFragment(fragmentList.lastIndex)
            }
        } else if (index < currentIndex) {
            // 调整索引以保持一致性
            currentIndex--
        }

        //再清除这个关联，避免fragmentmanage中还有残留的片段
        fragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
        return fragment
    }

    // 从列表中移除指定的Fragment
    fun removeFragment(fragment: Fragment): Boolean {
        val index = fragmentList.indexOf(fragment)
        return if (index >= 0) {
            removeFragment(index) != null
        } else {
            false
        }
    }

    // 清空所有Fragment
    fun clearFragments() : Unit {
        // All fragments are removed from the FragmentManager in one transaction before the list is
        // cleared. currentFragment is reset without a separate hide because it is removed too.
        fragmentManager.beginTransaction().apply {
            fragmentList.forEach { remove(it) }
        }.commitAllowingStateLoss()

        fragmentList.clear()
        currentFragment = null
        currentIndex = -1
    }

    // 显示指定位置的Fragment
    fun showFragment(index: Int) : Unit {
        if (index < 0 || index >= fragmentList.size) {
            return
        }

        val targetFragment = fragmentList[index]
        // Showing the fragment that is already shown does nothing and commits no transaction.
        if(currentFragment == targetFragment){
            return
        }
        fragmentManager.beginTransaction().apply {
            // 隐藏当前显示的Fragment
            currentFragment?.let {
                hide(it)
            }

            // 显示目标Fragment（如果已经添加）或添加新的
            if (!targetFragment.isAdded) {
                add(containerFrameLayout.id, targetFragment)
            } else {
                show(targetFragment)
            }
        }.commitAllowingStateLoss()

        currentFragment = targetFragment
        currentIndex = index
    }

    // 隐藏当前显示的Fragment
    private fun hideCurrentFragment() : Unit {
        currentFragment?.let {
            fragmentManager.beginTransaction()
                .hide(it)
                .commitAllowingStateLoss()
        }
        currentFragment = null
    }

    // 获取列表大小
    val size: Int
        get() = fragmentList.size

    // 检查列表是否为空
    val isEmpty: Boolean
        get() = fragmentList.isEmpty()

    // 获取指定位置的Fragment
    fun getFragment(index: Int): Fragment? {
        // Out-of-range indexes return null instead of throwing.
        return if (index in 0 until fragmentList.size) fragmentList[index] else null
    }

    fun getFragmentIndex(fragment: Fragment): Int {
        return fragmentList.indexOf(fragment)
    }

    // 获取所有Fragment的副本
    fun getFragmentList(): MutableList<Fragment> {
        // Returns a copy, so changing it leaves the managed list as it was.
        return fragmentList.toMutableList()
    }

    // 显示下一个Fragment（循环）
    fun showNextFragment(): Unit {
        if (fragmentList.isEmpty()) return
        // Wraps from the last index to 0, and from -1 to 0.
        val nextIndex = if (currentIndex + 1 >= fragmentList.size) 0 else currentIndex + 1
        showFragment(nextIndex)
    }

    fun showPreviousFragment() : Unit {
        if (fragmentList.isEmpty()) return
        // Example with size 3: from index 0 the target is 3-1=2, from index 2 it is 1, and from -1
        // it is the last index.
        val prevIndex = (if (currentIndex - 1 < 0) fragmentList.size else currentIndex) - 1
        showFragment(prevIndex)
    }
}
