// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): what the purchase screen answered.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    private final int returnCode;
    private final String inAppPurchaseData;
    private final String inAppDataSignature;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData, String inAppDataSignature) {
        this.returnCode = returnCode;
        this.inAppPurchaseData = inAppPurchaseData;
        this.inAppDataSignature = inAppDataSignature;
    }

    /** One of OrderStatusCode. */
    public int getReturnCode() {
        return returnCode;
    }

    /** The purchase as InAppPurchaseData JSON; null unless returnCode is ORDER_STATE_SUCCESS. */
    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }
}
