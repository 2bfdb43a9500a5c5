package com.elletor.motion.browser.dia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

/**
 * A panel dropped over an activity. popupWindow is the whole popup, popupDark its dimmed backdrop
 * (a tap on it dismisses) and popupContent the panel that plays the in and out animations.
 * build adds popupWindow, hidden, to the activity's content, placed by the margins.
 */
class PopupAgent private constructor(private val builder: Builder) {

    init {
        builder.popupWindow?.let { window ->
            window.visibility = View.GONE
            val content = builder.activity.findViewById<ViewGroup>(android.R.id.content)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.setMargins(builder.left, builder.top, builder.right, builder.bottom)
            (window.parent as? ViewGroup)?.removeView(window)
            content?.addView(window, params)
        }
        builder.popupDark?.setOnClickListener { dismiss() }
    }

    /** Shows the popup and plays the in animation on the panel. */
    fun show() {
        val window = builder.popupWindow ?: return
        window.visibility = View.VISIBLE
        builder.inAnimation?.let { builder.popupContent?.startAnimation(it) }
    }

    /** Plays the out animation on the panel, then hides the popup; does nothing while it is hidden. */
    fun dismiss() {
        val window = builder.popupWindow ?: return
        if (window.visibility != View.VISIBLE) return
        val out = builder.outAnimation
        val panel = builder.popupContent
        if (out == null || panel == null) {
            window.visibility = View.GONE
            return
        }
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                window.visibility = View.GONE
            }
        })
        panel.startAnimation(out)
    }

    class Builder(val activity: Activity) {
        var popupWindow: View? = null
            private set
        var popupContent: View? = null
            private set
        var popupDark: View? = null
            private set
        var inAnimation: Animation? = null
            private set
        var outAnimation: Animation? = null
            private set
        var left = 0
            private set
        var top = 0
            private set
        var right = 0
            private set
        var bottom = 0
            private set

        fun setPopupWindow(view: View) = apply { popupWindow = view }

        fun setPopupContent(view: View?) = apply { popupContent = view }

        fun setPopupDark(view: View?) = apply { popupDark = view }

        fun setInAnimation(animation: Animation) = apply { inAnimation = animation }

        fun setOutAnimation(animation: Animation) = apply { outAnimation = animation }

        fun setMargins(left: Int, top: Int, right: Int, bottom: Int) = apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }

        fun build() = PopupAgent(this)
    }
}
