package com.elletor.motion.browser.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.elletor.common.bean.SignParaObj
import com.elletor.common.ext.dp
import com.elletor.common.ext.formatSpecial
import com.elletor.motion.browser.R

/**
 * One week of sign-in days in a row, each with its day number and gold; today (the index given to
 * setData) is highlighted, signed days are blue and the rest grey.
 */
class SignGoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /** today: today's position in list, or -1 when today is not in it. */
    fun setData(list: List<SignParaObj>, today: Int) {
        removeAllViews()
        list.forEachIndexed { index, day ->
            val isToday = index == today
            val color = when {
                isToday -> Color.WHITE
                day.signStatus == 2 -> Color.parseColor("#FF52A5F2")
                else -> Color.parseColor("#FFAAAAAA")
            }
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 11f
                setTextColor(color)
                text = "${R.string.sign_day_num.formatSpecial(day.day)}\n+${day.award}"
                background = GradientDrawable().apply {
                    cornerRadius = 6.dp
                    setColor(Color.parseColor(if (isToday) "#FF488AFF" else "#FFF5F8FF"))
                }
            }, LayoutParams(0, 44.dp.toInt(), 1f).apply {
                marginStart = 2.dp.toInt()
                marginEnd = 2.dp.toInt()
            })
        }
    }
}
