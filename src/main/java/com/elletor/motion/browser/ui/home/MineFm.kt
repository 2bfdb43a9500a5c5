/*
 * Builds the "mine" page of the browser, showing the user header, gold balance, a feature grid, an
 * optional mini-game strip and a banner ad. Data arrives by two paths: lazyLoadData and onResume
 * fire background requests, and the LoginManager live values push their results back into the
 * views through forever-observers. Those observers are removed by hand when the fragment lifecycle
 * reaches ON_DESTROY. Pull-to-refresh and the scroll view both write to two shared fields, and the
 * parallax header's translation is derived from both. Jumps to other screens go through
 * start/intentFor, and doLoginCheck sends logged-out users to the login screen instead.
 */
package com.elletor.motion.browser.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.elletor.common.ad.AdCommander
import com.elletor.common.ad.OnSmBannerAdListener
import com.elletor.common.base.BaseBindAdapter
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.ParaDetailBean
import com.elletor.common.bean.SignServiceBean
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.OnBleConnectListener
import com.elletor.common.ext.dp
import com.elletor.common.ext.px2dp
import com.elletor.common.ext.getString
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.ext.toFastJson
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.http.RequestRepository
import com.elletor.common.http.showErrorMsg
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.login.userAccount
import com.elletor.common.utils.toDataString
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.SettingAc
import com.elletor.motion.browser.ada.H5GameListAda
import com.elletor.motion.browser.base.AdConstants
import com.elletor.motion.browser.base.HttpPost
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.H5GameBean
import com.elletor.motion.browser.databinding.FmHomeMineBinding
import com.elletor.motion.browser.databinding.ItemMineFunBinding
import com.elletor.motion.browser.dia.SignGoldDia
import com.elletor.motion.browser.ui.EditUserInfo
import com.elletor.motion.browser.ui.H5GameListAc
import com.elletor.motion.browser.ui.HomeAc
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.ui.model.HomeVm
import com.elletor.motion.browser.utils.SchemaIntentUtils
import com.elletor.motion.browser.web.HistoryAc
import com.elletor.motion.browser.web.WebPageHelper
import com.template.image.loadCircleImage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rxhttp.toAwait
import rxhttp.tryAwait

class MineFm : BaseFragment<HomeVm, FmHomeMineBinding>() {

    /**
     * Half of the current pull distance of the refresh header or footer, kept so the scroll
     * listener can combine it with the scroll position when it sets the parallax translation.
     */
    private var mOffset = 0;
    private var mScrollY = 0;


    //功能列表
    private val mFunList = mutableListOf<MineFunType>()

    //签到钱不够弹框
    private val signNotGoldDia by lazy {
        SignGoldDia(requireActivity())
    }

