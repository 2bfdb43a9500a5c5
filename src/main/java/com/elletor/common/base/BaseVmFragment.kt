/*
 * Fragment base that builds its view from initViewDataBind when that returns a view, and otherwise
 * from getLayoutId. After the view exists, it creates the ViewModel and runs initView,
 * onCreatedView, initObserver and onBindViewClick in that order. initView has its own runCatching,
 * so a failure there still lets the later hooks run, while a failure in a later hook skips the
 * hooks after it. lazyLoadData runs once for each created view, on its first onResume.
 */
package com.elletor.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.elletor.common.ext.get2
import com.elletor.common.ext.getVmClazz

/**

 * 描述：ViewModel 与Fragment

 */
abstract class BaseVmFragment<VM : BaseVM> : BaseInitFragment() {
    lateinit var mActivity: AppCompatActivity
    protected var dataBindView: View? = null
    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View? = null

    //check lazy load
    private var isFirst: Boolean = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is reset for every new view, so lazyLoadData runs again after the view is
        // recreated.
        isFirst = true
        dataBindView = initViewDataBind(inflater, container)
        return dataBindView ?: inflater.inflate(getLayoutId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is created before the hooks so that all of them can use mViewModel.
        mViewModel = createViewModel()
        runCatching {
            initStatusView(view, savedInstanceState)
            onCreatedView(savedInstanceState)
            initObserver()
            onBindViewClick()
        }
    }

    private fun initStatusView(view: View, savedInstanceState: Bundle?) {
        runCatching {
            initView(savedInstanceState)
        }
    }

    /**
     * 初始化观察者
     */
    open fun initObserver() {}
    open fun initLazyObserver() {}
    protected open fun initImmersionBar() {}

    open fun onCreatedView(savedInstanceState: Bundle?) {}
    open fun onBindViewClick() {}
    private fun createViewModel(): VM {
        val vmClazz: Class<VM> = getVmClazz(this, 0)
        return ViewModelProvider(this).get2(vmClazz, requireActivity())
    }

    /**
     * 仅在Fragment首次展示时调用一次
     *
     */
    open fun lazyLoadData() {
        initImmersionBar()
        initLazyObserver()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 仅在Fragment首次展示时调用一次
     */
    private fun onVisible() {
        // While onResume runs, the fragment lifecycle still reports STARTED, so this check passes
        // on the first resume; isFirst stops later resumes of the same view from repeating it.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }
}
