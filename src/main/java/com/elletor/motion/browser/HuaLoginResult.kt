/*
 * Activity-result contract for an account sign-in. The caller-built sign-in intent is launched
 * unchanged, and AccountAuthManager parses the returned intent into the user's unionId, or null
 * when sign-in failed.
 */
package com.elletor.motion.browser

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount
import com.elletor.common.ext.logE
import com.elletor.common.ext.toFastJson

class HuaLoginResult : ActivityResultContract<Intent, String?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * resultCode is not checked. Success depends only on the task parsed from the returned intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        var unionId: String? = null

        // 登录成功
        val authAccountTask: Task<AuthAccount> = AccountAuthManager.parseAuthResultFromIntent(intent)
        if (authAccountTask.isSuccessful) {
            val authAccount: AuthAccount = authAccountTask.result

            logE("sign in success", "账号信息");

            unionId = authAccount.unionId
            // 获取用户的ID信息unionId

            logE(Unit)

            logE("serverAuthCode received:${authAccount.authorizationCode != null}");
        } else {

            // 登录失败
            val apiException = authAccountTask.exception as ApiException
            // On failure the status code is only logged, and the result stays null.
            logE("sign in failed:${apiException.statusCode}");
        }
        return unionId
    }
}
