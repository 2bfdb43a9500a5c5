// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.IapClient): the in-app purchase calls the app makes.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;

/**
 * Unlike the real HMS IapClient, this stub declares only these calls; others, such as
 * obtainProductInfo and obtainOwnedPurchaseRecord, are absent.
 */
public interface IapClient {
    /** Product kinds, as OwnedPurchasesReq.priceType and PurchaseIntentReq.priceType. */
    final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {
        }
    }

    Task<IsEnvReadyResult> isEnvReady();

    Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req);

    Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req);

    Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req);

    /** The answer of the purchase screen opened through PurchaseIntentResult's status. */
    PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data);

    Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req);
}
