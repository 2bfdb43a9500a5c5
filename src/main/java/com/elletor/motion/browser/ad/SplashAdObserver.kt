/*
 * Bridges an activity's lifecycle to the splash ad listener; the flag is a caller-owned
 * Ref.BooleanRef read afresh at each event, so a click recorded after registration still counts.
 */
package com.elletor.motion.browser.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.ad.SmOnSplashAdListener
import com.elletor.common.ext.logE
import kotlin.jvm.internal.Ref

// Reports splash ad success once the activity resumes after the ad was clicked.
class SplashAdObserver(
    private val context: AppCompatActivity,
    private val isClick: Ref.BooleanRef,
    private val listener: SmOnSplashAdListener
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            // Detaches on destroy so no further lifecycle events reach this observer.
            context.lifecycle.removeObserver(this)
        }
        if (Lifecycle.Event.ON_RESUME == event) {
            logE("Lifecycle.Event.ON_RESUME", "AdFunction ON_RESUME")
            // The flag is never cleared here, so every resume while it stays true calls onSuccess
            // again.
            if (isClick.element) {
                listener.onSuccess()
            }
        }
    }
}
