// Stand-in for Huawei JOS (com.huawei.hms.jos.AppParams): the settings the app starts JOS with.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params) {
    }
}
