// Stand-in for the XXPermissions library's result callback (com.hjq.permissions, not served).
package com.hjq.permissions;

import androidx.annotation.NonNull;
import java.util.List;

public interface OnPermissionCallback {
    /** Some or all were granted: the granted ones, and whether they are all that were asked. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Some were denied: the denied ones, and whether the system no longer asks for one of them. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
