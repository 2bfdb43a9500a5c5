package com.elletor.motion.browser.base

import com.elletor.common.base.BaseApp

/**
 * The application class named by the manifest: it runs BaseApp's set-up and is the app-wide
 * context for the code that reads App.instance.
 */
class App : BaseApp() {

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
