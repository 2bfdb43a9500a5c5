// Stand-in for XPopup (com.lxj.xpopup, not served): a popup view, shown in a PopupWindow under its anchor.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.lxj.xpopup.enums.PopupAnimation

/**
 * The subclass gives its layout (getImplLayoutId), inflated into this view on the first show, after
 * which onCreate runs. show puts the popup under info.atView (in the middle of the anchor when
 * isCenterHorizontal), or in the middle of the screen without an anchor; a tap outside dismisses it.
 * The popup is a window in both view and dialog mode, and has no shadow behind it.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()

    private var window: PopupWindow? = null
    private var created = false

    /** The root of the subclass's layout, there after the first show. */
    protected val popupImplView: View get() = getChildAt(0)

    val isShow: Boolean get() = window?.isShowing == true

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    fun show(): BasePopupView {
        if (isShow) return this
        if (!created) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            created = true
            onCreate()
        }
        val anchor = popupInfo.atView
        // A match_parent layout takes the screen's width, else the popup wraps its content; the
        // height always follows the content (data may come after show).
        val screenWidth = anchor?.rootView?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val width = if (popupImplView.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT) screenWidth
        else ViewGroup.LayoutParams.WRAP_CONTENT
        measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val popup = PopupWindow(this, width, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.setOnDismissListener {
            window = null
            if (popupInfo.isDestroyOnDismiss) {
                removeAllViews()
                created = false
            }
        }
        window = popup
        if (anchor != null) {
            val popupWidth = if (width > 0) width else measuredWidth
            val xOff = if (popupInfo.isCenterHorizontal) (anchor.width - popupWidth) / 2 else 0
            popup.showAsDropDown(anchor, xOff, 0)
        } else {
            popup.showAtLocation((context as? android.app.Activity)?.window?.decorView ?: this, Gravity.CENTER, 0, 0)
        }
        if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            alpha = 0f
            pivotY = 0f
            scaleY = 0.6f
            animate().alpha(1f).scaleY(1f).setDuration(200).start()
        }
        return this
    }

    fun dismiss() {
        window?.dismiss()
    }
}
