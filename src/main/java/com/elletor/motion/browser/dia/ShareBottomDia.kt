/*
 * Bottom sheet, 148 dp tall with a 0.6 dim, offering three share targets that report through
 * shareType.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.elletor.common.dia.BaseBottomSheetDia
import com.elletor.common.ext.dp
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaShareBottomBinding

class ShareBottomDia(context: Context) : BaseBottomSheetDia<DiaShareBottomBinding>(context) {
    /**
     * The friend, line and other buttons pass 1, 2 and 3. These taps don't dismiss the sheet, so
     * here only tvCancel closes it.
     */
    var shareType: (type:Int) -> Unit ={

    }
    override fun initView() {
        mBind.llShareWechatFriend.onClick {
            shareType(1)
        }
        mBind.llShareWechatLine.onClick {
            shareType(2)
        }
        mBind.llShareOther.onClick {
            shareType(3)
        }
        mBind.tvCancel.onClick {
            dismiss()
        }
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun height(): Int {
        return 148.dp.toInt()
    }
}
