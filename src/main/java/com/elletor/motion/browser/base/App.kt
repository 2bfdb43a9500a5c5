package com.elletor.motion.browser.base

import com.elletor.common.base.BaseApp
import com.elletor.common.http.NetConstants
import com.elletor.motion.browser.BuildConfig

/**
 * The application class named by the manifest: it runs BaseApp's set-up and is the app-wide
 * context for the code that reads App.instance.
 */
class App : BaseApp() {

    override fun onCreate() {
        instance = this
        // The backend's address: the "backend.url" setting where a run gives one (tests and the
        // start command point it at the stand-in on this machine), else the release server.
        NetConstants.baseUrl = System.getProperty("backend.url") ?: BuildConfig.baseUrl
        super.onCreate()
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
