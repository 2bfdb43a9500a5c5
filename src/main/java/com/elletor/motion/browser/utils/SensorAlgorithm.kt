/*
 * Turns accelerometer samples from GsensorBean into input events. Two kinds are produced: a click,
 * when the overall acceleration magnitude is large enough, and direction keys, when the y and x
 * axes pass fixed thresholds. The only shared state is longTime, which only sensorClickAction
 * reads and writes to space clicks at least 180 ms apart. The direction methods are stateless and
 * can be called in any order.
 */
package com.elletor.motion.browser.utils

import com.elletor.common.bean.GsensorBean
import kotlin.math.sqrt

object SensorAlgorithm {
    /**
     * Time in ms of the last fired click. It starts when the object initialises, so a strong
     * sample within 180 ms of first use is also ignored.
     */
    private var longTime = System.currentTimeMillis()//点击时间差

    fun square(i: Int): Int {
        return i * i
    }

    fun square(f: Float): Float {
        return f * f
    }

    /** 用户点击判断
     * 三轴加速度向量模长不小于180，且距上次触发不少于180毫秒时回调 */
    fun sensorClickAction(gsensorBean: GsensorBean, clickAction: (() -> Unit)? = null) {
        // Stays 0 if the sum throws, which gives magnitude 0 and no click.
        var vector: Int = 0
        try {
            vector =
                (square(gsensorBean.x_Gravity) + square(gsensorBean.y_Gravity)
                        + square(gsensorBean.z_Gravity))
        } catch (e: Throwable) {

        }
        try {
            // Example: axes (100, 100, 100) sum to 30000, whose root 173.2 truncates to 173, so no
            // click; (120, 120, 120) gives 43200, then 207, which clicks.
            vector = (sqrt(vector.toFloat())).toInt()
        } catch (e: Throwable) {
        }
        val nowTime = System.currentTimeMillis()
        var diff = nowTime - longTime//花费时间
        // longTime moves only when a click fires, so the 180 ms gap counts from the last click,
        // not from the last sample.
        if (vector >= 180 && diff >= 180) {
            longTime = nowTime
            clickAction?.invoke()
        }
    }

    /**
     * 键盘动作处理
     *
     * @param gsensorBean 加速度传感器数据
     * @param keyboardAction 键盘动作回调
     */
    fun keyboardAction(gsensorBean: GsensorBean, keyboardAction: (KeyboardType) -> Unit) {
        //陀螺仪左右判断 y_Gravity
        if (gsensorBean.y_Gravity < -40) {//左右 也就是Y轴
            //位移向右   负值 触发向右按键
            keyboardAction(KeyboardType.Right)
        } else if (gsensorBean.y_Gravity > 40) {
            //位移向左   正值 触发向左按键
            keyboardAction(KeyboardType.Left)
        } else {
            // Y from -40 to 40 inclusive reports LRNone, so every call delivers exactly one
            // horizontal result and then one vertical result.
            keyboardAction(KeyboardType.LRNone)
        }
        //陀螺仪上下判断 x_Gravity
        if (gsensorBean.x_Gravity < -40) {//上下 也就是X轴
            //负值 触发向下按键
            keyboardAction(KeyboardType.Down)
        } else if (gsensorBean.x_Gravity > 40) {
            //正值 触发向上按键
            keyboardAction(KeyboardType.Up)
        } else {
            // Same inclusive -40..40 dead zone on X; the callback has now run twice for this
            // sample.
            keyboardAction(KeyboardType.UDNone)
        }
    }

    /**
     * 左右方向判断
     */
    fun handleLeftRightLong(gsensorBean: GsensorBean, action: (KeyboardType) -> Unit) {
        // Uses the same thresholds as the horizontal half of keyboardAction but reports only that
        // one result.
        if (gsensorBean.y_Gravity < -40) {//左右 也就是Y轴
            //位移向右   负值 触发向右按键
            action(KeyboardType.Right)
        } else if (gsensorBean.y_Gravity > 40) {
            //位移向左   正值 触发向左按键
            action(KeyboardType.Left)
        } else {
            action(KeyboardType.LRNone)
        }
    }

    /**
     * Only the upward side is tested, with a lower threshold of 20; any x of 20 or below, even
     * strongly negative, gives UDNone, so Down is never reported.
     */
    fun handleDrag(gsensorBean: GsensorBean, action: (KeyboardType) -> Unit) {
        if (gsensorBean.x_Gravity > 20) {
            action(KeyboardType.Up)
        } else {
            action(KeyboardType.UDNone)
        }
    }


}
