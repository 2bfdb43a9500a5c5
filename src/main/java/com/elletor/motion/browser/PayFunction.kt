/*
 * Connects a shared payment and login base to Huawei Mobile Services and a WeChat helper. The init
 * hooks prepare the WeChat helper, Huawei analytics and the JOS client. Login picks WeChat or a
 * Huawei ID by a numeric type, and getLoginView pairs its buttons with the same numbers. For
 * leftover purchases, Huawei IAP is asked which items are owned, each one is reported to the
 * server through RequestRepository.orderRecharge, and a consumable is consumed on the device only
 * after the server accepts it. The update check hands its result to a nested Callback, which can
 * end the process.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.StartIapActivityReq
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.service.AccountAuthService
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.OrderRechargeBean
import com.elletor.common.ext.log
import com.elletor.common.ext.logE
import com.elletor.common.ext.scope
import com.elletor.common.ext.toFastJson
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayFunctionImpl
import com.elletor.common.pay.PayType
import com.elletor.common.pay.WxSharePageType
import com.elletor.common.pay.WxShareType
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.wxapi.WeChatUserInfo
import java.lang.ref.WeakReference
import kotlin.system.exitProcess
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * Abstract, so a concrete subclass must supply whatever PayFunctionImpl still leaves open; every
 * override here calls or replaces the base behaviour.
 */
abstract class PayFunction : PayFunctionImpl() {

    override fun initLogin(activity: Activity) {
        // Base initialisation runs first; the WeChat helper then gets the application context
        // taken from the inherited context property, not from the activity parameter.
        super.initLogin(activity)
        WxLoginUtils.init(context.applicationContext)
    }

    override fun initPay(activity: Activity) {
        super.initPay(activity)
        // The Huawei analytics and JOS setup run only after the base pay initialisation has
        // finished.
        initHuawei(activity)
    }

    override fun openSubActivity(context: Activity, subscribeProductId: String?) {
        val req = StartIapActivityReq()
        // A null or empty id leaves subscribeProductId unset, so the request goes out without a
        // product filter.
        if (!subscribeProductId.isNullOrEmpty()) {
            req.subscribeProductId = subscribeProductId
        }
        req.type = 2
        Iap.getIapClient(context).startIapActivity(req).addOnSuccessListener { task ->
            logE("startIapActivity success")
            // If the result is null, no screen is opened and the caller gets no signal.
            task?.startActivity(context)
        }.addOnFailureListener {
            logE("startIapActivity ,onFailure")
        }
    }

    override fun login(
        activity: AppCompatActivity,
        loginType: Int,
        loginUid: (String?) -> Unit,
    ) {
        super.login(activity, loginType, loginUid)
        // Type 2 uses WeChat and type 4 uses a Huawei ID; these match the numbers in getLoginView.
        // Any other value runs only the base login.
        if (loginType == 2) {
            if (WxLoginUtils.isInstallWx()) {
                WxLoginUtils.wechatLogin(
                    activity,
                    listener = object : OnWeChatLoginListener {
                        override fun success(weChatUserInfo: WeChatUserInfo) {
                            // The caller receives the WeChat unionid, or null from error, so a
                            // null always means the login failed.
                            loginUid(weChatUserInfo.unionid)
                        }

                        override fun error(errorCode: Int) {
                            loginUid(null)
                        }
                    },
                )
            } else {
                // The callback is completed with null before the toast, so the caller is never
                // left waiting when WeChat is missing.
                loginUid(null)
                ToastUtils.showDefaultToast("请先安装微信客户端")
            }
        } else if (loginType == 4) {
            val helper = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            val autParams = helper.setAuthorizationCode().createParams()
            val service = AccountAuthManager.getService(activity, autParams)
            // Sign-out, then revoking authorization, then sign-in run as a chain. Both the success
            // and failure listeners move to the next step, so a failed sign-out never blocks the
            // new sign-in.
            service.signOut()
                .addOnSuccessListener { huaweiCancel(activity, service, loginUid) }
                .addOnFailureListener { huaweiCancel(activity, service, loginUid) }
        }
    }

    private fun huaweiCancel(
        componentActivity: AppCompatActivity,
        service: AccountAuthService,
        loginUid: (String?) -> Unit,
    ) {
        // As with sign-out, either outcome of the revoke continues to the sign-in step.
        service.cancelAuthorization()
            .addOnSuccessListener { huaweiLogin(componentActivity, service, loginUid) }
            .addOnFailureListener { huaweiLogin(componentActivity, service, loginUid) }
    }

