/*
 * Builds the backend requests the app sends, and runs a few background jobs on top of them. Most
 * functions only return an unsent RxHttp request, made with smPost and filled with addKeyNull, so
 * the caller chooses how to parse and await it. The rest launch a coroutine through scope and act
 * themselves. They refresh a logged-in user's account or gold details into LoginManager, fetch a
 * code id once into BaseConstants.codeId, or upload queued page events from EventManager through
 * trackReport. Two mutexes make the one-time id fetch and the event upload run one at a time.
 */
package com.elletor.common.http

import com.elletor.common.base.BaseApp
import com.elletor.common.base.BaseConstants
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.ParaDetailBean
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.scope
import com.elletor.common.ext.toFastJson
import com.elletor.common.ext.isSamsung
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.Udid
import com.elletor.common.utils.event.EventManager
import com.elletor.common.utils.event.PageEventGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.BaseRxHttp
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * A singleton whose only state is the two mutexes; every other value comes from arguments,
 * BaseApp, BaseConstants or LoginManager.
 */
object RequestRepository {
    /**
     * Guards getBackgroundRequestId, so overlapping launches from backgroundRequestId don't both
     * call generateCode; it is created on first use.
     */
    private val mutexId by lazy { Mutex() }
    /**
     * Guards backgroundEvent, so one upload run finishes before the next one starts.
     */
    private val mutexEvent by lazy { Mutex() }


    /**
     * The edition sent is the installed app's versionName and platform is always 1; listType and
     * language default to 1 and "zh".
     */
    fun gameSearch(listType: Int = 1, language: String = "zh") = RxHttp.smPost(NetConstants.BROWSER_GAME_SEARCH)
        .addKeyNull("listType", listType)
        .addKeyNull("edition", BaseApp.instance.versionName)
        .addKeyNull("language", language)
        .addKeyNull("platform", 1)


    //百度
    fun baiduQuery(keyword: String) = RxHttp.get(NetConstants.BAIDU_QUERY_URL)
        .addQuery("p", "3")
        .addQuery("ie", "UTF-8")
        .addQuery("cb", "")
        .addQuery("wd", keyword)

    //搜索下方文字; no params
    fun hotSearchText() = RxHttp.smPost(NetConstants.HOT_SEARCH_TEXT)


    /**
     * url is a prefix put before the DANCE_ORDER path, so the empty default keeps the path
     * unchanged; ticketNum is always sent as 0.
     */
    fun createVipOrder(
        productId: String,
        price: Int,
        url: String = "",
    ) = RxHttp.smPost(NetConstants.DANCE_ORDER.let { url + it })
        .addKeyNull("productId", productId)
        .addKeyNull("price", price)
        .addKeyNull("ticketNum", 0)//值传0

    /**
     * Samsung builds post to DANCE_ORDER_RECHARGE_GOOGLE and all others to DANCE_ORDER_RECHARGE,
     * each after the url prefix; uid, token and subscriptionId default to null.
     */
    fun orderRecharge(
        packageName: String,//包名
        tradeNo: String,//交易号
        productId: String,//产品id
        purchaseToken: String,//google返回数据
        userId: String? = null,
        token: String? = null,
        subscriptionId: String? = null,
        url: String = "",
    ) = RxHttp.smPost(url + if (isSamsung()) NetConstants.DANCE_ORDER_RECHARGE_GOOGLE else NetConstants.DANCE_ORDER_RECHARGE)
        .addKeyNull("uid", userId)
        .addKeyNull("token", token)
        .addKeyNull("tradeNo", tradeNo)
        .addKeyNull("productId", productId)//产品id
        .addKeyNull("subscriptionId", subscriptionId)
        .addKeyNull("purchaseToken", purchaseToken)//google返回数据
        .addKeyNull("packageName", packageName)


    //检测更新
    fun updateApp(versionCode: Int, url: String = "") =
        RxHttp.smPost(url.let { it + NetConstants.DANCE_UPDATE_APP })
            .add("os", "Android")
            .add("vsCode", versionCode)


    /**获取验证码 */
    fun getCode(mobile: String) = RxHttp.smPost(NetConstants.GET_CODE)
        .addKeyNull("mobile", mobile)

    /**校验验证码 */
    fun loginVerify(mobile: String, vcode: String) =
        RxHttp.smPost(NetConstants.LOGIN_VERIFY)
            .addKeyNull("mobile", mobile)
            .addKeyNull("vcode", vcode)

