/*
 * Shows a non-cancelable consent dialog. Its tip text has the user agreement and privacy policy
 * titles turned into tappable links that open the matching page in CommonWebAc. Callers decide
 * what agreeing or skipping does through the two listeners.
 */
package com.elletor.motion.browser.dia

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.widgets.spanner.OnTextClickListener
import com.elletor.common.widgets.spanner.Range
import com.elletor.common.widgets.spanner.Spanner
import com.elletor.motion.browser.CommonWebAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.content.WebUrl
import com.elletor.motion.browser.databinding.DiaAgreementBinding

class AgreementDia(context: Context) : BaseDia<DiaAgreementBinding>(context) {
    /**
     * Neither button dismisses the dialog here, so each listener receives the dialog and must
     * close it when done.
     */
    var onAgreeListener: ((BaseDia<*>) -> Unit)? = null
    var onSkipListener: ((BaseDia<*>) -> Unit)? = null
    override fun initView() {
        // With back press and outside touches disabled, the two buttons are the only way to leave.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBind.tvAgree.onClick {
            onAgreeListener?.invoke(this)
        }
        mBind.tvSkip.onClick {
            onSkipListener?.invoke(this)
        }
        initSpanner()
    }

    private fun initSpanner() {
        val textColor = Color.parseColor("#363636")
        // Without LinkMovementMethod the clickable spans below would get no touch events, and taps
        // on the titles would do nothing.
        mBind.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // The onClick, pressedBackgroundColor and textColor calls after each last(...) style the
        // title text that call names, once for each of the two titles.
        val spanner: Spanner = Spanner.from(context.getString(R.string.dia_agmeet_tip))
            .last(context.getString(R.string.user_user_agreement))
            .onClick(mBind.tvContent, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    CommonWebAc.open(context, "${WebUrl.BASE_DOMAIN}browser/User_Agreement.html")
                }
            }).pressedBackgroundColor(Color.TRANSPARENT)
            .textColor(Color.parseColor("#1775EF"), Color.WHITE)
            .last(context.getString(R.string.user_privacy_agreement))
            .onClick(mBind.tvContent, object : OnTextClickListener {
                override fun onClicked(text: CharSequence, range: Range, tag: Any?) {
                    CommonWebAc.open(context, "${WebUrl.BASE_DOMAIN}browser/Privacy_Policy.html")
                }
            }).pressedBackgroundColor(Color.TRANSPARENT)
            .textColor(Color.parseColor("#1775EF"), Color.WHITE)
        mBind.tvContent.text = spanner
    }

    /**
     * Uses 90% of the screen width, so 1080 px gives 972.
     */
    override fun width(): Int {
        return (ScreenUtil.getScreenWidth() * 0.9).toInt()
    }

}
