/*
 * Colors one substring of a TextView's existing text by wrapping it in a span and re-setting the
 * text as spannable. setTextArrColor marks the last occurrence and makes it clickable;
 * setTextArrColorFirst colors the first occurrence at or after an index. Both need non-empty text
 * already set and leave the view untouched when there is no match.
 */
package com.elletor.motion.browser.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object TextUtils {

    /**
     * 设置textView显示的不同颜色、同时为不同颜色的字符串绑定相应的点击事件
     * @param textView 要显示的控件
     * @param text 要设置的颜色的文本
     * @param color 设置的颜色
     * @param onClickSpan 点击该文本时的回调，可为空
     */
    fun setTextArrColor(
        textView: TextView,
        text: String,
        color: Int,
        onClickSpan: View.OnClickListener? = null
    ) {
        // Empty text also raises the NullPointerException, not only null text.
        if (textView.text == null || textView.text.isEmpty()) {
            throw NullPointerException("Please Set The textView Content!")
        }

        // A transparent highlight means pressing the span shows no background tint.
        textView.setHighlightColor(
            textView.context.resources
                .getColor(android.R.color.transparent)
        )

        val style = SpannableString(textView.text)
        // This matches the last occurrence: in "a b a", target "a" gives begin 4 and span 4..5.
        val begin = ("" + textView.text).lastIndexOf(text)
        if (begin > -1) {
            // 根据传进来的颜色设置文本样式。
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickSpan?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The super call applies the default link styling, which the lines below then
                    // override.
                    super.updateDrawState(ds)
                    // 设置文本的颜色
                    ds.color = color
                    // 设置下划线，默认为true
                    ds.isUnderlineText = false
                }
            }, begin, begin + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(style, TextView.BufferType.SPANNABLE)
            // Touches reach the span only through a movement method, so one is set only when there
            // is a listener.
            if (onClickSpan != null) {
                textView.movementMethod = CustomLinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * 设置textView显示的不同颜色
     * @param textView 要显示的控件
     * @param text 要设置的颜色的文本
     * @param color 设置的颜色
     */
    fun setTextArrColorFirst(textView: TextView, startIndex: Int, text: String, color: Int) {
        if (textView.text == null || textView.text.isEmpty()) {
            throw NullPointerException("Please Set The textView Content!")
        }
        val style = SpannableString(textView.text)
        // With text "abcabc", target "bc" and startIndex 2, begin is 4 and the span covers 4..6.
        val begin = ("" + textView.text).indexOf(text, startIndex)
        if (begin > -1) {
            style.setSpan(ForegroundColorSpan(color), begin, begin + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(style, TextView.BufferType.SPANNABLE)
        }
    }
}
