package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elletor.common.R

/** A FrameLayout with the rounded background of [RoundViewDelegate], set by the rv_ attributes or [delegate]. */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(
        this, attrs, R.styleable.RoundFrameLayout,
        R.styleable.RoundFrameLayout_rv_backgroundColor, R.styleable.RoundFrameLayout_rv_cornerRadius,
        R.styleable.RoundFrameLayout_rv_strokeWidth, R.styleable.RoundFrameLayout_rv_strokeColor
    )
}
