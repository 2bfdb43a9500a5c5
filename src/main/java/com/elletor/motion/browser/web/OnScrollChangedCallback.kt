/*
 * A callback that receives the scroll deltas dx and dy along with scollY.
 */
package com.elletor.motion.browser.web

interface OnScrollChangedCallback {
    fun onScroll(dx: Int, dy: Int, scollY: Int)
}
