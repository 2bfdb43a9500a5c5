// Stand-in for Huawei HMS IAP: the store's side of in-app purchases, kept in memory. Billing can't be
// had here, so every purchase is answered as not paid unless a test sets the pays hook.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IapStandIn {
    private IapStandIn() {
    }

    /**
     * Test hook, set only by a test: while false (always, in the app) no purchase is paid and
     * createPurchaseIntent fails as cancelled; while true the purchase screen answers paid.
     */
    public static volatile boolean pays = false;

    /** The purchases owned and not consumed, as InAppPurchaseData JSON (a test may add some). */
    public static final List<String> owned = Collections.synchronizedList(new ArrayList<>());

    static final String EXTRA_PRODUCT_ID = "standin.productId";
    static final String EXTRA_PRICE_TYPE = "standin.priceType";
    static final String EXTRA_PAYLOAD = "standin.developerPayload";
    static final String EXTRA_RETURN_CODE = "returnCode";
    static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    static final String EXTRA_SIGNATURE = "inAppDataSignature";

    static int kindOf(String json) {
        try {
            return new InAppPurchaseData(json).getKind();
        } catch (Exception e) {
            return -1;
        }
    }

    static String tokenOf(String json) {
        try {
            return new InAppPurchaseData(json).getPurchaseToken();
        } catch (Exception e) {
            return null;
        }
    }

    static final class Client implements IapClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            // Always ready here, whereas HMS fails this task when HMS Core or a signed-in Huawei
            // ID is missing.
            return Tasks.fromResult(new IsEnvReadyResult());
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            List<String> list = new ArrayList<>();
            synchronized (owned) {
                for (String json : owned) {
                    // Only the price type filters the list here, whereas HMS also pages its answer
                    // with a continuation token.
                    if (kindOf(json) == req.getPriceType()) list.add(json);
                }
            }
            return Tasks.fromResult(new OwnedPurchasesResult(list));
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            synchronized (owned) {
                for (String json : owned) {
                    if (kindOf(json) == IapClient.PriceType.IN_APP_CONSUMABLE
                            && req.getPurchaseToken() != null
                            && req.getPurchaseToken().equals(tokenOf(json))) {
                        owned.remove(json);
                        return Tasks.fromResult(new ConsumeOwnedPurchaseResult());
                    }
                }
            }
            return Tasks.fromException(new IapApiException(OrderStatusCode.ORDER_STATE_FAILED, "not an owned consumable"));
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            // HMS answers with a status that opens its checkout page; here the call fails as
            // cancelled unless the test hook is set.
            if (!pays) {
                return Tasks.fromException(new IapApiException(OrderStatusCode.ORDER_STATE_CANCEL, "billing is not available"));
            }
            Intent screen = new Intent(context, IapStandInActivity.class)
                    .putExtra(EXTRA_PRODUCT_ID, req.getProductId())
                    .putExtra(EXTRA_PRICE_TYPE, req.getPriceType())
                    .putExtra(EXTRA_PAYLOAD, req.getDeveloperPayload());
            return Tasks.fromResult(new PurchaseIntentResult(new Status(0, screen)));
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            if (data == null) return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null, null);
            return new PurchaseResultInfo(
                    data.getIntExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_FAILED),
                    data.getStringExtra(EXTRA_PURCHASE_DATA),
                    data.getStringExtra(EXTRA_SIGNATURE));
        }

        @Override
        public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
            // Always fails here, whereas HMS opens its store page, such as subscription
            // management.
            return Tasks.fromException(new IapApiException(OrderStatusCode.ORDER_STATE_FAILED, "store screens are not available"));
        }
    }
}
