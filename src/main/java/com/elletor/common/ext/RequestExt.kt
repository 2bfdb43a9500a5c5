/*
 * Requests runtime permissions with XXPermissions and shows a PermissionsDescDia carrying an
 * explanatory text while the request is open. The builder overload fills a RequestWithDiaParams
 * and passes it to the core overload, and the Fragment overload forwards to its host activity. If
 * every permission is already held, the core overload reports success at once. Otherwise it
 * schedules the dialog on one shared main-thread handler and starts the request, and either result
 * clears that handler's pending posts and dismisses the dialog.
 */
package com.elletor.common.ext

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elletor.common.dia.PermissionsDescDia

/**
 * A single main-looper handler is shared by every call, so clearing its messages for one request
 * also drops dialogs scheduled by any other request still waiting.
 */
private val handle: Handler by lazy {
    Handler(Looper.getMainLooper())
}

fun Activity.requestWithDia(params: RequestWithDiaParams.() -> Unit) {
    val requestWithDiaParams = RequestWithDiaParams()
    params.invoke(requestWithDiaParams)
    requestWithDia(requestWithDiaParams)
}

fun Fragment.requestWithDia(params: RequestWithDiaParams.() -> Unit) {
    requireActivity().requestWithDia(params)
}

fun Activity.requestWithDia(requestWithDiaParams: RequestWithDiaParams) {
    // No dialog is shown and no request is made in this case; onGranted receives the full
    // requested list with allGranted set to true.
    if (XXPermissions.isGranted(this, requestWithDiaParams.permissions)) {
        requestWithDiaParams.onGranted(requestWithDiaParams.permissions, true)
    } else {
        val dia = PermissionsDescDia(this)
            .apply {
                setDesc(requestWithDiaParams.desc)
            }
        // The description dialog appears after a short delay; a quick result cancels it
        handle.postDelayed({
            dia.show()
        }, 300)
        XXPermissions.with(this)
            .unchecked()
            .permission(requestWithDiaParams.permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    requestWithDiaParams.onGranted(permissions, allGranted)
                    // If the result arrives within 300 ms, this cancels the pending show, so the
                    // dialog never appears; dismiss covers the case where it already appeared.
                    handle.removeCallbacksAndMessages(null)
                    dia.dismiss()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    handle.removeCallbacksAndMessages(null)
                    requestWithDiaParams.onDenied(permissions, doNotAskAgain)
                    dia.dismiss()
                    super.onDenied(permissions, doNotAskAgain)
                }
            })
    }
}
