package com.elletor.motion.browser.base

import com.elletor.common.ad.AdCommander
import com.elletor.common.base.BaseApp
import com.elletor.common.ble.BleCommander
import com.elletor.common.http.NetConstants
import com.elletor.common.pay.PayCommander
import com.elletor.common.statistics.StatCommander
import com.elletor.motion.browser.BuildConfig
import com.elletor.motion.browser.ad.MyAdFunction
import com.elletor.motion.browser.ble.MyBleFun
import com.elletor.motion.browser.clientaidl.PoseClient
import com.elletor.motion.browser.clientaidl.PoseConfig
import com.elletor.motion.browser.content.WebUrl
import com.elletor.motion.browser.pay.MyPayFunction
import com.elletor.motion.browser.qqmini.QQMiniBleManager
import com.elletor.motion.browser.qqmini.QQMiniLifecycleCallbacks
import com.umeng.commonsdk.UMConfigure

/**
 * The application class named by the manifest: it runs BaseApp's set-up, registers the watch link,
 * pay, statistics and ad implementations and is the app-wide context for the code that reads
 * App.instance. Open so that a run can register an outside app's service before App binds to it.
 */
open class App : BaseApp() {

    override fun onCreate() {
        instance = this
        // The backend's address: the "backend.url" setting where a run gives one (tests and the
        // start command point it at the stand-in on this machine), else the release server.
        NetConstants.baseUrl = System.getProperty("backend.url") ?: BuildConfig.baseUrl
        // The search suggestion server's address: the "suggestion.url" setting where a run gives
        // one (the backend stand-in answers it on this machine), else the given server.
        NetConstants.BAIDU_QUERY_URL = System.getProperty("suggestion.url") ?: NetConstants.BAIDU_QUERY_URL
        BleCommander.init(MyBleFun())
        super.onCreate()
        versionName = BuildConfig.VERSION_NAME
        versionCode = BuildConfig.VERSION_CODE
        WebUrl.CONVENTION_USER = BuildConfig.USER_SERVICES_AGREEMENT
        WebUrl.CONVENTION_PRIVACY = BuildConfig.PRIVACY_POLICY
        WebUrl.RENEWAL_INSTRUCTIONS = BuildConfig.RENEWAL_INSTRUCTIONS
        PayCommander.init(MyPayFunction())
        PayCommander.initContext(this)
        StatCommander.init(MyStatFunction())
        AdCommander.init(MyAdFunction())
        AdCommander.initContext(this)
        // Until the user has agreed to the privacy policy Umeng is only pre-initialised; the
        // login screen calls initUm(true) once they agree.
        initUm(LocalSave.isAgreeAgreement1)
        // The pose-detection app gets this app's motion samples and turns the watch's gyroscope on
        // and off; the QQ mini-game runtime's activity gets the watch's motion as touches.
        PoseConfig.init(BuildConfig.APPLICATION_ID)
        PoseClient.getClient(this).connect()
        registerActivityLifecycleCallbacks(QQMiniLifecycleCallbacks())
        QQMiniBleManager.init()
    }

    /**
     * Starts Umeng statistics and push: fully when isAgree (the user accepted the privacy policy),
     * else only its pre-initialisation, which collects nothing.
     */
    fun initUm(isAgree: Boolean) {
        StatCommander.getInstance().init(
            this,
            !isAgree,
            UM_APP_KEY,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            UM_PUSH_SECRET,
        )
    }

    companion object {
        private const val UM_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val UM_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET"

        lateinit var instance: App
            private set
    }
}
