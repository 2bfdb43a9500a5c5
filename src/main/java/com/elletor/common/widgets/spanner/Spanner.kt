package com.elletor.common.widgets.spanner

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Text with styled parts: all(part) selects every place where part occurs, and the style calls after
 * it apply to those places until the next selection.
 */
class Spanner private constructor(text: CharSequence) : SpannableStringBuilder(text) {
    private var starts: List<Int> = emptyList()
    private var partLength = 0

    fun all(part: String) = apply {
        starts = if (part.isEmpty()) emptyList() else generateSequence(indexOf(part)) { indexOf(part, it + part.length) }
            .takeWhile { it >= 0 }.toList()
        partLength = part.length
    }

    /** Text size in sp. */
    fun size(sp: Int) = span { AbsoluteSizeSpan(sp, true) }

    fun textColor(color: Int) = span { ForegroundColorSpan(color) }

    private fun span(create: () -> Any) = apply {
        starts.forEach { setSpan(create(), it, it + partLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    companion object {
        fun from(text: CharSequence) = Spanner(text)
    }
}
