/*
 * Defines the first user-guide page, which has no video: playerUrl and playerView are null and
 * delayTime is zero. Its text is HTML from a string resource, shown in tvContent, and its
 * narration is a raw audio resource. Tapping the guide area calls allDo, which runs the base
 * behaviour and then nextStep(false).
 */
package com.elletor.motion.browser.ui.guide

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned

import androidx.media3.ui.PlayerView

import com.elletor.common.ext.onClick
import com.elletor.common.utils.event.PageType
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.FmUserGuide0Binding
import com.elletor.motion.browser.ui.model.UseGuideVm

class UserGuideFm0 : BaseGuideFm<UseGuideVm, FmUserGuide0Binding>() {

    override val delayTime: Long get() = 0L

    override val playerUrl: Uri? get() {
        return null
    }

    override val playerView: PlayerView? get() {
        return null
    }

    /**
     * The setter ignores its value, so this page always reports PAGE_1.
     */
    override var pageType: PageType?
        get() = PageType.PAGE_1
        set(value) {}


    override val guideStr: Spanned get() {
        // Parses the resource's markup into styled text again on every read.
        return Html.fromHtml(getString(R.string.guide_first_hi), Html.FROM_HTML_MODE_LEGACY)
    }
    companion object {

        /**
         * Stores the page index in the arguments Bundle under "index".
         */
        fun newInstance(index:Int):UserGuideFm0{
            val fm = UserGuideFm0().apply {
                    arguments=Bundle().apply { putInt("index",index) }
            }
            return fm
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.tvContent.text=guideStr
    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.clGuide.onClick {
            allDo()
        }
    }

    override fun allDo() {
        super.allDo()
        nextStep(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val descAudioInt: Int? get() = R.raw.desc_cn_0
}