    private fun huaweiLogin(
        componentActivity: AppCompatActivity,
        service: AccountAuthService,
        loginUid: (String?) -> Unit,
    ) {
        val signInIntent = service.signInIntent
        // The sign-in intent goes to the hwLogin extension, and whatever that yields is passed
        // straight to loginUid.
        componentActivity.hwLogin(signInIntent) {
            loginUid(it)
        }
    }

    override fun registerLife(lifecycleOwner: LifecycleOwner) {

    }

    override fun loginOut(activity: AppCompatActivity) {
        // The base logout runs first. Both Huawei calls below are started one after the other
        // without waiting, and their results are ignored.
        super.loginOut(activity)
        val helper = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        val autParams = helper.setAuthorizationCode().createParams()
        val service = AccountAuthManager.getService(activity, autParams)
        service.signOut().addOnSuccessListener { }
        service.cancelAuthorization().addOnSuccessListener { }
    }

    override fun getLoginView(context: Context): MutableList<Pair<Int, View>> {
        // These ids are the keys the caller uses for the login branches: 4 for the Huawei button
        // and 2 for the WeChat image.
        val loginType = 4
        val wxLogin = 2

        val huaweiBtn = HuaweiIdAuthButton(context)
        huaweiBtn.setTheme(0)
        huaweiBtn.setColorPolicy(0)
        huaweiBtn.setCornerRadius(-1)

        val wxBtn = ImageView(context)
        wxBtn.scaleType = ImageView.ScaleType.FIT_XY
        wxBtn.setImageResource(com.elletor.lib_huawei.R.drawable.ic_wechat_login)

        // The list order is fixed, with the Huawei pair first and the WeChat pair second.
        return mutableListOf(loginType to huaweiBtn, wxLogin to wxBtn)
    }

    private fun initHuawei(activity: Activity) {
        //初始化数据采集
        HiAnalyticsTools.enableLog()
        // Logging is switched on before the analytics instance is created for this activity.
        HiAnalytics.getInstance(activity)

        val appParams = AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        // JOS init uses the default auth params; its success or failure is only logged and never
        // reaches the caller.
        JosApps.getJosAppsClient(activity)
            .init(appParams)
            .addOnSuccessListener {
                logE("华为初始化成功")
            }
            .addOnFailureListener {
                log(it, "错误信息")
                logE("华为初始化失败")
            }

    }

    override fun openPay(
        activity: ComponentActivity,
        productId: String,
        price: Int,
        payType: PayType,
        payResult: (Boolean) -> Unit,
    ) {
        // The pay type is sent as its ordinal, so reordering the PayType entries changes the
        // number passed to payHw. For example, the third entry is sent as 2.
        activity.payHw(Triple(productId, price, payType.ordinal)) { payResult(it) }
    }

    override fun checkHisOrder(context: Context, payResult: () -> Unit) {
        val purchaseReq = OwnedPurchasesReq()
        // Query consumables which are purchased and not consumed
        purchaseReq.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
        val iapClient = Iap.getIapClient(context)

        iapClient.isEnvReady.addOnSuccessListener {
            logE("ConsumeOwnedPurchaseReq start")
            iapClient.obtainOwnedPurchases(purchaseReq).addOnSuccessListener { task ->
                // Obtain the execution result.
                logE(task.inAppPurchaseDataList.toFastJson(), "未消费订单")
                // A null or empty list does nothing. Only items with purchaseState 0 are sent on,
                // and each one that the server accepts calls payResult once.
                task.inAppPurchaseDataList?.takeIf { it.isNotEmpty() }?.forEach {
                    var inAppPurchaseData = InAppPurchaseData(it)
                    if (inAppPurchaseData.purchaseState == 0) {
                        localConsumeOwnedPurchase(
                            iapClient,
                            inAppPurchaseData,
                            payResult,
                            PayType.CONSUME,
                        )
                    }
                }
            }.addOnFailureListener {
                logE("ConsumeOwnedPurchaseReq " + it.message)
            }
        }.addOnFailureListener {
            logE("isEnvReady flase")
        }

        // This starts right away, not after the consumable query finishes, so both queries run
        // side by side and payResult may fire from either.
        checkSub(context, payResult)
    }

