package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.elletor.common.R

/** A TextView with the rounded background of [RoundViewDelegate], set by the rv_ attributes or [delegate]. */
class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(
        this, attrs, R.styleable.RoundTextView,
        R.styleable.RoundTextView_rv_backgroundColor, R.styleable.RoundTextView_rv_cornerRadius,
        R.styleable.RoundTextView_rv_strokeWidth, R.styleable.RoundTextView_rv_strokeColor
    )
}
