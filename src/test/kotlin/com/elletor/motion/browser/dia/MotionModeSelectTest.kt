/*
 * Covers the motion-mode picker opened from ChromeAc's floating button. A VIP user with a
 * connected watch picks modes; exactly one mode is checked at a time, and the mode drives
 * motionType, the mouse view and the button icon. A guest is sent to login and a non-VIP user to
 * the member centre, and neither gets a mode. Full-screen video swaps in its own floating button
 * with mode, rotate and close actions. Page addresses set the mode too. Every test opens the
 * browser through openBrowser, and teardown destroys it and resets the watch, process state and
 * login.
 */
package com.elletor.motion.browser.dia

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.TextView
import com.elletor.ble.addMotionSensors
import com.elletor.ble.freshProcessState
import com.elletor.ble.resetWatch
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.widgets.ItemSensorFunView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rxhttp.toAwait
import rxhttp.tryAwait

@RunWith(RobolectricTestRunner::class)
class MotionModeSelectTest : BackendTestSupport() {

    /**
     * Each test sets this through openBrowser, which teardown relies on when it destroys the
     * activity.
     */
    private lateinit var controller: ActivityController<ChromeAc>

    @Before
    fun freshProcess() = freshProcessState()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        resetWatch()
        freshProcessState()
        LoginManager.setLogin(null)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun logIn(phone: String, vip: Boolean) {
        val user = codeLogin(phone)
        LoginManager.setLogin(user)
        // The reward request must reach the server before the account refresh. The refresh is what
        // lets isVip turn true, and the wait holds the test until it does.
        if (vip) {
            runBlocking { RequestRepository.vipReward().toAwait<BaseBean<SignServiceBean>>().tryAwait() }
            RequestRepository.getUserAccountBackground()
            waitFor { isVip() }
        }
    }

    private fun openBrowser(): ChromeAc {
        controller = Robolectric.buildActivity(ChromeAc::class.java).setup()
        // Clearing started activities here means later nextStartedActivity reads see only screens
        // opened by the test's own taps.
        return controller.get().also { shadowOf(it).clearNextStartedActivities() }
    }

    /** A view of the floating windows, which lie over the page in the activity's decor view. */
    private fun ChromeAc.floating(id: Int): View? {
        val decor = window.decorView as ViewGroup
        // Children are searched from the topmost down to index 1, skipping child 0, the page
        // content. With three children, child 2 is checked before child 1, and null comes back
        // when neither holds the id.
        return (decor.childCount - 1 downTo 1).firstNotNullOfOrNull { decor.getChildAt(it).findViewById<View>(id) }
    }

    /**
     * The non-null assertion makes a missing item fail at once instead of later as a null.
     */
    private fun FunSelectDia.item(id: Int) = contentView.findViewById<ItemSensorFunView>(id)!!

    private fun latestPopup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Gives the resource id the drawable was created from, so icons can be compared by id.
     */
    private fun ImageView.shownRes() = shadowOf(drawable).createdFromResId

