// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): opens a store screen.
package com.huawei.hms.iap.entity;

import android.content.Context;

public class StartIapActivityResult {
    public void startActivity(Context context) {
    }
}
