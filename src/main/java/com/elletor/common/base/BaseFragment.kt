package com.elletor.common.base

import androidx.viewbinding.ViewBinding

/** A fragment with binding and view model, whose loading dialog is its BaseActivity's. */
abstract class BaseFragment<VM : BaseVM, VB : ViewBinding> : BaseVBFragment<VM, VB>() {

    fun showLoad(msg: String? = null) {
        (activity as? BaseActivity<*, *>)?.showLoad(msg)
    }

    fun hideLoad() {
        (activity as? BaseActivity<*, *>)?.hideLoad()
    }
}
