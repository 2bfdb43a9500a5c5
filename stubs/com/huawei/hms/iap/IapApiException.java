// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.IapApiException): a failed IAP call.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;

public class IapApiException extends ApiException {
    public IapApiException(int statusCode, String message) {
        super(statusCode, message);
    }
}
