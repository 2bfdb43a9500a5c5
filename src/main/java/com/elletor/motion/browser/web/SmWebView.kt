/*
 * A WebView that reports vertical scroll movement to a registered callback, calls an optional
 * listener on every invalidate, and can switch to a fixed desktop user agent. Every constructor
 * saves the starting user agent in defaultStr and builds a GestureDetector with this view as its
 * listener. Events reaching onInterceptTouchEvent are fed to that detector, so onDown can set
 * mFirstY to the current scrollY. onScrollChanged reports each change relative to mFirstY and then
 * moves mFirstY forward.
 */
package com.elletor.motion.browser.web

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import com.elletor.common.ext.logE

class SmWebView: WebView, GestureDetector.OnGestureListener{
    var invalidateCallback: (() -> Unit)? = null
    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null
    /**
     * Baseline scrollY for the next delta. It is set by onDown and by every onScrollChanged.
     */
    var mFirstY = 0

    var defaultStr: String? = ""
    // Desktop user agent used by setPc()
    var pcStr: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3"
    private var gestureDetector: GestureDetector? = null

    constructor(context: Context) : super(context) {
        defaultStr = settings.userAgentString
        gestureDetector = GestureDetector(context, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        defaultStr = settings.userAgentString
        gestureDetector = GestureDetector(context, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        defaultStr = settings.userAgentString
        gestureDetector = GestureDetector(context, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        defaultStr = settings.userAgentString
        gestureDetector = GestureDetector(context, this)
    }

    fun setOnScrollChangedCallback(
        onScrollChangedCallback: OnScrollChangedCallback
    ) {
        mOnScrollChangedCallback = onScrollChangedCallback
    }

    /**
     * The listener runs before the redraw is scheduled, on each invalidate call.
     */
    override fun invalidate() {
        invalidateCallback?.invoke()
        super.invalidate()
    }

    /**
     * Only records the baseline. Returning false here and in the other gesture callbacks leaves
     * touch handling to WebView.
     */
    override fun onDown(e: MotionEvent): Boolean {
        mFirstY = scrollY
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollY.logE("ssssss")
        // Example: with mFirstY 100 and scrollY 160, onScroll gets (0, 60, 160) and mFirstY
        // becomes 160. A later scroll to 150 then gives -10.
        val deltaY = scrollY - mFirstY
        mOnScrollChangedCallback?.onScroll(0, deltaY, scrollY)
        mFirstY = scrollY;
    }  
    
    /**
     * True only when the agent exactly equals pcStr.
     */
    fun isPc(): Boolean = settings.userAgentString == pcStr

    fun setPc(){
        settings.userAgentString = pcStr
        // The reload fetches the current page again under the desktop agent.
        reload()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)
        // The detector only observes the event. Interception is still decided by WebView.
        gestureDetector?.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

}
