// Stand-in for Huawei Account Kit (com.huawei.hms.support.account.request.AccountAuthParams): sign-in settings.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
