package com.elletor.common.widgets.spanner

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Styled text built by chained calls. all(...) or last(...) selects where the text occurs, and the
 * calls after it style that selection until the next all or last. Text that does not occur selects
 * nothing, so the styling calls after it do nothing.
 */
class Spanner private constructor(text: CharSequence) : SpannableStringBuilder(text) {

    private var ranges: List<Range> = emptyList()

    /** The spans of the last onClick on this selection, which pressedBackgroundColor and the two-colour textColor change. */
    private var clickSpans: List<ClickSpan> = emptyList()

    /** Selects every occurrence of [search]. */
    fun all(search: String): Spanner {
        val found = mutableListOf<Range>()
        var i = if (search.isEmpty()) -1 else indexOf(search)
        while (i >= 0) {
            found += Range(i, i + search.length)
            i = indexOf(search, i + search.length)
        }
        return select(found)
    }

    /** Selects the last occurrence of [search]. */
    fun last(search: String): Spanner {
        val i = if (search.isEmpty()) -1 else lastIndexOf(search)
        return select(if (i >= 0) listOf(Range(i, i + search.length)) else emptyList())
    }

    /** Text size in dp. */
    fun size(dp: Int): Spanner = span { AbsoluteSizeSpan(dp, true) }

    fun textColor(color: Int): Spanner = span { ForegroundColorSpan(color) }

    /** [color] normally and [pressedColor] while pressed; without an onClick first it is textColor(color). */
    fun textColor(color: Int, pressedColor: Int): Spanner {
        if (clickSpans.isEmpty()) return textColor(color)
        clickSpans.forEach {
            it.color = color
            it.pressedColor = pressedColor
        }
        return this
    }

    /** Background of the clickable selection while pressed; needs an onClick first. */
    fun pressedBackgroundColor(color: Int): Spanner {
        clickSpans.forEach { it.pressedBackgroundColor = color }
        return this
    }

    /**
     * Makes the selection clickable in [textView], which gets a movement method that shows the
     * pressed state and a transparent highlight colour. [tag] is handed back to [listener].
     */
    fun onClick(textView: TextView, listener: OnTextClickListener, tag: Any? = null): Spanner {
        if (textView.movementMethod !== PressMovementMethod) textView.movementMethod = PressMovementMethod
        textView.highlightColor = Color.TRANSPARENT
        clickSpans = ranges.map { range ->
            ClickSpan(subSequence(range.start, range.end).toString(), range, listener, tag).also {
                setSpan(it, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return this
    }

    private fun select(found: List<Range>): Spanner {
        ranges = found
        clickSpans = emptyList()
        return this
    }

    private fun span(make: () -> Any): Spanner {
        ranges.forEach { setSpan(make(), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    private class ClickSpan(
        val text: CharSequence,
        val range: Range,
        val listener: OnTextClickListener,
        val tag: Any?
    ) : ClickableSpan() {
        var color: Int? = null
        var pressedColor: Int? = null
        var pressedBackgroundColor: Int? = null
        var pressed = false

        override fun onClick(widget: View) = listener.onClicked(text, range, tag)

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = (if (pressed) pressedColor else null) ?: color ?: ds.linkColor
            if (pressed) pressedBackgroundColor?.let { ds.bgColor = it }
        }
    }

    /** LinkMovementMethod that also marks the span under the finger as pressed until it lifts. */
    private object PressMovementMethod : LinkMovementMethod() {
        private var pressed: ClickSpan? = null

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressed = spanAt(widget, buffer, event)?.also { it.pressed = true }
                    widget.invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pressed?.pressed = false
                    pressed = null
                    widget.invalidate()
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }

        private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): ClickSpan? {
            val layout = widget.layout ?: return null
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            return buffer.getSpans(offset, offset, ClickSpan::class.java).firstOrNull()
        }
    }

    companion object {
        @JvmStatic
        fun from(text: CharSequence): Spanner = Spanner(text)
    }
}