    private fun checkSub(context: Context, payResult: () -> Unit) {
        val purchaseReq = OwnedPurchasesReq()
        purchaseReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        val iapClient = Iap.getIapClient(context)

        iapClient.isEnvReady.addOnSuccessListener {
            logE("ConsumeOwnedPurchaseReq start")
            iapClient.obtainOwnedPurchases(purchaseReq).addOnSuccessListener { task ->
                // Obtain the execution result.
                logE(task.inAppPurchaseDataList.toFastJson(), "订阅未消费订单")
                task.inAppPurchaseDataList?.takeIf { it.isNotEmpty() }?.forEach {
                    var inAppPurchaseData = InAppPurchaseData(it)
                    // A subscription must also be currently valid. It is sent as SUBSCRIPTION, so
                    // it is reported to the server but never consumed here.
                    if (inAppPurchaseData.purchaseState == 0 && inAppPurchaseData.isSubValid) {
                        localConsumeOwnedPurchase(
                            iapClient,
                            inAppPurchaseData,
                            payResult,
                            PayType.SUBSCRIPTION,
                        )
                    }
                }
            }.addOnFailureListener {
                logE("ConsumeOwnedPurchaseReq " + it.message)
            }
        }.addOnFailureListener {
            logE("isEnvReady flase")
        }
    }

    override fun subIsAble(
        context: Context,
        subscribeProductId: String,
        isAble: (Boolean) -> Unit,
    ) {
        val purchaseReq = OwnedPurchasesReq()
        purchaseReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        val iapClient = Iap.getIapClient(context)

        // Failures in the environment check or the query, a missing product and an invalid
        // subscription all answer true. Only a valid subscription can lead to false.
        iapClient.isEnvReady.addOnSuccessListener {
            logE("ConsumeOwnedPurchaseReq start")
            iapClient.obtainOwnedPurchases(purchaseReq).addOnSuccessListener { task ->
                // Obtain the execution result.
                logE(task.inAppPurchaseDataList.toFastJson(), "所有订单")
                //取出订阅的subscribeProductId校验
                val purchaseJson =
                    task.inAppPurchaseDataList.firstOrNull { InAppPurchaseData(it).productId == subscribeProductId }
                val sub = purchaseJson?.let { InAppPurchaseData(it) }
                if (sub != null && sub.isSubValid) {
                    //取出订阅的uid校验是否同一个
                    var uid: String? = null
                    // The payload is split on "&". With "a&42" uid becomes "42" before reading
                    // p[2] throws, and the error is swallowed. With just "a", uid stays null.
                    runCatching {
                        val p = sub.developerPayload.split("&")
                        val ownerId = p[0]
                        uid = p[1]
                        val token = p[2]
                    }
                    // Example: payload "a&42&t", logged-in uid 42 and purchaseState 1 gives true.
                    // The same payload with state 0, or a payload under another uid, gives false.
                    if (uid == LoginManager.uid.toString() && sub.purchaseState == 1) {
                        isAble(true)
                    } else {
                        isAble(false)
                    }
                } else {
                    isAble(true)
                }
            }.addOnFailureListener {
                logE("ConsumeOwnedPurchaseReq " + it.message)
                isAble(true)
            }
        }.addOnFailureListener {
            isAble(true)
            logE("isEnvReady flase")
        }

    }

    //本地消耗
    private fun localConsumeOwnedPurchase(
        iapClient: IapClient,
        purchase: InAppPurchaseData,
        payResult: () -> Unit,
        payType: PayType,
    ) {
        var ownerId = ""
        var uid: String? = null
        var token: String? = null
        // Expected payload form is "owner&uid&token". A payload of "o&u" sets uid but throws at
        // p[2], so token stays null and the early return below skips the purchase.
        runCatching {
            purchase.developerPayload?.split("&")?.let { p ->
                ownerId = p[0] ?: ""
                uid = p[1]
                token = p[2]
            }
        }
        // Without both a uid and a token, the server is not called, nothing is consumed and
        // payResult is not invoked.
        if (uid.isNullOrEmpty() || token.isNullOrEmpty()) return

        // The request runs in a coroutine from scope. tryAwait yields null on a network or parse
        // failure, and then nothing follows.
        scope {
            val bodyBeanStringBaseBean = RequestRepository.orderRecharge(
                purchase.packageName,
                ownerId,
                purchase.productId,
                purchase.purchaseToken,
                uid ?: "",
                token ?: "",
                purchase.subscriptionId
            ).toAwait<BaseBean<OrderRechargeBean>>().tryAwait()
            // Only response codes 0 and 5004 count as accepted; any other code leaves the purchase
            // unconsumed so a later check can report it again.
            bodyBeanStringBaseBean?.takeIf { it.code == 5004 || it.code == 0 }?.let {
                if (payType == PayType.CONSUME) {
                    // Consumption happens only after the server has accepted the order, and only
                    // for consumables.
                    consumeOwnedPurchase(iapClient, purchase)
                }
                payResult()
            }
        }
    }

