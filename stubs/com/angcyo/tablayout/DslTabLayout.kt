// Stand-in for DslTabLayout (com.angcyo.tablayout, not served): a row of tabs, one selected, with a bar under it.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Each child view is a tab. A tap on a tab selects it; the selected tab is isSelected (so a colour
 * state list shows it) and has a bar under it in its text colour. The first tab starts selected.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Index of the selected tab, -1 while there is no tab. */
    var currentItemIndex = -1
        private set

    /** Called when the selection moves: the old index, the new one, and whether a tap moved it. */
    var onSelectIndexChange: ((fromIndex: Int, toIndex: Int, fromUser: Boolean) -> Unit)? = null

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barHeight = 3 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
        if (currentItemIndex < 0) setCurrentItem(0, notify = false)
    }

    /** Selects the tab at index; notify tells onSelectIndexChange. */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount || index == currentItemIndex) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        invalidate()
        if (notify) onSelectIndexChange?.invoke(from, index, fromUser)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(currentItemIndex) ?: return
        barPaint.color = (tab as? TextView)?.currentTextColor ?: 0xFF3D7BFA.toInt()
        val half = tab.width / 6f
        val center = (tab.left + tab.right) / 2f
        canvas.drawRoundRect(center - half, height - barHeight, center + half, height.toFloat(), barHeight, barHeight, barPaint)
    }
}
