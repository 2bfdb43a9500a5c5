package com.elletor.common.ext

/**
 * What requestWithDia asks for: the permissions, the text shown while the system asks, and what runs
 * on the answer. Callers set each one as a property or through its set function.
 */
class RequestWithDiaParams {
    var permissions: List<String> = emptyList()
    var desc: CharSequence = ""
    var onGranted: (permissions: List<String>, allGranted: Boolean) -> Unit = { _, _ -> }
    var onDenied: (permissions: List<String>, doNotAskAgain: Boolean) -> Unit = { _, _ -> }

    @JvmName("permissions")
    fun setPermissions(permissions: List<String>) { this.permissions = permissions }

    @JvmName("desc")
    fun setDesc(desc: CharSequence) { this.desc = desc }

    @JvmName("onGranted")
    fun setOnGranted(onGranted: (permissions: List<String>, allGranted: Boolean) -> Unit) { this.onGranted = onGranted }

    @JvmName("onDenied")
    fun setOnDenied(onDenied: (permissions: List<String>, doNotAskAgain: Boolean) -> Unit) { this.onDenied = onDenied }
}
