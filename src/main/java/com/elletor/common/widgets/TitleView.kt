/*
 * Inflates view_title into itself and keeps its title and right-hand text views, so callers set
 * their text, visibility and tap action through the methods below, while the back icon finishes
 * the host.
 */
package com.elletor.common.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elletor.common.R
import com.elletor.common.ext.onClick

/** The top bar: a back button that closes its activity, a title and an optional right-hand action. */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val tvTitle: TextView
    private val tvRight: TextView

    init {
        // Passing true adds the inflated views to this FrameLayout, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true)
        // The !! makes construction throw if view_title lacks either id.
        tvTitle = findViewById<TextView>(R.id.tvTitleViewTitle)!!
        tvRight = findViewById<TextView>(R.id.tvTitleViewRight)!!
        // A tap does nothing when the view was built with a context that is not itself an
        // Activity, such as a wrapper around one.
        findViewById<View>(R.id.ivTitleViewBack)!!.onClick { (context as? Activity)?.finish() }
    }

    fun setTitleText(title: String) {
        tvTitle.text = title
    }

    fun setRightTextStr(text: String) {
        tvRight.text = text
    }

    fun showRightText(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden text leaves no gap in the bar.
        tvRight.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnRightTextClick(block: () -> Unit) {
        tvRight.onClick { block() }
    }
}
