// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the answer of a consumption.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
