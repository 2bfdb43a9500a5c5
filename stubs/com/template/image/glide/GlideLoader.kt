// Stand-in for the com.template.image Glide entry point (not served here): hands out Glide's requests.
package com.template.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideLoader {
    /** Glide's requests tied to context's lifecycle (an activity's when context is one). */
    @JvmStatic
    fun glideRequests(context: Context): RequestManager = Glide.with(context)
}
