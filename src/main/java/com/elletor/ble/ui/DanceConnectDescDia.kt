/*
 * A modal dialog sized to 80% of the screen width that shows one of two fixed messages, each built
 * around the app_name string resource. A caller picks the message with setOpenDesc or
 * setConnectDesc before loadView copies descStr into tvDesc; if neither is called, the text stays
 * empty. Back presses and outside touches are disabled, so only the close icon or the OK button
 * can dismiss it.
 */
package com.elletor.ble.ui

import android.content.Context
import com.elletor.common.R
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.lib_huawei.databinding.DiaDanceConnectBinding

class DanceConnectDescDia(context: Context):BaseDia<DiaDanceConnectBinding>(context) {
    private var descStr = ""
    fun setOpenDesc(){
        descStr = "您已连接手表，检测到您手表${context.getString(R.string.app_name)}APP未打开。请打开手表APP配合使用。"
    }
    fun setConnectDesc(){
        descStr = "请确认手表/手环正常连接「华为运动健康APP」后再启动${context.getString(R.string.app_name)}。"
    }
    override fun width(): Int {
        return (ScreenUtil.getScreenWidth()*0.8).toInt()
    }

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvOk.onClick {
            dismiss()
        }
    }

    override fun loadView() {
        super.loadView()

        mBind.tvDesc.text = descStr
    }
}
