// Stand-in for Huawei Account Kit (com.huawei.hms.support.account.service.AccountAuthService): sign-in,
// sign-out and revoking. Huawei ID can't be reached here: sign-out and revoking succeed and do nothing,
// and the sign-in screen answers as when the user cancels.
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.support.account.SignInStandInActivity;

public class AccountAuthService {
    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    public Task<Void> signOut() {
        return Tasks.fromResult(null);
    }

    public Task<Void> cancelAuthorization() {
        return Tasks.fromResult(null);
    }

    /** The sign-in screen; its answer goes to AccountAuthManager.parseAuthResultFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class);
    }
}
