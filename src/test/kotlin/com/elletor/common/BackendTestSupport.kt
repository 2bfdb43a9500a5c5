package com.elletor.common

import android.os.Looper
import android.widget.TextView
import backend.BackendStandIn
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Tests against the backend stand-in: each class starts one on loopback and points the
 * "backend.url" setting at it, and the "suggestion.url" setting at its suggestion path, before
 * Robolectric creates App.
 */
abstract class BackendTestSupport {
    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty("backend.url", backend.url)
            System.setProperty("suggestion.url", backend.url.trimEnd('/') + BackendStandIn.SUGGESTIONS)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** The user that phone logs in as by code, through the app's own calls (not yet set in LoginManager). */
    fun codeLogin(phone: String): UserInfo = runBlocking {
        RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
        val code = backend.sentCodes.last { it.first == phone }.second
        RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!
    }

    /** Runs the main looper until condition holds (coroutines resume there), for at most 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The text of the last toast shown, once the main looper has run. */
    fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
    }
}
