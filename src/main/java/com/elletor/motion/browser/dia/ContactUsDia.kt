/*
 * Shows a contact dialog whose copy button puts a contact handle on the clipboard, confirms with a
 * toast and then closes.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.getString
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.R
import com.elletor.motion.browser.databinding.DiaContactUsBinding

class ContactUsDia(context: Context) : BaseDia<DiaContactUsBinding>(context) {
    override fun initView() {
        // isSamsung() chooses both this icon and the text copied below, which keeps the email icon
        // paired with the email address.
        mBind.ivIcon.setImageResource(if (isSamsung()) R.drawable.ic_contact_email else R.drawable.ic_contact_wechat)
        mBind.tvCopy.onClick {
            ClipboardUtils.copyText(if (isSamsung()) "contact@mail.example" else "support_account")
            ToastUtils.showDefaultToast(getString(R.string.copy_success))
            dismiss()
        }
    }
}
