package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.elletor.common.BackendTestSupport
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayType
import com.huawei.hms.iap.IapStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HwPayAcTest : BackendTestSupport() {

    @After
    fun tearDown() {
        IapStandIn.pays = false
        LoginManager.setLogin(null)
        // Runs any tasks still queued on the main thread by the finished activity so they cannot
        // act during the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs HwPayAc for the product at price until it finishes; its result code. */
    private fun pay(productId: String, price: Int): Int {
        // The contract input is a Triple of product id, price and the ordinal of PayType.CONSUME.
        val intent = HwPayActivityResultContract()
            .createIntent(RuntimeEnvironment.getApplication(), Triple(productId, price, PayType.CONSUME.ordinal))
        val pay = Robolectric.buildActivity(HwPayAc::class.java, intent).setup().get()
        // HwPayAc finishes itself after refusing, so the helper waits for isFinishing rather than
        // calling finish.
        waitFor { pay.isFinishing }
        // A null here shows that no purchase screen was started for a result.
        assertNull(shadowOf(pay).nextStartedActivityForResult)
        return shadowOf(pay).resultCode
    }

    @Test
    fun noPurchaseStartsWithoutALoginOrAnOrderTheServerRefuses() {
        IapStandIn.pays = true
        assertEquals(Activity.RESULT_CANCELED, pay("browser_vip_month", 18))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hw_pay_login_first), lastToast())

        val phone = "13800000021"
        // Logs in through the real request path: it asks for a code, reads the code the backend
        // recorded for this phone and verifies with it.
        runBlocking {
            RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
            val code = backend.sentCodes.last { it.first == phone }.second
            LoginManager.setLogin(RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!)
        }
        // Once logged in, price 1 is refused, while 18 is the price createVipOrder accepts for
        // this product in PayFunctionTest.
        assertEquals(Activity.RESULT_CANCELED, pay("browser_vip_month", 1))
        assertEquals("price does not match the product", lastToast())
    }
}
