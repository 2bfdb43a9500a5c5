package com.elletor.common.utils

import com.hjq.toast.Toaster

object ToastUtils {
    /** Shows msg in the app's toast style; nothing for a null or blank message. */
    fun showDefaultToast(msg: CharSequence?) {
        if (!msg.isNullOrBlank()) Toaster.show(msg)
    }
}
