/*
 * Links a phone number, or on Samsung devices an email address, to the signed-in account in two
 * steps. The send button checks the input and asks the server for a verification code. If the
 * reply reports success, the button is disabled for a per-second countdown. The bind button checks
 * the input again and submits the value with the entered code. It then writes the returned mobile
 * or email into the stored user info and closes the screen. Both handlers run as lifecycle-scoped
 * coroutines and reassign the shared `phone` field from the input before their request.
 */
package com.elletor.motion.browser.ui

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
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcBindPhoneBinding
import com.elletor.motion.browser.vm.ChromeVm
import rxhttp.toAwait
import rxhttp.tryAwait
import java.util.concurrent.TimeUnit

class BindPhoneAc : BaseActivity<ChromeVm, AcBindPhoneBinding>()  {

    /**
     * Holds the trimmed getPhoneCode() value and is overwritten on every send or bind click; it
     * stays empty until the first click.
     */
    var phone = ""
    /**
     * Kept so a later successful send can stop the running countdown before starting a new one; it
     * is null until a code has been sent.
     */
    var interval: Interval? = null

    override fun initView(savedInstanceState: Bundle?) {
        // isSamsung() picks the email wording for the title and label, and the same check picks
        // the request endpoints in both click handlers.
        mBind.titleRoot.setTitleText(getString(if (isSamsung()) R.string.link_email else R.string.link_phone_number))
        mBind.tvPhoneTips.text= getString(if (isSamsung()) R.string.email else R.string.phone)
        mBind.tvLoginVerifyBtn.onClick {
            if (checkInput()){
                scopeLife {
                    phone = mBind.etLoginPhoneInput.getPhoneCode().trim()
                   val checkCodeBean = try {
                        if (!isSamsung()){
                            // tryAwait shows transport or parse errors and yields null. A response
                            // with a non-zero code shows its msg but still passes its data on. The
                            // outer catch reports anything else thrown and also yields null.
                            RequestRepository.getCode(phone).toAwait<BaseBean<CodeBean>>().tryAwait {
                                it.showErrorMsg()
                            }?.apply {
                                if (code != 0) Exception(msg).showErrorMsg()
                            }?.data
                        }else{
                            RequestRepository.getCodeByEmail(phone).toAwait<BaseBean<CodeBean>>().tryAwait {
                                it.showErrorMsg()
                            }?.apply {
                                if (code != 0) Exception(msg).showErrorMsg()
                            }?.data
                        }
                    } catch (e: Throwable) {
                        e.showErrorMsg()
                        null
                    }
                    // The countdown starts only when data is present and its result flag is true.
                    checkCodeBean?.takeIf { it.result }?.also {
                        interval?.stop(true)
                        // 60-second countdown before another code can be requested
                        interval =
                            Interval(0, 1, TimeUnit.SECONDS, 60,0).subscribe {
                                mBind.tvLoginVerifyBtn.text = it.toString()
                                mBind.tvLoginVerifyBtn.isEnabled = false
                            }.finish {
                                mBind.tvLoginVerifyBtn.isEnabled = true
                                mBind.tvLoginVerifyBtn.text = getString(R.string.send_verify)
                            }.life(this@BindPhoneAc)
                        interval?.start()

                    }
                }
            }
        }


        mBind.tvBind.onClick {
            if (checkInput()){
                scopeLife {
                    // Paired with hideLoad at the end of this block, which both branches reach
                    // whether or not data came back.
                    showLoad()
                    phone = mBind.etLoginPhoneInput.getPhoneCode().trim()
                    if (!isSamsung()){
                        val userData = try {
                            RequestRepository.bindPhoneVerifyCode(phone, mBind.etLoginVerifyInput.text.toString()).toAwait<BaseBean<UserInfo>>().tryAwait {
                                it.showErrorMsg()
                            }?.apply {
                                if (code != 0) Exception(msg).showErrorMsg()
                            }?.data
                        } catch (e: Throwable) {
                            e.showErrorMsg()
                            null
                        }
                        userData?.also {
                            // Only the mobile field of the stored user info is replaced; the email
                            // branch below does the same for email alone.
                            LoginManager.changUserInfo {
                                it.mobile = userData.mobile
                            }
                            intentBind(it)
                        }
                    }else{
                        val userData = try {
                            RequestRepository.bindEmailVerifyCode(phone, mBind.etLoginVerifyInput.text.toString()).toAwait<BaseBean<UserInfo>>().tryAwait {
                                it.showErrorMsg()
                            }?.apply {
                                if (code != 0) Exception(msg).showErrorMsg()
                            }?.data
                        } catch (e: Throwable) {
                            e.showErrorMsg()
                            null
                        }
                        userData?.also {
                            LoginManager.changUserInfo {
                                it.email = userData.email
                            }
                            intentBind(it)
                        }
                    }

                    hideLoad()
                }
            }
        }



    }

    /**
     * Shows a toast and returns false when the trimmed text is empty or fails the format check,
     * otherwise returns true. The emptiness test reads the raw text, while the format test reads
     * getPhoneCode().
     */
    fun checkInput(): Boolean {
        // 输入值校验
        val number = mBind.etLoginPhoneInput.text.toString().trim()
        if (number.isEmpty()) {
            ToastUtils.showDefaultToast(getString(R.string.login_username_hint))
            return false
        }
        // On Huawei devices the input must match a simple mobile-number pattern; on every other
        // device it must match an email pattern.
        if (if (isHuawei()){
                !RegexUtils.isMobileSimple(mBind.etLoginPhoneInput.getPhoneCode())
            }else{
                !RegexUtils.isEmail(mBind.etLoginPhoneInput.getPhoneCode())
            }
        ) {
            ToastUtils.showDefaultToast(getString(R.string.login_phone_error))
            return false
        }
        return true
    }
    /**
     * Ignores its UserInfo argument and only closes the activity.
     */
    private fun intentBind(checkCodeBean: UserInfo) {
        finish()
    }
}
