/*
 * Wraps a health-kit authorization intent as an activity result contract. createIntent passes the
 * caller's intent through unchanged, and parseResult reads the authorization outcome from the
 * returned intent. Each authorized scope gets its first-grant time recorded through the default
 * MMKV instance. The launch counts as a success only when the number of authorized scopes equals
 * the size given to the constructor.
 */
package com.elletor.motion.browser.health_fun

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.support.api.entity.auth.Scope
import com.elletor.common.ext.logE
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV

class HwHealthResult(private val settingController: SettingController, private val size: Int) : ActivityResultContract<Intent, Boolean>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A result that cannot be parsed from the intent, including a null intent, yields false
        // before any scope is saved.
        var result = settingController.parseHealthKitAuthResultFromIntent(intent) ?: return false
        if (result.isSuccess && result.authAccount != null && result.authAccount.authorizedScopes != null) {
            val scopes: Set<Scope> = result.authAccount.authorizedScopes
            logE("authorizedScopes : ${scopes.size}")
            scopes.forEach {
                savePermissionTime(it.toString())
            }
            // Exact match, not at-least: with size 3, four granted scopes return false even though
            // every scope's time was saved.
            return scopes.size == size
        }
        return false
    }

    // Stores the first time a permission was granted; later grants keep the original time
    private fun savePermissionTime(permissionString: String) {
        val time: Long = -1
        // Throws IllegalStateException when MMKV has not been initialized, so a result cannot be
        // parsed before that setup.
        val defaultMMKV = MMKV.defaultMMKV() ?: error("MMKV.defaultMMKV() == null, handle == 0 ")

        val savedTime = defaultMMKV.deserialize(permissionString, Long::class.java, time)

        // -1 is the default returned when nothing is stored under this scope string, so only a
        // first grant writes a time.
        if (savedTime == time) {
            serialize(permissionString to System.currentTimeMillis())
        }
    }
}
