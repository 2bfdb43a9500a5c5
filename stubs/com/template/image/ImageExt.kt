// Stand-in for the com.template.image loading helpers (not served here): the work is handed to Glide.
package com.template.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.template.image.glide.GlideLoader

/** Loads url (an address, file, uri or resource) into this view. */
fun ImageView.loadImage(url: Any?, @DrawableRes placeHolder: Int = 0, @DrawableRes error: Int = placeHolder) {
    GlideLoader.glideRequests(context).load(url).apply(options(placeHolder, error)).into(this)
}

/**
 * Loads url cropped to a circle. borderWidth and borderColor are kept for callers that pass them;
 * no border is drawn.
 */
fun ImageView.loadCircleImage(
    url: Any?,
    borderWidth: Int = 0,
    borderColor: Int = 0,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes error: Int = placeHolder,
) {
    GlideLoader.glideRequests(context).load(url)
        .apply(options(placeHolder, error).transform(CircleCrop()))
        .into(this)
}

/** Loads url with its corners rounded by radius pixels. */
fun ImageView.loadRoundCornerImage(
    url: Any?,
    radius: Int,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes error: Int = placeHolder,
) {
    GlideLoader.glideRequests(context).load(url)
        .apply(options(placeHolder, error).transform(RoundedCorners(radius.coerceAtLeast(1))))
        .into(this)
}

private fun options(placeHolder: Int, error: Int): RequestOptions {
    var options = RequestOptions()
    if (placeHolder != 0) options = options.placeholder(placeHolder)
    if (error != 0) options = options.error(error).fallback(error)
    return options
}
