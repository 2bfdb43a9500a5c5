/*
 * Robolectric tests that drive the Mine tab of HomeAc against the backend from BackendTestSupport.
 * They cover the logged-out header, the logged-in profile with the gold-for-VIP exchange, the
 * function grid with its sign-in dot, the settings, guide and app links, and the H5 game list.
 * Each test gets its page from openMine, which records the controller in screens so that logOut
 * can destroy it. After a click, nextStarted pops the intents in the order they were started.
 * LocalSave.isFirstIn and the login are set up and reset around every test, so no test sees state
 * left by another.
 */
package com.elletor.motion.browser.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elletor.ble.ui.DanceMainConnectDia
import com.elletor.common.BackendTestSupport
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.SettingAc
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.dia.SignGoldDia
import com.elletor.motion.browser.ui.H5GameListAc
import com.elletor.motion.browser.ui.HomeAc
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.web.HistoryAc
import com.elletor.motion.browser.web.WebPageHelper
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import rxhttp.toAwait
import rxhttp.tryAwait
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFmTest : BackendTestSupport() {

    /**
     * Runs every task now due on the main looper, so posted UI work and observer callbacks land
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun notFirstRun() {
        // logOut sets this back to true, so the value never carries from one test into the next.
        LocalSave.isFirstIn = false
    }

    /**
     * Every controller a test builds, kept so logOut can end its lifecycle.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Ends the screens, whose pages observe LoginManager until they are destroyed. */
    @After
    fun logOut() {
        // Follows Android's own lifecycle order. The screens go before the login is cleared, so no
        // page still reacts to it.
        screens.forEach { it.pause().stop().destroy() }
        LocalSave.isFirstIn = true
        // Clearing the login is posted like any other change, hence the idle that follows.
        LoginManager.setLogin(null)
        idle()
    }

    /** HomeAc on its Mine tab. */
    private fun openMine(): Pair<HomeAc, MineFm> {
        // setup() runs create, start, postCreate, resume and visible in turn.
        val home = Robolectric.buildActivity(HomeAc::class.java).also { screens += it }.setup().get()
        // The Mine page lives in this pager, so the tab is clicked only once the pager has its
        // adapter.
        waitFor { home.mBind.viewPager.adapter != null }
        home.mBind.tabMine.performClick()
        idle()
        // Drains every intent queued while the page opened: generateSequence stops at the first
        // null. This way each nextStarted in a test sees only what its own clicks started.
        generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // single() fails the test unless exactly one MineFm is attached.
        return home to home.supportFragmentManager.fragments.filterIsInstance<MineFm>().single()
    }

    /**
     * The return type is declared non-null, so when no activity was started the call fails here
     * instead of later.
     */
    private fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

    /**
     * The target class of an explicit intent. It is null for an implicit one such as the
     * ACTION_VIEW link.
     */
    private fun Intent.opens() = component?.className

    private fun RecyclerView.clickRow(position: Int) {
        // The !! fails when the row is not laid out, so callers idle or wait before clicking.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The click handlers ignore a second click on the same view within 500 ms. */
    private fun afterDebounce() = Thread.sleep(500)

    /**
     * Without a login, both the header and the gold card lead to LoginAc. They are two different
     * views, so no debounce wait is needed between the clicks.
     */
    @Test
    fun loggedOutTheHeaderAndTheGoldCardOpenLogin() {
        val (home, mine) = openMine()
        assertEquals("点击登录", mine.mBind.tvUserName.text.toString())
        assertEquals("登录后查看会员权益", mine.mBind.tvUserAv.text.toString())
        mine.mBind.ivUserHand.performClick()
        assertEquals(LoginAc::class.java.name, home.nextStarted().opens())
        mine.mBind.rlUserGold.performClick()
        assertEquals(LoginAc::class.java.name, home.nextStarted().opens())
    }

    @Test
    fun loggedInTheProfileVipLineAndGoldExchange() {
        // Phone 13800000011 gives the name 用户0011 checked below, which ends in the number's last
        // four digits.
        logIn(backend, "13800000011")
        val (home, mine) = openMine()
        assertEquals("用户0011", mine.mBind.tvUserName.text.toString())
        // The gold comes from a request, so its text is awaited instead of read at once.
        waitFor { mine.mBind.tvRightTitle.text.toString() == "我的金币：0" }
        assertEquals("开通会员，畅享全部功能", mine.mBind.tvUserAv.text.toString())
        mine.mBind.tvUserAv.performClick()
        assertEquals(UserMemberCenterAc::class.java.name, home.nextStarted().opens())

        // short of gold: the dialog says what is needed and leads to sign-in
        mine.mBind.rlUserGold.performClick()
        // The cast fails the test if the latest dialog is of any other type.
        val dia = ShadowDialog.getLatestDialog() as SignGoldDia
        assertTrue(dia.isShowing)
        assertEquals("兑换会员需要300金币，您当前有0金币", dia.mBind.tvContent.text.toString())
        dia.mBind.tvOk.performClick()
        // On this screen the dialog's OK starts SignAc.
        assertEquals(SignAc::class.java.name, home.nextStarted().opens())

        // The server balance becomes 300, exactly the exchange price. The refresh must show it
        // before the exchange is tried.
        setGold(backend, 300)
        mine.mBind.refreshLayout.autoRefresh()
        waitFor { mine.mBind.tvRightTitle.text.toString() == "我的金币：300" }
        // rlUserGold was already clicked earlier, so without this wait the second click would be
        // ignored.
        afterDebounce()
        mine.mBind.rlUserGold.performClick()
        // Paying 300 of 300 leaves 0, and the VIP line switches to the validity text.
        waitFor { mine.mBind.tvUserAv.text.startsWith("会员有效期：") }
        assertEquals("兑换成功，获得1天会员", lastToast())
        waitFor { mine.mBind.tvRightTitle.text.toString() == "我的金币：0" }

        // logging out on the Mine tab goes back to the home page
        LoginManager.setLogin(null)
        idle()
        // Index 0 of the pager is the home page.
        assertEquals(0, home.mBind.viewPager.currentItem)
        assertEquals("点击登录", mine.mBind.tvUserName.text.toString())
    }

    @Test
    fun theFunctionGridSettingsGuideAndAppLinks() {
        logIn(backend, "13800000012")
        val (home, mine) = openMine()
        val grid = mine.mBind.rvFun
        // Waits for both the five grid rows and the gold's task parameters, since the sign-in dot
        // depends on the two.
        waitFor { grid.adapter!!.itemCount == 5 && LoginManager.userGoldBean.value!!.taskParaObj.isNotEmpty() }
        idle()
        // Looks the row up again on each call, so every check reads the view holder that is bound
        // at that moment.
        val signDot = { grid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.redDot)!!.visibility }
        // A user who has not signed in today sees the dot.
        assertEquals(View.VISIBLE, signDot())
        // signed today, the refreshed gold drops the sign-in entry's dot (only the gold: a pull to
        // refresh also reloads the grid, which turns the dot on again when it lands after the gold)
        runBlocking { RequestRepository.signReport(1).toAwait<BaseBean<SignServiceBean>>().tryAwait() }
        mine.getGoldBean()
        waitFor { LoginManager.userGoldBean.value!!.isSignToday }
        idle()
        assertEquals(View.GONE, signDot())

        // The default of -1 tells a missing extra apart from index 0.
        grid.clickRow(0)
        home.nextStarted().let {
            assertEquals(HistoryAc::class.java.name, it.opens())
            assertEquals(0, it.getIntExtra("defaultIndex", -1))
        }
        grid.clickRow(2)
        assertEquals(WebPageHelper.gameUrl, home.nextStarted().getStringExtra("searchUri"))
        grid.clickRow(4)
        assertEquals(SignAc::class.java.name, home.nextStarted().opens())
        grid.clickRow(3)
        // Awaited, as the connect dialog may not be showing right after the click.
        waitFor { ShadowDialog.getLatestDialog() is DanceMainConnectDia }

        mine.mBind.itemSign.performClick()
        assertEquals(SignAc::class.java.name, home.nextStarted().opens())
        mine.mBind.ivSetting.performClick()
        assertEquals(SettingAc::class.java.name, home.nextStarted().opens())
        mine.mBind.itemGuide.performClick()
        assertEquals(UseGuideAc::class.java.name, home.nextStarted().opens())

        mine.mBind.itemRedBook.performClick()
        home.nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The link is an implicit intent carrying a URI in that scheme, so opens() would be
            // null here.
            assertEquals("xhsdiscover", it.data?.scheme)
        }
        // no app for the link: the fallback, then the toast
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        mine.mBind.itemDouyin.performClick()
        assertEquals("请先安装对应APP", lastToast())
    }

    /**
     * Runs without a login, so the game list does not depend on an account.
     */
    @Test
    fun h5GamesOpenInChromeAndMoreOpensTheList() {
        val (home, mine) = openMine()
        // The section is hidden until its games load.
        waitFor { mine.mBind.rlH5Game.visibility == View.VISIBLE }
        val games = mine.mBind.rvH5Game
        assertEquals(4, games.adapter!!.itemCount)
        idle()
        games.clickRow(0)
        home.nextStarted().let {
            assertEquals(ChromeAc::class.java.name, it.opens())
            assertEquals("https://h5games.example/2048/", it.getStringExtra("searchUri"))
        }
        mine.mBind.tvH5More.performClick()
        val more = home.nextStarted()
        assertEquals(H5GameListAc::class.java.name, more.opens())

        // Built from the captured intent, so the list screen gets the same extras the Mine tab
        // sent.
        val listScreen = Robolectric.buildActivity(H5GameListAc::class.java, more).setup()
        val list = listScreen.get()
        idle()
        val rows = list.mBind.rvH5Game
        assertEquals(4, rows.adapter!!.itemCount)
        // The click goes to the row's enter button, not the whole row.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.enter)!!.performClick()
        list.nextStarted().let {
            assertEquals(ChromeAc::class.java.name, it.opens())
            assertEquals("https://h5games.example/runner/", it.getStringExtra("searchUri"))
        }
        // a rotation makes the screen anew, with the same games
        assertEquals(4, listScreen.recreate().get().mBind.rvH5Game.adapter!!.itemCount)
    }
}
