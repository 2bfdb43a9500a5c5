// Stand-in for XPopup (com.lxj.xpopup, not served): a popup's settings, filled by XPopup.Builder.
package com.lxj.xpopup.core

import android.view.View
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition

class PopupInfo {
    var isDestroyOnDismiss = false
    var hasShadowBg = true
    var isViewMode = false
    var popupPosition: PopupPosition? = null
    var isCenterHorizontal = false
    var atView: View? = null
    var popupAnimation: PopupAnimation? = null
}
