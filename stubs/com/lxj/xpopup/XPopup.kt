// Stand-in for XPopup (com.lxj.xpopup, not served): the builder of a popup view.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition

/**
 * Fills one PopupInfo that asCustom hands to the view; unlike XPopup, the stub's popup draws no
 * shadow and ignores isViewMode.
 */
class XPopup {
    /** Collects the settings that asCustom hands to the popup. */
    class Builder(private val context: Context) {
        private val info = PopupInfo()

        fun isDestroyOnDismiss(value: Boolean) = apply { info.isDestroyOnDismiss = value }

        fun hasShadowBg(value: Boolean) = apply { info.hasShadowBg = value }

        fun isViewMode(value: Boolean) = apply { info.isViewMode = value }

        fun popupPosition(value: PopupPosition) = apply { info.popupPosition = value }

        fun isCenterHorizontal(value: Boolean) = apply { info.isCenterHorizontal = value }

        fun atView(view: View) = apply { info.atView = view }

        fun popupAnimation(value: PopupAnimation) = apply { info.popupAnimation = value }

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also { it.popupInfo = info }
    }
}
