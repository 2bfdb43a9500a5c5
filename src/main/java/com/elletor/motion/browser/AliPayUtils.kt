/*
 * Runs an Alipay payment for an order string in a scope built with Dispatchers.IO, logs the raw
 * result map, reads its resultStatus and reports success or failure to the listener through
 * runMain. Each new call cancels any payment job still held in launchJob.
 */
package com.elletor.motion.browser

import androidx.activity.ComponentActivity
import com.alipay.sdk.app.PayTask
import com.elletor.common.ext.logE
import com.elletor.common.ext.runMain
import com.elletor.common.ext.toFastJson
import com.elletor.common.scope.AndroidScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object AliPayUtils {
    private var launchJob: Job? = null
    val androidScope: AndroidScope by lazy { AndroidScope(dispatcher = Dispatchers.IO) }

    fun alipay(
        context: ComponentActivity,
        orderInfo: String,
        onAliPayListener: OnPayListener
    ) {
        // Cancelling first means launchJob only ever holds the most recent call's job.
        launchJob?.cancel()
        launchJob = androidScope.launchJob {
            val aliPay =
                PayTask(context).payV2(
                    orderInfo,
                    true
                )
            logE(aliPay.toFastJson(), "支付宝支付")
            // A missing key or a failed lookup falls back to "0", which is reported as failure.
            var aliPayStatus = "0"
            try {
                aliPayStatus = aliPay["resultStatus"] ?: "0"
            } catch (tr: Throwable) {
                aliPayStatus = "0"
            }
            // Only the status "9000" is reported as a successful payment
            runMain {
                if (aliPayStatus == "9000") {
                    onAliPayListener.success(true)
                } else {
                    onAliPayListener.success(false)
                }
            }.await()
        }
    }

}
