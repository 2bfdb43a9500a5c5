package com.elletor.motion.browser.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * The phone number field: a ClearEditText that shows a mainland mobile number in groups of 3, 4
 * and 4 digits ("138 0013 8000"). Text that is not digits (an email address on the Samsung build)
 * is left as typed. getPhoneCode gives the text without the separators.
 */
class SeparatorPhoneClearEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : ClearEditText(context, attrs, defStyleAttr) {

    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                val raw = s.toString()
                if (raw.any { it != SEPARATOR && !it.isDigit() }) return
                val formatted = format(raw.filter { it.isDigit() })
                if (formatted == raw) return
                // Keeps the cursor after the same number of digits it followed before.
                val digitsBefore = raw.take(selectionEnd.coerceIn(0, raw.length)).count { it.isDigit() }
                formatting = true
                s.replace(0, s.length, formatted)
                formatting = false
                var cursor = 0
                var digits = 0
                while (cursor < formatted.length && digits < digitsBefore) {
                    if (formatted[cursor].isDigit()) digits++
                    cursor++
                }
                setSelection(cursor)
            }
        })
    }

    /** The entered number (or address) without separators and surrounding blanks. */
    fun getPhoneCode(): String = text.toString().replace(SEPARATOR.toString(), "").trim()

    private fun format(digits: String): String {
        val sb = StringBuilder()
        digits.forEachIndexed { i, c ->
            if (i == 3 || i == 7) sb.append(SEPARATOR)
            sb.append(c)
        }
        return sb.toString()
    }

    companion object {
        private const val SEPARATOR = ' '
    }
}
