// Stand-in for Huawei HMS IAP: the store's purchase screen. It shows nothing and answers at once:
// paid only while a test has set IapStandIn.pays, else cancelled.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.iap.entity.OrderStatusCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class IapStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (IapStandIn.pays) {
            int priceType = getIntent().getIntExtra(IapStandIn.EXTRA_PRICE_TYPE, IapClient.PriceType.IN_APP_CONSUMABLE);
            String purchase = purchaseJson(priceType);
            IapStandIn.owned.add(purchase);
            // The signature is always empty in this stub, whereas the real store signs the
            // purchase data so the app can check it; any check against the store's key fails here.
            answer.putExtra(IapStandIn.EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_SUCCESS)
                    .putExtra(IapStandIn.EXTRA_PURCHASE_DATA, purchase)
                    .putExtra(IapStandIn.EXTRA_SIGNATURE, "");
            setResult(RESULT_OK, answer);
        } else {
            answer.putExtra(IapStandIn.EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_CANCEL);
            setResult(RESULT_CANCELED, answer);
        }
        finish();
    }

    private String purchaseJson(int priceType) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "standin" + System.currentTimeMillis())
                    .put("packageName", getPackageName())
                    .put("productId", getIntent().getStringExtra(IapStandIn.EXTRA_PRODUCT_ID))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseState", 0)
                    .put("developerPayload", getIntent().getStringExtra(IapStandIn.EXTRA_PAYLOAD))
                    .put("kind", priceType);
            if (priceType == IapClient.PriceType.IN_APP_SUBSCRIPTION) {
                json.put("subscriptionId", UUID.randomUUID().toString()).put("subIsvalid", true);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
