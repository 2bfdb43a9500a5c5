// Stand-in for Huawei JOS (com.huawei.hms.jos.JosApps): hands out the app-start and update clients.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public final class JosApps {
    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
