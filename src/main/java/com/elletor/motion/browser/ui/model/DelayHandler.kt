/*
 * Calls doDelaySearch on the model when a message with what 101 is handled; the weak reference
 * lets the model be collected while messages wait.
 */
package com.elletor.motion.browser.ui.model

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class DelayHandler(looper: Looper, target: SearchModel): Handler(looper) {
    private val target = WeakReference(target)

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> { target.get()?.doDelaySearch() }
        }
    }
}
