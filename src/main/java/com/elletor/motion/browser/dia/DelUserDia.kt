/*
 * A dialog whose delete button hands the dialog to onDelListener. It does not dismiss itself, so
 * the listener must close it.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaDelUserBinding

class DelUserDia(context: Context) : BaseDia<DiaDelUserBinding>(context) {
    var onDelListener: ((BaseDia<*>) -> Unit)? = null

    override fun initView() {
        mBind.tvDel.onClick {
            onDelListener?.invoke(this)
        }
    }
}
