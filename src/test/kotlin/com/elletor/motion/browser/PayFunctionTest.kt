/*
 * Starts ChromeAc against the test backend while IapStandIn holds owned purchases, and checks that
 * the start-up order check consumes only the purchase the server accepts. Each purchase is a JSON
 * string whose developerPayload joins order number, uid and token with '&'. A second test asks for
 * an update check and expects exactly one version offer dialog. tearDown clears the owned
 * purchases, the web page list and the login, then drains the main looper.
 */
package com.elletor.motion.browser

import android.os.Looper
import android.widget.TextView
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.OrderRechargeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.pay.PayCommander
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.web.WebPageHelper
import com.huawei.hms.iap.IapStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.toAwait

@RunWith(RobolectricTestRunner::class)
class PayFunctionTest : BackendTestSupport() {

    @After
    fun tearDown() {
        IapStandIn.owned.clear()
        WebPageHelper.webpagelist.clear()
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startChrome(): ChromeAc {
        LocalSave.isFirstIn = false
        return Robolectric.buildActivity(ChromeAc::class.java).setup().get()
    }

    /**
     * The three purchases built in the test differ only in token and payload, so any difference in
     * outcome comes from the payload.
     */
    private fun purchase(payload: String, token: String) = JSONObject()
        .put("packageName", "com.elletor.motion.browser").put("productId", "browser_vip_month")
        .put("purchaseToken", token).put("purchaseState", 0).put("developerPayload", payload).put("kind", 0)
        .toString()

    @Test
    fun theOrderCheckAtStartReportsAndConsumesOnlyPurchasesTheServerAccepts() {
        val phone = "13800000031"
        val user = runBlocking {
            RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
            val code = backend.sentCodes.last { it.first == phone }.second
            RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!
        }
        LoginManager.setLogin(user)
        val tradeNo = runBlocking {
            RequestRepository.createVipOrder("browser_vip_month", 18).toAwait<BaseBean<OrderRechargeBean>>().await()
        }.data!!.tradeNo
        // paid names a real order with all three parts, unknownOrder names an order number the
        // server never issued, and noToken leaves out the third part.
        val paid = purchase("$tradeNo&${user.uid}&${user.token}", "t1")
        val unknownOrder = purchase("SI0&${user.uid}&${user.token}", "t2")
        val noToken = purchase("$tradeNo&${user.uid}", "t3")
        IapStandIn.owned.addAll(listOf(paid, unknownOrder, noToken))

        startChrome()
        // isVip turns true once the server accepts paid.
        waitFor { isVip() }
        // Only paid is gone and the other two keep their order, which shows that refused purchases
        // stay unconsumed.
        assertEquals(listOf(unknownOrder, noToken), IapStandIn.owned.toList())
    }

    @Test
    fun updateChecksOfferOnlyANewerVersion() {
        val chrome = startChrome()
        // 100 is the version handed to the check.
        PayCommander.getInstance().samsungUpdate(chrome, 100)
        // The offer appears after the call returns, so the test waits for it.
        waitFor { ShadowDialog.getLatestDialog() is SuperCommonDia }
        val offers = ShadowDialog.getShownDialogs().filterIsInstance<SuperCommonDia>()
        // Counting every shown dialog of this type would catch an offer that is shown twice.
        assertEquals(1, offers.size)
        assertEquals("发现新版本 2.0.0", offers[0].requireViewById<TextView>(R.id.tvDiaTitle).text.toString())
    }
}
