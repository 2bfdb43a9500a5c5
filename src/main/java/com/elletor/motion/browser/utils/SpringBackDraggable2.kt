package com.elletor.motion.browser.utils

/**
 * SpringBackDraggable1 that drags only while canDrag is true (the full-screen window sets it on a
 * long press); it goes back to false when that touch ends.
 */
class SpringBackDraggable2(orientation: Int = 0) : SpringBackDraggable1(orientation) {

    var canDrag = true

    override fun isDragEnabled(): Boolean = canDrag

    override fun onTouchEnd() {
        canDrag = false
    }
}
