/*
 * A confirmation dialog 80% of the screen wide that back presses and outside touches can't close;
 * tvDiss runs exitAction and then closes, tvCancel only closes.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaLoginTypeBinding

class LoginTypeDia(context: Context) : BaseDia<DiaLoginTypeBinding>(context) {
    var exitAction: () -> Unit = { }
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBind.tvCancel.onClick { dismiss() }
        mBind.tvDiss.onClick {
            exitAction()
            dismiss()
        }
    }

    override fun width() = (ScreenUtil.getScreenWidth() * 0.8).toInt()
}
