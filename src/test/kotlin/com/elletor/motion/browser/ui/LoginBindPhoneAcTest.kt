/*
 * Logs a user in through the backend's third-party login, then binds a phone number on
 * LoginBindPhoneAc with the code the backend recorded for it. The test checks that LoginManager's
 * user now holds the number and that the screen starts ChromeAc and finishes; logOut clears the
 * login afterwards.
 */
package com.elletor.motion.browser.ui

import android.os.Looper
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.ChromeAc
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginBindPhoneAcTest : BackendTestSupport() {

    @After
    fun logOut() {
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bindingAtLoginStoresTheNumberAndOpensTheBrowser() {
        // runBlocking waits for the request, and !! fails the test at once if the call returns
        // null.
        val user = runBlocking { RequestRepository.thirdPartLogin("wx-5001", 2).toBaseDataBeanWithDialog<UserInfo>() }!!
        LoginManager.setLogin(user)
        val ac = Robolectric.buildActivity(LoginBindPhoneAc::class.java).setup().get()
        ac.mBind.etLoginPhoneInput.setText("13800005001")
        ac.mBind.tvLoginVerifyBtn.performClick()
        waitFor { backend.sentCodes.any { it.first == "13800005001" } }
        ac.mBind.etLoginVerifyInput.setText(backend.sentCodes.last { it.first == "13800005001" }.second)
        ac.mBind.tvBind.performClick()
        // Polled because the bind answer is not ready when the tap returns; the stored number is
        // checked only after the screen has finished.
        waitFor { ac.isFinishing }
        assertEquals("13800005001", LoginManager.userInfo?.mobile)
        assertEquals(ChromeAc::class.java.name, shadowOf(ac).nextStartedActivity.component?.className)
        assertTrue(LoginManager.isLogin())
    }
}
