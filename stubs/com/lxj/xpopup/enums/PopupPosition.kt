// Stand-in for XPopup (com.lxj.xpopup, not served): where a popup sits against its anchor.
package com.lxj.xpopup.enums

enum class PopupPosition {
    /** Under the anchor. */
    Bottom
}
