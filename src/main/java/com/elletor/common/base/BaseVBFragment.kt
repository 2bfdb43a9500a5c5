/*
 * Fragment base that inflates its ViewBinding with inflateBinding and gives the binding root to
 * BaseVmFragment. Because that root is never null, the 0 returned by getLayoutId is never
 * inflated.
 */
package com.elletor.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elletor.common.ext.inflateBinding

/**

 * 描述：ViewBinding 与Fragment

 */
abstract class BaseVBFragment<VM : BaseVM, VB : ViewBinding> : BaseVmFragment<VM>() {

    private var _binding: VB? = null
    /**
     * This throws if read after onDestroyView and before the next onCreateView.
     */
    val mBind get() = _binding!!

    override fun getLayoutId(): Int = 0

    override fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = inflateBinding(inflater, container, false)
        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
