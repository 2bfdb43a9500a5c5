package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout that clips its children to the outline of its background, such as rounded corners. */
class RoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        clipToOutline = true
    }
}
