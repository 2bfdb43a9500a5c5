/*
 * Sign-in reward dialog built on a BaseActivity so it can show loading and host a reward video.
 * tvGetGlod reports a plain sign through signAction(1). llGetGlodEx plays a reward video, and only
 * on reward does it report signAction(2) and close. setData supplies the SignParaObj list, and
 * loadView picks today's entry to show its award, doubled on the extra button.
 */
package com.elletor.motion.browser.dia

import android.view.ViewGroup
import com.elletor.common.ad.AdCommander
import com.elletor.common.ad.SmOnRewardVideoListener
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.SignParaObj
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.getString
import com.elletor.common.ext.onClick
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.AdConstants
import com.elletor.motion.browser.databinding.DiaSignGetGlodBinding

class SignGetGoldDia(val activity: BaseActivity<*, *>) : BaseDia<DiaSignGetGlodBinding>(activity) {
    /**
     * Receives 1 for the plain sign and 2 after a rewarded video, and while it is null these taps
     * do nothing.
     */
    var signAction: ((isEx: Int) -> Unit)? = null
    private var list = mutableListOf<SignParaObj>()
    override fun initView() {
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvGetGlod.onClick {
            // This path leaves the dialog open.
            signAction?.invoke(1)
        }
        mBind.llGetGlodEx.onClick {
            // The loading indicator is cleared in onShow or onError, and onReward alone doesn't
            // touch it.
            activity.showLoad()
            AdCommander.getInstance()?.rewardVideo(
                activity, AdConstants.AD_REWARD_VIDEO_ID, LoginManager.uid.toString(), "", object :
                    SmOnRewardVideoListener {
                    override fun onLoad() {

                    }

                    override fun onShow() {
                        activity.hideLoad()
                    }

                    override fun onClick() {

                    }

                    // The reward is granted by invoking signAction(2) and dismissing the dialog.
                    override fun onReward(ecpm: Int) {
                        signAction?.invoke(2)
                        dismiss()
                    }

                    override fun onVideoCheckReward(checkReward: String) {

                    }

                    override fun onPlayFinished() {

                    }

                    override fun onClose() {

                    }

                    override fun onError(message: String) {
                        ToastUtils.showDefaultToast(R.string.no_ad_video.getString())
                        activity.hideLoad()
                    }
                })
        }
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setData(list: MutableList<SignParaObj>) {
        this.list = list
    }

    override fun loadView() {
        super.loadView()
        // position of today within the weekly sign cycle
        val gold =
            ((LoginManager.userGoldBean.value?.getTodayIsIndex() ?: 0) - 1) % 7
        // todayIsIndex 3 gives (3 - 1) % 7 = 2 and 7 gives 6, as SignAc counts it. An index of 0
        // gives -1 and an index past the list throws. Both land in the catch, so award becomes 0.
        val award = try {
            list[gold].award
        } catch (e: Throwable) {
            0
        }
        // For an award of 10, the extra button shows 20 and tvGold shows "+10".
        mBind.tvGetGlodEx.text =
            R.string.sign_today_sign_gold_get_ex.formatSpecial(award * 2)
        mBind.tvGold.text = "+$award"

        // signView gets the raw index, not the caught award, so it sees -1 when todayIsIndex is 0.
        mBind.signView.setData(list,gold)
    }
}
