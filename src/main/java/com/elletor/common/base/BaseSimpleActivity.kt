/*
 * Activity base on top of BaseVBActivity that can inflate a shared title bar into the root view
 * and make the status bar translucent. getTitleBarView checks showTitleView, which defaults to
 * false, so titleView stays null unless a subclass opts in. initImmersionBar reads titleView, so
 * the title bar only gets the translucent treatment if getTitleBarView ran first.
 */
package com.elletor.common.base

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elletor.common.R
import com.elletor.common.ext.translucent
import com.elletor.common.widgets.TitleView

abstract class BaseSimpleActivity<VM : BaseVM, VB : ViewBinding> : BaseVBActivity<VM, VB>() {
    protected var titleView: TitleView? = null

    /**
     * 获取状态栏view
     *
     * @return 返回状态栏view
     */
    override fun getTitleBarView(): View? {
        titleView = if (showTitleView()) {
            // With a non-null root, inflate attaches the layout to baseRootView and returns that
            // root rather than the new layout, which is why the toolbar is then looked up by id.
            LayoutInflater.from(this).inflate(R.layout.layout_titlebar_view, findViewById<ViewGroup>(R.id.baseRootView))
                .findViewById(R.id.customToolBar)
        } else null
        return titleView
    }

    /** 设定状态栏 */
    override fun initTitleBar() {
        super.initTitleBar()
        setCurrentTitle()
    }

    /** 设定状态栏 */
    override fun initImmersionBar() {
        super.initImmersionBar()
        // A non-null immersiveView takes precedence; otherwise titleView is passed, and it may be
        // null.
        translucent(immersiveView ?: titleView, isBlack)
    }

    /** 设定状态栏标题 */
    private fun setCurrentTitle(){
        kotlin.runCatching {
            // 当前Activity的信息
            val currentActivityInfo: ActivityInfo = this.packageManager.getActivityInfo(
                ComponentName(this.packageName, this.javaClass.name), PackageManager.MATCH_DEFAULT_ONLY
            )
        }
    }

    /** 取contentView里的view作为布局顶部沉侵式适配的view */
    open val immersiveView: View?
        get() = null

    /** 是否黑色背景的状态字 */
    open val isBlack: Boolean
        get() = true

    /** 是否透视状态栏 */
    open val isTranslucent: Boolean
        get() = true

    /** 是否需要显示标题栏 */
    open fun showTitleView(): Boolean {
        return false
    }
}
