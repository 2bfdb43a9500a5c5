/*
 * Runs the profile editor, EditUserInfo, against the test backend. logIn stores a phone-code or
 * third-party user and opens the screen; every test starts with it, and teardown destroys that
 * screen. opened starts the next screen launched by another, and answerForResult answers a
 * for-result launch or runs the launched screen to get its answer. Together they cover the avatar
 * (pick, crop, upload), nickname, gender, phone binding with its refusals, and logout. Each change
 * must reach LoginManager.userInfo and the value shown on the profile.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.widgets.SettingItemView
import java.io.File
import java.net.URL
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditUserInfoTest : BackendTestSupport() {

    /**
     * Set only by logIn, which every test calls first, so teardown can always destroy it.
     */
    private lateinit var screen: ActivityController<EditUserInfo>
    /**
     * Read through the controller each time, so the getter always returns the activity of the
     * current screen.
     */
    private val ac: EditUserInfo get() = screen.get()

    @After
    fun logOut() {
        screen.destroy()
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in by phone code, or with a third-party id (no phone bound) when phone is null. */
    private fun logIn(phone: String?) = runBlocking {
        val user = if (phone == null) {
            // The id includes System.nanoTime, so each call sends a different id, and the account
            // has no phone.
            RequestRepository.thirdPartLogin("hw-${System.nanoTime()}", 4).toBaseDataBeanWithDialog<UserInfo>()
        } else {
            RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
            val code = backend.sentCodes.last { it.first == phone }.second
            RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()
        }
        LoginManager.setLogin(user!!)
        // The screen is built only after setLogin, so it reads the user just stored.
        screen = Robolectric.buildActivity(EditUserInfo::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(view: View) {
        view.performClick()
        // Idling after the tap runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(item: SettingItemView) = item.binding.tvViewSettingItemValue.text.toString()

    /** Opens the screen that from started, checking its class. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // Reading nextStartedActivity takes the intent off the queue, so each started screen is
        // opened only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Answers the screen that from started for a result with result, or runs that screen for it. */
    private fun answerForResult(from: Activity, result: Pair<Int, Intent?>? = null) {
        val started = shadowOf(from).nextStartedActivityForResult
        // Without a given result, the launched screen is built from its own intent and run until
        // it finishes. Its result code and intent become the answer.
        val answer = result ?: run {
            val type = Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java)
            val page = Robolectric.buildActivity(type, started.intent).setup().get()
            waitFor { page.isFinishing }
            shadowOf(page).resultCode to shadowOf(page).resultIntent
        }
        // receiveResult delivers the answer to the launching screen for the intent it used.
        shadowOf(from).receiveResult(started.intent, answer.first, answer.second)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun avatarIsPickedCroppedUploadedAndSaved() {
        logIn("13800003001")
        val picked = File(ac.cacheDir, "picked.png")
        // The picked image is 80 by 60 pixels.
        picked.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        click(ac.mBind.rlHead)
        answerForResult(ac, Activity.RESULT_OK to Intent().setData(Uri.fromFile(picked))) // the photo picker
        // The crop screen runs for real, so its output is what gets uploaded.
        answerForResult(ac) // the crop screen
        waitFor { LoginManager.userInfo?.imageurl?.isNotEmpty() == true }

        val url = LoginManager.userInfo!!.imageurl!!
        // The avatar URL must point into the backend's oss/ storage, the same storage the file is
        // then read back from.
        assertTrue(url, url.startsWith(backend.url + "oss/"))
        val stored = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        // The square crop of an 80 by 60 image takes the shorter side, so 60 by 60.
        assertEquals(60, stored.width) // the stored file is the square crop of the picked image
        assertEquals(60, stored.height)
        assertFalse(ac.mShowDia.isShowing)
        waitFor { ac.mBind.ivHead.drawable is BitmapDrawable } // loaded from the storage, no longer the placeholder
    }

    @Test
    fun nicknameIsSavedAndShownOnTheProfile() {
        logIn("13800003002")
        // The default nickname is built from the phone's last four digits, 3002.
        assertEquals("用户3002", shown(ac.mBind.nickName))
        click(ac.mBind.nickName)
        val edit = opened(ac, UpdateNameAc::class.java)
        edit.mBind.etNickname.setText(" ")
        click(edit.mBind.tvSure)
        // A blank nickname is refused with the input hint as the toast.
        assertEquals(edit.getString(R.string.input_nickname_hint), lastToast())

        edit.mBind.etNickname.setText("Ada")
        Thread.sleep(500)
        click(edit.mBind.tvSure)
        waitFor { edit.isFinishing }
        assertEquals("Ada", LoginManager.userInfo?.nickname)
        assertEquals("Ada", shown(ac.mBind.nickName))
    }

    @Test
    fun genderIsChosenSavedAndShownOnTheProfile() {
        logIn("13800003003")
        // A new account shows the private gender value.
        assertEquals(ac.getString(R.string.gender_private), shown(ac.mBind.gender))
        click(ac.mBind.gender)
        val dia = ShadowDialog.getLatestDialog()
        assertTrue(dia.isShowing)
        click(dia.findViewById<View>(R.id.rlWoMan)!!)
        click(dia.findViewById<View>(R.id.tvOk)!!)
        waitFor { !dia.isShowing }
        // Choosing the woman row stores gender 2 and shows the female label.
        assertEquals(2, LoginManager.userInfo?.gender)
        assertEquals(ac.getString(R.string.female), shown(ac.mBind.gender))
    }

    @Test
    fun bindingAPhoneFromTheProfileShowsTheNumber() {
        logIn(null)
        // A third-party login has no phone, so the item shows the not-linked text.
        assertEquals(ac.getString(R.string.not_linked), shown(ac.mBind.phone))
        click(ac.mBind.phone)
        val bind = opened(ac, BindPhoneAc::class.java)
        bind.mBind.etLoginPhoneInput.setText("13800003004")
        click(bind.mBind.tvLoginVerifyBtn)
        // After a code is sent, the button counts down from 60 and is disabled.
        waitFor { bind.mBind.tvLoginVerifyBtn.text == "60" }
        assertFalse(bind.mBind.tvLoginVerifyBtn.isEnabled)
        bind.mBind.etLoginVerifyInput.setText(backend.sentCodes.last { it.first == "13800003004" }.second)
        click(bind.mBind.tvBind)
        waitFor { bind.isFinishing }
        assertEquals("13800003004", LoginManager.userInfo?.mobile)
        assertEquals("13800003004", shown(ac.mBind.phone))
    }

    @Test
    fun bindingRefusesAWrongCodeAndANumberHeldByAnotherAccount() {
        // A separate phone login first gives this number to another account.
        runBlocking { // another account holds the number
            RequestRepository.getCode("13800003010").toBaseDataBeanWithDialog<CodeBean>()
            RequestRepository.loginVerify("13800003010", backend.sentCodes.last().second).toBaseDataBeanWithDialog<UserInfo>()
        }
        logIn(null)
        click(ac.mBind.phone)
        val bind = opened(ac, BindPhoneAc::class.java)
        bind.mBind.etLoginPhoneInput.setText("13800003010")
        click(bind.mBind.tvLoginVerifyBtn)
        waitFor { bind.mBind.tvLoginVerifyBtn.text == "60" }
        val code = backend.sentCodes.last().second
        // The wrong code is chosen so that it always differs from the sent one: 111111 if the sent
        // code is 000000, otherwise 000000.
        bind.mBind.etLoginVerifyInput.setText(if (code == "000000") "111111" else "000000")
        click(bind.mBind.tvBind)
        waitFor { lastToast() == "验证码错误" }
        bind.mBind.etLoginVerifyInput.setText(code)
        Thread.sleep(500)
        click(bind.mBind.tvBind)
        waitFor { lastToast() == "手机号已被绑定" }
        // After both refusals the bind screen stays open with its progress dialog hidden. The user
        // keeps an empty mobile, and the profile still shows not linked.
        assertFalse(bind.isFinishing)
        assertFalse(bind.mShowDia.isShowing)
        assertEquals("", LoginManager.userInfo?.mobile.orEmpty())
        assertEquals(ac.getString(R.string.not_linked), shown(ac.mBind.phone))
    }

    @Test
    fun logoutClearsTheUserAndOpensTheBrowser() {
        logIn("13800003005")
        click(ac.mBind.tvLogout)
        val dia: Dialog = ShadowDialog.getLatestDialog()
        click(dia.findViewById<View>(R.id.tvDiaOk)!!)
        // Confirming logout clears the login, starts ChromeAc and finishes the profile screen.
        assertFalse(LoginManager.isLogin())
        assertEquals(ChromeAc::class.java.name, shadowOf(ac).nextStartedActivity.component?.className)
        assertTrue(ac.isFinishing)
    }
}
