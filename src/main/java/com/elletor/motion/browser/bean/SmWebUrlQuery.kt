/*
 * Carries a numeric mode plus flags; motionType turns the mode into a MotionType on each read.
 */
package com.elletor.motion.browser.bean

import com.elletor.motion.browser.utils.MotionType

data class SmWebUrlQuery(
    var mode: Int = -1,
    var pcMode: Boolean = false,
    var direction: Int = 1,
    var haveMode: Boolean = false
) {
    // 查询出的动作类型
    val motionType: MotionType
        get() = when (mode) {
            // Modes 1 to 8 each map to one type; any other value, including the default -1, gives
            // NONE.
            1 -> MotionType.CLICK
            2 -> MotionType.KEYBOARD
            3 -> MotionType.WASD
            4 -> MotionType.MOUSE
            5 -> MotionType.LEFT_RIGHT_LONG
            6 -> MotionType.RUN
            7 -> MotionType.SCREEN
            8 -> MotionType.DRAG
            else -> MotionType.NONE
        }
}
