package com.elletor.common.utils

import android.app.Activity
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** The file path of a picked media: its real path, else the path its content Uri resolves to. */
private fun LocalMedia.filePath(activity: Activity): String =
    realPath?.takeIf { it.isNotEmpty() } ?: FileExt.getRealPathFromContentUri(activity, Uri.parse(path))

/** One pick from PictureSelector: url gets its cropped file when isCrop, else its own file. */
class ResultCallback(
    private val isCrop: Boolean,
    private val url: (String) -> Unit,
    private val activity: Activity
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = result.firstOrNull() ?: return
        url(if (isCrop && media.isCut) media.cutPath else media.filePath(activity))
    }

    override fun onCancel() {}
}

/** Several picks from PictureSelector: url gets their file paths and the picks. */
class MultiResultCallback(
    private val url: (Pair<List<String>, List<LocalMedia>>) -> Unit,
    private val activity: Activity
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        url(result.map { it.filePath(activity) } to result)
    }

    override fun onCancel() {}
}
