package com.elletor.motion.browser.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * LinkMovementMethod whose tap on a ClickableSpan only clicks it: the span is not left selected
 * (highlighted) afterwards, and a tap outside any span is not consumed, so the TextView's own
 * click still works.
 */
class CustomLinkMovementMethod private constructor() : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event)
        }
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
        if (link == null) {
            Selection.removeSelection(buffer)
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            link.onClick(widget)
        }
        Selection.removeSelection(buffer)
        return true
    }

    companion object {
        private val sInstance by lazy { CustomLinkMovementMethod() }

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = sInstance
    }
}
