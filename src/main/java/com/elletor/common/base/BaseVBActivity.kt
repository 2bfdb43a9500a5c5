package com.elletor.common.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elletor.common.R
import com.elletor.common.ext.get2
import com.elletor.common.ext.getVmClazz
import com.elletor.common.ext.inflateBinding
import com.elletor.common.utils.ToastUtils

/**
 * An activity whose content is the binding VB (its second type argument) under an optional title
 * bar, with the view model VM (its first). Set-up order: title bar, immersion, initView,
 * initObserver, onBindViewClick.
 */
abstract class BaseVBActivity<VM : BaseVM, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mBind: VB
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get2(getVmClazz(this, 0), this)
        val root = LinearLayout(this).apply {
            id = R.id.baseRootView
            orientation = LinearLayout.VERTICAL
        }
        setContentView(root)
        getTitleBarView()
        mBind = inflateBinding(layoutInflater, root, false)
        root.addView(mBind.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        initTitleBar()
        initImmersionBar()
        initView(savedInstanceState)
        initObserver()
        onBindViewClick()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    open fun onBindViewClick() {}

    /** The title bar put above the content, or null for none. */
    open fun getTitleBarView(): View? = null

    open fun initTitleBar() {}

    open fun initImmersionBar() {}

    fun showToast(msg: CharSequence?) = ToastUtils.showDefaultToast(msg)
}
