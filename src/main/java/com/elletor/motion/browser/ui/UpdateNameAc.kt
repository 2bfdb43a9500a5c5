/*
 * Edits the cached login user's nickname. It prefills the field, sends the trimmed input to the
 * server, and on a non-null reply updates the cached user and closes.
 */
package com.elletor.motion.browser.ui

import android.os.Bundle
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.AcUpdateNicknameBinding

/**
 * 修改昵称: saves the entered nickname through the update-detail path and closes on success.
 */
class UpdateNameAc : BaseActivity<BaseVM, AcUpdateNicknameBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleRoot.setTitleText(getString(R.string.nickname))
        LoginManager.userInfo?.nickname?.let {
            mBind.etNickname.setText(it)
            mBind.etNickname.setSelection(it.length)
        }
        mBind.tvSure.onClick {
            val name = mBind.etNickname.text.toString().trim()
            // Trimming comes first, so input of only spaces such as "   " counts as empty and
            // sends nothing.
            if (name.isEmpty()) {
                ToastUtils.showDefaultToast(getString(R.string.input_nickname_hint))
                return@onClick
            }
            scopeLife {
                showLoad()
                val user: UserInfo? = RequestRepository.updateDetail(nickName = name).toBaseDataBeanWithDialog()
                // The loader is hidden before the null check, so it also goes away when the reply
                // is null and the screen stays open.
                hideLoad()
                if (user != null) {
                    // The cached user gets the name that was sent, not a value read from the
                    // returned object.
                    LoginManager.changUserInfo { it.nickname = name }
                    finish()
                }
            }
        }
    }
}
