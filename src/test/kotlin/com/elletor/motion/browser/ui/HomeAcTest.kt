/*
 * Drives HomeAc under Robolectric against BackendTestSupport's backend and checks the tabs, the
 * home web page and its links, the search round trip, the double-back exit and the Mine page's
 * function list. Each test starts the screen through startHome, which records the controller in
 * screens. cleanUp then ends every recorded screen, sets LocalSave.isFirstIn back to true and
 * clears the switchDataBean cached in HttpPost. Started intents are consumed from the shadow
 * activity in order, so a test drains earlier starts before it checks the one a tap causes.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import com.elletor.common.BackendTestSupport
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.base.HttpPost
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.SwitchDataBean
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.ui.home.HomeWebFm
import com.elletor.motion.browser.ui.home.MineFm
import com.elletor.motion.browser.ui.home.MineFunType
import com.elletor.motion.browser.web.HistoryAc
import com.elletor.motion.browser.web.QueryActivity
import com.elletor.motion.browser.web.WebPageHelper
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeAcTest : BackendTestSupport() {

    /**
     * In Robolectric's paused looper mode this runs the tasks due at the current clock time;
     * delayed tasks stay queued until the clock is moved.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val screens = mutableListOf<ActivityController<*>>()

    private fun startHome(): HomeAc {
        // The controller is added to screens before setup() runs, so cleanUp can still end it if
        // setup or the wait below fails; setup() takes the activity through create, start, resume
        // and visible.
        val home = Robolectric.buildActivity(HomeAc::class.java).also { screens += it }.setup().get()
        // Polls until the pager has its adapter, because the tab and page assertions need it; idle
        // then runs whatever attaching the adapter posted.
        waitFor { home.mBind.viewPager.adapter != null }
        idle()
        return home
    }

    /** The intents the screen started since the last call. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * A main-frame GET with a user gesture and no headers, so the two shouldOverrideUrlLoading
     * calls below differ only in their URL.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Ends the screens (their pages observe LoginManager until destroyed) and forgets the switches. */
    @After
    fun cleanUp() {
        // Each recorded controller is taken through the rest of its lifecycle; idle then runs what
        // the destruction posted before the next test begins.
        screens.forEach { it.pause().stop().destroy() }
        idle()
        LocalSave.isFirstIn = true
        // switchDataBean is a private field of the HttpPost object and is reached by reflection;
        // setting it to null means the next test starts with no cached switches.
        HttpPost::class.java.getDeclaredField("switchDataBean").apply { isAccessible = true }.set(HttpPost, null)
    }

    @Test
    fun homeShowsTheHomePageAndItsLinksOnAFirstRun() {
        // A first run: startHome must then have started UseGuideAc, and started() finds it among
        // the pending starts.
        LocalSave.isFirstIn = true
        val home = startHome()
        assertTrue(started(home).any { it.component?.className == UseGuideAc::class.java.name })
        // no video fragment from the ad layer, the game tab from the backend's switch
        assertEquals(View.GONE, home.mBind.tabVideo.visibility)
        assertEquals(View.VISIBLE, home.mBind.tabGame.visibility)
        // With the video tab hidden, the pager holds exactly two pages.
        assertEquals(2, home.mBind.viewPager.adapter!!.itemCount)

        // single() fails if the fragment manager holds no HomeWebFm or more than one, so this also
        // checks that exactly one home page is attached.
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeWebFm>().single()
        val web = shadowOf(page.mBind.webView)
        assertEquals(WebPageHelper.homeUrl, web.lastLoadedUrl)
        val client = web.webViewClient
        // The home URL stays in this WebView (false). Any other link is taken over (true) and
        // starts an activity that carries that link as its searchUri extra.
        assertFalse(client.shouldOverrideUrlLoading(page.mBind.webView, link(WebPageHelper.homeUrl)))
        assertTrue(client.shouldOverrideUrlLoading(page.mBind.webView, link("https://example.org/a")))
        assertEquals("https://example.org/a", shadowOf(home).nextStartedActivity.getStringExtra("searchUri"))

        // autoRefresh needs looper time before the page reacts; one second of main-looper time
        // leads to exactly one WebView reload.
        page.mBind.refreshLayout.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(1, web.reloadInvocations)

        // The query button starts QueryActivity for a result. Feeding back RESULT_OK with a
        // searchUri makes HomeAc start ChromeAc with the same URI.
        page.mBind.toolbar.queryButton.performClick()
        val query = shadowOf(home).nextStartedActivityForResult
        assertEquals(QueryActivity::class.java.name, query.intent.component?.className)
        shadowOf(home).receiveResult(query.intent, Activity.RESULT_OK, Intent().putExtra("searchUri", "https://example.org/q"))
        idle()
        val chrome = shadowOf(home).nextStartedActivity
        assertEquals(ChromeAc::class.java.name, chrome.component?.className)
        assertEquals("https://example.org/q", chrome.getStringExtra("searchUri"))

        // The user icon moves the pager to page 1 and marks the Mine tab as selected.
        page.mBind.toolbar.userIcon.performClick()
        idle()
        assertEquals(1, home.mBind.viewPager.currentItem)
        assertTrue(home.mBind.tabMine.isSelect)

        // Tapping the game tab starts an activity that carries WebPageHelper.gameUrl as its
        // searchUri.
        home.mBind.tabGame.performClick()
        assertEquals(WebPageHelper.gameUrl, shadowOf(home).nextStartedActivity.getStringExtra("searchUri"))
    }

    /**
     * The security manager below throws this in place of exiting, so the test process survives the
     * exit call and the catch can record that it happened.
     */
    private class Exited : SecurityException()

    @Test
    fun backTwiceExitsAndALaterRunSkipsTheGuide() {
        /**
         * A later run: no UseGuideAc start may be pending.
         */
        LocalSave.isFirstIn = false
        val home = startHome()
        assertTrue(started(home).none { it.component?.className == UseGuideAc::class.java.name })
        home.onBackPressed()
        /**
         * The first back press only shows the toast.
         */
        assertEquals("再按一次退出应用", lastToast())
        /**
         * checkExit turns System.exit into an Exited. The empty checkPermission allows every other
         * check, including clearing this manager in the finally block.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exited()
        })
        /**
         * exited is true only if the second back press reached System.exit. The finally block
         * removes the manager either way, so later tests run without it.
         */
        val exited = try {
            home.onBackPressed()
            false
        } catch (e: Exited) {
            true
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(exited)
    }

    @Test
    fun withTheGameSwitchOffNoGameTabAndMineOffersHistory() {
        LocalSave.isFirstIn = false
        // The bean is injected before the screen starts, so HomeAc begins with the game switch
        // off.
        HttpPost::class.java.getDeclaredField("switchDataBean").apply { isAccessible = true }
            .set(HttpPost, SwitchDataBean(gameSwitch = 0))
        val home = startHome()
        assertEquals(View.GONE, home.mBind.tabGame.visibility)
        home.mBind.tabMine.performClick()
        idle()
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFm>().single()
        // The function list fills after the Mine page opens. Waiting here keeps the cast and
        // getData below from reading an empty adapter.
        waitFor { mine.mBind.rvFun.adapter!!.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val items = (mine.mBind.rvFun.adapter as com.elletor.common.base.BaseBindAdapter<MineFunType, *>).getData()
        // With the game off, the list holds these five entries in this order and the H5 game row
        // is hidden.
        assertEquals(listOf(MineFunType.Collect, MineFunType.Video, MineFunType.History, MineFunType.Device, MineFunType.Sign), items)
        assertEquals(View.GONE, mine.mBind.rlH5Game.visibility)
        idle()
        // Drains every start made so far, so the nextStartedActivity below returns only the start
        // caused by the click.
        generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // Position 2 is History in the list above. Its intent opens HistoryAc with defaultIndex 1.
        mine.mBind.rvFun.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(home).nextStartedActivity.let {
            assertEquals(HistoryAc::class.java.name, it.component?.className)
            assertEquals(1, it.getIntExtra("defaultIndex", -1))
        }
    }
}
