// Stand-in for Huawei Account Kit's sign-in page (not served): with no Huawei ID to sign in, it
// closes at once as cancelled.
package com.huawei.hms.account.internal.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class AccountSignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
