/*
 * Tests the VIP store UserMemberCenterAc, reached from ChromeAc's user icon, and buying a card
 * through HwPayAc and IapStandInActivity. Activity results are passed back by hand with
 * receiveResult: IapStandInActivity's result goes to HwPayAc, and HwPayAc's result goes to the
 * store. The store then shows the VIP state or a failure toast. IapStandIn.pays decides whether
 * the purchase goes through. tearDown resets pays, IapStandIn.owned, the web page list and the
 * login.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.motion.browser.BuildConfig
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.CommonWebAc
import com.elletor.motion.browser.HwPayAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.dia.UserOpenVipDia
import com.elletor.motion.browser.web.WebPageHelper
import com.huawei.hms.iap.IapStandIn
import com.huawei.hms.iap.IapStandInActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserMemberCenterAcTest : BackendTestSupport() {

    @After
    fun tearDown() {
        WebPageHelper.webpagelist.clear()
        IapStandIn.pays = false
        IapStandIn.owned.clear()
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Logs in with BackendTestSupport's codeLogin for this phone, so the store opens for a
     * signed-in user.
     */
    private fun logIn(phone: String) = LoginManager.setLogin(codeLogin(phone))

    /** Opens the store from ChromeAc's user icon and waits for the price list. */
    private fun openStore(): UserMemberCenterAc {
        // Set before ChromeAc is built, as for a user who has already run the app.
        LocalSave.isFirstIn = false
        val chrome = Robolectric.buildActivity(ChromeAc::class.java).setup().get()
        chrome.requireViewById<View>(R.id.user_icon).performClick()
        val intent = shadowOf(chrome).nextStartedActivity
        assertEquals(UserMemberCenterAc::class.java.name, intent.component?.className)
        // startActivity with options is also recorded as a start for a result (code -1): drop it.
        while (shadowOf(chrome).nextStartedActivityForResult != null) Unit
        // The store is built from the same intent ChromeAc started, so every extra in it reaches
        // the store.
        val store = Robolectric.buildActivity(UserMemberCenterAc::class.java, intent).setup().get()
        // Waits until the open button is shown and the price list holds at least one card.
        waitFor { store.requireViewById<View>(R.id.tvOpen).isShown && store.requireViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount > 0 }
        return store
    }

    private fun descriptions(store: Activity): List<String> {
        val rv = store.requireViewById<RecyclerView>(R.id.rvDesc)
        // A RecyclerView creates child rows only after it is measured and laid out; without this
        // pass, childCount stays 0.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return (0 until rv.childCount).map { rv.getChildAt(it).requireViewById<TextView>(R.id.tvDesc).text.toString() }
    }

    /** Chooses the card at position, agrees, taps open and returns the intent for HwPayAc. */
    private fun choose(store: UserMemberCenterAc, position: Int): android.content.Intent {
        val list = store.requireViewById<RecyclerView>(R.id.rvList)
        // The same layout pass is needed so findViewHolderForAdapterPosition can return the card's
        // holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Agrees before tapping open; openingNeedsTheAgreement shows that opening without agreeing
        // starts nothing.
        store.requireViewById<View>(R.id.yinsi_checked).performClick()
        store.requireViewById<View>(R.id.tvOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(store).nextStartedActivityForResult
        assertEquals(HwPayAc::class.java.name, started.intent.component?.className)
        return started.intent
    }

    @Test
    fun payingForAProductReportsTheOrderAndShowsVip() {
        logIn("13800000011")
        val store = openStore()
        // The description list follows the chosen card: it shows the 30-day text before the choice
        // and the 90-day text after position 1 is chosen.
        assertTrue(descriptions(store).contains("30天会员"))
        val payIntent = choose(store, 1)
        assertTrue(descriptions(store).contains("90天会员"))

        // With pays set, the IAP activity reports a purchase. HwPayAc starts that activity for a
        // result only after its own setup, so the test waits for the start.
        IapStandIn.pays = true
        val pay = Robolectric.buildActivity(HwPayAc::class.java, payIntent).setup().get()
        waitFor { shadowOf(pay).peekNextStartedActivityForResult() != null }
        val iapIntent = shadowOf(pay).nextStartedActivityForResult.intent
        val iap = Robolectric.buildActivity(IapStandInActivity::class.java, iapIntent).setup().get()
        // The IAP result goes back to HwPayAc, which then finishes with RESULT_OK; afterwards
        // IapStandIn.owned is empty.
        shadowOf(pay).receiveResult(iapIntent, shadowOf(iap).resultCode, shadowOf(iap).resultIntent)
        waitFor { pay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(IapStandIn.owned.isEmpty())

        // Handing HwPayAc's result to the store makes it show the VIP time, hide the not-VIP text
        // and show UserOpenVipDia.
        shadowOf(store).receiveResult(payIntent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        waitFor { isVip() && store.requireViewById<View>(R.id.tvVipTime).isShown }
        assertFalse(store.requireViewById<View>(R.id.tvNotVip).isShown)
        assertTrue(ShadowDialog.getShownDialogs().any { it is UserOpenVipDia && it.isShowing })
    }

    @Test
    fun anUnpaidPurchaseTellsTheUserAndChangesNothing() {
        logIn("13800000012")
        val store = openStore()
        val payIntent = choose(store, 0)
        // pays is still false, so HwPayAc finishes without starting the IAP activity.
        val pay = Robolectric.buildActivity(HwPayAc::class.java, payIntent).setup().get()
        waitFor { pay.isFinishing }
        assertNull(shadowOf(pay).nextStartedActivityForResult)
        shadowOf(store).receiveResult(payIntent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        // A failed payment only shows the payment_failed toast; the not-VIP text stays and no VIP
        // dialog is shown.
        assertEquals(store.getString(R.string.payment_failed), lastToast())
        assertTrue(store.requireViewById<View>(R.id.tvNotVip).isShown)
        assertFalse(ShadowDialog.getShownDialogs().any { it is UserOpenVipDia })
    }

    @Test
    fun theAgreementAndRenewalLinksOpenTheirPages() {
        logIn("13800000013")
        val store = openStore()
        val tips = store.requireViewById<TextView>(R.id.tv_login_phone_input_tips)
        // Clicks every ClickableSpan in the tips text in turn. Each click must start CommonWebAc,
        // and the test collects its url extra.
        val spans = (tips.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val opened = spans.map {
            it.onClick(tips)
            val intent = shadowOf(store).nextStartedActivity
            assertEquals(CommonWebAc::class.java.name, intent.component?.className)
            intent.getStringExtra("url")
        }
        assertEquals(setOf(BuildConfig.USER_SERVICES_AGREEMENT, BuildConfig.RENEWAL_INSTRUCTIONS), opened.toSet())
    }

    @Test
    fun openingNeedsTheAgreement() {
        logIn("13800000014")
        val store = openStore()
        // tvOpen is tapped without agreeing first.
        store.requireViewById<View>(R.id.tvOpen).performClick()
        assertEquals(store.getString(R.string.agree_policy), lastToast())
        assertNull(shadowOf(store).nextStartedActivityForResult)
    }
}
