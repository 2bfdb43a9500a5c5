/*
 * Central holder for the backend base URL and the relative endpoint paths. baseUrl and a few other
 * entries are var, so startup code can set them; the rest are fixed strings, some const and some
 * plain val.
 */
package com.elletor.common.http

object NetConstants {

    /**
     * The backend's base URL (rxhttp's @DefaultDomain: it goes before every relative path). App
     * sets it at start.
     */
    @JvmStatic
    var baseUrl = ""

    /**
     * 价格字典
     */


    const val SUPER_PRICE_DICT = "/browser/price/dict"
    /**
     * const fields are inlined into callers at compile time, while a plain val is read through a
     * getter.
     */
    const val SUPER_USER_ACCOUNT = "/browser/user/account"
    val BROWSER_GAME_SEARCH = "/browser/game/search"
    /** The search suggestion server; App sets it at start. */
    var BAIDU_QUERY_URL = "https://suggestion.baidu.com/su"
    val HOT_SEARCH_TEXT = "/browser/hot/search/text"
    val DANCE_ORDER = "/browser/order"
    val DANCE_ORDER_RECHARGE = "/browser/order/recharge/hw"
    //谷歌支付
    val DANCE_ORDER_RECHARGE_GOOGLE = "/browser/order/recharge/android"
    val DANCE_UPDATE_APP = "/browser/edition"
    val GET_CODE = "/browser/note/send"
    val LOGIN_VERIFY = "/browser/note/verify/login"

    val EMAIL_LOGIN_VERIFY = "/browser/mail/valid/login"

    val THIRD_PART_LOGIN = "/browser/third/part/login"

    val BIND_EMAIL_GET_CODE = "/browser/bind/email/send"

    val BIND_EMAIL_VERIFY_CODE = "/browser/bind/email/valid"

    val BIND_PHONE_VERIFY_CODE = "/browser/note/verify"

    var UPDATE_USER_INFO = "/browser/update/detail"

    @JvmStatic
    val GET_OSSSTS = "/system/getOssToken"
    var ACCOUNT_CANCEL ="/browser/user/cancel"

    //生成代码
    val GENERATE_CODE ="/browser/identify/code/generate"

    //浏览器的统计
    val TRACK_REPORT ="/browser/track/report"

    val VIP_REWARD ="/browser/vip/reward"

    val SWITCH_DATA = "/browser/switch"
    val GOLD_DETAIL = "/browser/gold/detail"
    val GOLD_USE = "/browser/gold/use"
    val SIGN_REPORT = "/browser/sign/report"
    val TASK_REWARD = "/browser/task/reward"
    val TASK_REPORT = "/browser/task/report"
    val H5_GAME_LIST = "/browser/h5/game/list"
    val ALI_PAY = "/browser/order/alipay"
    val WX_PAY = "/browser/order/wechat"




}
