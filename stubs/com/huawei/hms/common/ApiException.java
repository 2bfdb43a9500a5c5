// Stand-in for Huawei HMS (not served): the error of a failed HMS call, with its status code.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        mStatus = status;
    }

    public ApiException(int statusCode, String message) {
        this(new Status(statusCode, message));
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
