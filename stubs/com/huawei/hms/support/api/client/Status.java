// Stand-in for Huawei HMS (not served): the status of an HMS call, its message, and the screen (if any)
// that the user must pass through to finish it.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;

public class Status {
    private final int statusCode;
    private final String statusMessage;
    private final Intent resolution;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = null;
    }

    /** resolution: the screen to open for the user's part of the call, or null when there is none. */
    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = "";
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /** Opens the resolution screen; its answer comes back to activity's onActivityResult with requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) {
        if (resolution != null) activity.startActivityForResult(resolution, requestCode);
    }
}
