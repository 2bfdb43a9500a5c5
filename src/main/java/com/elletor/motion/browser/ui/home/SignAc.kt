/*
 * Drives the daily check-in screen: it draws the current week of check-in days, the task list and
 * five video-reward slots from the shared gold LiveData, and turns taps into server calls for
 * checking in, claiming rewards, reporting tasks and exchanging gold for membership time. Each
 * request path parses a BaseBean<SignServiceBean> and shows an error for a failed call or a
 * non-zero code. It then hands the data, or null, to updateGold, which hides the loading view and
 * asks for a fresh gold record. That refresh comes back through the observer set up in
 * initObserver, so the screen is redrawn from the server's answer. Banner ads load on each resume
 * and are removed once the account is VIP.
 */
package com.elletor.motion.browser.ui.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.chad.library.adapter4.util.addOnDebouncedChildClick
import com.elletor.common.ad.AdCommander
import com.elletor.common.ad.OnSmBannerAdListener
import com.elletor.common.ad.SmOnRewardVideoListener
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.ParaDetailBean
import com.elletor.common.bean.SignParaObj
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.bean.TaskParaObj
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.ext.getString
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.logE
import com.elletor.common.ext.px2dp
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.toFastJson
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.TASKSIGN
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.pay.PayCommander
import com.elletor.common.pay.WxSharePageType
import com.elletor.common.pay.WxShareType
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.SignDayAda
import com.elletor.motion.browser.ada.SignPlayVideoAda
import com.elletor.motion.browser.ada.SignTaskAda
import com.elletor.motion.browser.base.AdConstants
import com.elletor.motion.browser.base.HttpPost
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.databinding.AcSignBinding
import com.elletor.motion.browser.dia.ShareBottomDia
import com.elletor.motion.browser.dia.SignGetGoldDia
import com.elletor.motion.browser.dia.SignGoldDia
import com.elletor.motion.browser.ui.SignActiviteAc
import com.elletor.motion.browser.web.WebPageHelper
import kotlinx.coroutines.delay
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 *  签到页
 */
class SignAc : BaseActivity<BaseVM, AcSignBinding>() {

    /**
     * The dialog's signAction receives a signType and reports it to the server. updateGold then
     * hides the loading view and refreshes gold, and the dialog is dismissed whether or not the
     * report succeeded.
     */
    private val signGetGoldDia: SignGetGoldDia by lazy {
        return@lazy SignGetGoldDia(this).apply {
            signAction = { signType ->
                //领取签到
                this@SignAc.scopeLife {
                    showLoad()
                    val factory = RequestRepository.signReport(signType)
                    val bean = try {
                        // tryAwait shows transport errors itself and yields null. A parsed
                        // response with a non-zero code is also shown as an error, but its data is
                        // still passed on.
                        val result = factory.toAwait<BaseBean<SignServiceBean>>().tryAwait { e -> e.showErrorMsg() }
                        if (result != null && result.code != 0) {
                            Exception(result.msg).showErrorMsg()
                        }
                        result?.data
                    } catch (e: Throwable) {
                        e.showErrorMsg()
                        null
                    }
                    if (bean != null) {
                        ToastUtils.showDefaultToast(R.string.sign_success.getString())
                    }
                    updateGold(bean)
                    dismiss()
                }
            }
        }
    }


    /**
     * Slot positions below LocalSave.videoPlayTime count as already watched, so tapping them does
     * nothing; e.g. with 2 recorded plays, only positions 2 to 4 start a video.
     */
    private val signPlayVideoAda: SignPlayVideoAda by lazy {
        return@lazy SignPlayVideoAda().apply {
            setOnItemClickListener { _, _, position ->
                if (position < LocalSave.videoPlayTime) return@setOnItemClickListener
                doVisVideo()
            }
        }
    }


    /**
     * The dialog reports the chosen share type through its shareType callback, which goes straight
     * to doShare.
     */
    private val shareBottomDia: ShareBottomDia by lazy {
        ShareBottomDia(this).apply {
            shareType = {
                doShare(it)
            }
        }
    }

    //分享标题
    private val shareTitle: String by lazy {
        R.string.app_name.getString()
    }

    //分享副标题
    private val shareSubTitle: String by lazy {
        R.string.share_wx_title.getString()
    }

