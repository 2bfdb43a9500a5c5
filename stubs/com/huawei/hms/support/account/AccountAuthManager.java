// Stand-in for Huawei Account Kit (com.huawei.hms.support.account.AccountAuthManager): Huawei ID can't
// be reached here, so every sign-in answer reads as cancelled by the user.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /** Huawei ID's status code for a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 2012;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Tasks.fromException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
    }
}
