/*
 * Connects PictureSelector's permission hooks to XXPermissions. requestPermission runs the
 * XXPermissions request on the fragment's activity and sends one true or false to
 * PictureSelector's listener, each time with the whole requested array. hasPermissions checks that
 * same array at once, without asking the user.
 */
package com.elletor.common.utils

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/** PictureSelector asks for its permissions through XXPermissions, like the rest of the app. */
class PermissionsInterceptor : OnPermissionsInterceptListener {
    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener) {
        XXPermissions.with(fragment.requireActivity())
            .permission(permissionArray.toList())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant is followed by onDenied, which answers false.
                    if (allGranted) call.onCall(permissionArray, true)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // Any denial answers false for the whole array, whether or not doNotAskAgain
                    // is set.
                    call.onCall(permissionArray, false)
                }
            })
    }

    /**
     * Checked against the fragment's context; no dialog is shown.
     */
    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean =
        XXPermissions.isGranted(fragment.requireContext(), permissionArray.toList())
}
