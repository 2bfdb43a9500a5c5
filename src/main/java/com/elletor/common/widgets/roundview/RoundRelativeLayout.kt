package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elletor.common.R

/** A RelativeLayout with the rounded background of [RoundViewDelegate], set by the rv_ attributes or [delegate]. */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(
        this, attrs, R.styleable.RoundRelativeLayout,
        R.styleable.RoundRelativeLayout_rv_backgroundColor, R.styleable.RoundRelativeLayout_rv_cornerRadius,
        R.styleable.RoundRelativeLayout_rv_strokeWidth, R.styleable.RoundRelativeLayout_rv_strokeColor
    )
}
