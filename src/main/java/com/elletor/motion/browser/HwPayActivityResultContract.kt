/*
 * Contract that opens HwPayAc for a purchase and reports whether it ended with RESULT_OK.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class HwPayActivityResultContract : ActivityResultContract<Triple<String, Int, Int>, Boolean>() {

    /**
     * The Triple's values go, in order, into the extras productId, price and payType.
     */
    override fun createIntent(context: Context, input: Triple<String, Int, Int>): Intent {
        return Intent(context, HwPayAc::class.java).apply {
            putExtra("productId", input.first)
            putExtra("price", input.second)
            putExtra("payType", input.third)
        }
    }

    /**
     * Any other result code, including a cancel, yields false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