    /**
     * Tapping a game opens the in-app browser with the game's resourceUrl passed under the
     * "searchUri" key.
     */
    private val h5GameListAda by lazy {
        H5GameListAda().apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let {
                    start<ChromeAc>("searchUri" to it.resourceUrl)
                }
            }
        }
    }


    /**
     * The back arrow shows only when the host activity is not HomeAc, so the page can be opened on
     * its own and closed from there.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivMineBack.show(requireActivity() !is HomeAc)
        mBind.rvFun.adapter = mineFunAdapter
        mBind.rvH5Game.adapter = h5GameListAda
        initReFresh()
    }

    private fun initReFresh() {
        mBind.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // The parallax moves at half the drag speed, minus whatever the scroll view has
                // already pushed it up. For example, a 120 px pull with mScrollY at 0 gives a
                // translationY of 60.
                mOffset = offset / 2
                mBind.parallax.translationY = (mOffset - mScrollY).toFloat()
            }


            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
                // Same halving as the header, but applied upward. A 120 px footer pull with
                // mScrollY at 40 gives -60 - 40 = -100.
                mOffset = offset / 2
                logE(mOffset, "偏移量")
                // Pulling up moves the parallax the other way, so the offset's sign is flipped.
                mBind.parallax.translationY = (-mOffset - mScrollY).toFloat()
            }
        })
        mBind.scrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            // Holds the y value from the previous event, clamped to h while it stays under h, so
            // the header stops following once it has scrolled h past its rest position.
            private var lastScrollY = 0
            private val h = 100.dp.toInt()

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                logE(scrollY, "ssss")
                // 上次滚动距离小于 h 时, 通过 translationY 让头部部件跟随滚动
                var y = scrollY
                // Once lastScrollY reaches h, scrolling no longer moves the header, and
                // lastScrollY takes the raw scrollY. After scrolling back above h, the header
                // follows again only from the event after the first one below h. If h is 300 px, a
                // scrollY of 450 following a lastScrollY of 200 clamps y and mScrollY to 300.
                if (lastScrollY < h) {
                    y = h.coerceAtMost(y)
                    mScrollY = y.coerceAtMost(h)
                    mBind.parallax.translationY = (mOffset - mScrollY).toFloat()
                }
                lastScrollY = y
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is retried and the account data re-fetched each time the
        // page comes back into view.
        loadAd()
        RequestRepository.getUserAccountBackground()
    }

    fun getGoldBean() {
        RequestRepository.getUserGoldBackground()
    }

    /**
     * Shows the banner only when HttpPost.isAdOpen invokes its block. The width passed is the
     * screen width in dp minus 32.
     */
    fun loadAd() {
        HttpPost.isAdOpen {
            // A banner already in the container is kept, which stops repeated onResume calls from
            // stacking or replacing ads.
            if (mBind.adView.childCount > 0) {
                return@isAdOpen
            }
            AdCommander.getInstance()?.showBannerAd(
                requireActivity(),
                AdConstants.AD_HOME_MINE_BANNER_ID,
                ScreenUtil.getScreenWidth().px2dp.toInt() - 32,
                0,
                object : OnSmBannerAdListener {
                    override fun onReceived(view: View) {
                        // Old children are cleared first so the container holds at most the view
                        // just received.
                        mBind.adView.removeAllViews()
                        view?.let {
                            mBind.adView.show()
                            mBind.adView.addView(view)
                        } ?: kotlin.run {
                            mBind.adView.show(false)
                        }
                    }

                    override fun onClick() {

                    }

                    // Closing the ad empties and hides the container, so the next loadAd call
                    // finds no children and requests a new banner.
                    override fun onClose() {
                        mBind.adView.removeAllViews()
                        mBind.adView.show(false)
                    }

                    override fun onLeftApplication() {

                    }

                    override fun onShow() {

                    }

                    override fun onError(error: String) {

                    }
                })
        }
    }

    /**
     * Also called by pull-to-refresh and by the user-info observer, so each request here must
     * tolerate running again.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        getFunData()
        getGoldBean()
        getH5Data()
    }

    private fun getH5Data() {
        HttpPost.isGameOpen {
            scopeLife {
                // The game list loads once: when the adapter already holds items, later refreshes
                // skip the request.
                if (h5GameListAda.getData().isNotEmpty()) {
                    return@scopeLife
                }
                val bean = RequestRepository.getH5GameList().toAwait<BaseBean<H5GameBean>>()
                    .tryAwait()
                if (bean == null || !bean.isNotNullSuccess()) {
                    return@scopeLife
                }
                // Columns with no games are dropped and the rest are flattened into one list. Two
                // columns of 3 and 0 games give 3 items, and a missing data or columns field gives
                // an empty list.
                val list = bean.data?.columns?.filter {
                    !it.games.isNullOrEmpty()
                }?.map {
                    it.games
                }?.flatten() ?: arrayListOf()

                // The game section is hidden when the flattened list is empty.
                mBind.rlH5Game.show(list.isNotEmpty())
                h5GameListAda.setList(list)
            }
        }
    }

    private val mutex by lazy {
        Mutex()
    }

    @Synchronized
    private fun getFunData() {
        scopeLife {
            realGetfunData()
        }
    }

    /**
     * Rebuilds the feature grid. The lock keeps calls from lazyLoadData, which can run from
     * refresh and from the user-info observer, from interleaving their clear and add steps on the
     * shared mFunList. The third entry is Game when the game switch is on and History otherwise,
     * giving five entries in all.
     */
    suspend fun realGetfunData() {
        mutex.withLock {
            mFunList.clear()
            mFunList.add(MineFunType.Collect)
            mFunList.add(MineFunType.Video)
            if (HttpPost.isGameOpenAwait()) {
                mFunList.add(MineFunType.Game)
            } else {
                mFunList.add(MineFunType.History)
            }
            mFunList.add(MineFunType.Device)
            // The Sign entry's red dot is set back to true on every rebuild and stays on until the
            // gold observer sets it from isSignToday.
            mFunList.add(MineFunType.Sign.apply {
                showRed = true
            })
            mBind.rlFun.show()
            mineFunAdapter.setList(mFunList)
        }
    }

    /**
     * Observers are registered with observeForever, so they are not tied to the view's lifecycle.
     * Each one is removed by a lifecycle observer on ON_DESTROY, and each wraps its view access in
     * runCatching.
     */
    override fun initObserver() {
        super.initObserver()
        LoginManager.imageUrlLive?.also { live ->
            val observer = Observer<String> {
                runCatching {
                    mBind.ivUserHand.loadCircleImage(
                        it,
                        placeHolder = R.drawable.ic_mine_default
                    )
                }
            }
            live.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        live.removeObserver(observer)
                    }
                })
            }
        }
        val name = if (LoginManager.isLogin()) {
            LoginManager.userInfo?.nickname ?: ""
        } else {
            R.string.mine_not_login.getString()
        }
        mBind.tvUserName.text = name.ifBlank { R.string.set_nick_name.getString() }
        //被监听的数据发生变化，会回调
        LoginManager.userInfoLive?.also { live ->
            val observer = Observer<UserInfo?> {
                runCatching {
                    // Pull-to-refresh is enabled only while a user is present. A blank nickname
                    // falls back to the set-nickname prompt.
                    mBind.refreshLayout.setEnableRefresh(it != null)
                    mBind.tvUserName.text = (it?.nickname ?: R.string.mine_not_login.getString())
                        .ifBlank { R.string.set_nick_name.getString() }
                    // A login or logout reloads the grid, gold and games and redraws the VIP line.
                    lazyLoadData()
                    setLoginUI()
                }
            }
            live.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        live.removeObserver(observer)
                    }
                })
            }
        }
        // The device row shows the connected device's name, or the disconnected text when the
        // connection drops.
        BleCommander.getInstance().addConnectListener(object : OnBleConnectListener {
            override fun connectState(isConnected: Boolean) {
                if (isConnected) {
                    mBind.itemDevice.descStr = BleCommander.getInstance().deviceName
                } else {
                    mBind.itemDevice.descStr = R.string.mine_disconnect_device.getString()
                }
            }
        }, this)
        //被监听的数据发生变化，会回调
        LoginManager.userAccountLive?.also { live ->
            val observer = Observer<UserAccountBean?> {
                runCatching {
                    // A VIP account removes and hides any banner that is already showing.
                    if (isVip()) {
                        mBind.adView.removeAllViews()
                        mBind.adView.show(false)
                    }
                    setLoginUI()
                }
            }
            live.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        live.removeObserver(observer)
                    }
                })
            }
        }
        LoginManager.userGoldBean?.also { live ->
            val observer = Observer<ParaDetailBean> {
                runCatching {
                    // tvUserGold is given the price field, while the right-hand title is formatted
                    // with goldNum.
                    mBind.tvUserGold.text = it.price.toString()
                    mBind.tvRightTitle.text = R.string.mine_right_title.formatSpecial(it.goldNum)
                    // showRed is changed on the item already in the list, so the adapter has to be
                    // told to redraw afterwards.
                    mFunList.firstOrNull { it == MineFunType.Sign }?.apply {
                        showRed = !it.isSignToday
                    }
                    // The sign row's dot lights when any task has a taskStatus other than 2.
                    val isSignRewardRed = it.taskParaObj.any { it.taskStatus != 2 }
                    mBind.itemSign.showRedDot = isSignRewardRed
                    mineFunAdapter.notifyDataSetChanged()
                }
            }
            live.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        live.removeObserver(observer)
                    }
                })
            }
        }
    }

    /**
     * Picks one of three texts: not logged in, logged in without VIP, or VIP. For VIP, vipType 2
     * shows the permanent label, and any other type shows vipDeadline formatted as yyyy.MM.dd.
     */
    fun setLoginUI() {
        mBind.tvUserAv.text = if (LoginManager.isLogin()) {
            if (isVip()) {
                R.string.user_vip_desc.formatSpecial(
                    if (userAccount.vipType == 2) {
                        //永久
                        R.string.permanent.getString()
                    } else {
                        userAccount.vipDeadline.toDataString("yyyy.MM.dd")
                    }
                )
            } else {
                R.string.user_vip_desc_1.getString()
            }
        } else {
            R.string.user_vip_desc_2.getString()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivMineBack.onClick {
            requireActivity().finish()
        }
        mBind.ivSetting.onClick {
            start<SettingAc>()
        }
        mBind.ivUserHand.onClick {
            openEdit()
        }
        mBind.tvUserName.onClick {
            openEdit()
        }
        mBind.tvUserAv.onClick {
            doLoginCheck {
                start<UserMemberCenterAc>()
            }
        }
        mBind.ivLeft.onClick {
            doLoginCheck {
                start<UserMemberCenterAc>()
            }
        }
        //游戏专区
        mBind.tvH5More.onClick {
        }
        mBind.ivH5More.onClick {
            mBind.tvH5More.performClick()
        }


        mBind.itemRedBook.onClick {
            SchemaIntentUtils.intentUrl(requireActivity(), REDBOOK, REDBOOK)
        }

        mBind.itemDouyin.onClick {
            SchemaIntentUtils.intentUrl(requireActivity(), DOUYIN, DOUYIN)
        }

        mBind.itemGuide.onClick {

            start<UseGuideAc>()
        }


        mBind.itemSign.onClick {
            doLoginCheck {
                start<SignAc>()
            }

        }

        mBind.ivH5More.onClick {
            // The current game list is stored in LocalSave before the full-list screen opens.
            LocalSave.h5GameList = h5GameListAda.getData()
            start<H5GameListAc>()
        }
        mBind.tvH5More.onClick {
            mBind.ivH5More.performClick()
        }
        mBind.rlUserGold.onClick {
            doLoginCheck {
                // Redeeming needs a non-zero balance that also covers the price; missing values
                // count as 0. With goldNum 0 and price 0, isEnough is true but isHave is false, so
                // the dialog shows.
                val isHave = (LoginManager.userGoldBean?.value?.goldNum ?: 0) != 0
                val isEnough =
                    (LoginManager.userGoldBean?.value?.goldNum ?: 0) >= (LoginManager.userGoldBean?.value?.price
                        ?: 0)
                if (isHave && isEnough) {
                    rewardVip()
                } else {
                    // With goldNum 50 and price 100, the dialog receives (50, 100).
                    signNotGoldDia.setData((LoginManager.userGoldBean?.value?.goldNum ?: 0),
                        (LoginManager.userGoldBean?.value?.price)
                            ?: 0
                    )
                    signNotGoldDia.show()
                }
            }
        }
        mBind.refreshLayout.setOnRefreshListener {
            lazyLoadData()
            // The refresh animation ends after 500 ms, whether or not the reloads have returned.
            mBind.refreshLayout.finishRefresh(500)
        }

    }

    val DOUYIN =
        "snssdk1128://user/profile/1000000000000001?refer=web&gd_label=click_wap_profile_bottom&type=need_follow&needlaunchlog=1"

    /**
     * Spends gold for VIP time with a loading indicator. Request errors and a non-zero result code
     * show a message, and exceptions are caught, so hideLoad is reached in every case.
     */
    private fun rewardVip() {
        //兑换
        scopeLife {
            showLoad()
            val bean = try {
                val result = RequestRepository.goldUse().toAwait<BaseBean<SignServiceBean>>().tryAwait {
                    it.showErrorMsg()
                }
                // A non-zero code shows its msg, yet any data in that response is still used
                // below.
                if (result != null && result.code != 0) {
                    Exception(result.msg).showErrorMsg()
                }
                result?.data
            } catch (e: Throwable) {
                e.showErrorMsg()
                null
            }
            bean?.also {
                mBind.tvRightTitle.text =
                    R.string.mine_right_title.formatSpecial(it.goldNum)
                logE(it.toFastJson(), "输出")
                if (it.vipAddHour > 0) {
                    ToastUtils.showDefaultToast(
                        R.string.gold_use_success.formatSpecial(getRewardVipStr(it.vipAddHour))
                    )
                }
                // These background refreshes update the LiveData that the observers above turn
                // into new gold and VIP text.
                RequestRepository.getUserGoldBackground()
                RequestRepository.getUserAccountBackground()
            }
            hideLoad()
        }
    }

    /**
     * Turns hours into a single unit, days taking priority. For 30 hours, days is 1 and hours is
     * 6, so only "1" plus the days string is returned. For 5 hours the result is "5" plus the
     * hours string, and for 0 it is empty.
     */
    fun getRewardVipStr(hour: Int): String {
        val vipDays = R.string.fun_days.getString()
        val vipHours = R.string.fun_hours.getString()
        val days = hour / 24
        val hours = hour % 24
        return "${if (days != 0) "${days}${vipDays}" else if (hours != 0) "${hours}${vipHours}" else ""}"
    }

    val REDBOOK = "xhsdiscover://user/000000000000000000000001"
    private val mineFunAdapter by lazy {
        object : BaseBindAdapter<MineFunType, ItemMineFunBinding>() {
            override fun onBindData(
                holder: BaseBindAdapter.BindingViewHolder<ItemMineFunBinding>,
                position: Int,
                item: MineFunType
            ) {
                holder.binding.tvName.text = item.titleId.getString()
                holder.binding.ivLogo.setImageResource(item.resId)
                holder.binding.redDot.show(item.showRed)
            }
        }.apply {
            // The click action follows the item's type rather than its position, since the third
            // slot holds Game or History depending on the game switch.
            setOnItemClickListener { adapter, view, position ->
                when (getItem(position)) {
                    MineFunType.Collect -> {
                        start<HistoryAc>("defaultIndex" to 0)
                    }

                    // Switching to the video tab needs the HomeAc host, so nothing happens when
                    // the page is shown in another activity.
                    MineFunType.Video -> {
                        (requireActivity() as? HomeAc)?.selectVideo()
                    }

                    MineFunType.History -> {
                        start<HistoryAc>("defaultIndex" to 1)
                    }

                    MineFunType.Game -> {
                        start<ChromeAc>("searchUri" to WebPageHelper.gameUrl)
                    }

                    MineFunType.Device -> {
                        BleCommander.getInstance().openConnectDia(requireActivity())
                    }

                    MineFunType.Sign -> {
                        doLoginCheck {
                            start<SignAc>()
                        }
                    }

                    // getItem can return null, and in that case the tap is ignored.
                    null -> {}
                }
            }
        }
    }

    // 构建跳转 Intent，未附着 context 时返回空 Intent
    private inline fun <reified T : Activity> intentFor(vararg pairs: Pair<String, Any?>): Intent {
        // The fragment may be detached when this runs. An empty Intent is returned then rather
        // than failing on a missing context.
        val context = context ?: return Intent()
        return Intent(context, T::class.java).apply {
            if (pairs.isNotEmpty()) {
                withArguments(*pairs)
            }
        }
    }

    /**
     * Pairs become intent extras through withArguments; with no pairs, the Intent carries no
     * extras.
     */
    private inline fun <reified T : Activity> start(vararg pairs: Pair<String, Any?>) {
        startActivity(intentFor<T>(*pairs))
    }


    /**
     * Requires both the login flag and a non-null userInfo. If either is missing, the login screen
     * opens and the action does not run.
     */
    fun doLoginCheck(loginAction: (UserInfo) -> Unit) {
        val info = LoginManager.userInfo
        if (LoginManager.isLogin() && info != null) {
            loginAction.invoke(info)
        } else {
            start<LoginAc>()
        }
    }

    fun openEdit() {
        doLoginCheck {
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                androidx.core.util.Pair<View, String>(
                    mBind.ivUserHand,
                    "user_icon"
                ), androidx.core.util.Pair<View, String>(mBind.tvUserName, "user_name")
            )
            // The avatar and name are shared with the edit screen under the transition names
            // "user_icon" and "user_name". That screen's views must carry the same names for the
            // animation to match them.
            startActivity(intentFor<EditUserInfo>(), compat.toBundle())

        }
    }
}
