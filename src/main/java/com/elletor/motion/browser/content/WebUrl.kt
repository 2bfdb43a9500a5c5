/*
 * Holds the web page addresses the app opens, each made by appending a path to one shared base
 * address. Most entries are compile-time constants built with string templates over BASE_DOMAIN.
 * CONVENTION_USER, CONVENTION_PRIVACY and RENEWAL_INSTRUCTIONS are mutable static vars instead, so
 * their values can be set at runtime. getFullWebUrl builds the same kind of address for a path
 * that has no constant here.
 */
package com.elletor.motion.browser.content

object WebUrl {
    /**
     * Ends with a slash, so every path appended to it, here and in getFullWebUrl, is written
     * without a leading one. A leading slash would give a double slash after doc.
     */
    const val BASE_DOMAIN = "https://www.docs-site.example/doc/"
    const val ABOUT_US = "${BASE_DOMAIN}About_us.html"


    /**
     * 1MFit超级E站用户协议
     */
    @JvmStatic
    var CONVENTION_USER = ""

    /**
     * 1MFit超级E站隐私协议
     */
    @JvmStatic
    var CONVENTION_PRIVACY = ""

    /**
     * 1MFit超级E站隐私协议-精简版
     */
    const val CONVENTION_PRIVACY_SIMPLE = "${BASE_DOMAIN}10M_Privacy_policy_simple.html"

    /**
     * 1MFit商户协议
     */
    const val CONVENTION_MERCHANTS = "${BASE_DOMAIN}10M_Merchant_agreement.html"

    /**
     * 1MFit监护人指南
     */
    const val CONVENTION_PRIVACY_GUARDIAN_INSTRUCTIONS = "${BASE_DOMAIN}10M_guardian_instructions.html"

    /**
     * 邀请用户-发布活动详情界面-点击我已知道其他用户失败理由url:
     */
    const val EVENT_DETAIL = "${BASE_DOMAIN}Common_problems_of_the_same_activity.html"

    /**
     * 1MFit商户续期说明
     */
    @JvmStatic
    var RENEWAL_INSTRUCTIONS = ""

    /**
     * 关于 Ultimate Elletor
     */
    const val ABOUT_SM_WATCH = "${BASE_DOMAIN}About_HooRoo_Watch.html"


    /**
     * 登录弹窗
     */
    const val LOGIN_DIALOG = "${BASE_DOMAIN}User_agreement_and_privacy_policy.html"

    /**
     * 成为商家弹窗
     */
    const val BECOME_STORE_DIALOG = "${BASE_DOMAIN}Business_Directory.html"

    /**
     *  发布活动押金说明
     */
    const val EVENT_DEPOSIT = "${BASE_DOMAIN}Deposit_description.html"

    /**
     *  发布活动押金规则
     */
    const val EVENT_DEPOSIT_RULES = "${BASE_DOMAIN}Deposit_rules.html"

    /**
     * 创建活动界面-玩法指南
     */
    const val EVENT_CREATE = "${BASE_DOMAIN}activeity/create/guide.html"

    /**
     * 5、( 第三方SDK备案 )后台用于管理app第三方SDK信息
     */
    const val THIRD_SDK_REMARK = "${BASE_DOMAIN}share_list/dist/index.html?isAndroid=true#/"

    const val HONGBAO_QUESTION = "${BASE_DOMAIN}Red_envelope_FAQ.html"
    const val ELLETOR_RADAR = "${BASE_DOMAIN}Explore_frequently_asked_questions.html"
    const val WALLET_QUESTION = "${BASE_DOMAIN}Balance_FAQ.html"
    const val EGG_MACHINE_QUESTION = "${BASE_DOMAIN}probability.html"
    const val MERCHANT_COMMON_QUESTION = "${BASE_DOMAIN}business_activities.html"
    const val MERCHANT_WALLET_QUESTION = "${BASE_DOMAIN}Description_of_revenue_center.html"
    const val MERCHANT_SETTING_QUESTION = "${BASE_DOMAIN}Business_notice.html"
    const val MIBI_TRANSACTION_RULES = "${BASE_DOMAIN}Rice_currency_exchange_rules.html"
    const val MIBI_RECHARGE = "${BASE_DOMAIN}Description_of_rice_coins.html"
    const val SOCIAL_EXPLAIN = "${BASE_DOMAIN}Social_achievement_statement.html"

    /**
     * Paths may contain subfolders, as in about/use.html, and these resolve under the doc folder
     * of the base address.
     */
    const val WATCH_USE="${BASE_DOMAIN}about/use.html"
    const val WATCH_PROBLEM="${BASE_DOMAIN}about/problem.html"
    const val WATCH_ROLE="${BASE_DOMAIN}about/role.html"
    const val USER_HELP="${BASE_DOMAIN}help/customer.html"
    const val STORE_HELP="${BASE_DOMAIN}help/merchant.html"

    /**
     * 拼接完整网址
     * @param url 后面部分的拼接
     */
    @JvmStatic
    fun getFullWebUrl(url: String): String {
        // Plain concatenation with no encoding or slash handling: passing help/faq.html yields the
        // base address followed by help/faq.html, and an empty argument returns the base address
        // itself.
        return "${BASE_DOMAIN}${url}"
    }

}
