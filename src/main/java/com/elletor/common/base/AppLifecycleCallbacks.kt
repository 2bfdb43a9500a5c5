/*
 * Decides whether the app is in the foreground by counting activities between onActivityStarted
 * and onActivityStopped. The optional appActivice callback receives false each time the count
 * falls to zero or below, and receives true on the next start after that. Created and destroyed
 * activities are also passed to addActivity and removeActivity.
 */
package com.elletor.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elletor.common.ext.logE

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var showCount = 0
    private var appActivice: ((Boolean) -> Unit)? = null
    fun getAppActivice(): ((Boolean) -> Unit)? {
        return appActivice
    }
    fun setAppActivice(appActivice: ((Boolean) -> Unit)?) {
        this.appActivice = appActivice
    }
    private var isPause = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
        logE(activity::class.java.simpleName, "启动----")
    }

    override fun onActivityStarted(activity: Activity) {
        showCount++
        if (showCount > 0 && isPause) {
            appResume()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        showCount--
        if (showCount <= 0) {
            appPaused()
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    private fun appResume() {
        isPause = false
        appActivice?.invoke(true)
    }

    private fun appPaused() {
        isPause = true
        appActivice?.invoke(false)
    }
}
