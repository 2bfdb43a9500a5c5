// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the return codes of a purchase.
package com.huawei.hms.iap.entity;

public final class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_PRODUCT_OWNED = 60051;

    private OrderStatusCode() {
    }
}
