/*
 * The clear button lives in the end compound-drawable slot. The text watcher and focus changes
 * both call updateClearButton to decide whether it shows. onTouchEvent treats a finger lifted
 * within the drawable's width of the end edge as a tap on it. That tap empties the text, and the
 * watcher then hides the button again.
 */
package com.elletor.motion.browser.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.elletor.motion.browser.R

/**
 * An EditText with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field.
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The bounds are set once here because setCompoundDrawablesRelative draws with the drawable's
     * own bounds, and onTouchEvent sizes the tap zone from bounds.width(). If the resource is
     * missing this stays null and the button never shows.
     */
    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_edit_clear)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearButton()
        })
        // Sets the starting state; a field without focus shows no button.
        updateClearButton()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearButton()
    }

    private fun updateClearButton() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Only the end slot (index 2) is swapped; start, top and bottom drawables set elsewhere
        // are passed back unchanged.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The end slot is non-null only while updateClearButton is showing the button.
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end edge is on the left, so the zone is measured from x
            // = 0. For example, in left-to-right with width 300, paddingEnd 16 and a 24 px
            // drawable, taps at x ≥ 260 clear the field.
            val onClear = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingStart + clear.bounds.width()
            } else {
                event.x >= width - paddingEnd - clear.bounds.width()
            }
            if (onClear) {
                setText("")
                // Setting the text fires afterTextChanged, which hides the button. Returning true
                // keeps this up event from reaching the normal text handling.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
