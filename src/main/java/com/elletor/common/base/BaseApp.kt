/*
 * An application base class that sets up shared libraries when the process starts and exposes
 * itself through a static instance. Utils and the crash handler start in every process. MMKV,
 * refresh-layout defaults, toasts and the HTTP client start only when the current process name
 * matches the package name, ignoring case, so other processes of the app skip them. Every process
 * also registers an AppLifecycleCallbacks whose foreground and background changes are posted to
 * LiveConstants.appResume.
 */
package com.elletor.common.base

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import com.blankj.utilcode.util.Utils
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastStrategy
import com.hjq.toast.Toaster
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elletor.common.utils.CrashHandler
import com.elletor.common.widgets.BlackMyToastStyle
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.param.Param

open class BaseApp : Application() {
    /**
     * The default channel is huawei; only subclasses can change it, through the protected setter.
     */
    open var channel = "huawei"
        protected set
    var versionName: String = ""
    var versionCode: Int = 0


    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // Before this line, instance throws because it is lateinit.
        instance = this
        CrashHandler.init()

        // Only the main process, whose name equals the package name, runs the storage, UI and
        // network setup below.
        if (currentProcessName().equals(packageName, true)){
            MMKV.initialize(this, MMKVLogLevel.LevelError)

            initRefresh()
            initToast()
            initHttp()
        }
        AppLifecycleCallbacks().let {
            it.setAppActivice {
                // postValue delivers the true or false value on the main thread, whichever thread
                // the callback runs on.
                LiveConstants.appResume
                    .postValue(it)
            }
            registerActivityLifecycleCallbacks(it)
        }
    }

    protected fun initRefresh() {
            // Every SmartRefreshLayout gets these defaults unless a layout overrides them itself.
            SmartRefreshLayout.setDefaultRefreshInitializer { _, refreshLayout ->
                refreshLayout.setEnableScrollContentWhenLoaded(true)
                refreshLayout.setEnableOverScrollDrag(true)
            }
                SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                    ClassicsHeader(context)
                }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setAccentColor(Color.parseColor("#000000"))
            }
    }

    protected fun initHttp() {
        // All RxHttp requests share one OkHttp client with 15-second connect, read and write
        // timeouts. Each request carries three headers: a fixed terminal name, the device model
        // and the OS release. Responses are parsed with the singleton Gson.
        RxHttpPlugins.init(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        )
            .setDebug(false)
            .setConverter(GsonConverter.create(GsonFactory.getSingletonGson()))
            .setOnParamAssembly { param: Param<*> ->
                param.addHeader("source-terminal", "Android")
                    .addHeader("device-model", Build.MODEL)
                    .addHeader("os-version", Build.VERSION.RELEASE)
            }
    }

    protected open fun initToast() {
        Toaster.init(this, BlackMyToastStyle())
        Toaster.setGravity(Gravity.CENTER)
        Toaster.setStrategy(ToastStrategy(0))
    }

    companion object {
        /**
         * JvmStatic lets Java code read the instance as BaseApp.getInstance(). Reading it before
         * onCreate assigns it throws, because the property is lateinit.
         */
        @JvmStatic
        lateinit var instance: BaseApp
            private set
    }
}
