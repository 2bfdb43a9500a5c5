/*
 * A single GlideEngine, built lazily in the companion, serves PictureSelector's image requests.
 * Each method first checks the context with assertValidRequest and does nothing when that fails.
 * Full images load as given or capped to a size. Album covers and grid cells share one thumbnail
 * path: 200 x 200, centre-cropped, with a placeholder.
 */
package com.elletor.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/** PictureSelector's image loading, through Glide; nothing loads for a destroyed activity. */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override caps the decoded size at maxWidth x maxHeight.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadThumbnail(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadThumbnail(context, url, imageView)

    override fun pauseRequests(context: Context) {
        if (ActivityCompatHelper.assertValidRequest(context)) Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (ActivityCompatHelper.assertValidRequest(context)) Glide.with(context).resumeRequests()
    }

    private fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // centerCrop fills the square and cuts the overflow, so every cell shows the same size.
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.ps_image_placeholder).into(imageView)
    }

    companion object {
        /**
         * The private constructor together with lazy makes this the only instance, created on the
         * first createGlideEngine call.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
