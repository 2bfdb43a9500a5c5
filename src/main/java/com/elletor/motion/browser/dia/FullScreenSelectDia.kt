/*
 * Shows a small popup beside a tapped view with two actions: toggling the activity between
 * portrait and landscape, and opening a FunSelectDia for the shared SensorManger. The function
 * icon mirrors sensorManger.isSelect() and is updated through its selectStatusAction callback.
 * After a rotation, the optional EasyWindow is moved back to the top right corner.
 */
package com.elletor.motion.browser.dia

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.hjq.window.EasyWindow
import com.elletor.common.ext.getDp
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.DiaFullscreenFunSelectBinding
import com.elletor.motion.browser.utils.SensorManger

class FullScreenSelectDia(
    val context: Activity,
    val sensorManger: SensorManger,
    easyWindow: EasyWindow<*>? = null,
) :
    PopupWindow(context) {
    private val mBind: DiaFullscreenFunSelectBinding =
        DiaFullscreenFunSelectBinding.inflate(LayoutInflater.from(context))

    init {
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        contentView = mBind.root
        mBind.ivOren.onClick {
            dismiss()
            // Only an exact LANDSCAPE request switches to PORTRAIT. Any other value, including an
            // unspecified one, switches to LANDSCAPE.
            context.requestedOrientation = if (context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            // 旋转后重新定位悬浮窗到右上角
            mBind.ivOren.postDelayed({
                // The 200 ms delay lets the rotation take effect before repositioning. With a null
                // easyWindow, nothing happens here.
                easyWindow?.setGravity(Gravity.END or Gravity.TOP)?.setYOffset(getDp(40).toInt())
                    ?.setXOffset(getDp(5).toInt())
            }, 200)
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun show(clickView: View, top: Boolean, isLeft: Boolean) {

        val location = IntArray(2)
        clickView.getLocationOnScreen(location)
        // measure(0, 0) passes unspecified specs, which gives the content's natural size before it
        // is shown. The vertical offset below needs this height.
        contentView.measure(0, 0)
        val height = contentView.measuredHeight
        val width = contentView.measuredWidth
        val funSelectDia = FunSelectDia(context, sensorManger)
        mBind.ivFun.onClick {
            funSelectDia.show(clickView,isLeft)
        }
        mBind.ivFun.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        // Assigning selectStatusAction replaces any callback already set on the shared
        // sensorManger, so only the most recently shown popup's icon follows status changes.
        sensorManger.selectStatusAction = { s, i ->
            mBind.ivFun.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        }
        // With top, the popup sits above clickView: y 500, height 120 and 15 dp as 45 px give 500
        // - 120 - 45 = 335. Otherwise it starts 45 px below the view's bottom.
        this@FullScreenSelectDia.showAtLocation(
            clickView,
            Gravity.NO_GRAVITY, location[0],
            location[1] + if (top) -height - getDp(15).toInt() else clickView.measuredHeight + getDp(15).toInt()
        )
        mBind.ivFun.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        sensorManger.selectStatusAction = { s, i ->
            mBind.ivFun.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        }
    }

    /**
     * Dims the whole activity window, not the popup. The alpha stays until darkBg is called again,
     * for example with 1f.
     */
    fun darkBg(alpha: Float) {
        val params = context.window.attributes
        params.alpha = alpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = params
    }
}
