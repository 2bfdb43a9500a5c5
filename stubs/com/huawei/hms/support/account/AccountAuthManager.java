// Stand-in for Huawei Account Kit (not served). No Huawei ID can sign in here: the sign-in page
// closes at once, and its result reads as the user cancelling (status 2012), as the real kit
// answers then; signing out and cancelling authorization succeed with nothing to undo.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.account.internal.ui.activity.AccountSignInHubActivity;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public final class AccountAuthManager {
    /** Account Kit's status for a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 2012;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService() {
            @Override
            public Intent getSignInIntent() {
                return new Intent(activity, AccountSignInHubActivity.class);
            }

            @Override
            public Task<Void> signOut() {
                return Tasks.fromResult(null);
            }

            @Override
            public Task<Void> cancelAuthorization() {
                return Tasks.fromResult(null);
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent intent) {
        return Tasks.fromException(new ApiException(new Status(SIGN_IN_CANCELLED, "sign in cancelled")));
    }
}
