/*
 * Drives the login screen: third-party login buttons supplied by PayCommander, plus an
 * account-and-verification-code flow against RequestRepository. Both flows end in
 * LoginManager.setLogin and toMain, which opens ChromeAc with fromLogin and finishes this screen,
 * while the skip link calls toMain(true) without logging in. The send-code and login buttons first
 * pass checkInput, then run their requests in scopeLife, picking the email or phone endpoint with
 * isSamsung(). The interval field holds the single resend countdown, which is replaced on each
 * successful send and stopped in onDestroy.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.dp
import com.elletor.common.ext.isHuawei
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setViewMargin
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.pay.PayCommander
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.timer.Interval
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.CommonWebAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.App
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.content.WebUrl
import com.elletor.motion.browser.databinding.AcLoginBinding
import com.elletor.motion.browser.utils.BackgroundUtils
import com.elletor.motion.browser.utils.TextUtils
import com.elletor.motion.browser.vm.LoginVm
import java.util.concurrent.TimeUnit

class LoginAc : BaseActivity<LoginVm, AcLoginBinding>() {
    /**
     * Holds the last trimmed getPhoneCode value; both the send-code and login handlers overwrite
     * it before their requests.
     */
    var phone = ""
    override fun initView(savedInstanceState: Bundle?) {
        PayCommander.getInstance().checkUpData(this)
        // Each pair gives the login type to pass back to PayCommander.login and the button view,
        // which is added to otherLoginView at 45dp square.
        PayCommander.getInstance().getLoginView(this).forEach { view ->
            val type = view.first
            val btn3 = view.second
            mBind.otherLoginView.addView(
                btn3,
                (45.dp).toInt(),
                (45.dp).toInt()
            )
            btn3.onClick {
                // The agreement checkbox is checked here on its own because third-party login does
                // not go through checkInput.
                if (!mBind.yinsiChecked.isChecked) {
                    ToastUtils.showDefaultToast(getString(R.string.yinsi_tips))
                } else {
                    showLoad()
                    PayCommander.getInstance().login(this, type) { userId ->
                        logE(userId, "用户id")
                        // A null or empty userId is treated as a cancel, so only the loading
                        // dialog is closed and no server call is made.
                        if (!userId.isNullOrEmpty()) {
                            scopeLife {
                                val user = RequestRepository.thirdPartLogin(userId, type)
                                    .toBaseDataBeanWithDialog<UserInfo>()
                                // The loading dialog is closed before navigating; a null user from
                                // the server leaves the user on this screen.
                                hideLoad()
                                user?.let {
                                    LoginManager.setLogin(it)
                                    toMain()
                                }
                            }
                        } else {
                            hideLoad()
                            logE("用户取消")
                        }
                    }
                }
            }
        }
        // Spaces the buttons with a 36dp right margin on every child except the last, and only
        // when there are two or more; with three buttons, children 0 and 1 get the margin and
        // child 2 does not.
        if (mBind.otherLoginView.childCount > 1) {
            for (i in 0 until mBind.otherLoginView.childCount) {
                if (i != mBind.otherLoginView.childCount - 1) {
                    mBind.otherLoginView.getChildAt(i).setViewMargin(0, 0, (36.dp).toInt(), 0)
                }
            }
        }
        // The placeholders are replaced first, so the two strings passed to setTextArrColor below
        // occur in the text and each becomes a link to its agreement page.
        mBind.tvLoginPhoneInputTips.text = mBind.tvLoginPhoneInputTips.text.toString()
            .replace("#1$#", getString(R.string.user_guide))
            .replace("#2$#", getString(R.string.privacy_agreement))
        TextUtils.setTextArrColor(
            mBind.tvLoginPhoneInputTips,
            getString(R.string.user_guide),
            ContextCompat.getColor(
                this, R.color
                    .login_yinsi
            )
        ) {
            CommonWebAc.open(this, WebUrl.CONVENTION_USER)
        }
        TextUtils.setTextArrColor(
            mBind.tvLoginPhoneInputTips,
            getString(R.string.privacy_agreement),
            ContextCompat.getColor(
                this, R.color
                    .login_yinsi
            )
        ) {
            CommonWebAc.open(this, WebUrl.CONVENTION_PRIVACY)
        }
        mBind.tvJump.onClick {
            toMain(true)
        }
        mBind.tvLoginVerifyBtn.onClick {
            // The code request is sent only after the account text, its format and the agreement
            // checkbox all pass.
            if (checkInput()) {
                scopeLife {
                    phone = mBind.etLoginPhoneInput.getPhoneCode().toString().trim()
                    val request = if (!isSamsung()) {
                        RequestRepository.getCode(phone)
                    } else {
                        RequestRepository.getCodeByEmail(phone)
                    }

                    val codeBean: CodeBean? = request.toBaseDataBeanWithDialog()
                    if (codeBean?.result == true) {
                        // Any countdown still running is stopped before a new one replaces it, so
                        // only one ever updates the button.
                        interval?.stop(true)
                        // Counts down from 60 to 0, one tick per second
                        interval = Interval(
                            0, 1, TimeUnit.SECONDS, 60, 0
                        ).subscribe {
                            // While ticking, the button shows the remaining seconds and stays
                            // disabled, which blocks repeated code requests.
                            mBind.tvLoginVerifyBtn.text = it.toString()
                            mBind.tvLoginVerifyBtn.isEnabled = false
                        }.finish {
                            // When the countdown ends, the button is enabled again and its
                            // original label is restored.
                            mBind.tvLoginVerifyBtn.isEnabled = true
                            mBind.tvLoginVerifyBtn.text = getString(R.string.send_verify)
                        }.life(this@LoginAc)
                        interval?.start()
                    }
                }
            }
        }
        mBind.tvLogin.onClick {
            if (checkInput()) {
                scopeLife {
                    showLoad(getString(R.string.logining))
                    phone = mBind.etLoginPhoneInput.getPhoneCode().toString().trim()
                    val request = if (!isSamsung()) {
                        RequestRepository.loginVerify(
                            phone,
                            mBind.etLoginVerifyInput.text.toString()
                        )
                    } else {
                        RequestRepository.loginEmailVerify(
                            phone,
                            mBind.etLoginVerifyInput.text.toString()
                        )
                    }

                    // A null result leaves the user here; on success toMain has already finished
                    // the activity before hideLoad runs.
                    val userInfo: UserInfo? = request.toBaseDataBeanWithDialog()
                    userInfo?.let {
                        LoginManager.setLogin(it)
                        toMain()
                    }
                    hideLoad()
                }

            }
        }
    }

    /**
     * Returns false at the first failing rule and shows its toast, in this order: empty input, bad
     * format, agreement unchecked.
     */
    fun checkInput(): Boolean {
        if (mBind.etLoginPhoneInput.text.toString().trim().isEmpty()) {
            ToastUtils.showDefaultToast(getString(R.string.login_username_hint))
            return false
        }
        // The emptiness test uses the raw text, but the format test uses getPhoneCode(), the same
        // value that is sent to the server.
        val pass = mBind.etLoginPhoneInput.getPhoneCode()
        // When isHuawei() is true the value must pass the simple mobile-number check, otherwise it
        // must pass the email check.
        if (if (isHuawei()) {
                !RegexUtils.isMobileSimple(
                    pass
                )
            } else {
                !RegexUtils.isEmail(pass)
            }
        ) {
            ToastUtils.showDefaultToast(getString(R.string.login_phone_error))
            return false
        }
        if (!mBind.yinsiChecked.isChecked) {
            ToastUtils.showDefaultToast(getString(R.string.yinsi_tips))
            return false
        }
        return true
    }

    private fun toMain(isSkip: Boolean = false) {
        // The skip path (isSkip true) leaves out the agreement flag, the initUm(true) call and the
        // background VIP reward.
        if (!isSkip) {
            LocalSave.isAgreeAgreement1 = true
            App.instance.initUm(true)
            BackgroundUtils.backgroundVipReward()
        }
        val context: Context = this
        val intent = Intent(context, ChromeAc::class.java)
        // fromLogin tells ChromeAc it was opened from this screen.
        intent.withArguments("fromLogin" to true)
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
        // Finishing removes the login screen from the back stack, so Back from ChromeAc does not
        // return here.
        finish()
    }

    /**
     * Set only after a code request succeeds; it stays null until the first countdown is started.
     */
    var interval: Interval? = null
    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that may still be running when the screen is destroyed.
        interval?.stop()
    }
}
