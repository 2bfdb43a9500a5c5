/*
 * Builds a confirm dialog whose texts, title visibility and button actions live in fields set
 * through chained setters. onCreate inflates the layout, sizes the window, wires both buttons to
 * the stored actions and calls bindTexts. Each setter also calls bindTexts, so a dialog already on
 * screen updates at once.
 */
package com.elletor.common.dia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.elletor.common.R

/**
 * The app's confirm dialog: a title, an optional content line, and cancel and OK buttons. A button
 * with no listener dismisses the dialog; one with a listener runs its close step with the dialog,
 * then its action.
 */
class SuperCommonDia(context: Context) : AppCompatDialog(context) {
    private var titleStr: CharSequence = ""
    private var contentStr: CharSequence = ""
    private var okStr: CharSequence = context.getString(R.string.common_ok)
    private var cancelStr: CharSequence = context.getString(R.string.common_cancel)
    private var titleShow = true
    private var onCancel: (() -> Unit)? = null
    private var onOk: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dia_super_common)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 80% of the screen width, e.g. 864 px on a 1080 px wide screen; the
            // height follows the content.
            setLayout((context.resources.displayMetrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // The lambda reads onCancel at click time, so a listener set after showing still applies.
        // With none set, the safe call gives null and the elvis dismisses. A set listener returns
        // Unit, so dismiss is skipped.
        findViewById<View>(R.id.tvDiaCancel)?.setOnClickListener { onCancel?.invoke() ?: dismiss() }
        findViewById<View>(R.id.tvDiaOk)?.setOnClickListener { onOk?.invoke() ?: dismiss() }
        bindTexts()
    }

    private fun bindTexts() {
        findViewById<TextView>(R.id.tvDiaTitle)?.apply {
            text = titleStr
            visibility = if (titleShow) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvDiaContent)?.apply {
            text = contentStr
            // Empty content hides the line, so a title-only dialog has no blank gap.
            visibility = if (contentStr.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tvDiaOk)?.text = okStr
        findViewById<TextView>(R.id.tvDiaCancel)?.text = cancelStr
    }

    fun setTitleStr(title: CharSequence) = apply { titleStr = title; bindTexts() }

    fun setContentStr(content: CharSequence) = apply { contentStr = content; bindTexts() }

    fun setOkStr(ok: CharSequence) = apply { okStr = ok; bindTexts() }

    fun setCancelStr(cancel: CharSequence) = apply { cancelStr = cancel; bindTexts() }

    fun setTitleShow(show: Boolean) = apply { titleShow = show; bindTexts() }

    fun setOkClickListener(close: (SuperCommonDia) -> Unit, action: () -> Unit) = apply {
        // close gets this dialog and runs before action, so the caller decides whether and when it
        // is dismissed.
        onOk = { close(this); action() }
    }

    fun setCancelClickListener(close: (SuperCommonDia) -> Unit, action: () -> Unit) = apply {
        onCancel = { close(this); action() }
    }
}
