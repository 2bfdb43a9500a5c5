// Stand-in for Huawei Account Kit (com.huawei.hms.support.account.result.AuthAccount): a signed-in Huawei ID.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private String unionId;
    private String authorizationCode;

    public String getUnionId() {
        return unionId;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
