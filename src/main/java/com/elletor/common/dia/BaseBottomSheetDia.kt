/*
 * Provides an abstract bottom-sheet dialog whose content comes from a ViewBinding type argument,
 * inflated by reflection in the constructor against a transparent full-window LinearLayout.
 * onCreate makes the window transparent and full-screen, places the binding root with the
 * subclass's gravity, width and height, expands the sheet, then calls initView,
 * defaultConfigureBehavior and loadView in that order. show() calls loadView again on each later
 * display, and sheet state changes are forwarded to overridable hooks. Tapping outside the content
 * dismisses only while both cancel flags, tracked through the overridden setters, are true.
 */
package com.elletor.common.dia

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.ext.setWidthHeight
import com.elletor.common.utils.ViewBindingUtil

import java.lang.reflect.ParameterizedType

/**
 * 底部对话框,布局根布局是一个透明的LinearLayout
 *
 */
@Suppress("LeakingThis")
abstract class BaseBottomSheetDia<VB : ViewBinding>(
    context: Context,
    themeResId: Int = 0
) : BottomSheetDialog(context, themeResId) {

    /**
     * Assigned during construction by initViewBind, so subclasses can read it from initView
     * onward.
     */
    lateinit var mBind: VB

    /**
     * Becomes true only at the end of onCreate; show() checks it so loadView is not called twice
     * on the first display.
     */
    private var isInit: Boolean = false

    /**
     * Transparent container covering the whole window that acts as the outside-touch area; a click
     * reaching it dismisses the dialog only when it is showing and both cancel flags are true.
     */
    private val rootView: LinearLayout by lazy {
        LinearLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            onClick {
                if (this@BaseBottomSheetDia.isShowing && cancelableBol && canceledOnTouchOutsideBol) {
                    dismiss()
                }
            }

        }
    }

    /**
     * Only an AppCompatActivity context gets lifecycle tracking: on ON_DESTROY a showing dialog is
     * dismissed and the observer unregisters itself, so it acts once.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (isShowing) dismiss()
                        context.lifecycle?.removeObserver(this)
                    }
                }

            })
        }

        // Runs in the constructor, so a subclass must extend this class directly with a concrete
        // ViewBinding class as its type argument, otherwise the ParameterizedType or Class cast
        // throws. The static inflate(LayoutInflater, ViewGroup, boolean) is called with attach set
        // to false, so rootView only supplies layout params here.
        initViewBind()

    }

    /**
     * 通过反射绑定布局文件
     */
    private fun initViewBind() {
        // getGenericSuperclass 返回表示由此 Class 表示的实体（类、接口、基本类型或 void）的直接超类的Type。 如果超类是参数化类型，则返回的 Type 对象必须准确反映源代码中使用的实际类型参数。
        // getActualTypeArguments 返回表示此类型实际类型参数的 Type 对象的数组。
        val invoke = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0].let { it as Class<*> }
            .getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(null, layoutInflater, rootView, false)

        @Suppress("UNCHECKED_CAST")
        mBind = invoke as VB
    }

    /**
     * Lets subclasses declare extra bindings lazily through ViewBindingUtil; requireNotNull throws
     * IllegalArgumentException on first access if creation returns null.
     */
    protected inline fun <reified T : ViewBinding> binding(): Lazy<T> {
        return lazy { requireNotNull(ViewBindingUtil.create(T::class.java, context)) }
    }

    // 子类默认宽度
    open fun width() = ScreenUtil.getScreenWidth()

    // 子类默认高度
    open fun height() = WindowManager.LayoutParams.WRAP_CONTENT

    // 背景色 范围0到1
    open fun dimAmount() = 0.4f

    // 直接固定为底部
    open fun gravity() = Gravity.BOTTOM

    /**
     * 配置布局,加载视图、定义事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        window?.apply {
            // 透明间隔色
            try {
                // Any failure while clearing the title divider is swallowed so it cannot stop
                // dialog creation.
                this@BaseBottomSheetDia.findViewById<View>(
                    this@BaseBottomSheetDia.context.resources.getIdentifier("android:id/titleDivider", null, null)
                )?.setBackgroundColor(Color.TRANSPARENT)
            } catch (e: Throwable) {
            }

            // 背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 让布局可以覆盖到 导航栏和标题栏
            val attr = attributes
            // The window itself fills the screen; the visible content size comes from
            // setWidthHeight on rootView below.
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = WindowManager.LayoutParams.MATCH_PARENT
            attr.layoutInDisplayCutoutMode = 1
            attributes = attr
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 增加一些变换
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            setDimAmount(dimAmount())
        }
        rootView.apply {
            // Cleared first so that adding mBind.root again on a repeated onCreate does not fail
            // because the view already has a parent.
            removeAllViews()
            // The material sheet container is made transparent too, so only the binding's own
            // background is visible.
            delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                setBackgroundColor(Color.TRANSPARENT)
            }
            addView(mBind.root)
            gravity = gravity()
            setWidthHeight(width(), height())
        }

        behavior.apply {
            // Peek height follows height(), and the sheet opens fully expanded;
            // defaultConfigureBehavior sets the same state again.
            peekHeight = height()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Making the content clickable consumes taps on it, so only taps on the bare rootView area
        // reach the dismiss listener.
        mBind.root.apply {
            isClickable = true
            isFocusable = true
        }
        // 初始化视图
        initView()
        // 配置行为
        defaultConfigureBehavior()

        isInit = true

        // Covers the first display; show() calls loadView for every later display.
        loadView()
    }


    abstract fun initView()

    open fun loadView() {}

    override fun show() {
        if (isInit) {
            loadView()
        }
        // Width and bottom gravity are reapplied only when the dialog is not yet visible; calling
        // show() on a visible dialog just reruns loadView.
        if (!isShowing) {
            val attributes = window?.attributes
            attributes?.width = width()
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes = attributes
            super.show()
        }
    }

    @SuppressLint("NewApi")
    protected fun hideBottomUIMenu() {
        // Requires a non-null window; replaces the existing systemUiVisibility flags in the layout
        // params instead of adding to them.
        window!!.apply {
            val lp = attributes
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
            attributes = lp
        }
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        // Mirrored here because rootView's own click listener, not the framework, decides whether
        // an outside tap dismisses.
        cancelableBol = flag
    }

    private var cancelableBol: Boolean = true

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        if (cancel && !canceledOnTouchOutsideBol) {
            canceledOnTouchOutsideBol = true
        }
        canceledOnTouchOutsideBol = cancel
    }

    private var canceledOnTouchOutsideBol: Boolean = true

    /**
     * Each call registers another callback; onCreate calls it once, and an override that skips
     * super gets no forwarding to the onSheet hooks.
     */
    protected open fun defaultConfigureBehavior() {
        behavior.run {
            // 折叠和展开
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            this@BaseBottomSheetDia.onSheetExpanded()
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            this@BaseBottomSheetDia.onSheetCollapsed()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            this@BaseBottomSheetDia.onSheetHidden()
                        }
                        else -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    this@BaseBottomSheetDia.onSheetSliding(slideOffset)
                }
            })
        }
    }

    /**
     * 折叠时回调
     */
    open fun onSheetCollapsed() {}

    /**
     * 展开时回调
     */
    open fun onSheetExpanded() {
    }

    /**
     * 隐藏时回调
     */
    open fun onSheetHidden() {
    }

    /**
     * 滑动时回调
     *
     * @param offset 比率 取值范围[-1.0, 1.0] 负数是折叠，正数是展开
     */
    open fun onSheetSliding(offset: Float) {
    }

}
