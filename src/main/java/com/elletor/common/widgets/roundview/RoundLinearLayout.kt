package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elletor.common.R

/** A LinearLayout with the rounded background of [RoundViewDelegate], set by the rv_ attributes or [delegate]. */
class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(
        this, attrs, R.styleable.RoundLinearLayout,
        R.styleable.RoundLinearLayout_rv_backgroundColor, R.styleable.RoundLinearLayout_rv_cornerRadius,
        R.styleable.RoundLinearLayout_rv_strokeWidth, R.styleable.RoundLinearLayout_rv_strokeColor
    )
}
