// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): consumes (uses up) a bought consumable so it can be bought again.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
