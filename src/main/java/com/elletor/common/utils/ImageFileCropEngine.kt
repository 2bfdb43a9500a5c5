/*
 * Hands PictureSelector's crop request to uCrop. It builds fixed options, sets CropEngine as
 * uCrop's image engine, and starts the crop screen from the fragment, so the result comes back to
 * that fragment under PictureSelector's requestCode.
 */
package com.elletor.common.utils

import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/** PictureSelector's crop step: uCrop with the avatar frame that PhotoSelectUtils uses on its own. */
class ImageFileCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // The crop frame is fixed, with no bottom controls and no grid, and the image is dimmed
        // outside a circle with a white edge.
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(false)
        options.setHideBottomControls(true)
        options.setCircleDimmedLayer(true)
        options.setShowCropGrid(false)
        options.setCircleStrokeColor(Color.WHITE)
        val uCrop = UCrop.of(srcUri, destinationUri).withOptions(options)
        uCrop.setImageEngine(CropEngine())
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
