package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView clipped to the outline of its background, such as rounded corners. */
class RoundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        clipToOutline = true
    }
}
