// Stand-in for Huawei Health Kit (com.huawei.hms.hihealth.SettingController): Health Kit can't be reached
// here, so its authorization screen always reads as not granted.
package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent intent) {
        return new HealthKitAuthResult(false, null);
    }
}
