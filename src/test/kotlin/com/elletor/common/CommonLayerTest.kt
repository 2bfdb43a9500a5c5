/*
 * Tests of the common network and login layer against the backend set up by BackendTestSupport.
 * They cover code login, a VIP reward seen only after an account refresh, one event upload, HTTP
 * error handling, logout dropping the token, and crash reports written to disk. Requests go
 * through RequestRepository or RxHttp and run under runBlocking, while background calls are
 * awaited with waitFor, which turns the main looper. Every test ends logged out.
 */
package com.elletor.common

import android.os.Looper
import com.elletor.common.base.BaseConstants
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseBeanWithDialog
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.utils.CrashHandler
import com.elletor.common.utils.event.EventManager
import com.elletor.common.utils.event.EventType
import com.elletor.common.utils.event.PageType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait

@RunWith(RobolectricTestRunner::class)
class CommonLayerTest : BackendTestSupport() {

    /**
     * Logs out and lets the posted values arrive: a LiveData whose posted value is dropped with the
     * looper's queue at the end of a test never posts again in the classes run after it.
     */
    @After
    fun logOut() {
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Requests a code and verifies it through the app's calls; the user only becomes the logged-in
     * one once a test passes it to LoginManager.setLogin.
     */
    private fun logIn(phone: String): UserInfo = codeLogin(phone)

    @Test
    fun loginByCodeRefusesAWrongCodeWithTheServersMessage() {
        val phone = "13800000001"
        // Asking for a code makes the backend record it in sentCodes; the last entry for this
        // phone is the current code.
        runBlocking { RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>() }
        val code = backend.sentCodes.last { it.first == phone }.second
        // Picks a code that differs from the real one, whichever of the two values the real one
        // is.
        val wrong = if (code == "000000") "111111" else "000000"
        val refused = runBlocking { RequestRepository.loginVerify(phone, wrong).toBaseDataBeanWithDialog<UserInfo>() }
        // A refused login gives null and shows the server's message as a toast.
        assertNull(refused)
        assertEquals("验证码错误", lastToast())

        // The right code still logs in after a wrong attempt.
        val user = runBlocking { RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>() }!!
        LoginManager.setLogin(user)
        assertTrue(LoginManager.isLogin())
        assertEquals(user.uid, LoginManager.uid)
        assertEquals(phone, LoginManager.userInfo?.mobile)
    }

    @Test
    fun accountRefreshShowsTheRewardedVip() {
        // A fresh account is not VIP. The reward is granted on the server, but isVip only turns
        // true once getUserAccountBackground has refreshed the local account on the main looper,
        // hence waitFor.
        LoginManager.setLogin(logIn("13800000002"))
        assertFalse(isVip())
        val reward = runBlocking { RequestRepository.vipReward().toAwait<BaseBean<SignServiceBean>>().tryAwait() }
        // A code of 0 marks a successful answer in BaseBean here.
        assertEquals(0, reward?.code)
        RequestRepository.getUserAccountBackground()
        waitFor { isVip() }
    }

    @Test
    fun aStoredEventIsUploadedOnceAndThenCleared() {
        // The codeId is awaited first, as each upload test here does before recording events.
        RequestRepository.backgroundRequestId()
        waitFor { BaseConstants.codeId != null }
        // One PAGE_VIEW on PAGE_2 is stored; single() checks that exactly one group went up, with
        // index 2, and that the store is empty afterwards.
        EventManager.getInstance().addOrUpdateEventSync(PageType.PAGE_2, EventType.PAGE_VIEW)
        runBlocking { RequestRepository.backgroundEvent() }
        val group = backend.reportedEvents.single().asJsonObject
        assertEquals(2, group["index"].asInt)
        assertEquals(EventType.PAGE_VIEW.value, group["keyEvent"].asJsonArray[0].asJsonObject["eventType"].asInt)
        assertTrue(EventManager.getInstance().getAllEventsSync().isEmpty())
    }

    @Test
    fun anHttpErrorShowsItsStatusAndGivesNoBean() {
        // An unknown path gets an HTTP 404, so no bean comes back and the toast includes the
        // status.
        val bean = runBlocking { RxHttp.smPost("/browser/no/such/path").toBaseBeanWithDialog<Any>() }
        assertNull(bean)
        assertTrue(lastToast()!!.contains("404"))
    }

    @Test
    fun loggingOutDropsTheTokenSoAccountCallsAreRefused() {
        LoginManager.setLogin(logIn("13800000003"))
        // After logging out, the account call goes without a token. The check also passes when the
        // bean is null, since assertNotEquals(0, null) holds.
        LoginManager.setLogin(null)
        val bean = runBlocking { RxHttp.smPost("/browser/user/account").toBaseBeanWithDialog<Any>() }
        assertNotEquals(0, bean?.code)
    }

    @Test
    fun aCrashIsWrittenToTheCrashFolder() {
        val app = RuntimeEnvironment.getApplication()
        // Calls the handler's uncaughtException directly; single() requires exactly one report
        // file in the logcat/crash folder.
        CrashHandler.init().uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val report = File(app.getExternalFilesDir(null), "logcat/crash").listFiles()!!.single().readText()
        assertTrue(report.contains("IllegalStateException: boom"))
    }
}
