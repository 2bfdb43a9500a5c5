/*
 * A success dialog that shows the image from imgUrl; its OK button closes the dialog and also
 * finishes the host activity.
 */
package com.elletor.motion.browser.dia

import android.app.Activity
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.databinding.DiaUserOpenSuccessBinding
import com.template.image.loadImage

class UserOpenVipDia(val activity: Activity) : BaseDia<DiaUserOpenSuccessBinding>(activity) {

    private var imgUrl: String? = null

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBind.tvOk.onClick { dismiss();activity.finish() }
    }

    override fun loadView() {
        super.loadView()
        // Uses whatever setImg stored, so setImg must be called before the dialog loads for the
        // image to appear.
        mBind.ivImg.loadImage(imgUrl)
    }

    fun setImg(img: String?) {
        this.imgUrl = img
    }

}
