package com.elletor.common.widgets.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.elletor.common.R

/** A ConstraintLayout with the rounded background of [RoundViewDelegate], set by the rv_ attributes or [delegate]. */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(
        this, attrs, R.styleable.RoundConstraintLayout,
        R.styleable.RoundConstraintLayout_rv_backgroundColor, R.styleable.RoundConstraintLayout_rv_cornerRadius,
        R.styleable.RoundConstraintLayout_rv_strokeWidth, R.styleable.RoundConstraintLayout_rv_strokeColor
    )
}
