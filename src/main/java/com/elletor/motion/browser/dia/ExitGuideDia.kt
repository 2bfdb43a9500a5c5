/*
 * An 80%-wide dialog with two buttons: one runs exitAction and then closes, the other only closes.
 * exitAction defaults to a no-op, so with no action set both buttons just close.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaExitGuideBinding

class ExitGuideDia(context: Context) : BaseDia<DiaExitGuideBinding>(context) {
    var exitAction: () -> Unit = {}
    override fun initView() {
        mBind.tvCancel.onClick {
            exitAction()
            dismiss()
        }
        mBind.tvDiss.onClick {
            dismiss()
        }
    }

    override fun width(): Int {
        return (ScreenUtil.getScreenWidth() * 0.8).toInt()
    }

}
