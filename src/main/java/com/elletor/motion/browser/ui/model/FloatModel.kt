/*
 * Shows one of two EasyWindow floating windows at a time: a "main" window with a single image
 * button, and a "full" window with a menu button and a close button. Each show method first
 * cancels the other window by tag and returns if its own window is already showing. It then
 * inflates the layout, wires a selection dialog to the button and shows the window. A drag
 * listener stores the last reported position, which sets the flags passed to the dialog's show.
 * Both show methods replace the shared cancelShowAction, so cancelShow dismisses only the dialog
 * from the most recent call.
 */
package com.elletor.motion.browser.ui.model

import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.VibrateUtils
import com.hjq.window.EasyWindow
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.dp
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.R
import com.elletor.motion.browser.dia.FullScreenSelectDia
import com.elletor.motion.browser.dia.FunSelectDia
import com.elletor.motion.browser.utils.SensorManger
import com.elletor.motion.browser.utils.SpringBackDraggable1
import com.elletor.motion.browser.utils.SpringBackDraggable2
import com.elletor.motion.browser.web.CommonVm

class FloatModel : BaseVM() {


    /**
     * Null whenever the main window is not held here; isHomeShow also requires that a window
     * tagged "main" is showing.
     */
    private var homeFloatWindow: EasyWindow<*>? = null


    private var fullFloatWindow: EasyWindow<*>? = null

    var isShowSelect = false
    var isShowFullSelect = false

    /**
     * 取消显示回调
     */
    var cancelShowAction: (() -> Unit)? = null

    /**
     * 取消显示dia
     */
    fun cancelShow() {
        cancelShowAction?.invoke()
    }


    /**
     * Cancels by tag, so windows tagged "main" by initFloatModel or initQQMiniFloatModel are
     * cancelled too.
     */
    fun hideHomeFloatWindow() {
        EasyWindow.cancelByTag("main")
        homeFloatWindow = null
    }

    fun showHomeFloatWindow(
        app: ComponentActivity,
        sensorManger: SensorManger
    ) {

        // Clearing the full window first keeps the two windows from showing together.
        if (isFullShow()){
            EasyWindow.cancelByTag("full")
            fullFloatWindow=null
        }


        // Returning here avoids a second window and a second set of listeners.
        if (isHomeShow()) {
            return
        }


        val dia = FunSelectDia(app, sensorManger)

        homeFloatWindow = EasyWindow.with(app).setContentView(R.layout.sensor_float_window)
        homeFloatWindow?.setTag("main")

        val view1 = homeFloatWindow!!.findViewById<ImageView>(R.id.tvTitle)
        view1.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        // Keeps the icon in step with the selection; this assignment replaces any earlier
        // selectStatusAction.
        sensorManger.selectStatusAction = { _, _ ->
            view1.setImageResource(if (sensorManger.isSelect()) R.drawable.home_float_img else R.drawable.home_float_img_noaction)
        }
        var dragX = 0f
        var dragY = 0f
        val dragBackListener = SpringBackDraggable1.DragBackListener { x: Float, y: Float, _: Boolean ->
            dragX = x
            dragY = y
        }
        view1.setOnClickListener {
            isShowSelect = !isShowSelect
            // Before any drag, dragX is 0, so the flag is false; a drag ending at x = 620 makes it
            // true.
            dia.show(view1, dragX > 500f)
        }
        dia.setOnDismissListener {
            isShowSelect = false
        }
        cancelShowAction = {
            dia.dismiss()
        }

        homeFloatWindow
                ?.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                ?.setDraggable(SpringBackDraggable1(0).apply {
                    setDragBackListener(dragBackListener)
                })
                ?.setOnClickListener { _: EasyWindow<*>?, _: View? -> }
        homeFloatWindow?.show()

    }


    fun isHomeShow(): Boolean {
        return homeFloatWindow != null && EasyWindow.existShowingByTag("main")
    }

    fun isFullShow(): Boolean {
        return fullFloatWindow != null && EasyWindow.existShowingByTag("full")
    }

    fun showFullScreenWindow(app: ComponentActivity, sensorManger: SensorManger, commonVm: CommonVm, hideFullScreenViewCallback: WebChromeClient.CustomViewCallback?) {



        if (isHomeShow()){
            EasyWindow.cancelByTag("main")
            homeFloatWindow=null
        }

        if (isFullShow()) {
            return
        }




        fullFloatWindow = EasyWindow.with(app).setContentView(R.layout.fullscreen_float_window)

        val dia = FullScreenSelectDia(app, sensorManger,fullFloatWindow)

        fullFloatWindow?.setTag("full")

        val view1 = fullFloatWindow!!.findViewById<ImageView>(R.id.longClick)
        val view = fullFloatWindow!!.findViewById<ImageView>(R.id.ivClose)
        val llFloat = fullFloatWindow!!.findViewById<View>(R.id.llFloat)

        // Starting at 900 makes dragX > 500 true until the first drag reports a position.
        var dragX = 900f
        var dragY = 0f
        val dragBackListener = SpringBackDraggable1.DragBackListener { x: Float, y: Float, _: Boolean ->
            dragX = x
            dragY = y
        }



        val drag = SpringBackDraggable2(0).apply {
            setDragBackListener(dragBackListener)
            // Dragging stays off until a long press on llFloat turns it on.
            canDrag=false
        }

        fullFloatWindow?.setDraggable(drag)
        llFloat.setOnLongClickListener {
            VibrateUtils.vibrate(200L)
            drag.canDrag=true
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }

        view.onClick {
            // With a null callback, the close button does nothing.
            hideFullScreenViewCallback?.onCustomViewHidden()
        }
        view1.setOnClickListener {
            isShowFullSelect=!isShowFullSelect
            // On a screen 2400 pixels high, dragY = 1300 makes the first flag true, and dragX =
            // 300 makes the second flag false.
            dia.show(view1,dragY>(ScreenUtil.getScreenHeight()/2),dragX>500f)
        }


        dia.setOnDismissListener {
            isShowFullSelect=false
        }
        cancelShowAction = {
            dia.dismiss()
        }


        fullFloatWindow
                ?.setGravity(Gravity.END or Gravity.TOP)
                ?.setOnClickListener { _: EasyWindow<*>?, _: View? -> }
                ?.setYOffset(40.dp.toInt())
                ?.setXOffset(5.dp.toInt())
        fullFloatWindow?.show()
    }


}