    /**
     * 消耗已购买的商品
     */
    internal fun consumeOwnedPurchase(
        iapClient: IapClient,
        inAppPurchaseData: InAppPurchaseData,
    ) {
        // Consumption is keyed by purchaseToken alone. Success is just logged; a failure logs its
        // status code only when it is an IapApiException, and other exception types are dropped.
        logE("call consumeOwnedPurchase")
        // Constructing a ConsumeOwnedPurchaseReq object
        val consumeOwnedPurchaseReq = ConsumeOwnedPurchaseReq()
        // obtain the purchaseToken field values in the InAppPurchaseData object
        consumeOwnedPurchaseReq.purchaseToken = inAppPurchaseData.purchaseToken
        // Call the consumeOwnedPurchase API to consume a product.
        iapClient.consumeOwnedPurchase(consumeOwnedPurchaseReq).addOnSuccessListener {
            // Consumption success.
            logE("consumeOwnedPurchase success")
        }.addOnFailureListener { e ->
            // Handle failure.
            if (e is IapApiException) {
                logE("consumeOwnedPurchase fail, returnCode: " + e.statusCode)
            }
        }
    }

    override fun checkUpData(context: ComponentActivity) {
        // The same activity is both the client context and the callback context; the callback
        // keeps it only weakly.
        JosApps.getAppUpdateClient(context).checkAppUpdate(
            context, Callback(context)
        )
    }

    override fun shareWx(
        shareType: WxShareType,
        sharePageType: WxSharePageType,
        param: String,
        title: String,
        desc: String,
        bitmap: Bitmap?,
    ) {
        // The base share runs even when WeChat is not installed.
        super.shareWx(shareType, sharePageType, param, title, desc, bitmap)
        if (WxLoginUtils.isInstallWx()) {
            // Each of TEXT, IMAGE and WEBPAGE is sent to its matching helper with the same
            // arguments.
            when (shareType) {
                WxShareType.TEXT -> WxLoginUtils.shareText(param, sharePageType, title, desc, bitmap)
                WxShareType.IMAGE -> WxLoginUtils.shareImg(param, sharePageType, title, desc, bitmap)
                WxShareType.WEBPAGE -> WxLoginUtils.shareWeb(
                    param,
                    sharePageType,
                    title,
                    desc,
                    bitmap,
                )
            }
        } else {
            // Without WeChat, the user only sees a toast and nothing is shared.
            ToastUtils.showDefaultToast("请先安装微信客户端")
        }
    }

    /**
     * Receives the JOS update-check result and may show the update dialog or end the app.
     */
    private class Callback(context: Context) : CheckUpdateCallBack {

        /**
         * A weak reference, so a pending update callback does not keep the activity alive.
         */
        private val mContextWeakReference = WeakReference(context)

        /**
         * Callback for the check update result.
         *
         * @param intent The update status and other information are returned in Intent format.
         */
        override fun onUpdateInfo(intent: Intent) {
            // -99 is logged when the intent carries no status extra.
            logE("check update status is:" + intent.getIntExtra("status", -99))
            intent.getIntExtra("failcause", -99)
            intent.getStringExtra("failreason")
            // This is true when an update is mandatory and the user cancelled it.
            val isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false)
            val info = intent.getSerializableExtra("updatesdk_update_info")
            // The dialog is shown only when upgrade info is present and the context has not been
            // collected yet.
            if (info is ApkUpgradeInfo) {

                //客户应用自行选择UI实现，调用showUpdateDialog接口显示新版本信息
                val context = mContextWeakReference.get()
                context?.let {
                    JosApps.getAppUpdateClient(it).showUpdateDialog(context, info, true)
                }
                logE("check update success and there is a new update")
            }
            logE("check update isExit=$isExit")

            //强制更新，如果用户放弃更新，退出应用
            if (isExit) {
                // Runs after the dialog attempt and ends the whole process, not only this
                // activity.
                exitProcess(0)
            }
        }

        /**
         * Market install info and store errors have no handling here.
         */
        override fun onMarketInstallInfo(intent: Intent) {}

        override fun onUpdateStoreError(rtnCode: Int) {}

        override fun onMarketStoreError(i: Int) {}
    }
}
