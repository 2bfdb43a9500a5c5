// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.Iap): hands out the in-app purchase client.
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new IapStandIn.Client(context);
    }
}
