// Stand-in for Huawei HiAnalytics (com.huawei.hms.analytics.HiAnalyticsTools): logging switch; there is nothing to log.
package com.huawei.hms.analytics;

public final class HiAnalyticsTools {
    private HiAnalyticsTools() {
    }

    public static void enableLog() {
    }
}
