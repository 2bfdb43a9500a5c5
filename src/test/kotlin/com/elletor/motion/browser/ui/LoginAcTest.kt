/*
 * Exercises LoginAc's phone-code login, its input checks and its two third-party buttons against
 * BackendTestSupport's backend. The backend's sentCodes list records each (phone, code) pair the
 * app asked it to send, and the tests read codes from it. Each test opens a fresh screen through
 * open(). logOut destroys the screen, resets the LocalSave flags kept in memory and clears
 * LoginManager's user, so every test starts logged out. waitFor polls for answers from the
 * backend, while idling the main looper runs the UI work that taps post.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.os.Looper
import com.elletor.common.BackendTestSupport
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginAcTest : BackendTestSupport() {

    /**
     * logOut destroys this screen without checking it, so every test must call open() first.
     */
    private lateinit var screen: ActivityController<LoginAc>
    private val ac: LoginAc get() = screen.get()

    @After
    fun logOut() {
        screen.destroy()
        // LocalSave's values stay in memory across tests: back to a first start's
        LocalSave.isAgreeAgreement1 = false
        LocalSave.isFinishGuide = false
        LocalSave.isGetFinishGuideVip = false
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open() {
        screen = Robolectric.buildActivity(LoginAc::class.java).setup()
    }

    private fun click(view: android.view.View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the send button and returns the newest code the backend recorded for phone; last()
     * picks the most recent code when a number is sent more than once.
     */
    private fun sendCode(phone: String): String {
        click(ac.mBind.tvLoginVerifyBtn)
        waitFor { backend.sentCodes.any { it.first == phone } }
        return backend.sentCodes.last { it.first == phone }.second
    }

    @Test
    fun phoneCodeLoginSignsInAndOpensTheBrowser() {
        LocalSave.isFinishGuide = true // the guide's VIP reward is due
        // Sets UMConfigure's static init flag to false by reflection, so when getInitStatus is
        // true below, that comes from this login.
        UMConfigure::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        open()
        ac.mBind.etLoginPhoneInput.setText("13800001111")
        ac.mBind.yinsiChecked.isChecked = true
        val code = sendCode("13800001111")
        val codeBtn = ac.mBind.tvLoginVerifyBtn
        // The countdown starts at 60 with the button disabled; one second of looper time takes it
        // to 59.
        waitFor { codeBtn.text == "60" }
        assertFalse(codeBtn.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("59", codeBtn.text)

        ac.mBind.etLoginVerifyInput.setText(code)
        click(ac.mBind.tvLogin)
        // After login the screen starts ChromeAc with fromLogin set, finishes itself, stores the
        // agreement and initialises UMConfigure.
        waitFor { LoginManager.isLogin() }
        assertEquals("13800001111", LoginManager.userInfo?.mobile)
        val next = shadowOf(ac).nextStartedActivity
        assertEquals(ChromeAc::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("fromLogin", false))
        assertTrue(ac.isFinishing)
        assertTrue(LocalSave.isAgreeAgreement1)
        assertTrue(UMConfigure.getInitStatus())
        // The VIP status is polled separately, after the login has been confirmed.
        waitFor { isVip() }
    }

    @Test
    fun badInputGetsItsMessageAndNoLogin() {
        open()
        // A seven-digit number fails the phone check before any code is sent, as the sentCodes
        // check further down confirms.
        ac.mBind.etLoginPhoneInput.setText("1380000")
        ac.mBind.yinsiChecked.isChecked = true
        click(ac.mBind.tvLoginVerifyBtn)
        assertEquals(ac.getString(R.string.login_phone_error), lastToast())

        ac.mBind.etLoginPhoneInput.setText("13800002222")
        // With the privacy box unchecked, tapping login only shows yinsi_tips.
        ac.mBind.yinsiChecked.isChecked = false
        click(ac.mBind.tvLogin)
        assertEquals(ac.getString(R.string.yinsi_tips), lastToast())
        assertTrue(backend.sentCodes.none { it.first == "1380000" })

        ac.mBind.yinsiChecked.isChecked = true
        // Real time, not looper time, passes between these taps, keeping each tap at least 500 ms
        // after the previous one.
        Thread.sleep(500)
        val code = sendCode("13800002222")
        Thread.sleep(500)
        // No code has been entered, so the backend's error text becomes the toast.
        click(ac.mBind.tvLogin)
        waitFor { lastToast() == "vcode is required" }
        // Picks a code that surely differs from the one sent: if 000000 was sent, 111111 is used,
        // and otherwise 000000.
        ac.mBind.etLoginVerifyInput.setText(if (code == "000000") "111111" else "000000")
        Thread.sleep(500)
        click(ac.mBind.tvLogin)
        // A wrong code leaves the user logged out, starts no activity and keeps the screen open.
        waitFor { lastToast() == "验证码错误" }
        assertFalse(LoginManager.isLogin())
        assertNull(shadowOf(ac).nextStartedActivity)
        assertFalse(ac.isFinishing)
    }

    @Test
    fun thirdPartyLoginThatTheUserCancelsLogsNobodyIn() {
        open()
        val buttons = ac.mBind.otherLoginView
        // The row holds exactly two buttons. Tapping the second one before agreeing only shows
        // yinsi_tips.
        assertEquals(2, buttons.childCount)
        buttons.getChildAt(1).performClick()
        assertEquals(ac.getString(R.string.yinsi_tips), lastToast())
        ac.mBind.yinsiChecked.isChecked = true

        buttons.getChildAt(0).performClick() // Huawei ID: its sign-in page answers as cancelled
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = shadowOf(ac).nextStartedActivityForResult
        // Builds and runs the sign-in activity named by the started intent. It finishes at once,
        // and its result code and intent are handed back to LoginAc by hand.
        val page = Robolectric.buildActivity(
            Class.forName(signIn.intent.component!!.className).asSubclass(Activity::class.java), signIn.intent,
        ).setup().get()
        assertTrue(page.isFinishing)
        shadowOf(ac).receiveResult(signIn.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        Thread.sleep(500)
        buttons.getChildAt(1).performClick() // WeChat: not installed here
        assertEquals("请先安装微信客户端", lastToast())
        assertFalse(LoginManager.isLogin())
        // After both attempts no progress dialog is showing and the screen is still open.
        assertFalse(ac.mShowDia.isShowing)
        assertFalse(ac.isFinishing)
    }
}
