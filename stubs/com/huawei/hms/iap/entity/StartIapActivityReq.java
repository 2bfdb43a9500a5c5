// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): asks for the store's own screens (type 2: subscription management).
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {
    private int type;
    private String subscribeProductId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubscribeProductId() {
        return subscribeProductId;
    }

    public void setSubscribeProductId(String subscribeProductId) {
        this.subscribeProductId = subscribeProductId;
    }
}
