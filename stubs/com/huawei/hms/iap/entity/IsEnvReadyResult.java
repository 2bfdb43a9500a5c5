// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): the answer that in-app purchases can be used.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
