// Stand-in for XPopup (com.lxj.xpopup, not served): how a popup comes in.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    /** Unrolls downwards from its top edge while fading in. */
    ScrollAlphaFromTop
}
