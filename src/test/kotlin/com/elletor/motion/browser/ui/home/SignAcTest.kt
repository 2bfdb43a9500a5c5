/*
 * Robolectric tests of SignAc against the backend: the daily sign-in through its reward dialog,
 * the share task and its claim, the game and video tasks, the gold-for-VIP exchange including a
 * refusal by the server, and the rules page. openSign logs in, opens the screen and waits until
 * the four task rows are laid out, so taskButton can reach them. Each test logs in with its own
 * phone number, so each works on its own account on the backend. Repeat clicks are spaced with
 * afterDebounce, and logOut destroys the screens before clearing the login.
 */
package com.elletor.motion.browser.ui.home

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import com.elletor.common.BackendTestSupport
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.dia.ShareBottomDia
import com.elletor.motion.browser.dia.SignGetGoldDia
import com.elletor.motion.browser.dia.SignGoldDia
import com.elletor.motion.browser.ui.SignActiviteAc
import com.elletor.motion.browser.web.WebPageHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignAcTest : BackendTestSupport() {

    /**
     * Runs every task now due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The controllers built in a test, ended by logOut.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Ends the screens, which observe LoginManager until they are destroyed. */
    @After
    fun logOut() {
        // The screens are destroyed before the login is cleared, so none reacts to the logout.
        screens.forEach { it.pause().stop().destroy() }
        LoginManager.setLogin(null)
        idle()
    }

    private fun openSign(phone: String): SignAc {
        logIn(backend, phone)
        val sign = Robolectric.buildActivity(SignAc::class.java).also { screens += it }.setup().get()
        // The task list is filled from the backend, so its four rows are awaited. The idle then
        // lets them lay out before taskButton reads them.
        waitFor { sign.mBind.rvSignTask.adapter!!.itemCount == 4 }
        idle()
        return sign
    }

    /** The action button of task row i (share, browse, play, video). */
    private fun SignAc.taskButton(i: Int): TextView =
        mBind.rvSignTask.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.tvDo)!!

    /** Clicks on the same view, or on any row of one list, within 500 ms are ignored. */
    private fun afterDebounce() = Thread.sleep(500)

    @Test
    fun todaysSignInThroughTheDialog() {
        val sign = openSign("13800000021")
        // The button stays disabled until the sign-in state has loaded.
        waitFor { sign.mBind.tvSignDay.isEnabled }
        assertEquals("立即签到", sign.mBind.tvSignDay.text.toString())
        sign.mBind.tvSignDay.performClick()
        val dia = ShadowDialog.getLatestDialog() as SignGetGoldDia
        // The plain reward is 10 gold, and the video doubles it to 20.
        assertEquals("+10", dia.mBind.tvGold.text.toString())
        assertEquals("看视频领取20金币", dia.mBind.tvGetGlodEx.text.toString())

        // the doubled reward needs a rewarded video: with no ad platform, its error path
        dia.mBind.llGetGlodEx.performClick()
        assertEquals("暂无视频，请稍后再试", lastToast())
        // mShowDia is the screen's loader. The failure dismisses it and leaves the reward dialog
        // open.
        assertFalse(sign.mShowDia.isShowing)
        assertTrue(dia.isShowing)

        dia.mBind.tvGetGlod.performClick()
        // 0 plus the 10 claimed gives 10.
        waitFor { sign.mBind.tvGoldNum.text.toString() == "10" }
        assertFalse(dia.isShowing)
        assertFalse(sign.mShowDia.isShowing)
        assertEquals("获得10金币", lastToast())
        assertEquals("今日已签到", sign.mBind.tvSignDay.text.toString())
        assertFalse(sign.mBind.tvSignDay.isEnabled)
        // The first sign-in makes a run of one day.
        assertEquals("1天", sign.mBind.tvAreadySignDay.text.toString())
    }

    @Test
    fun shareThenClaimTheTaskGold() {
        val sign = openSign("13800000022")
        assertEquals("去分享", sign.taskButton(0).text.toString())
        sign.taskButton(0).performClick()
        val share = ShadowDialog.getLatestDialog() as ShareBottomDia
        assertTrue(share.isShowing)
        share.mBind.llShareWechatFriend.performClick()
        idle()
        // No WeChat client is installed under Robolectric, so this share path ends in the toast.
        assertEquals("请先安装微信客户端", lastToast())
        share.mBind.llShareOther.performClick()
        idle()
        val chooser = shadowOf(sign).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent, whose text ends with the download link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.elletor.motion.browser"))

        // a second after sharing the task is reported; the row then offers the claim
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { sign.taskButton(0).text.toString() == "领取" }
        // The row's button was clicked to share, so the claim must wait out the debounce.
        afterDebounce()
        sign.taskButton(0).performClick()
        // The share task pays 20, and 0 plus 20 gives 20.
        waitFor { sign.mBind.tvGoldNum.text.toString() == "20" }
        assertEquals("获得20金币", lastToast())
        waitFor { sign.taskButton(0).text.toString() == "已完成" }
    }

    @Test
    fun gameAndVideoTasksGoldForVipAndTheRules() {
        val sign = openSign("13800000023")
        // Row 1 loads the game page.
        sign.taskButton(1).performClick()
        assertEquals(WebPageHelper.gameUrl, shadowOf(sign).nextStartedActivity.getStringExtra("searchUri"))
        // The rows of one list share a debounce, so each task click waits.
        afterDebounce()
        sign.taskButton(2).performClick()
        shadowOf(sign).nextStartedActivity.let {
            assertEquals(ChromeAc::class.java.name, it.component?.className)
            assertEquals(WebPageHelper.gameUrl, it.getStringExtra("searchUri"))
        }
        afterDebounce()
        sign.taskButton(3).performClick()
        assertEquals("暂无视频，请稍后再试", lastToast())
        // As with the video in the dialog, the failure takes the loader down again.
        assertFalse(sign.mShowDia.isShowing)

        // short of gold: the dialog, whose OK here only closes it
        sign.mBind.rlUserGold.performClick()
        val dia = ShadowDialog.getLatestDialog() as SignGoldDia
        assertEquals("兑换会员需要300金币，您当前有0金币", dia.mBind.tvContent.text.toString())
        dia.mBind.tvOk.performClick()
        assertFalse(dia.isShowing)
        // No screen is started: the null shows nothing was queued.
        assertNull(shadowOf(sign).nextStartedActivity)

        setGold(backend, 300)
        sign.mBind.refreshLayout.autoRefresh()
        waitFor { sign.mBind.tvGoldNum.text.toString() == "300" }
        // the server spent gold meanwhile: its refusal is shown and the loader goes
        setGold(backend, 299)
        afterDebounce()
        sign.mBind.rlUserGold.performClick()
        waitFor { lastToast() == "金币不足" }
        waitFor { !sign.mShowDia.isShowing }
        // The refused exchange leaves the user without VIP.
        assertFalse(isVip())

        setGold(backend, 300)
        afterDebounce()
        sign.mBind.rlUserGold.performClick()
        // The retry with 300 spends it all, leaving 0.
        waitFor { sign.mBind.tvGoldNum.text.toString() == "0" }
        assertEquals("兑换成功，获得1天会员", lastToast())
        waitFor { isVip() }

        sign.mBind.tvDesc.performClick()
        val rules = shadowOf(sign).nextStartedActivity
        assertEquals(SignActiviteAc::class.java.name, rules.component?.className)
        // Built from the captured intent, so the rules page gets its extras.
        val page = Robolectric.buildActivity(SignActiviteAc::class.java, rules).also { screens += it }.setup().get()
        assertEquals("活动规则", page.mBind.title.findViewById<TextView>(com.elletor.common.R.id.tvTitleViewTitle)!!.text.toString())
        // Robolectric's WebView shadow records the last loadData call.
        val rulesPage = shadowOf(page.mBind.webView).lastLoadData
        assertEquals("base64", rulesPage.encoding)
        // The page is sent base64-encoded, so the test decodes it before checking its first words.
        assertTrue(String(Base64.decode(rulesPage.data, Base64.DEFAULT)).startsWith("每日签到"))
    }
}
