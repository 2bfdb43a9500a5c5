/*
 * Drives the payment sheet end to end against the test backend: it logs in by phone code, builds a
 * PaySelectDia for a price and taps pay. The sheet's payAction records the chosen PayType and
 * hands the order to PayUtils.pay, whose listener collects each result in order. The first case
 * uses the preselected WeChat row at a price the backend accepts. The second switches to the
 * Alipay row with a price the backend refuses. Both must end in a false result.
 */
package com.elletor.motion.browser

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayUtilsTest : BackendTestSupport() {

    @After
    fun tearDown() {
        LoginManager.setLogin(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenWayPaysTheBackendsOrderAndARefusedOrderFails() {
        val phone = "13800000041"
        runBlocking {
            RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
            // The login code is read from the backend's record of sent codes: the last pair whose
            // first item is this phone, taking its second item.
            val code = backend.sentCodes.last { it.first == phone }.second
            LoginManager.setLogin(RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!)
        }
        // A plain AppCompatActivity hosts the sheet, so no app screen logic runs alongside the
        // payment.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chosen = mutableListOf<PayType>()
        val results = mutableListOf<Boolean>()
        // Each call makes a fresh sheet. setData comes before show so the price and description
        // are bound when the dialog is shown. Idling the main looper afterwards lets the show
        // finish before the test reads the sheet's views.
        fun sheet(price: Float) = PaySelectDia(host).apply {
            setData("browser_vip_month", price, "月卡会员")
            payAction = { type, id, p ->
                chosen += type
                PayUtils.pay(host, type, id, p, object : OnPayListener {
                    override fun success(payResult: Boolean) { results += payResult }
                })
            }
            show()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // WeChat (the default): the backend's order is handed to WeChat, which isn't installed here.
        val wechat = sheet(18f)
        // The price is shown with two decimals, so 18f is displayed as "18.00".
        assertEquals("18.00", wechat.requireViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("月卡会员", wechat.requireViewById<TextView>(R.id.tvPriceDesc).text.toString())
        // Clearing recorded toasts means the null check below covers only what this pay tap
        // produces.
        ShadowToast.reset()
        wechat.requireViewById<View>(R.id.tvPay).performClick()
        // results fills only from the listener, so its size tells how many pay calls have answered
        // so far.
        waitFor { results.size == 1 }
        assertEquals(listOf(PayType.WECHAT), chosen)
        assertEquals(false, results[0])
        assertNull(lastToast())

        // Alipay with a price the backend refuses: no order, so Alipay's SDK is never reached and the
        // listener hears of the failure.
        val ali = sheet(1f)
        // Tapping the Alipay row before pay is what changes the type passed to payAction; without
        // it the sheet would pay with WeChat again.
        ali.requireViewById<View>(R.id.rlAli).performClick()
        ali.requireViewById<View>(R.id.tvPay).performClick()
        waitFor { results.size == 2 }
        assertEquals(PayType.ALIPAY, chosen[1])
        assertEquals(false, results[1])
    }
}
