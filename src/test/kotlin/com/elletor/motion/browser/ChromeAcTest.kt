/*
 * Robolectric tests of the browser activity ChromeAc. They cover the tabs held in
 * WebPageHelper.webpagelist, the address bar and query screen, the tab overview, long-press and
 * menu actions, full-screen video, login prompts, the JS bridges and history. They also check how
 * a game page's URL parameters set the motion mode, orientation and user agent. Each test opens
 * the activity through open(), drives it through views, WebView shadows or their clients, and
 * checks the tab list, views and started intents. Tabs and the first-run flag are reset before
 * each test; afterwards the user is logged out, the watch is disconnected and the looper is
 * drained.
 */
package com.elletor.motion.browser

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elletor.common.BackendTestSupport
import com.elletor.common.ble.BleCommander
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.lib_samsung.ble.ble.HwHelper
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.SMMenuEnum
import com.elletor.motion.browser.bean.menuList
import com.elletor.motion.browser.dia.LoginTypeDia
import com.elletor.motion.browser.dia.MenuBottomDialog
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.LoginBindPhoneAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.web.BrowserInterface
import com.elletor.motion.browser.web.HistoryAc
import com.elletor.motion.browser.web.QueryActivity
import com.elletor.motion.browser.web.WebPageHelper
import com.elletor.motion.browser.web.WebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import rxhttp.toAwait
import rxhttp.tryAwait

@RunWith(RobolectricTestRunner::class)
class ChromeAcTest : BackendTestSupport() {
    /**
     * A getter, so each use takes the main looper's shadow anew.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The process-wide tab list survives between tests, so it is cleared before and after each
     * one.
     */
    private val tabs get() = WebPageHelper.webpagelist
    private val page = "https://games.example/tank"

    @Before
    fun freshStart() {
        tabs.clear()
        // Off by default, so only the first-run test sees the guide start.
        LocalSave.isFirstIn = false
    }

    @After
    fun logOut() {
        LoginManager.setLogin(null)
        // Disconnects the watch and drains the looper, so the posted state does not reach the next
        // test.
        HwHelper.setDeviceConnected(false)
        looper.idle()
        tabs.clear()
    }

    private fun open(intent: Intent = Intent()): ActivityController<ChromeAc> =
        Robolectric.buildActivity(ChromeAc::class.java, intent).setup().also { looper.idle() }