    @Test
    fun aVipUserPicksAModeFromTheFloatingButton() {
        addMotionSensors()
        HwHelper.setDeviceConnected(true, "W")
        logIn("13800000011", vip = true)
        val browser = openBrowser()
        val button = browser.floating(R.id.tvTitle) as ImageView
        // With no mode chosen yet, the button shows the no-action image.
        assertEquals(R.drawable.home_float_img_noaction, button.shownRes())

        button.performClick()
        idle()
        val dia = latestPopup() as FunSelectDia
        assertTrue(dia.isShowing)
        // The remaining-time text is read right after the reward was granted.
        assertEquals("体验会员有效期:23小时59分钟", dia.contentView.findViewById<TextView>(R.id.tvVipTime)!!.text.toString())
        val mouse = dia.item(R.id.ivMouseFun)
        val click = dia.item(R.id.ivClickFun)
        mouse.performClick()
        idle()
        assertTrue(mouse.isChecked())
        assertEquals(MotionType.MOUSE, browser.sensorManger.motionType)
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.mouseView)!!.visibility)
        // Once a mode is active, the button switches from the no-action image to the plain one.
        assertEquals(R.drawable.home_float_img, button.shownRes())

        // Another mode takes the place of the first.
        click.performClick()
        idle()
        assertTrue(click.isChecked())
        assertFalse(mouse.isChecked())
        assertEquals(MotionType.CLICK, browser.sensorManger.motionType)
        assertEquals(View.GONE, browser.findViewById<View>(R.id.mouseView)!!.visibility)

        HwHelper.setDeviceConnected(false)
        idle()
        // Disconnecting the watch while the picker is open replaces its title with the
        // not-connected message.
        assertEquals("未连接手表，请先连接设备", dia.contentView.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    @Test
    fun pickingAModeLeadsToLoginAndThenToTheVipStore() {
        val browser = openBrowser()
        (browser.floating(R.id.tvTitle) as ImageView).performClick()
        idle()
        val dia = latestPopup() as FunSelectDia

        val click = dia.item(R.id.ivClickFun)
        click.performClick()
        idle()
        // A guest's tap opens LoginAc and leaves the item unchecked.
        assertEquals(LoginAc::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
        assertFalse(click.isChecked())

        logIn("13800000012", vip = false)
        val wasd = dia.item(R.id.ivWasdFun)
        wasd.performClick()
        idle()
        // A logged-in non-VIP user is sent to UserMemberCenterAc instead, and motionType stays
        // NONE.
        assertEquals(UserMemberCenterAc::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
        assertFalse(wasd.isChecked())
        assertEquals(MotionType.NONE, browser.sensorManger.motionType)
    }

    @Test
    fun fullScreenVideoHasItsOwnFloatingButtonWithModesCloseAndRotate() {
        val browser = openBrowser()
        val web = browser.currentWebView!!
        var closed = 0
        // Calling onShowCustomView by hand enters full-screen video; the callback counts how often
        // the page is asked to close it.
        shadowOf(web).webChromeClient!!.onShowCustomView(View(browser), WebChromeClient.CustomViewCallback { closed++ })
        idle()
        // In full screen the normal floating button is removed, and the full-screen one with
        // longClick takes its place.
        assertNull(browser.floating(R.id.tvTitle))

        browser.floating(R.id.longClick)!!.performClick()
        idle()
        val full = latestPopup() as FullScreenSelectDia
        assertTrue(full.isShowing)
        full.contentView.findViewById<View>(R.id.ivFun)!!.performClick()
        idle()
        // ivFun opens the same FunSelectDia used outside full screen.
        assertTrue((latestPopup() as FunSelectDia).isShowing)

        full.contentView.findViewById<View>(R.id.ivOren)!!.performClick()
        idle()
        assertFalse(full.isShowing)
        // Rotating closes the full-screen menu and requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.requestedOrientation)

        browser.floating(R.id.ivClose)!!.performClick()
        // The close button calls the video's callback exactly once.
        assertEquals(1, closed)
        shadowOf(web).webChromeClient!!.onHideCustomView()
        idle()
        assertNull(browser.floating(R.id.longClick))
        // Leaving full screen removes its button and brings back the normal ImageView button.
        assertTrue(browser.floating(R.id.tvTitle) is ImageView)
    }

    @Test
    fun aGamePageAddressSetsItsMode() {
        addMotionSensors()
        HwHelper.setDeviceConnected(true, "W")
        logIn("13800000013", vip = true)
        val browser = openBrowser()
        val web = browser.currentWebView!!
        val client = shadowOf(web).webViewClient!!

        // The mode query parameter picks the motion type: 2 gives KEYBOARD and 8 gives DRAG. An
        // address without it falls back to NONE.
        client.onPageStarted(web, "https://games.example/play?mode=2", null)
        waitFor { browser.sensorManger.motionType == MotionType.KEYBOARD }
        // A mode set by the address also switches the floating icon to the active image.
        assertEquals(R.drawable.home_float_img, (browser.floating(R.id.tvTitle) as ImageView).shownRes())
        client.onPageStarted(web, "https://games.example/play?mode=8", null)
        waitFor { browser.sensorManger.motionType == MotionType.DRAG }
        client.onPageStarted(web, "https://example.com/news", null)
        waitFor { browser.sensorManger.motionType == MotionType.NONE }
    }
}
