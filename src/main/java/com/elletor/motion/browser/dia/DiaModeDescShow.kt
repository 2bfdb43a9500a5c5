/*
 * Shows a centred dialog describing one game mode. The title comes from a fixed string, while the
 * description text and the image come from the BrowseGameRecord handed to setData. setData only
 * stores the record and loadView reads it, so the record has to be set before loadView runs.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import android.view.Gravity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.getString
import com.elletor.common.ext.onClick
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.DiaModeDescBinding
import com.elletor.motion.browser.room.bean.BrowseGameRecord

class DiaModeDescShow(context: Context) : BaseDia<DiaModeDescBinding>(context) {

    private var browseGameRecord: BrowseGameRecord? = null

    fun setData(browseGameRecord: BrowseGameRecord) {
        this.browseGameRecord = browseGameRecord
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        // Back presses and outside taps are both blocked, which leaves ivClose as the only way to
        // dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvTitle.text = R.string.sm_play_desc_title.getString()
    }

    override fun loadView() {
        super.loadView()
        mBind.tvDesc.text = browseGameRecord?.modeDesc
        Glide.with(context).load(browseGameRecord?.modeGifUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(mBind.ivImg)
    }
}