    //分享链接
    private val shareUrl: String by lazy {
        "https://a.app.qq.com/o/simple.jsp?pkgname=com.elletor.motion.browser"
    }

    private val signDayAda: SignDayAda by lazy { SignDayAda() }

    private val signTaskAda: SignTaskAda by lazy {
        SignTaskAda().apply {
            // tvDo taps are debounced. Status 1 claims the reward for that task type, status 3
            // starts the task according to its kind, and any other status is ignored.
            addOnDebouncedChildClick(R.id.tvDo) { _, _, position ->
                val item = getItem(position) ?: return@addOnDebouncedChildClick
                //是否领取奖励
                val signTask = RequestRepository.getSignTask(item.taskType)
                if (item.taskStatus == 1) {
                    //领取任务奖励
                    rewardTask(1, item.taskType)
                } else if (item.taskStatus==3){
                    // The task kind comes from RequestRepository.getSignTask using the item's
                    // taskType; kinds not listed fall into the empty branch.
                    when (signTask) {
                        TASKSIGN.SHARE -> {
                            //分享
                            shareBottomDia.show()
                        }

                        TASKSIGN.BROWSER -> {
                            //浏览游戏页面
                            doVisGame(item)
                        }

                        TASKSIGN.LOOK_VIDEO -> {
                            //激励视频
                            doVisVideo()
                        }

                        TASKSIGN.PLAY_GAME -> {
                            //玩游戏
                            doPlayGame(item)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Shown from the gold card when the balance cannot cover the exchange price.
     */
    private val signNotGoldDia: SignGoldDia by lazy {
        SignGoldDia(this, true)
    }

    /**
     * Holds only the week that contains today. The gold observer rebuilds it, and it is handed to
     * the check-in dialog on each tap, so the dialog always sees the latest week.
     */
    private val listSignDays: MutableList<SignParaObj> by lazy { mutableListOf() }

    /**
     * The button starts in its disabled, already-signed state until the first gold record arrives;
     * that record is then requested in the background.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setSignUI(true)
        mBind.rvSignTask.adapter = signTaskAda
        mBind.rvSign.adapter = signDayAda
        mBind.rvVideoTask.adapter = signPlayVideoAda
        RequestRepository.getUserGoldBackground()
    }

    /**
     * true disables the button and paints it flat gray; false enables it with a blue gradient.
     * intoBackground runs after the colors are set so the rebuilt drawable is applied.
     */
    fun setSignUI(isSign: Boolean) {
        mBind.tvSignDay.text =
            if (isSign) R.string.sign_aready_desc.getString() else R.string.sign_check_in_now.getString()
        mBind.tvSignDay.isEnabled = !isSign
        mBind.tvSignDay.shapeDrawableBuilder.setSolidGradientColors(
            if (isSign) intArrayOf(
                Color.parseColor("#FFD3D3D3"),
                Color.parseColor("#FFD3D3D3")
            ) else
                intArrayOf(
                    Color.parseColor("#FF488AFF"),
                    Color.parseColor("#FF46BEFF")
                )
        )
        mBind.tvSignDay.shapeDrawableBuilder.intoBackground()
    }


    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tvSignDay.onClick {
            //设置当前的数据
            signGetGoldDia.setData(listSignDays)
            signGetGoldDia.show()
        }

        // Compares the balance with the price; both fall back to 0 when no record is loaded, so a
        // zero balance always opens the not-enough dialog. E.g. goldNum 80 and price 100 open the
        // dialog with 80 and 100, while goldNum 120 starts the exchange.
        mBind.rlUserGold.onClick {
            //去兑换
            val showGoldNum = LoginManager.userGoldBean.value?.goldNum ?: 0
            val usedNum = LoginManager.userGoldBean.value?.price ?: 0
            if (showGoldNum == 0 || showGoldNum < usedNum) {
                //金币不足
                signNotGoldDia.setData(showGoldNum, usedNum)
                signNotGoldDia.show()
            } else {
                //金币足够进行兑换
                rewardVip()
            }
        }

        mBind.tvDesc.onClick {
            // The description text travels through LocalSave.urlData rather than the intent; the
            // activity is started with an empty first argument.
            LocalSave.urlData = LoginManager.userGoldBean.value?.activityDes
            SignActiviteAc.start(this, "", R.string.sign_activity_desc.getString())
        }

        mBind.refreshLayout.setOnRefreshListener {
            RequestRepository.getUserGoldBackground()
            // finishRefresh(500) ends the spinner after half a second, whether or not the
            // background request has returned.
            mBind.refreshLayout.finishRefresh(500)
        }
    }

    /**
     * 签到兑换会员
     */
    private fun rewardVip() {
        // On success it shows the granted time only when vipAddHour is positive, then refreshes
        // both gold and account so the balance and VIP state update. hideLoad runs on both the
        // success and failure paths.
        scopeLife {
            showLoad()
            val factory = RequestRepository.goldUse()
            val bean = try {
                val result = factory.toAwait<BaseBean<SignServiceBean>>().tryAwait { e -> e.showErrorMsg() }
                if (result != null && result.code != 0) {
                    Exception(result.msg).showErrorMsg()
                }
                result?.data
            } catch (e: Throwable) {
                e.showErrorMsg()
                null
            }
            if (bean != null) {
                bean.toFastJson().logE("输出")
                if (bean.vipAddHour > 0) {
                    ToastUtils.showDefaultToast(R.string.gold_use_success.formatSpecial(getRewardVipStr(bean.vipAddHour)))
                }
                RequestRepository.getUserGoldBackground()
                RequestRepository.getUserAccountBackground()
            }
            hideLoad()
        }
    }

    /**
     * Whole days win over leftover hours: 50 gives day 2, so the result is "2" plus the days
     * string and the remaining 2 hours are dropped; 5 gives "5" plus the hours string; 0 gives an
     * empty string.
     */
    fun getRewardVipStr(hour: Int): String {
        val d = R.string.fun_days.getString()
        val h = R.string.fun_hours.getString()
        val day = hour / 24
        val hours = hour % 24
        return if (day != 0) "${day}${d}"
        else "${if (hours != 0) "${hours}${h}" else ""}"
    }

    /**
     * Both observers use observeForever, so they keep firing while the activity is stopped. Each
     * is paired with an ON_DESTROY lifecycle observer that removes it. runCatching inside each one
     * swallows any error thrown while filling views.
     */
    override fun initObserver() {
        super.initObserver()
        val userGoldBean = LoginManager.userGoldBean
        val goldObserver = Observer<ParaDetailBean> {
            runCatching {
                //签到任务是否显示
                mBind.llSignTask.show(it.taskParaObj.isEmpty().not())
                mBind.tvUserGold.text = it.price.toString()
                try {
                    mBind.tvGoldNum.text.toString().toInt()
                } catch (e: Throwable) {
                }
                mBind.tvGoldNum.text = it.goldNum.toString()
                //显示任务列表，游戏未开启时过滤游戏相关任务
                scopeLife {
                    // The task list is set inside a coroutine after the game switch is checked, so
                    // it can land after the rest of this observer's updates. When games are off,
                    // PLAY_GAME and BROWSER tasks are filtered out.
                    val gameEnable = HttpPost.isGameOpenAwait()
                    if (gameEnable) {
                        signTaskAda.setList(it.taskParaObj)
                    } else {
                        signTaskAda.setList(it.taskParaObj.filter { sign ->
                            sign.taskType != TASKSIGN.PLAY_GAME.taskType &&
                                    sign.taskType != TASKSIGN.BROWSER.taskType
                        })
                    }
                }
                //签到
                val onlySign = it.signParaObj
                //累计签到几天
                mBind.tvAreadySignDay.text =
                    R.string.sign_aready_sign_day.formatSpecial(it.continueSignDay)
                //按周分组
                val listSign = onlySign.chunked(7)
                //今天所在的周
                val todayRow = (it.getTodayIsIndex() - 1) / 7
                //行中下标
                val todaySignDay = (it.getTodayIsIndex() - 1) % 7
                // The day index is 1-based. E.g. getTodayIsIndex() of 10 gives row 9/7 = 1 and
                // position 9%7 = 2, so the second chunk is shown with its third day marked. A row
                // past the last chunk leaves the list empty.
                listSignDays.clear()
                //  显示这一周的天数
                listSignDays.addAll(
                    kotlin.runCatching {
                        listSign[todayRow]
                    }.getOrNull() ?: listOf()
                )
                signDayAda.currentDay = todaySignDay
                signDayAda.setList(listSignDays)
                // The button stays disabled when today is already signed or when there is no week
                // to show.
                setSignUI(it.isSignToday || listSignDays.isEmpty())
                //观看视频
                mBind.llVideoSign.show(true)
                // Builds five slots, each carrying the same videoAward value.
                signPlayVideoAda.setList((1..5).map { awards -> it.videoAward })
            }
        }
        userGoldBean.observeForever(goldObserver)
        //页面销毁时移除监听
        runMian {
            // The lifecycle observer is registered through runMian; Lifecycle.addObserver must be
            // called on the main thread.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    userGoldBean.removeObserver(goldObserver)
                }
            })
        }
        val userAccountLive = LoginManager.userAccountLive
        val accountObserver = Observer<UserAccountBean> {
            runCatching {
                //判断是否为vip
                if (isVip()) {
                    // Once the account is VIP, the banner container is emptied and hidden; nothing
                    // in this observer shows it again.
                    mBind.adView.removeAllViews()
                    mBind.adView.show(false)
                }
            }
        }
        userAccountLive.observeForever(accountObserver)
        //页面销毁时移除监听
        runMian {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    userAccountLive.removeObserver(accountObserver)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; loadAd returns early when the container already holds a view, so a
        // second banner is not requested.
        loadAd()
    }

    fun loadAd() {
        // The width passed is the screen width in dp minus 32; e.g. a 360 dp screen asks for 328.
        HttpPost.isAdOpen(action = {
            if (mBind.adView.childCount > 0) return@isAdOpen
            AdCommander.getInstance()?.showBannerAd(
                this,
                AdConstants.AD_HOME_SIGN_BANNER_ID,
                ScreenUtil.getScreenWidth().px2dp.toInt() - 32,
                0,
                object : OnSmBannerAdListener {
                    override fun onReceived(view: View) {
                        mBind.adView.removeAllViews()
                        if (view != null) {
                            mBind.adView.show()
                            mBind.adView.addView(view)
                        } else {
                            mBind.adView.show(false)//没有广告就关闭广告位置
                        }
                    }

                    // Closing empties and hides the container, so the next onResume requests a new
                    // banner.
                    override fun onClose() {
                        mBind.adView.removeAllViews()
                        mBind.adView.show(false)//关闭广告位置
                    }

                    override fun onShow() {

                    }

                    override fun onClick() {

                    }

                    override fun onError(message: String) {

                    }

                    override fun onLeftApplication() {

                    }
                }
            )
        })
    }

    /**
     * 打开游戏页面
     * @param bean TaskParaObj
     */
    fun doPlayGame(bean: TaskParaObj) {
        // Opens ChromeAc with WebPageHelper.gameUrl passed under the "searchUri" key.
        val intent = Intent(this, ChromeAc::class.java)
        intent.withArguments("searchUri" to WebPageHelper.gameUrl)
        startActivity(intent)
    }

    /**
     * 使用内置浏览器打开游戏页面
     */
    fun doVisGame(bean: TaskParaObj) {
        val intent = Intent(this, ChromeAc::class.java)
        intent.withArguments("searchUri" to WebPageHelper.gameUrl)
        startActivity(intent)
    }

    /**
     * The loading view stays up until the video shows or fails. onReward claims the video reward
     * as type 2 and, while fewer than five plays are recorded, also reports the video task. That
     * count is read before rewardTask's coroutine increments it.
     */
    fun doVisVideo() {
        showLoad()
        AdCommander.getInstance()?.rewardVideo(
            this,
            AdConstants.AD_REWARD_VIDEO_ID,
            LoginManager.uid.toString(),
            "",
            object : SmOnRewardVideoListener {
                override fun onShow() {
                    hideLoad()
                }

                override fun onReward(ecpm: Int) {
                    //领取奖励
                    rewardTask(2, null)
                    //未达到次数上限时上报观看视频任务
                    if (LocalSave.videoPlayTime < 5) scopeLife {
                        taskReport(TASKSIGN.LOOK_VIDEO.taskType)
                    }
                }

                override fun onError(message: String) {
                    ToastUtils.showDefaultToast(R.string.no_ad_video.getString())
                    hideLoad()
                }

                override fun onClick() {

                }

                override fun onClose() {

                }

                override fun onLoad() {

                }

                override fun onPlayFinished() {

                }

                override fun onVideoCheckReward(result: String) {

                }

            })
    }

    /**
     *  领取奖励 任务
     *  type 1=任务奖励,2=视频奖励,
     */
    private fun rewardTask(type: Int, taskType: Int?) {
        // Type 1 claims a task reward for taskType; type 2 claims a video reward with a null
        // taskType. Only a successful video claim advances LocalSave's play count, which unlocks
        // the next slot.
        scopeLife {
            showLoad()
            val factory = RequestRepository.receiveReward(type, taskType)
            val bean = try {
                val result = factory.toAwait<BaseBean<SignServiceBean>>().tryAwait { e -> e.showErrorMsg() }
                if (result != null && result.code != 0) {
                    Exception(result.msg).showErrorMsg()
                }
                result?.data
            } catch (e: Throwable) {
                e.showErrorMsg()
                null
            }
            if (bean != null) {
                ToastUtils.showDefaultToast(R.string.claim_success.getString())
            }
            if (bean != null && type == 2) LocalSave.setVideoPlayTime()
            updateGold(bean)
        }
    }

    /**
     * Suspends until the report returns, so callers run it inside scopeLife. The result goes to
     * updateGold, which also hides any loading view.
     */
    suspend fun taskReport(taskType: Int){
        val factory = RequestRepository.taskReport(taskType)
        val bean = try {
            val result = factory.toAwait<BaseBean<SignServiceBean>>().tryAwait { e -> e.showErrorMsg() }
            if (result != null && result.code != 0) {
                Exception(result.msg).showErrorMsg()
            }
            result?.data
        } catch (e: Throwable) {
            e.showErrorMsg()
            null
        }
        updateGold(bean)
    }

    /**
     *  更新金币
     */
    fun updateGold(bean: SignServiceBean?) {
        // A null bean means the call failed: loading is still hidden and gold is still refreshed.
        // With data, it shows the gold gained when positive and writes the new balance into the
        // shared gold record before the server refresh. It also sets isSignToday, which happens
        // for every successful call, including task and video rewards.
        if (bean != null) {
            if (bean.addGoldNum > 0) {
                ToastUtils.showDefaultToast(R.string.get_task_gold.formatSpecial(bean.addGoldNum))
            }
            LoginManager.updateGoldAction {
                it.goldNum = bean.goldNum
                it.isSignToday = true
            }
        }
        hideLoad()
        RequestRepository.getUserGoldBackground()
    }

    /**
     * 分享应用
     */
    fun doShare(shareType: Int) {
        // Types 1 and 2 share a web page through PayCommander to a friend or to the timeline,
        // after checking that the client app is installed; type 3 opens the system share sheet.
        // The icon is decoded via runIo and awaited. After a one-second pause, the share task is
        // reported for every type.
        scopeLife {
            if (shareType == 1 || shareType == 2) {
                if (!isWeChatInstalled(this@SignAc)) {
                    ToastUtils.showDefaultToast("请先安装微信客户端")
                } else {
                    val bitmap = runIo {
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.ic_share
                        )
                    }.await()
                    PayCommander.getInstance().shareWx(
                        WxShareType.WEBPAGE,
                        if (shareType == 1) WxSharePageType.Friend else WxSharePageType.Timeline,
                        shareUrl,
                        shareTitle,
                        shareSubTitle,
                        bitmap
                    )
                }
            } else if (shareType == 3) {
                //其他方式分享
                systemShare()
            }
            delay(1000)
            taskReport(TASKSIGN.SHARE.taskType)
        }
    }

    /**
     * 系统分享
     */
    fun systemShare() {
        // Shares plain text with the subtitle and link on separate lines; the link is also set as
        // HTML text and the subtitle as the subject.
        ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setChooserTitle(shareTitle)
            .setText(shareSubTitle + "\n" + shareUrl)
            .setHtmlText(shareUrl)
            .setSubject(shareSubTitle)
            .startChooser()
    }

    /**
     *  判断微信是否安装
     * */
    private fun isWeChatInstalled(context: Context): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is absent, which maps to
        // false; a found package returns true.
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES)
                ?.let {
                    true
                } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
