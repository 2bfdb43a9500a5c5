/*
 * Permission callback whose grant handler does nothing, whatever was granted.
 */
package com.elletor.motion.browser

import com.hjq.permissions.OnPermissionCallback

class ChromeAcPermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
    }

}
