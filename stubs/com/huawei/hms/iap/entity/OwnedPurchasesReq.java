// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): asks for the purchases the user owns of one product kind.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    /** One of IapClient.PriceType. */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
