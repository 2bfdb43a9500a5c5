package com.elletor.motion.browser.utils

import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.scope
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.motion.browser.base.LocalSave
import kotlinx.coroutines.Dispatchers
import rxhttp.toAwait
import rxhttp.tryAwait

/** Requests that run in the background, whichever screen started them. */
object BackgroundUtils {

    @Volatile
    private var claiming = false

    /**
     * Claims the VIP reward for finishing the guide, once: only after the guide is finished, only
     * for a logged-in user (a guide finished logged out is claimed at the next login), and not
     * again once claimed. On success it refreshes the account so the added VIP time shows.
     */
    fun backgroundVipReward() {
        if (!LocalSave.isFinishGuide || LocalSave.isGetFinishGuideVip || !LoginManager.isLogin() || claiming) return
        claiming = true
        scope(Dispatchers.IO) {
            try {
                val bean = RequestRepository.vipReward()
                    .toAwait<BaseBean<SignServiceBean>>()
                    .tryAwait()
                bean.logE("vipReward")
                if (bean?.isSuccess() == true) {
                    LocalSave.isGetFinishGuideVip = true
                    RequestRepository.getUserAccountBackground()
                }
            } finally {
                claiming = false
            }
        }.catch {
            it.logE("vipReward")
        }
    }
}