    private fun web(i: Int) = tabs[i].innerWebView
    private fun ChromeAc.current() = mBind.webContainer.currentItem
    /**
     * Each call drains the queue of started intents, so a later call only sees intents started
     * after it.
     */
    private fun started(ac: Activity): List<Intent> = generateSequence { shadowOf(ac).nextStartedActivity }.toList()
    private fun List<Intent>.opened(cls: Class<*>) = any { it.component?.className == cls.name }
    /**
     * Runs DAO calls on Dispatchers.IO and blocks until they return, because Room refuses
     * main-thread queries unless allowed.
     */
    private fun <T> db(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** The 500 ms guard of onClick lets a second tap of the same button through only after it. */
    private fun tapAgain(view: View) {
        // Real time is slept, 10 ms beyond the guard's 500 ms.
        Thread.sleep(510)
        view.performClick()
        looper.idle()
    }

    /**
     * A main-frame GET with a user gesture, the minimum needed to hand a URL to
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun logIn(phone: String): UserInfo = codeLogin(phone)

    @Test
    fun opensOneTabOnTheHomePageAndTheGuideOnlyOnAFirstRun() {
        // On a first run the single home tab opens, the tab count reads 1, the address bar shows
        // the home page label, and the guide screen starts.
        LocalSave.isFirstIn = true
        val ac = open().get()
        assertEquals(1, tabs.size)
        assertEquals("1", ac.mBind.bottomBar.tvTabNum.text.toString())
        assertEquals(WebPageHelper.homeUrl, shadowOf(web(0)).lastLoadedUrl)
        assertEquals(ac.getString(R.string.home_page), ac.mBind.toolbar.queryButton.text.toString())
        assertTrue(started(ac).opened(UseGuideAc::class.java))

        // The list is emptied so the second activity starts from no tabs, as the first did.
        tabs.clear()
        LocalSave.isFirstIn = false
        assertFalse(started(open().get()).opened(UseGuideAc::class.java))
    }

    @Test
    fun aViewIntentOrASearchUriExtraOpensTheAddressInANewCurrentTab() {
        // Both ways of handing over an address give two tabs: the home tab and the new one at
        // index 1, which becomes current.
        for (intent in listOf(Intent(Intent.ACTION_VIEW, Uri.parse(page)), Intent().putExtra("searchUri", page))) {
            tabs.clear()
            val ac = open(intent).get()
            assertEquals(2, tabs.size)
            assertEquals(1, ac.current())
            assertEquals("2", ac.mBind.bottomBar.tvTabNum.text.toString())
            assertEquals(page, shadowOf(web(1)).lastLoadedUrl)
        }
    }

    @Test
    fun startedAgainTheRunningBrowserTakesTheNewIntent() {
        val controller = open()
        val ac = controller.get()
        val info = ac.packageManager.getActivityInfo(ComponentName(ac, ChromeAc::class.java), 0)
        // singleTask is read from the manifest; it is why a later start reaches the running
        // activity, which controller.newIntent reproduces.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)

        // A searchUri extra in a new intent loads into the existing tab, so the count stays 1. An
        // ACTION_VIEW intent adds a second tab and selects it.
        controller.newIntent(Intent(ac, ChromeAc::class.java).putExtra("searchUri", page))
        looper.idle()
        assertEquals(1, tabs.size)
        assertEquals(page, shadowOf(web(0)).lastLoadedUrl)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://games.example/other")))
        looper.idle()
        assertEquals(2, tabs.size)
        assertEquals(1, ac.current())
    }

    @Test
    fun theAddressBarsSearchLoadsInTheCurrentTabAndTheBarButtonsDriveItsWebView() {
        val ac = open().get()
        // The address bar starts QueryActivity for a result; the test builds that activity from
        // the sent intent, types, submits and hands its result back.
        ac.mBind.toolbar.queryButton.performClick()
        val sent = shadowOf(ac).nextStartedActivityForResult
        assertEquals(QueryActivity::class.java.name, sent.intent.component?.className)

        val query = Robolectric.buildActivity(QueryActivity::class.java, sent.intent).setup().get()
        query.mBind.editText.setText("games.example/tank")
        query.mBind.queryButton.performClick()
        looper.idle()
        shadowOf(ac).receiveResult(sent.intent, shadowOf(query).resultCode, shadowOf(query).resultIntent)
        looper.idle()
        assertEquals(1, tabs.size)
        assertEquals("http://games.example/tank", shadowOf(web(0)).lastLoadedUrl)
        // The shadow WebView loads nothing, so page starts are reported by calling the client by
        // hand.
        shadowOf(web(0)).webViewClient.onPageStarted(web(0), "http://games.example/tank", null)
        looper.idle()
        assertEquals("http://games.example/tank", ac.mBind.toolbar.queryButton.text.toString())
        // For a URL on the search base with isSearch=true, the bar shows the search term instead
        // of the URL.
        val search = "${WebPageHelper.baseSearchUrl}tank&isSearch=true"
        shadowOf(web(0)).webViewClient.onPageStarted(web(0), search, null)
        looper.idle()
        assertEquals("tank", ac.mBind.toolbar.queryButton.text.toString())

        val shadow = shadowOf(web(0))
        // Two history entries give back and forward somewhere to go; only the call counts are
        // checked.
        shadow.pushEntryToHistory(WebPageHelper.homeUrl)
        shadow.pushEntryToHistory("http://games.example/tank")
        ac.mBind.bottomBar.webBack.performClick()
        ac.mBind.bottomBar.webNext.performClick()
        ac.mBind.toolbar.webFreshen.performClick()
        assertEquals(1, shadow.goBackInvocations)
        assertEquals(1, shadow.goForwardInvocations)
        assertEquals(1, shadow.reloadInvocations)
        // Home clears the WebView's history before loading the home URL.
        ac.mBind.bottomBar.homeButton.performClick()
        assertTrue(shadow.wasClearHistoryCalled())
        assertEquals(WebPageHelper.homeUrl, shadow.lastLoadedUrl)
    }

    @Test
    fun theTabOverviewShowsASnapshotPerTabAndSelectsAddsAndClosesTabs() {
        val ac = open().get()
        val list = ac.mBind.rvList
        // The snapshot list fills after the click, hence waitFor on its child count.
        ac.mBind.bottomBar.webMulti.performClick()
        waitFor { list.childCount == 1 }
        // Adding a tab makes it current, updates the count and dots to 2 and hides the overview.
        ac.mBind.addWebPage.performClick()
        looper.idle()
        assertEquals(2, tabs.size)
        assertEquals(1, ac.current())
        assertEquals("2", ac.mBind.bottomBar.tvTabNum.text.toString())
        assertEquals(2, ac.mBind.dotIndicator.childCount)
        assertEquals(View.GONE, list.visibility)

        // The earlier tap on the same button was under 500 ms ago, so the guard would drop a plain
        // click.
        tapAgain(ac.mBind.bottomBar.webMulti)
        waitFor { list.childCount == 2 }
        // Tapping a snapshot selects its tab and shows the web container again.
        list.getChildAt(0).performClick()
        looper.idle()
        assertEquals(0, ac.current())
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, ac.mBind.webContainer.visibility)

        tapAgain(ac.mBind.bottomBar.webMulti)
        waitFor { list.childCount == 2 }
        // Closing the second snapshot drops the count and dots to 1.
        list.getChildAt(1).findViewById<View>(R.id.ivClose)!!.performClick()
        looper.idle()
        assertEquals(1, tabs.size)
        assertEquals("1", ac.mBind.bottomBar.tvTabNum.text.toString())
        assertEquals(1, ac.mBind.dotIndicator.childCount)
    }

    @Test
    fun aSwipedSnapshotClosesItsTabAndClosingTheLastLeavesOneBlankTab() {
        val ac = open(Intent().putExtra("searchUri", page)).get()
        val list = ac.mBind.rvList
        ac.mBind.bottomBar.webMulti.performClick()
        waitFor { list.childCount == 2 }
        // ItemTouchHelper attaches to the list as one of its item decorations; its private
        // callback is read by reflection so a swipe can be delivered without a drag.
        val touch = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        // A left swipe on position 1 closes that tab.
        callback.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        looper.idle()
        assertEquals(1, tabs.size)
        assertEquals("1", ac.mBind.bottomBar.tvTabNum.text.toString())

        waitFor { list.childCount == 1 }
        // Closing the only tab leaves one fresh tab on the home URL and hides the overview; its
        // fragment view appears later, hence waitFor.
        list.getChildAt(0).findViewById<View>(R.id.ivClose)!!.performClick()
        looper.idle()
        assertEquals(1, tabs.size)
        assertEquals(View.GONE, list.visibility)
        waitFor { tabs[0].view != null }
        assertEquals(WebPageHelper.homeUrl, shadowOf(web(0)).lastLoadedUrl)
    }

    @Test
    fun aPagesNewWindowRequestOpensAsTheCurrentTab() {
        val ac = open().get()
        // The page's new-window request travels as a Message carrying a WebViewTransport;
        // onCreateWindow returns true and puts a new WebView on it.
        val transport = web(0).WebViewTransport()
        val msg = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
        assertTrue(shadowOf(web(0)).webChromeClient.onCreateWindow(web(0), false, true, msg))
        looper.idle()
        val popup = transport.webView
        // The popup does not load the URL itself: returning true hands it to a new tab, which
        // becomes current and loads the page.
        assertTrue(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, request(page)))
        looper.idle()
        assertEquals(2, tabs.size)
        assertEquals(1, ac.current())
        waitFor { tabs[1].view != null }
        assertEquals(page, shadowOf(web(1)).lastLoadedUrl)
    }

    @Test
    fun longPressOnALinkOpensItInANewOrBackgroundTabOrCopiesIt() {
        val ac = open().get()
        fun pick(row: Int) {
            // A hit test of SRC_ANCHOR_TYPE with the page as its extra makes the long press count
            // as one on a link; the popup menu then has 3 rows.
            shadowOf(web(0)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, page))
            assertTrue(shadowOf(web(0)).onLongClickListener.onLongClick(web(0)))
            looper.idle()
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.popup_menu_list)!!
            waitFor { menu.childCount == 3 }
            menu.getChildAt(row).performClick()
            looper.idle()
        }
        // Row 1 opens the link in a background tab: the count grows to 2 but tab 0 stays current.
        // Row 0 adds a tab that becomes current at index 2.
        pick(1)
        assertEquals(2, tabs.size)
        assertEquals(0, ac.current())
        waitFor { tabs[1].view != null }
        assertEquals(page, shadowOf(web(1)).lastLoadedUrl)

        pick(0)
        assertEquals(3, tabs.size)
        assertEquals(2, ac.current())

        // Tab 0 is made current again before row 2 copies the link, which adds no tab.
        ac.setCurrentIndex(0)
        pick(2)
        val clipboard = ac.getSystemService(ClipboardManager::class.java)!!
        assertEquals(page, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(3, tabs.size)
    }

    @Test
    fun theMenuBookmarksTheCurrentPageSwitchesTheUserAgentAndOpensScreens() {
        // With searchUri the page is tab 1, which is current; its fragment view must exist before
        // the menu acts on it.
        val ac = open(Intent().putExtra("searchUri", page)).get()
        waitFor { tabs[1].view != null }
        ac.mBind.bottomBar.webMenu.performClick()
        looper.idle()
        val menu = ShadowDialog.getLatestDialog() as MenuBottomDialog
        val rows = menu.findViewById<RecyclerView>(R.id.rv_menu)!!
        fun row(type: SMMenuEnum): View {
            if (!menu.isShowing) menu.show() // as the menu button does, with the same tab set
            looper.idle()
            // Rows bind after the dialog shows; a row is found by its type's index in menuList.
            waitFor { rows.childCount == menuList.size }
            return rows.getChildAt(menuList.indexOfFirst { it.type == type })
        }
        fun View.icon() = findViewById<View>(R.id.iv_icon)!!

        val bookmark = row(SMMenuEnum.BOOKMARK)
        // Each tap toggles the bookmark in the database and the icon's activated state; both are
        // awaited.
        bookmark.performClick()
        waitFor { db { RoomDb.webCollectDao.isCollect(page) } && bookmark.icon().isActivated }
        bookmark.performClick()
        waitFor { !db { RoomDb.webCollectDao.isCollect(page) } && !bookmark.icon().isActivated }

        // PC mode switches the tab's user agent, closes the menu and reloads; turning it on and
        // off again gives 2 reloads.
        row(SMMenuEnum.PC_MODE).performClick()
        looper.idle()
        assertTrue(tabs[1].isPc())
        assertFalse(menu.isShowing)
        assertTrue(row(SMMenuEnum.PC_MODE).icon().isActivated)
        row(SMMenuEnum.PC_MODE).performClick()
        looper.idle()
        assertFalse(tabs[1].isPc())
        assertEquals(2, shadowOf(web(1)).reloadInvocations)

        // Refresh adds a third reload; History and Settings each start their screen, and one
        // started() call collects both intents.
        row(SMMenuEnum.REFRESH).performClick()
        assertEquals(3, shadowOf(web(1)).reloadInvocations)
        row(SMMenuEnum.HISTORY).performClick()
        row(SMMenuEnum.SETTINGS).performClick()
        val opened = started(ac)
        assertTrue(opened.opened(HistoryAc::class.java))
        assertTrue(opened.opened(SettingAc::class.java))
    }

    @Test
    fun theEyeButtonHidesAndShowsTheBarsAndAPagesFullScreenVideoUsesTheContainer() {
        val ac = open().get()
        // Hiding the bars switches the label to OFF; the second tap needs tapAgain because of the
        // click guard.
        ac.mBind.llEye.performClick()
        assertEquals(View.GONE, ac.mBind.bottomBar.root.visibility)
        assertEquals(View.GONE, ac.mBind.llTop.visibility)
        assertEquals("OFF", ac.mBind.tvEye.text.toString())
        tapAgain(ac.mBind.llEye)
        assertEquals(View.VISIBLE, ac.mBind.bottomBar.root.visibility)
        assertEquals(View.VISIBLE, ac.mBind.llTop.visibility)
        assertEquals("ON", ac.mBind.tvEye.text.toString())

        val chrome = shadowOf(web(0)).webChromeClient
        val video = View(ac)
        // The callback hides the view through the chrome client, the same path back takes.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { chrome.onHideCustomView() })
        looper.idle()
        val box = ac.mBind.fullscreenViewBox
        assertEquals(View.VISIBLE, box.visibility)
        assertSame(video, box.getChildAt(0))
        // The video covers the bars: a touch at the bottom bar's place reaches the video.
        val touches = mutableListOf<Int>()
        video.setOnTouchListener { _, e -> touches += e.action; true }
        val bar = ac.mBind.bottomBar.root
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // The touch lands at the bottom bar's centre in window coordinates and is sent through the
        // decor view, so the view on top takes it.
        ac.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + bar.width / 2f, at[1] + bar.height / 2f, 0))
        assertEquals(listOf(MotionEvent.ACTION_DOWN), touches)
        // Back during full screen hides the container, empties it and detaches the video.
        ac.onBackPressed()
        looper.idle()
        assertEquals(View.GONE, box.visibility)
        assertEquals(0, box.childCount)
        assertNull(video.parent)
    }

    @Test
    fun afterALoginAUserWithNoPhoneBoundIsAskedToBindOne() {
        val controller = open()
        val ac = controller.get()
        assertFalse(started(ac).opened(LoginBindPhoneAc::class.java))
        // The fromLogin extra marks arrival after a login; only then is the bind check made.
        val afterLogin = Intent().putExtra("fromLogin", true)
        // A third-party login of type 4 gives a user without a bound phone. A new intent without
        // the extra starts nothing; with it, the bind screen starts.
        val thirdParty = runBlocking { RequestRepository.thirdPartLogin("hw-bind-1", 4).toBaseDataBeanWithDialog<UserInfo>() }!!
        LoginManager.setLogin(thirdParty)
        controller.newIntent(Intent())
        looper.idle()
        assertFalse(started(ac).opened(LoginBindPhoneAc::class.java))
        controller.newIntent(afterLogin)
        looper.idle()
        assertTrue(started(ac).opened(LoginBindPhoneAc::class.java))

        // A code-login user has a phone, so the same intent starts no bind screen.
        LoginManager.setLogin(logIn("13800000013"))
        controller.newIntent(afterLogin)
        looper.idle()
        assertFalse(started(ac).opened(LoginBindPhoneAc::class.java))
    }

    @Test
    fun theStartSetsUpWeChatForItsLoginAndPay() {
        // The private static api is set to null first, so a non-null value afterwards shows open()
        // set it.
        val api = WxLoginUtils::class.java.getDeclaredField("api").apply { isAccessible = true }
        api.set(null, null)
        open()
        assertNotNull(api.get(null))
    }

    @Test
    fun downloadsGoToTheSystemAndCameraMicrophoneAndLocationAskForPermission() {
        val ac = open().get()
        val file = "https://files.example/game.apk"
        // A download is handed to the system as an ACTION_VIEW intent for the file's URI.
        shadowOf(web(0)).downloadListener.onDownloadStart(file, "ua", "", "application/octet-stream", 10)
        val view = started(ac).single { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse(file), view.data)
        // a download that no app on the device takes leaves the page as it is
        shadowOf(ac.application).checkActivities(true)
        // With activity checking on, an intent no app resolves fails instead of being recorded;
        // the empty list shows nothing started and the page stayed as it was.
        shadowOf(web(0)).downloadListener.onDownloadStart("blob:$page/1", "ua", "", "application/octet-stream", 10)
        shadowOf(ac.application).checkActivities(false)
        assertTrue(started(ac).isEmpty())

        // A minimal PermissionRequest that records whether it was granted or denied.
        class Asked(vararg val res: String) : PermissionRequest() {
            var answer: Boolean? = null
            override fun getOrigin() = Uri.parse(page)
            override fun getResources() = arrayOf(*res)
            override fun grant(resources: Array<out String>?) { answer = true }
            override fun deny() { answer = false }
        }
        val chrome = shadowOf(web(0)).webChromeClient
        // Camera access is already held, so the request is granted at once.
        shadowOf(ac.application).grantPermissions(Manifest.permission.CAMERA)
        val camera = Asked(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        chrome.onPermissionRequest(camera)
        looper.idle()
        assertEquals(true, camera.answer)

        val microphone = Asked(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        chrome.onPermissionRequest(microphone)
        looper.idle()
        // Microphone access is not held, so the activity asks for RECORD_AUDIO, and a denied
        // answer denies the page's request.
        val asked = shadowOf(ac).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        ac.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        looper.idle()
        assertEquals(false, microphone.answer)

        // Location permissions are held, so the geolocation prompt is answered with allow.
        shadowOf(ac.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var allowed: Boolean? = null
        chrome.onGeolocationPermissionsShowPrompt(page, GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        looper.idle()
        assertEquals(true, allowed)
    }

    @Test
    fun aGamePagesParametersSetMotionModeOrientationAndUserAgentForAVipWithAWatch() {
        // Game modes need a VIP, so the reward is granted and the account refreshed until isVip
        // holds.
        LoginManager.setLogin(logIn("13800000011"))
        runBlocking { RequestRepository.vipReward().toAwait<BaseBean<SignServiceBean>>().tryAwait() }
        RequestRepository.getUserAccountBackground()
        waitFor { isVip() }
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        HwHelper.setDeviceConnected(true)
        val ac = open().get()
        // The watch link hooks the stand-in up once per run, from the first browser; report to it directly
        BleCommander.getInstance().connectState(true)
        // mode=1 gives CLICK, direction=1 landscape, and pc=1 a PC user agent with the bottom bar
        // hidden.
        val client = shadowOf(web(0)).webViewClient

        val game = "$page?mode=1&direction=1&pc=1"
        client.onPageStarted(web(0), game, null)
        waitFor { ac.sensorManger.motionType == MotionType.CLICK }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ac.requestedOrientation)
        assertTrue(tabs[0].isPc())
        assertEquals(View.GONE, ac.mBind.bottomBar.root.visibility)

        // mode=4 gives MOUSE.
        client.onPageStarted(web(0), "$page?mode=4&direction=1&pc=1", null)
        waitFor { ac.sensorManger.motionType == MotionType.MOUSE }

        // A URL without these parameters resets to NONE, portrait and the mobile user agent.
        client.onPageStarted(web(0), "https://games.example/list", null)
        waitFor { ac.sensorManger.motionType == MotionType.NONE }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ac.requestedOrientation)
        assertFalse(tabs[0].isPc())
    }

    @Test
    fun aLoggedOutUserOnAGamePageIsAskedToLogIn() {
        val ac = open().get()
        // Starting a game page (mode=1) while logged out shows LoginTypeDia; tvDiss closes it and
        // starts the login screen.
        shadowOf(web(0)).webViewClient.onPageStarted(web(0), "$page?mode=1", null)
        looper.idle()
        val dia = ShadowDialog.getLatestDialog() as LoginTypeDia
        assertTrue(dia.isShowing)
        dia.mBind.tvDiss.performClick()
        looper.idle()
        assertFalse(dia.isShowing)
        assertTrue(started(ac).opened(LoginAc::class.java))

        // A non-game page shows no new dialog: the latest one is still the old one.
        shadowOf(web(0)).webViewClient.onPageStarted(web(0), "https://games.example/list", null)
        looper.idle()
        assertSame(dia, ShadowDialog.getLatestDialog())
    }

    @Test
    fun thePagesJsBridgesGiveTheSearchUrlKeepBookmarksAndSaveGameRecords() {
        open()
        // The "Android" bridge is the WebViewFragment itself.
        val android = shadowOf(web(0)).getJavascriptInterface("Android") as WebViewFragment
        assertEquals(WebPageHelper.baseSearchUrl, android.getSearchUrl())
        // The bookmarks start as the JSON in assets/settings/bookmarks.json.
        val defaults = RuntimeEnvironment.getApplication().assets.open("settings/bookmarks.json").reader().readText()
        assertEquals(defaults.trim(), android.getBookMarks().trim())
        // Valid JSON replaces the list; "not json" is ignored, so the Tank entry stays.
        android.setBookMarks("""{"bookmarks":[{"title":"Tank","url":"$page","icon_url":"","pinned":true}]}""")
        android.setBookMarks("not json")
        val kept = android.getBookMarks()
        assertTrue(kept.contains("Tank") && kept.contains(page))
        val client = shadowOf(web(0)).webViewClient
        // On a non-home page getBookMarks gives an empty string, and a list set there does not
        // stick: back on home, the kept list returns.
        client.onPageStarted(web(0), page, null)
        assertEquals("", android.getBookMarks())
        android.setBookMarks("""{"bookmarks":[{"title":"Other","url":"$page","icon_url":"","pinned":true}]}""")
        client.onPageStarted(web(0), WebPageHelper.homeUrl, null)
        assertEquals(kept, android.getBookMarks())

        val motion = shadowOf(web(0)).getJavascriptInterface("MotionBrowser") as BrowserInterface
        // The outer object has a code and a data field that holds the record as a JSON string.
        val record = """{"code":1,"data":"{\"gameUrl\":\"$page\",\"gameName\":\"Tank\",\"gameIconUrl\":\"https://games.example/t.png\"}"}"""
        motion.jsLoadNative(record)
        waitFor { db { RoomDb.browseGameRecordDao.queryRecordByUrl(page) } != null }
        // Two calls with code 1 give playTime 2; the call with code 0 does not count, which the
        // check after idle confirms.
        motion.jsLoadNative(record)
        motion.jsLoadNative(record.replace("\"code\":1", "\"code\":0"))
        waitFor { db { RoomDb.browseGameRecordDao.queryRecordByUrl(page) }!!.playTime == 2L }
        val saved = db { RoomDb.browseGameRecordDao.queryRecordByUrl(page) }!!
        assertEquals("Tank", saved.gameName)
        looper.idle()
        assertEquals(2L, db { RoomDb.browseGameRecordDao.queryRecordByUrl(page) }!!.playTime)
    }

    @Test
    fun eachVisitedPageIsSavedToHistoryWithItsTitleAndIcon() {
        open()
        val w = web(0)
        val client = shadowOf(w).webViewClient
        val chrome = shadowOf(w).webChromeClient
        // A page start writes one history row; icon and title callbacks then update that same row.
        w.loadUrl(page)
        client.onPageStarted(w, page, null)
        waitFor { db { RoomDb.webHistoryDao.allUrlBean(page) }.size == 1 }
        // A 3 by 3 bitmap, so a stored width of 3 shows the icon was saved.
        val icon = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        shadowOf(w).setFavicon(icon)
        chrome.onReceivedIcon(w, icon)
        waitFor { db { RoomDb.webHistoryDao.queryHistoryByUrl(page) }!!.webIcon.width == 3 }
        chrome.onReceivedTitle(w, "Tank game")
        waitFor { db { RoomDb.webHistoryDao.queryHistoryByUrl(page) }!!.let { it.webTitle == "Tank game" && it.webIcon.width == 3 } }

        // Home page visits are never kept in history.
        client.onPageStarted(w, WebPageHelper.homeUrl, null)
        looper.idle()
        assertTrue(db { RoomDb.webHistoryDao.listAll() }.none { WebPageHelper.isHome(it.webUrl) })
    }

    @Test
    fun theUserIconOpensTheVipStoreWhenLoggedInElseTheLogin() {
        val ac = open().get()
        // Logged out, the icon opens login; logged in, it opens the member centre. tapAgain gets
        // past the click guard.
        ac.mBind.toolbar.userIcon.performClick()
        assertTrue(started(ac).opened(LoginAc::class.java))
        LoginManager.setLogin(logIn("13800000012"))
        looper.idle()
        tapAgain(ac.mBind.toolbar.userIcon)
        assertTrue(started(ac).opened(UserMemberCenterAc::class.java))
    }

    @Test
    fun theOverviewHasTwoColumnsUprightAndThreeLyingAlsoWhenTurned() {
        val controller = open(Intent().putExtra("searchUri", page))
        val ac = controller.get()
        // Portrait gives 2 columns and landscape 3; the grid read before each turn is the one
        // checked after it.
        val grid = ac.mBind.rvList.layoutManager as GridLayoutManager
        ac.mBind.bottomBar.webMulti.performClick()
        waitFor { ac.mBind.rvList.childCount == 2 }
        assertEquals(2, grid.spanCount)
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertEquals(3, grid.spanCount)
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        assertEquals(2, grid.spanCount)
    }

    @Test
    fun backLeavesTheOverviewThenGoesBackInThePageThenWarnsBeforeExit() {
        val ac = open().get()
        ac.mBind.bottomBar.webMulti.performClick()
        waitFor { ac.mBind.rvList.childCount == 1 }
        // Back first closes the overview, then steps back in the page's history with no toast, and
        // only with no history left shows the exit warning.
        ac.onBackPressed()
        looper.idle()
        assertEquals(View.GONE, ac.mBind.rvList.visibility)

        val shadow = shadowOf(web(0))
        shadow.pushEntryToHistory(WebPageHelper.homeUrl)
        shadow.pushEntryToHistory(page)
        ac.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertNull(ShadowToast.getLatestToast())
        ac.onBackPressed()
        assertEquals(ac.getString(R.string.exit_app), lastToast())
    }
}
