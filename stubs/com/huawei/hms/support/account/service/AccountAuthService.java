// Stand-in for Huawei Account Kit (not served): signs a Huawei ID in and out.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

public interface AccountAuthService {
    /** The sign-in page, to start for a result that AccountAuthManager.parseAuthResultFromIntent reads. */
    Intent getSignInIntent();

    Task<Void> signOut();

    Task<Void> cancelAuthorization();
}
