package com.elletor.common.dia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A centred dialog on a transparent window whose content is the binding VB, the first type
 * argument of the direct subclass. initView runs once when the dialog is created, loadView on
 * every show.
 */
@Suppress("LeakingThis")
abstract class BaseDia<VB : ViewBinding>(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId) {

    lateinit var mBind: VB

    private var isInit = false

    private val rootView: FrameLayout by lazy { FrameLayout(context) }

    init {
        if (context is AppCompatActivity) {
            // Dismissed with its activity so no window is leaked.
            context.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (isShowing) dismiss()
                        context.lifecycle.removeObserver(this)
                    }
                }
            })
        }
        @Suppress("UNCHECKED_CAST")
        mBind = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let { it as Class<*> }
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(context), rootView, false) as VB
    }

    open fun width() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun height() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun gravity() = Gravity.CENTER

    /** How dark the screen behind the dialog gets, 0 to 1. */
    open fun dimAmount() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBind.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(dimAmount())
        }
        initView()
        isInit = true
        loadView()
    }

    abstract fun initView()

    open fun loadView() {}

    override fun show() {
        // The first show creates the dialog, which runs loadView from onCreate.
        if (isInit) loadView()
        if (!isShowing) {
            super.show()
            window?.apply {
                setLayout(width(), height())
                setGravity(gravity())
            }
        }
    }
}
