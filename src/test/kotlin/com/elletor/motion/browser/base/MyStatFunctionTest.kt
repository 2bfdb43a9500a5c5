/*
 * Checks that opening ChromeAc after a phone-code login registers the user with the push SDK. The
 * user's uid, as a string, must be the push alias under the "uid" key. The login runs before the
 * activity is built, so the user is already set when ChromeAc is created.
 */
package com.elletor.motion.browser.base

import android.os.Looper
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.web.WebPageHelper
import com.umeng.message.PushAgent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyStatFunctionTest : BackendTestSupport() {

    @After
    fun tearDown() {
        // webpagelist is reached on WebPageHelper without an instance, so it lives for the whole
        // process; clearing it keeps pages from this browser out of later tests.
        WebPageHelper.webpagelist.clear()
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMainScreenAfterALoginMarksPushesWithTheUser() {
        val phone = "13800000051"
        val user = runBlocking {
            RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
            val code = backend.sentCodes.last { it.first == phone }.second
            RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!
        }
        LoginManager.setLogin(user)
        // With isFirstIn false the launch does not go through the first-run guide and ChromeAc
        // itself is created.
        LocalSave.isFirstIn = false
        val chrome = Robolectric.buildActivity(ChromeAc::class.java).setup().get()
        // The alias map is read from the PushAgent instance for this context, and the stored value
        // is compared with uid.toString().
        assertEquals(user.uid.toString(), PushAgent.getInstance(chrome).aliases["uid"])
    }
}
