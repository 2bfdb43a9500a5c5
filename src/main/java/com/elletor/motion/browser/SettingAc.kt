/*
 * Settings screen offering policy and guide entries, a contact dialog, a subscription manager and
 * an account-removal flow. The logout entry is shown or hidden from LoginManager.isLoginLive, and
 * clicking it opens DelUserDia. Confirming that dialog calls RequestRepository.accountCancel under
 * a loading indicator; a positive result clears the login and dismisses the dialog, and anything
 * else shows a failure toast.
 */
package com.elletor.motion.browser

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.getString
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayCommander
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.bean.BaseResultBean
import com.elletor.motion.browser.databinding.AcSettingBinding
import com.elletor.motion.browser.dia.ContactUsDia
import com.elletor.motion.browser.dia.DelUserDia
import com.elletor.motion.browser.ui.guide.UseGuideAc
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SettingAc : BaseActivity<BaseVM, AcSettingBinding>() {
    override fun showTitleView() = true

    /**
     * Both dialogs are built lazily on first show, after the activity exists, and are then reused.
     */
    private val contactUsDia by lazy {
        ContactUsDia(this)
    }

    private val delDia by lazy {
        DelUserDia(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleView?.setTitleText(R.string.settings.getString())

        // observeForever is not tied to a lifecycle, so the observer must be removed by hand.
        LoginManager.isLoginLive.run {
            // Shows the logout entry only while the user is logged in; a null value makes it!!
            // throw, which runCatching absorbs, leaving the entry unchanged.
            val observer = Observer<Boolean> {
                runCatching {
                    mBind.logout.show(it!!)
                }
            }
            observeForever(observer)
            runMian {
                // Drop the forever observer once this activity is destroyed
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (Lifecycle.Event.ON_DESTROY == event) {
                            removeObserver(observer)
                        }
                    }
                })
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onBindViewClick() {
        super.onBindViewClick()
        // The listener receives the dialog as it, which is dismissed below only on success.
        delDia.onDelListener = {
            scopeLife {
                showLoad(getString(R.string.is_cancelling))
                // Errors surface in three ways: tryAwait's handler shows the message and yields
                // null; a non-zero code shows msg yet still returns data; anything thrown outside
                // tryAwait is caught, shown and mapped to null.
                val bean = try {
                    val baseBean = RequestRepository.accountCancel()
                        .toAwait(SmartParser.wrap<BaseBean<BaseResultBean>>(typeOf<BaseBean<BaseResultBean>>().javaType))
                        .tryAwait { error -> error.showErrorMsg() }
                    if (baseBean != null && baseBean.code != 0) {
                        Exception(baseBean.msg).showErrorMsg()
                    }
                    baseBean?.data
                } catch (e: Throwable) {
                    e.showErrorMsg()
                    null
                }
                // hideLoad runs on every path because failures were already turned into null
                // above.
                hideLoad()
                // Example: code 0 with result false, or a null body, gives the toast; result true
                // clears the login with setLogin(null).
                if (bean != null && bean.result) {
                    LoginManager.setLogin(null)
                    it.dismiss()
                } else {
                    ToastUtils.showDefaultToast(getString(R.string.cancel_fail_tips))
                }
            }
        }
        // Subscription management and renewal terms are hidden when isSamsung() returns true.
        mBind.subManger.show(!isSamsung())
        mBind.autoRenewal.show(!isSamsung())

        with(mBind) {
            privacyPolicy.onClick {
                CommonWebAc.open(
                    this@SettingAc,
                    "https://docs.example/doc/browser/Privacy_Policy.html"
                )
            }
            serviceAgreement.onClick {
                CommonWebAc.open(
                    this@SettingAc,
                    "https://docs.example/doc/browser/User_Agreement.html"
                )
            }
            autoRenewal.onClick {
                CommonWebAc.open(
                    this@SettingAc,
                    "https://docs.example/doc/browser/Renewal_Instructions.html"
                )
            }
            // Opens the subscription screen through the shared PayCommander instance, passing null
            // as the second argument.
            subManger.onClick {
                PayCommander.getInstance().openSubActivity(this@SettingAc, null)
            }
            guide.onClick {
                startActivity(Intent(this@SettingAc, UseGuideAc::class.java))
            }
        }
        // The version label is a fixed literal, not read from package info.
        mBind.version.setRightText("2.0.0")
        mBind.logout.onClick {
            delDia.show()
        }
        mBind.contactUs.onClick {
            contactUsDia.show()
        }
    }
}
