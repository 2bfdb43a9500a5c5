/*
 * A prompt sized to 80% of the screen width: tvDiss runs okAction and then dismisses, while
 * ivClose only dismisses.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaHuaweiSensorBinding

class HuaweiSensorDia(context: Context):BaseDia<DiaHuaweiSensorBinding>(context) {
    var okAction: () -> Unit ={

    }
    override fun initView() {
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvDiss.onClick {
            okAction()
            dismiss()
        }
    }

    override fun width(): Int {
        // For example, a screen width of 1080 gives 864.
        return (ScreenUtil.getScreenWidth() * 0.8).toInt()
    }

}
