package com.elletor.common.login

import androidx.lifecycle.MutableLiveData
import com.elletor.common.bean.ParaDetailBean
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV

/**
 * Who is logged in: the user (with uid and token), their account (VIP state) and gold, kept in
 * MMKV across restarts and published as live values for the screens. Setters may run on any
 * thread: the live values are posted.
 */
object LoginManager {
    private const val KEY_USER = "login_user_info"
    private const val KEY_ACCOUNT = "login_user_account"
    private const val KEY_GOLD = "login_user_gold"

    private val store: MMKV by lazy { MMKV.mmkvWithID("LoginManager") }

    @Volatile
    var userInfo: UserInfo? = store.deserialize<UserInfo?>(KEY_USER, UserInfo::class.java, null)
        private set

    val userInfoLive = MutableLiveData(userInfo)

    /** The avatar's address, "" when logged out. */
    val imageUrlLive = MutableLiveData(userInfo?.imageurl ?: "")

    val isLoginLive = MutableLiveData(isLogin())

    /** The account now, also before the live value has been delivered. */
    @Volatile
    var account: UserAccountBean = store.deserialize(KEY_ACCOUNT, UserAccountBean::class.java, UserAccountBean())
        private set

    val userAccountLive = MutableLiveData(account)

    @Volatile
    private var gold: ParaDetailBean = store.deserialize(KEY_GOLD, ParaDetailBean::class.java, ParaDetailBean())

    val userGoldBean = MutableLiveData(gold)

    val uid: Long get() = userInfo?.uid ?: 0

    val token: String get() = userInfo?.token ?: ""

    fun isLogin() = userInfo?.token?.isNotBlank() == true

    /** Logs info in, or logs out with null (clearing the account and gold too). */
    @Synchronized
    fun setLogin(info: UserInfo?) {
        saveUser(info)
        isLoginLive.postValue(isLogin())
        if (info == null) {
            updateUserAccount(UserAccountBean())
            updateGold(ParaDetailBean())
        }
    }

    /** Changes the logged-in user's details and keeps them. */
    @Synchronized
    fun changUserInfo(action: (UserInfo) -> Unit) {
        userInfo?.copy()?.also(action)?.let { saveUser(it) }
    }

    @Synchronized
    fun updateUserAccount(account: UserAccountBean) {
        this.account = account
        store.serialize(KEY_ACCOUNT, account)
        userAccountLive.postValue(account)
    }

    /** Changes the gold details and keeps them. */
    @Synchronized
    fun updateGoldAction(action: (ParaDetailBean) -> Unit) {
        updateGold(gold.copy().also(action))
    }

    @Synchronized
    fun updateGold(gold: ParaDetailBean) {
        this.gold = gold
        store.serialize(KEY_GOLD, gold)
        userGoldBean.postValue(gold)
    }

    private fun saveUser(info: UserInfo?) {
        userInfo = info
        store.serialize(KEY_USER, info)
        userInfoLive.postValue(info)
        imageUrlLive.postValue(info?.imageurl ?: "")
    }
}

/** The logged-in user's account; a plain non-VIP account when logged out. */
val userAccount: UserAccountBean
    get() = LoginManager.account

/** The logged-in user is a VIP. */
fun isVip() = LoginManager.isLogin() && userAccount.isVip
