// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): one purchase, read from its JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    /** purchaseState values. */
    public static final class PurchaseState {
        public static final int PURCHASED = 0;
        public static final int CANCELED = 1;
        public static final int REFUNDED = 2;

        private PurchaseState() {
        }
    }

    private final JSONObject json;

    public InAppPurchaseData(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** One of PurchaseState; -1 when absent. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    /** The subscription's id, or null for a product that is not a subscription. */
    public String getSubscriptionId() {
        return json.has("subscriptionId") ? json.optString("subscriptionId") : null;
    }

    public boolean isSubValid() {
        return json.optBoolean("subIsvalid", false);
    }

    /** The product kind, one of IapClient.PriceType. */
    public int getKind() {
        return json.optInt("kind", 0);
    }

    public String getOrderID() {
        return json.optString("orderId");
    }
}
