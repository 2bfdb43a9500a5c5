package com.elletor.common.dia

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.elletor.common.R

/** Shown at the top of the screen while the system asks for a permission: why the app needs it. */
class PermissionsDescDia(context: Context) : AppCompatDialog(context) {
    private var desc: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dia_permissions_desc)
        window?.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0f)
        }
        findViewById<TextView>(R.id.tvPermissionsDesc)?.text = desc
    }

    fun setDesc(text: CharSequence) {
        desc = text
        findViewById<TextView>(R.id.tvPermissionsDesc)?.text = text
    }
}
