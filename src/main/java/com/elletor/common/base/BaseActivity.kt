/*
 * A base activity that adds a lazily built loading dialog, a way to hide the navigation bar, and
 * two request calls on each resume. onResume first calls RequestRepository.backgroundRequestId. It
 * then calls backgroundTrackReportEvent unless a subclass overrides needCheckGuidePageType to
 * false. Both calls happen before the superclass resume. showLoad and hideLoad post to the UI
 * thread, so any thread can call them.
 */
package com.elletor.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.elletor.common.R
import com.elletor.common.dia.LoadDialog
import com.elletor.common.http.RequestRepository

@SuppressLint("Registered")
abstract class  BaseActivity<VM : BaseVM, VB : ViewBinding>  :BaseSimpleActivity<VM,VB>() {
    private var img: ImageView?=null
    // 获取 View
    open val uidTextView by lazy {
        AppCompatTextView(this)
    }
    open fun isShowAni(): Boolean = true
    protected open fun needCheckGuidePageType(): Boolean = true
    /**
     * The title view is off by default; subclasses that need it override this.
     */
    override fun showTitleView(): Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        RequestRepository.backgroundRequestId()
        if (needCheckGuidePageType()) {
            RequestRepository.backgroundTrackReportEvent()
        }
        super.onResume()
    }
    /**
     * The dialog is created on first use, so calling hideLoad before any showLoad creates it and
     * then dismisses it.
     */
    val mShowDia by lazy {
        LoadDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun showLoad(msg: String? = null) {
        runOnUiThread {
            // A null message falls back to the dia_is_loading string.
            mShowDia.setShowMsg(msg ?: getString(R.string.dia_is_loading))
            mShowDia.show()
        }
    }
    fun hideLoad() {
        runOnUiThread {
            mShowDia.dismiss()
        }
    }

    protected fun hideBottomUIMenu() {
//隐藏底部系统菜单栏
        val params = window.attributes
        // The navigation bar is hidden, and the immersive flag keeps it hidden until the user
        // swipes from the edge.
        params.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        window.attributes = params
    }

    fun getImg(): ImageView? {
        return img
    }

    fun setImg(img: ImageView?) {
        this.img = img
    }
}
