package com.elletor.motion.browser.ui.home

import android.os.Looper
import backend.BackendStandIn
import backend.State
import com.elletor.common.bean.CodeBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.toBaseDataBeanWithDialog
import com.elletor.common.login.LoginManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Logs phone in through the backend's code login, as CommonLayerTest does. */
fun logIn(backend: BackendStandIn, phone: String): UserInfo {
    val user = runBlocking {
        RequestRepository.getCode(phone).toBaseDataBeanWithDialog<CodeBean>()
        val code = backend.sentCodes.last { it.first == phone }.second
        RequestRepository.loginVerify(phone, code).toBaseDataBeanWithDialog<UserInfo>()!!
    }
    LoginManager.setLogin(user)
    shadowOf(Looper.getMainLooper()).idle()
    return user
}

/**
 * Sets the logged-in user's gold on the backend: a day of sign-in and tasks earns less than one
 * exchange costs, so a test of the exchange starts from a balance.
 */
fun setGold(backend: BackendStandIn, gold: Int) {
    val state = BackendStandIn::class.java.getDeclaredField("state").apply { isAccessible = true }.get(backend) as State
    synchronized(BackendStandIn::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(backend)) {
        state.users.getValue(LoginManager.uid).gold = gold
    }
}
