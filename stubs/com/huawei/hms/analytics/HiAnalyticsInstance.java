// Stand-in for Huawei HiAnalytics (com.huawei.hms.analytics.HiAnalyticsInstance): records nothing.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
}
