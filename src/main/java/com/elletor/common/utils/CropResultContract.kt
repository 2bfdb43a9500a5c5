package com.elletor.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop

/** Runs uCrop for the activity; the result is the cropped image's Uri, null when cancelled or failed. */
class CropResultContract(private val uCrop: UCrop, private val activity: Activity) : ActivityResultContract<Any?, Uri?>() {
    override fun createIntent(context: Context, input: Any?): Intent = uCrop.getIntent(activity)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK && intent != null) UCrop.getOutput(intent) else null
}
