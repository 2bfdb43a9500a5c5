// Stand-in for the XXPermissions library (com.hjq.permissions, not served): runtime permissions over
// Android's own API. Checks use ContextCompat.checkSelfPermission; a request goes through the
// activity's ActivityResultRegistry (RequestMultiplePermissions), so under Robolectric a test grants
// with ShadowApplication.grantPermissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the user grants what was denied for good. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The library checks the manifest and target SDK unless told not to; this stand-in checks nothing. */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    /** Asks the system; context must be a ComponentActivity. */
    public void request(OnPermissionCallback callback) {
        if (!(context instanceof ComponentActivity)) {
            throw new IllegalArgumentException("XXPermissions.request needs a ComponentActivity");
        }
        new Request((ComponentActivity) context, callback).launch();
    }

    /** One request: registered under a key of its own, unregistered when the answer comes. */
    private final class Request implements ActivityResultCallback<Map<String, Boolean>> {
        private final ComponentActivity activity;
        private final OnPermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        Request(ComponentActivity activity, OnPermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        void launch() {
            launcher = activity.getActivityResultRegistry().register("XXPermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), this);
            launcher.launch(permissions.toArray(new String[0]));
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            launcher.unregister();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // Right after a denial the system offers no rationale only when it won't ask again.
                    doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
