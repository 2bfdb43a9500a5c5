/*
 * Builds floating windows tagged "main" straight from EasyWindow without storing them in
 * FloatModel. As a result, FloatModel.isHomeShow stays false for them, while hideHomeFloatWindow
 * still cancels them by tag. initFloatModel repeats the main-window setup of showHomeFloatWindow,
 * but without the selection icon or the duplicate check. initQQMiniFloatModel shows a title and a
 * panel of three checkboxes that keep at most one MotionType on QQMiniLifecycleCallbacks, falling
 * back to NONE when the current one is unchecked. Both functions write FloatModel.isShowSelect and
 * replace its cancelShowAction.
 */
@file:JvmName("FloatModelKt")

package com.elletor.motion.browser.ui.model

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.hjq.window.EasyWindow
import com.elletor.common.ext.invisible
import com.elletor.common.widgets.roundview.RoundTextView
import com.elletor.motion.browser.R
import com.elletor.motion.browser.dia.FunSelectDia
import com.elletor.motion.browser.qqmini.QQMiniLifecycleCallbacks
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.utils.SensorManger
import com.elletor.motion.browser.utils.SpringBackDraggable1

/**
 * Builds a new window on every call, with no check for one that is already showing.
 */
fun initFloatModel(
    app: ComponentActivity,
    floatModel: FloatModel,
    sensorManger: SensorManger
) {
    val dia = FunSelectDia(app, sensorManger)

    val window = EasyWindow.with(app)
        .setContentView(R.layout.sensor_float_window)

    val view = window.findViewById<ImageView>(R.id.tvTitle)
    var dragX = 0f
    var dragY = 0f
    val dragBackListener = SpringBackDraggable1.DragBackListener { x: Float, y: Float, _: Boolean ->
        dragX = x
        dragY = y
    }


    // The dialog opens on each click; dragX stays 0 until the first drag, so the flag starts out
    // false.
    view.setOnClickListener {
        floatModel.isShowSelect = !floatModel.isShowSelect
        dia.show(view, dragX > 500f)
    }
    dia.setOnDismissListener {
        floatModel.isShowSelect = false
    }
    // Replaces whatever cancelShowAction FloatModel held before.
    floatModel.cancelShowAction = {
        dia.dismiss()
    }



    window
        .setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        .setTag("main")
        .setDraggable(SpringBackDraggable1(0).apply {
            setDragBackListener(dragBackListener)
        })
        .setOnClickListener { _: EasyWindow<*>?, _: View? -> }
    window.show()
}


fun initQQMiniFloatModel(
    app: Activity,
    floatModel: FloatModel,
    qqMiniLifecycleCallbacks: QQMiniLifecycleCallbacks
) {


    val window = EasyWindow.with(app)
        .setContentView(R.layout.qq_mini_sensor_float_window)

    val view = window.findViewById<RoundTextView>(R.id.tvTitle)
    val click = window.findViewById<CheckBox>(R.id.checkboxClick)
    val keyboard = window.findViewById<CheckBox>(R.id.checkboxKeyboard)
    val move = window.findViewById<CheckBox>(R.id.checkboxmove)

    val checkLayout = window.findViewById<View>(R.id.llCheck)


    // isShowSelect drives both the panel, since invisible receives its inverse, and the dim, which
    // is 0.5 while true and 0 while false.
    view.setOnClickListener {
        floatModel.isShowSelect = !floatModel.isShowSelect
        checkLayout.invisible(!floatModel.isShowSelect)
        if (floatModel.isShowSelect) {
            window.setBackgroundDimAmount(0.5f)
        } else {
            window.setBackgroundDimAmount(0f)
        }
    }

    // Repeats the click toggle, so each cancelShow flips the panel state instead of only closing
    // it.
    floatModel.cancelShowAction = {
        floatModel.isShowSelect = !floatModel.isShowSelect
        checkLayout.invisible(!floatModel.isShowSelect)
        if (floatModel.isShowSelect) {
            window.setBackgroundDimAmount(0.5f)
        } else {
            window.setBackgroundDimAmount(0f)
        }
    }

    // Set before the change listeners are attached, so no listener fires here; with
    // MotionType.NONE, all three boxes start unchecked.
    click.isChecked = qqMiniLifecycleCallbacks.motionType == MotionType.CLICK
    keyboard.isChecked = qqMiniLifecycleCallbacks.motionType == MotionType.KEYBOARD
    move.isChecked = qqMiniLifecycleCallbacks.motionType == MotionType.MOVE
    // Checking CLICK sets the type first and then unchecks the others; their listeners see false
    // but leave the type alone, since it is no longer theirs. Any change hides the panel and
    // clears the dim.
    click.setOnCheckedChangeListener { _, isChecked ->
        checkLayout.invisible(true)
        window.setBackgroundDimAmount(0f)
        if (isChecked) {
            qqMiniLifecycleCallbacks.motionType = MotionType.CLICK
            keyboard.isChecked = false
            move.isChecked=false
        } else {
            if (qqMiniLifecycleCallbacks.motionType == MotionType.CLICK) {
                qqMiniLifecycleCallbacks.motionType = MotionType.NONE
            }
        }
    }

    move.setOnCheckedChangeListener { _, isChecked ->
        checkLayout.invisible(true)
        window.setBackgroundDimAmount(0f)
        if (isChecked) {
            qqMiniLifecycleCallbacks.motionType = MotionType.MOVE
            keyboard.isChecked = false
            click.isChecked=false
        } else {
            if (qqMiniLifecycleCallbacks.motionType == MotionType.MOVE) {
                qqMiniLifecycleCallbacks.motionType = MotionType.NONE
            }
        }
    }

    keyboard.setOnCheckedChangeListener { _, isChecked ->
        checkLayout.invisible(true)
        window.setBackgroundDimAmount(0f)
        if (isChecked) {
            qqMiniLifecycleCallbacks.motionType = MotionType.KEYBOARD
            click.isChecked = false
            move.isChecked = false
        } else {
            if (qqMiniLifecycleCallbacks.motionType == MotionType.KEYBOARD) {
                qqMiniLifecycleCallbacks.motionType = MotionType.NONE
            }
        }
    }


    window
        .setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        .setTag("main")
        .setDraggable(SpringBackDraggable1(0))
        .setOnClickListener { _: EasyWindow<*>?, _: View? -> }
    window.show()
}
