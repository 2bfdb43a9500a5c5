/*
 * Base fragment that makes subclasses supply the layout resource they inflate.
 */
package com.elletor.common.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**

 * 描述：Fragment 基类
 *

 */
abstract class BaseInitFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int
}
