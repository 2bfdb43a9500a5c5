package com.elletor.common.utils.launcher.actions

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.elletor.common.utils.launcher.ActivityLauncher

/** The system photo picker for one item: the callback gets its Uri, or null when none was picked. */
fun ComponentActivity.pickVisualMedia(request: PickVisualMediaRequest, callback: ActivityResultCallback<Uri?>) =
    ActivityLauncher.startWithContract(activityResultRegistry, ActivityResultContracts.PickVisualMedia())
        .launch(request, callback)

/** The picker for up to maxItems items (more than 1): the callback gets their Uris, empty when none. */
fun ComponentActivity.pickMultipleVisualMedia(
    maxItems: Int,
    request: PickVisualMediaRequest,
    callback: ActivityResultCallback<List<Uri>>
) = ActivityLauncher.startWithContract(activityResultRegistry, ActivityResultContracts.PickMultipleVisualMedia(maxItems))
    .launch(request, callback)
