/*
 * Lets a user attach a phone number to their account, or an email address on Samsung devices, by
 * requesting a verification code and then submitting it. Both action buttons first pass checkInput
 * and then run their request inside scopeLife. In that block a tryAwait failure, or a response
 * with a nonzero code, is shown as an error message. A successful code request starts a countdown
 * that locks the send button, and a successful bind updates LoginManager's user info and leaves
 * through intentBind, as does the skip button.
 */
package com.elletor.motion.browser.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.RegexUtils
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.isHuawei
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.timer.Interval
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcLoginBindPhoneBinding
import com.elletor.motion.browser.vm.ChromeVm
import java.util.concurrent.TimeUnit
import rxhttp.toAwait
import rxhttp.tryAwait

class LoginBindPhoneAc : BaseActivity<ChromeVm, AcLoginBindPhoneBinding>() {

    /**
     * Holds the running resend countdown so a later successful request can stop it before starting
     * another.
     */
    var interval: Interval? = null
    /**
     * Re-read from the input by each button before its request; the bind step writes it into the
     * stored user info.
     */
    var phone = ""
    override fun initView(savedInstanceState: Bundle?) {

        // The label follows the same Samsung check that decides whether the buttons send phone or
        // email requests.
        mBind.tvPhoneTips.text = if (isSamsung()) getString(R.string.email) else getString(
            R.string.phone
        )

        mBind.tvLoginVerifyBtn.onClick {
            if (checkInput()) {

                this@LoginBindPhoneAc.scopeLife {
                    phone = mBind.etLoginPhoneInput.getPhoneCode().toString().trim()
                    val request = if (!isSamsung()) RequestRepository.getCode(phone)
                    else RequestRepository.getCodeByEmail(phone)
                    // A tryAwait failure shows the error and yields null; a response with a
                    // nonzero code shows its msg but its data is still passed on, so only
                    // CodeBean.result decides whether the countdown starts.
                    val data = try {
                        val bean = request.toAwait<BaseBean<CodeBean>>().tryAwait {
                            it.showErrorMsg()
                        }
                        if (bean != null && bean.code != 0) {
                            Exception(bean.msg).showErrorMsg()
                        }
                        bean?.data
                    } catch (e: Throwable) {
                        e.showErrorMsg()
                        null
                    }
                    data?.let {

                        if (it.result) {
                            // Stops an earlier countdown so its ticks do not keep overwriting the
                            // button text alongside the new one.
                            interval?.stop(true)
                            // 60 second countdown before the code can be requested again
                            Interval(0, 1, TimeUnit.SECONDS, 60, 0)
                                .subscribe {
                                    // Each tick shows the current count on the button and keeps it
                                    // disabled until finish re-enables it.
                                    mBind.tvLoginVerifyBtn.text = it.toString()
                                    mBind.tvLoginVerifyBtn.isEnabled = false

                                }
                                .finish {
                                    mBind.tvLoginVerifyBtn.isEnabled = true
                                    mBind.tvLoginVerifyBtn.text = getString(R.string.send_verify)
                                }
                                .life(this@LoginBindPhoneAc).also { interval = it }
                                .start()
                        }
                    }
                }

            }
        }
        mBind.tvBind.onClick {
            if (checkInput()) {
                this@LoginBindPhoneAc.scopeLife {
                    showLoad()
                    phone = mBind.etLoginPhoneInput.getPhoneCode().toString().trim()
                    // Captured once so the request and the later user-info update agree on whether
                    // the value is a phone or an email.
                    val isPhone = !isSamsung()
                    val request = if (isPhone) {
                        RequestRepository.bindPhoneVerifyCode(
                            phone, mBind.etLoginVerifyInput.text.toString()
                        )
                    } else {
                        RequestRepository.bindEmailVerifyCode(
                            phone, mBind.etLoginVerifyInput.text.toString()
                        )
                    }
                    val data = try {
                        val bean = request.toAwait<BaseBean<UserInfo>>().tryAwait {
                            it.showErrorMsg()
                        }
                        if (bean != null && bean.code != 0) {
                            Exception(bean.msg).showErrorMsg()
                        }
                        bean?.data
                    } catch (e: Throwable) {
                        e.showErrorMsg()
                        null
                    }
                    data?.let {
                        // The locally held user gets the newly bound value, while the returned
                        // UserInfo decides where intentBind goes next.
                        LoginManager.changUserInfo {
                            if (isPhone) it.mobile = phone
                            else it.email = phone
                        }
                        intentBind(it)
                    }
                    // Runs whether or not the bind succeeded, because every failure above is
                    // caught and turned into null.
                    hideLoad()
                }
            }
        }

        mBind.tvJump.onClick {
            // Nothing happens when no user is stored.
            LoginManager.userInfo?.let {
                intentBind(it)
            }
        }
    }


    /**
     * Shows a toast and returns false at the first failing check: empty input, then a format check
     * that expects a simple mobile number on Huawei devices and an email address otherwise.
     */
    fun checkInput(): Boolean {
        if (mBind.etLoginPhoneInput.text.toString().trim().isEmpty()) {
            ToastUtils.showDefaultToast(getString(R.string.login_username_hint))
            return false
        }
        if (
            !if (isHuawei()) RegexUtils.isMobileSimple(mBind.etLoginPhoneInput.getPhoneCode())
            else RegexUtils.isEmail(mBind.etLoginPhoneInput.getPhoneCode())
        ) {
            ToastUtils.showDefaultToast(getString(R.string.login_phone_error))
            return false
        }

        return true
    }

    // Users without a nickname have to set one first
    fun intentBind(checkCodeBean: UserInfo) {
        if (checkCodeBean.nickname.isNullOrEmpty()) {
            startActivity(Intent(this, UpdateNameAc::class.java))

        } else {
            startActivity(Intent(this, ChromeAc::class.java))
        }
        // Finishing in both branches removes this screen, so pressing back from the next screen
        // does not return here.
        finish()
    }

}
