/*
 * uCrop calls loadImage with the source Uri and its size limits. Glide decodes the image into a
 * bitmap, which is handed back through call.
 */
package com.elletor.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/** Loads the image to crop for uCrop, through Glide, no larger than it asks for. */
class CropEngine : UCropImageEngine {
    override fun loadImage(
        context: Context,
        url: Uri,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>
    ) {
        // override caps the decode at maxWidth x maxHeight, and CENTER_INSIDE shrinks the image to
        // fit within both while keeping its aspect ratio.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = call.onCall(resource)

                // On failure call still gets an answer, with null.
                override fun onLoadFailed(errorDrawable: Drawable?) = call.onCall(null)

                // There is nothing to release here, as the bitmap has already been passed to call.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