    /** 邮箱登陆验证 */
    fun loginEmailVerify(mobile: String, vcode: String) =
        RxHttp.smPost(NetConstants.EMAIL_LOGIN_VERIFY)
            .addKeyNull("email", mobile)
            .addKeyNull("code", vcode)


    //第三方登陆
    fun thirdPartLogin(
        thirdPartId: String,
        thirdPartType: Int,
        email: String? = null,
        gender: String? = null,
        headImage: String? = null,
        name: String? = null,
        deviceId:String= Udid.uniqueId,
    ) = RxHttp.smPost(NetConstants.THIRD_PART_LOGIN)
        .addKeyNull("email", email)
        .addKeyNull("thirdPartId",thirdPartId)
        .addKeyNull("thirdPartType", thirdPartType)
        .addKeyNull("gender", gender)
        .addKeyNull("headImage", headImage)
        .addKeyNull("name", name)
        .addKeyNull("deviceId",deviceId)


    //h后台获取用户vip信息
    @OptIn(ExperimentalStdlibApi::class)
    fun getUserAccountBackground() = scope {
        // With no login it returns before any request, so a logged-out user's stored account is
        // never touched.
        if (!LoginManager.isLogin()) return@scope
        // The body is parsed by wrapBaseDataParse into UserAccountBean's Java type, which typeOf
        // and javaType supply under the ExperimentalStdlibApi opt-in; tryAwait gives null when the
        // request fails.
        val bean = RxHttp.smPost("/browser/user/account")
            .toAwait(BaseRxHttp.wrapBaseDataParse<UserAccountBean>(typeOf<UserAccountBean>().javaType))
            .tryAwait()
        // A failed request leaves the account in LoginManager as it was.
        bean?.let { LoginManager.updateUserAccount(it) }
    }



    //h后台获取用户vip价钱字典
    fun getPriceDict() = RxHttp.smPost("/browser/price/dict")




    //邮箱绑定获取验证码
    fun getCodeByEmail(email: String) = RxHttp.smPost(NetConstants.BIND_EMAIL_GET_CODE)
        .addKeyNull("email", email)



    //邮箱校验验证码绑定邮箱
    fun bindEmailVerifyCode(
        email: String,
        code: String,
    ) = RxHttp.smPost(NetConstants.BIND_EMAIL_VERIFY_CODE)
        .addKeyNull("email", email)
        .addKeyNull("code", code)


    //电话校验验证码绑定
    fun bindPhoneVerifyCode(
        mobile: String,
        vcode: String
    ) = RxHttp.smPost(NetConstants.BIND_PHONE_VERIFY_CODE)
        .addKeyNull("mobile", mobile)
        .addKeyNull("vcode", vcode)


    //修改用户信息
    fun updateDetail(
        email: String? = null,
        gender: Int? = null,
        imageUrl: String? = null,
        nickName: String? = null,
    ) = RxHttp.smPost(NetConstants.UPDATE_USER_INFO)
        .addKeyNull("email", email)
        .addKeyNull("gender", gender)
        .addKeyNull("imageUrl", imageUrl)
        .addKeyNull("nickName", nickName)


    //注销账号
    fun accountCancel() = RxHttp.smPost(NetConstants.ACCOUNT_CANCEL)


    //获取codeId
    fun generateCode() = RxHttp.smPost(NetConstants.GENERATE_CODE)


    /**
     * 埋点上报
     *
     */
    fun trackReport(event: List<PageEventGroup>) = RxHttp.smPost(NetConstants.TRACK_REPORT)
        .addKeyNull("json", event.toFastJson())
        .addKeyNull("code", BaseConstants.requestId)
        .addKeyNull("uid", BaseConstants.requestId)
        .addKeyNull("platform", if (isSamsung()) 4 else 1)



    /**
     * vip值和获得
     */
    fun vipReward(
        rewardType: Int = 1,
    ) = RxHttp.smPost(NetConstants.VIP_REWARD)
        .addKeyNull("rewardType", rewardType)

    /** The backend's switches (ads, games, search) for this version. */
    fun switchDataBean(appVersionName: String) = RxHttp.smPost(NetConstants.SWITCH_DATA)
        .addKeyNull("appVersionName", appVersionName)

    /** The H5 games list, by column. */
    fun getH5GameList() = RxHttp.smPost(NetConstants.H5_GAME_LIST)

    /** Exchanges gold for VIP time. */
    fun goldUse() = RxHttp.smPost(NetConstants.GOLD_USE)

    /** Today's sign-in; signType 1 normal, 2 doubled after a video. */
    fun signReport(signType: Int) = RxHttp.smPost(NetConstants.SIGN_REPORT)
        .addKeyNull("signType", signType)

