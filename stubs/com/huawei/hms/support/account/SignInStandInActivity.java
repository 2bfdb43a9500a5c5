// Stand-in for Huawei Account Kit: the Huawei ID sign-in screen. It shows nothing and answers at once
// as when the user cancels.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
