/*
 * Fills the three style parts PictureSelector reads: the title bar, the main selection grid and
 * the bottom bar. Each is built fresh, so any style set on them before is replaced. The grey and
 * white looked up first are shared by all three, so the bars match. The style passed in is changed
 * in place and returned.
 */
package com.elletor.common.ext

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * Sets up style for PictureSelector's WeChat look and returns it: dark bars over a black grid,
 * numbered picks, and a send button that turns green with a count once something is picked.
 */
fun WeChatStyle(style: PictureSelectorStyle, context: Context): PictureSelectorStyle {
    val grey = ContextCompat.getColor(context, R.color.ps_color_grey)
    val white = ContextCompat.getColor(context, R.color.ps_color_white)
    style.titleBarStyle = TitleBarStyle().apply {
        setTitleBackgroundColor(grey)
        setPreviewTitleBackgroundColor(grey)
        setTitleTextColor(white)
    }
    style.selectMainStyle = SelectMainStyle().apply {
        setStatusBarColor(grey)
        setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black))
        // Each pick shows its order number on its checkbox, both in the grid and in preview.
        setSelectNumberStyle(true)
        setPreviewSelectNumberStyle(true)
        setSelectBackground(R.drawable.ps_default_num_selector)
        setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
        // The send text, colour and background set here apply while nothing is picked. The counted
        // text and the white, green-backed look set after them replace these once a pick exists.
        setSelectNormalText(R.string.ps_send)
        setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_light_grey))
        setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
        setSelectText(R.string.ps_send_num)
        setSelectTextColor(white)
        setSelectBackgroundResources(R.drawable.ps_select_complete_bg)
    }
    style.bottomBarStyle = BottomNavBarStyle().apply {
        setBottomNarBarBackgroundColor(grey)
        setBottomPreviewNarBarBackgroundColor(grey)
        setBottomPreviewSelectTextColor(white)
    }
    return style
}
