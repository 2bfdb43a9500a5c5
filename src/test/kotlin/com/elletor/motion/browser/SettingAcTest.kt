/*
 * Exercises account deletion from SettingAc: logIn stores a code-login user, and deleteAccount
 * opens the screen, taps the logout row and confirms in the dialog it opens. In the success case
 * the user ends logged out, the row hides, and the old uid and token then get a 401 from the
 * account endpoint. In the failure case the server state is reset first, so the request fails. The
 * screen then shows the cancel-fail toast and stays logged in, with the confirmation dialog still
 * open.
 */
package com.elletor.motion.browser

import android.os.Looper
import android.view.View
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseBeanWithDialog
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.RxHttp

@RunWith(RobolectricTestRunner::class)
class SettingAcTest : BackendTestSupport() {

    @After
    fun logOut() {
        // Clearing the login and draining the main looper keeps one test's user out of the next.
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(phone: String): UserInfo = codeLogin(phone).also { LoginManager.setLogin(it) }

    /** Opens the settings and confirms the account deletion there; returns the screen and the dialog. */
    private fun deleteAccount(): Pair<SettingAc, android.app.Dialog> {
        val ac = Robolectric.buildActivity(SettingAc::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The row is checked as visible before the tap, so a hidden row fails here rather than as
        // a missing dialog.
        assertEquals(View.VISIBLE, ac.mBind.logout.visibility)
        ac.mBind.logout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the confirmation opened by the tap on the logout row, and tvDel
        // confirms it.
        val dia = ShadowDialog.getLatestDialog()
        dia.findViewById<View>(R.id.tvDel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ac to dia
    }

    @Test
    fun deletingTheAccountRefusesItsTokenAndLogsOut() {
        val user = logIn("13800004001")
        val (ac, dia) = deleteAccount()
        waitFor { !LoginManager.isLogin() }
        assertFalse(dia.isShowing)
        assertEquals(View.GONE, ac.mBind.logout.visibility)
        val refused = runBlocking {
            // The deleted user's own uid and token are sent again; a 401 code shows the token no
            // longer works.
            RxHttp.smPost("/browser/user/account").add("uid", user.uid).add("token", user.token).toBaseBeanWithDialog<Any>()
        }
        assertEquals(401, refused?.code)
    }

    @Test
    fun aRefusedDeletionSaysSoAndLeavesTheScreenUsable() {
        logIn("13800004002")
        backend.reset() // the account is gone on the server: its token is refused
        val (ac, dia) = deleteAccount()
        waitFor { lastToast() == ac.getString(R.string.cancel_fail_tips) }
        // mShowDia must be hidden after the failure, so the progress dialog does not block the
        // screen; the confirmation dialog stays open for another try.
        assertFalse(ac.mShowDia.isShowing)
        assertTrue(dia.isShowing)
        assertTrue(LoginManager.isLogin())
    }
}
