package com.elletor.motion.browser

import android.content.Intent
import android.os.Bundle
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.OrderRechargeBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayCommander
import com.elletor.common.pay.PayType
import com.elletor.common.utils.ToastUtils
import com.elletor.lib_huawei.databinding.AcHwPayBinding
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.PurchaseIntentReq
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * One Huawei in-app purchase, opened by HwPayActivityResultContract with the extras productId,
 * price and payType (a PayType ordinal). It shows no view of its own: it creates the order on the
 * server, opens the store's purchase screen with "tradeNo&uid&token" as the payload, reports a paid
 * purchase to the server and, for a consumable, consumes it. It finishes with RESULT_OK only when
 * the server accepted the purchase; a purchase the server did not accept stays owned and is
 * reported again by checkHisOrder.
 */
class HwPayAc : BaseActivity<PayModel1, AcHwPayBinding>() {

    private val productId by lazy { intent.getStringExtra("productId") ?: "" }
    private val price by lazy { intent.getIntExtra("price", 0) }
    private val payType by lazy {
        PayType.entries.getOrNull(intent.getIntExtra("payType", 0)) ?: PayType.CONSUME
    }

    /** The server's order number, "" until the order exists. */
    private var tradeNo = ""

    override fun needCheckGuidePageType(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // Recreated while the store screen was open: its answer still arrives in onActivityResult.
        if (savedInstanceState != null) {
            tradeNo = savedInstanceState.getString(KEY_TRADE_NO) ?: ""
            return
        }
        if (!LoginManager.isLogin()) {
            ToastUtils.showDefaultToast(getString(R.string.hw_pay_login_first))
            finishPay(false)
            return
        }
        createOrder()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TRADE_NO, tradeNo)
    }

    private fun createOrder() {
        showLoad()
        scopeLife {
            val bean = RequestRepository.createVipOrder(productId, price)
                .toAwait<BaseBean<OrderRechargeBean>>()
                .tryAwait { it.showErrorMsg() }
            hideLoad()
            if (bean != null && !bean.isSuccess()) {
                ToastUtils.showDefaultToast(bean.msg)
            }
            val no = bean?.data?.tradeNo
            if (bean == null || !bean.isSuccess() || no.isNullOrEmpty()) {
                finishPay(false)
                return@scopeLife
            }
            tradeNo = no
            buy()
        }
    }

    private fun buy() {
        val req = PurchaseIntentReq()
        req.productId = productId
        req.priceType = if (payType == PayType.SUBSCRIPTION) {
            IapClient.PriceType.IN_APP_SUBSCRIPTION
        } else {
            IapClient.PriceType.IN_APP_CONSUMABLE
        }
        // Read back by checkHisOrder and subIsAble, which split it on "&".
        req.developerPayload = "$tradeNo&${LoginManager.uid}&${LoginManager.token}"
        Iap.getIapClient(this).createPurchaseIntent(req)
            .addOnSuccessListener { result ->
                val status = result.status
                if (status.hasResolution()) {
                    status.startResolutionForResult(this, REQUEST_PAY)
                } else {
                    finishPay(false)
                }
            }
            .addOnFailureListener {
                logE(it.message, "华为支付")
                finishPay(false)
            }
    }

    @Deprecated("The store's purchase screen answers through startResolutionForResult.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PAY) return
        val iapClient = Iap.getIapClient(this)
        val info = iapClient.parsePurchaseResultInfoFromIntent(data)
        logE(info.returnCode, "华为支付结果")
        val purchase = info.inAppPurchaseData
            ?.takeIf { info.returnCode == OrderStatusCode.ORDER_STATE_SUCCESS }
            ?.let { runCatching { InAppPurchaseData(it) }.getOrNull() }
        if (purchase == null) {
            finishPay(false)
        } else {
            report(iapClient, purchase)
        }
    }

    private fun report(iapClient: IapClient, purchase: InAppPurchaseData) {
        showLoad()
        scopeLife {
            val bean = RequestRepository.orderRecharge(
                purchase.packageName,
                tradeNo,
                purchase.productId,
                purchase.purchaseToken,
                LoginManager.uid.toString(),
                LoginManager.token,
                purchase.subscriptionId,
            ).toAwait<BaseBean<OrderRechargeBean>>().tryAwait { it.showErrorMsg() }
            hideLoad()
            // 5004: the server had already recorded this purchase, so it is the user's as well.
            val accepted = bean?.code == 0 || bean?.code == 5004
            if (accepted && payType == PayType.CONSUME) {
                (PayCommander.getInstance() as? PayFunction)?.consumeOwnedPurchase(iapClient, purchase)
            }
            finishPay(accepted)
        }
    }

    private fun finishPay(paid: Boolean) {
        setResult(if (paid) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val REQUEST_PAY = 4001
        private const val KEY_TRADE_NO = "tradeNo"
    }
}