    /** Claims a reward: type 1 a task's, 2 a video's. */
    fun receiveReward(type: Int, taskType: Int?) = RxHttp.smPost(NetConstants.TASK_REWARD)
        .addKeyNull("type", type)
        .addKeyNull("taskType", taskType)

    /** Reports a task done. */
    fun taskReport(taskType: Int) = RxHttp.smPost(NetConstants.TASK_REPORT)
        .addKeyNull("taskType", taskType)

    /** The kind of a gold task, null for a type the app doesn't know. */
    fun getSignTask(taskType: Int): TASKSIGN? = TASKSIGN.values().firstOrNull { it.taskType == taskType }

    /** An Alipay order for the price item id. */
    fun aliPay(id: String, price: Float) = RxHttp.smPost(NetConstants.ALI_PAY)
        .addKeyNull("id", id)
        .addKeyNull("price", price)

    /** A WeChat Pay order for the price item id. */
    fun wxPay(id: String, price: Float) = RxHttp.smPost(NetConstants.WX_PAY)
        .addKeyNull("id", id)
        .addKeyNull("price", price)

    /** Refreshes the logged-in user's gold and sign-in details in LoginManager. */
    @OptIn(ExperimentalStdlibApi::class)
    fun getUserGoldBackground() = scope {
        // Same login guard as getUserAccountBackground, so no gold request is sent while logged
        // out.
        if (!LoginManager.isLogin()) return@scope
        // Parsed into ParaDetailBean; only a non-null result reaches LoginManager.updateGold, so a
        // failure keeps the old gold details.
        RxHttp.smPost(NetConstants.GOLD_DETAIL)
            .toAwait(BaseRxHttp.wrapBaseDataParse<ParaDetailBean>(typeOf<ParaDetailBean>().javaType))
            .tryAwait()
            ?.let { LoginManager.updateGold(it) }
    }

    /**
     * 后台埋点上报
     *
     */
    fun backgroundTrackReportEvent() {
        // Without a requestId no coroutine is launched at all; backgroundEvent checks again once
        // it holds the lock.
        if (BaseConstants.requestId != null) {
            // Runs on Dispatchers.Default; an exception thrown while uploading is caught and
            // logged rather than propagated.
            scope(Dispatchers.Default) {
                backgroundEvent()
            }.catch {
                logE(it, "报错了")
            }

        }
    }

    /**
     * Public and suspending, so a caller already in a coroutine can run it directly; it still
     * takes mutexEvent like the launched path.
     */
    suspend fun backgroundEvent() {
        mutexEvent.withLock {
            // Rechecked under the lock, because requestId may have changed between the outer check
            // and this point.
            if (BaseConstants.requestId != null) {
                // The first lambda uploads one batch of events and reports success; the second
                // receives that outcome and only logs it.
                EventManager.getInstance().executeNetworkRequest(
                    { event ->
                        logE(event.toFastJson(),"所有埋点")
                        // trackReport serializes the event list into the "json" field and sends
                        // requestId as both code and uid.
                        val bean = trackReport(event)
                            .toAwait<BaseBean<Boolean>>()
                            .tryAwait()
                        // The result is logged even when it is null after a failed request.
                        logE(bean.toFastJson(),"event_result")
                        // True only when the server returns data == true; a failed request (null
                        // bean) or any other value counts as false.
                        return@executeNetworkRequest bean?.data == true
                    }
                ) { isEvent ->
                    logE("上报指南:$isEvent","")
                }
            }
        }

    }


    /**
     * 后台获取值
     *
     */
    fun backgroundRequestId() {
        // Skips the launch once codeId is set; the fetch runs on Dispatchers.IO.
        if (BaseConstants.codeId == null) {
            scope(Dispatchers.IO) {
                getBackgroundRequestId()
            }
        }
    }


    /**
     * Double-checked fetch: if two launches both pass the outer check, the second waits on
     * mutexId, finds codeId already set and returns without a request.
     */
    private suspend fun getBackgroundRequestId() {
        mutexId.withLock {
            if (BaseConstants.codeId != null) {
                return@withLock
            }
            // generateCode is parsed as BaseBean<Long>, whose data becomes the code id.
            val bean = RequestRepository.generateCode()
                .toAwait<BaseBean<Long>>()
                .tryAwait()
            // A failed request or null data leaves codeId null, so a later backgroundRequestId
            // call tries again.
            bean?.data?.let {
                BaseConstants.codeId = it
            }

        }
    }
}
