/*
 * Keeps the message in showMsg so it can be set before or after the dialog is shown: onCreate puts
 * it into the layout's text view, and setShowMsg updates the field and the view.
 */
package com.elletor.common.dia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.elletor.common.R

/** A spinner with a message, shown while work runs; the back key doesn't close it. */
class LoadDialog(context: Context) : AppCompatDialog(context) {
    private var showMsg: String = context.getString(R.string.dia_is_loading)

    init {
        setCancelable(false)
        // Taps outside are ignored as well, so only a dismiss call from code ends it.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dia_load)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.tvLoadMsg)?.text = showMsg
    }

    fun setShowMsg(msg: String) {
        // The field keeps msg for onCreate, which sets the text again when the layout is inflated.
        showMsg = msg
        findViewById<TextView>(R.id.tvLoadMsg)?.text = msg
    }
}
