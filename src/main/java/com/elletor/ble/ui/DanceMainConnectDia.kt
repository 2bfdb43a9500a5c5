/*
 * A modal dialog that shows the live connection state of the watch through HwHelper. initView
 * starts a DEVICE_MANAGER permission check inside scope. loadView subscribes to HwHelper's
 * connection LiveData and calls reInit when HwHelper reports no connection. The dismiss listener
 * removes that subscription, so the observer is added once per load and taken away when the dialog
 * closes.
 */
package com.elletor.ble.ui

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.Observer
import com.huawei.wearengine.auth.Permission
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scope
import com.elletor.lib_huawei.R
import com.elletor.lib_huawei.databinding.DiaDanceMainConnectBinding
import com.elletor.lib_samsung.ble.ble.HwHelper

class DanceMainConnectDia(context: Context) : BaseDia<DiaDanceMainConnectBinding>(context) {
    private var descStr = ""
    override fun width(): Int {
        return (ScreenUtil.getScreenWidth() * 0.8).toInt()
    }

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        scope {
            HwHelper.openCheck(arrayOf(Permission.DEVICE_MANAGER)) {
            }
        }

        mBind.tvOk.onClick {
            dismiss()
        }
        mBind.ivClose.onClick{
            dismiss()
        }

        setOnDismissListener {
            HwHelper.getConnectLive().removeObserver(observer)
        }
    }

    /**
     * The instance is lazy so the same observer is added in loadView and removed in the dismiss
     * listener. observeForever has no lifecycle owner, so the observer stays registered until that
     * removal.
     */
    private val observer: Observer<Boolean> by lazy {
        Observer {
            mBind.tvConnectStatus.text = if (it){
                "已连接[${HwHelper.getDeviceName()}]"
            }else{
                "未连接体感设备"
            }
            // A true value gives the device name, the OK icon and green text; a false value gives
            // the failure icon and red text.
            mBind.ivConnectStatus.setImageResource(if (it) R.drawable.ic_connect_status_ok else R.drawable.ic_connect_status_faile)
            mBind.tvConnectStatus.setTextColor(if (it) Color.GREEN else Color.RED)
        }
    }

    override fun loadView() {
        super.loadView()
        HwHelper.getConnectLive().observeForever(observer)
        if (!HwHelper.isConnect()){
            HwHelper.reInit()
        }
    }
}
