/*
 * Shows a full-screen splash ad and closes itself once the ad reports success or an error. `open`
 * starts it with no transition animation, adding a new-task flag when the caller is not an
 * Activity. On start, the screen exits at once unless the agreement has been accepted. Otherwise,
 * inside a lifecycle scope, it shows loading, requests switch data and shows any error, sets the
 * audit flag, then has `AdCommander` render the ad into `adRoot`.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elletor.common.ad.AdCommander
import com.elletor.common.ad.SmOnSplashAdListener
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setFullscreen
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.utils.intent.newTask
import com.elletor.motion.browser.base.AdConstants
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.SwitchDataBean
import com.elletor.motion.browser.databinding.AcSplashAdsBinding
import rxhttp.toAwait
import rxhttp.tryAwait

class AdSplashAc : BaseActivity<BaseVM, AcSplashAdsBinding>() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, AdSplashAc::class.java)
            // Starting an activity from an application or service context needs a new-task flag.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullscreen()
        hideBottomUIMenu()
        // Closing here skips both the network request and the ad load.
        if (!LocalSave.isAgreeAgreement1) {
            finish()
            return
        }
        scopeLife {
            showLoad()
            // `tryAwait` shows the failure and yields null, so null means the request itself
            // failed, while a non-zero code means the server answered with an error in `msg`.
            val switchDataBean = RequestRepository.switchDataBean(appVersionName = "2.1.0")
                .toAwait<BaseBean<SwitchDataBean>>()
                .tryAwait { it.showErrorMsg() }
            if (switchDataBean != null && switchDataBean.code != 0) {
                Exception(switchDataBean.msg).showErrorMsg()
            }
            // Set whatever the request returned.
            AdConstants.isAudit = true
            AdCommander.getInstance()?.also {
                it.showSplashAd(
                    this@AdSplashAc,
                    AdConstants.AD_SPLASH_ID,
                    mBind.adRoot,
                    object : SmOnSplashAdListener {

                        // Ready only removes the loading indicator; the screen stays up until
                        // success or error.
                        override fun onReady() {
                            hideLoad()
                        }

                        override fun onSuccess() {
                            hideLoad()
                            finish()
                        }

                        override fun onError(message: String) {
                            hideLoad()
                            finish()
                        }

                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the exit animation, matching the zero animation used in `open`.
        overridePendingTransition(0, 0)
    }

}
