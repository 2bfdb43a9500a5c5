/*
 * Runs a tabbed browser screen: each tab is a WebViewFragment kept in the shared webpagelist,
 * shown through a vertical ViewPager2 whose own swiping is turned off, and mirrored by a dot row
 * and a tab-count label. addTab and removeTab edit that list and then refresh the pager adapter,
 * the dots and the label. zoomChange switches between the live pager and a grid of bitmap
 * snapshots of every tab, in which the user can pick or close tabs. Page callbacks from CommonVm
 * and the event bus drive the address bar, the back and forward buttons, new windows and
 * full-screen video. initView sets up login, pay, Bluetooth, sensors and the float window once,
 * and each of these is tied to the activity's lifecycle.
 */
package com.elletor.motion.browser

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemSwipeListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.leochuan.CenterSnapHelper
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseConstants
import com.elletor.common.base.LiveConstants
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.OnBleConnectListener
import com.elletor.common.ble.OnOpenGameListener
import com.elletor.common.ext.dp
import com.elletor.common.ext.hideNavBars
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runIo
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.setFullscreen
import com.elletor.common.ext.show
import com.elletor.common.ext.toBitmap
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.statistics.StatCommander
import com.elletor.common.pay.PayCommander
import com.elletor.common.scope.AndroidScope
import com.elletor.common.utils.event.EventManager
import com.elletor.common.utils.event.EventType
import com.elletor.common.utils.event.PageType
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.common.utils.timer.Interval
import com.elletor.motion.browser.ada.WebPreAda
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.eventbean.WebViewStartEventBean
import com.elletor.motion.browser.databinding.AcChromeBinding
import com.elletor.motion.browser.dia.MenuBottomDialog
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.ui.LoginBindPhoneAc
import com.elletor.motion.browser.ui.UserMemberCenterAc
import com.elletor.motion.browser.ui.guide.UseGuideAc
import com.elletor.motion.browser.ui.model.FloatModel
import com.elletor.motion.browser.utils.AutoOrientationHelper
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.utils.SensorManger
import com.elletor.motion.browser.vm.ChromeVm
import com.elletor.motion.browser.web.CommonVm
import com.elletor.motion.browser.web.NestedWebView
import com.elletor.motion.browser.web.QueryActivity
import com.elletor.motion.browser.web.WebPageAdapter2
import com.elletor.motion.browser.web.WebPageHelper
import com.elletor.motion.browser.web.WebPageHelper.webpagelist
import com.elletor.motion.browser.web.WebViewFragment
import com.template.image.loadCircleImage
import kotlinx.coroutines.Job
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Browser host screen; mBind, used throughout, is its AcChromeBinding view binding and the base
 * class is given ChromeVm as its view model.
 */
class ChromeAc : BaseActivity<ChromeVm, AcChromeBinding>() {

    /**
     * Scope of the snapshot job started by zoomChange(0). Every zoomChange cancels it first, so a
     * snapshot run that finishes late cannot submit bitmaps to a grid that was already closed or
     * rebuilt.
     */
    private var zoomAndroidScope: AndroidScope? = null
    /**
     * Set back to true when removeTab empties the tab list and puts a fresh blank tab in its
     * place.
     */
    private var first = true

    private val commonVm: CommonVm by viewModels()

    private val webpageAdapter: WebPageAdapter2 by lazy {
        WebPageAdapter2(this)
    }

    /**
     * Shared with the float window through showFloatWindow and with setGameFunByConfig; its
     * motionType is reset to NONE on logout or for a non-VIP account, and it is released in
     * onDestroy.
     */
    internal val sensorManger: SensorManger by lazy { SensorManger() }

    val floatModel: FloatModel by viewModels()

    /**
     * Index of the dot that is currently enabled; onPageSelected disables this dot, enables the
     * new one and then stores the new position, and initDot resets it to currentIndex.
     */
    private var firstPosition = 0
    private val textPollingList by lazy {
        arrayListOf<String>()
    }

    /**
     * Position in textPollingList; stopTextInterval resets it to 0.
     */
    private var textPollingIndex = 0
    private var totalY = 0
    private var textInterval: Interval? = null

    /**
     * Being a getter, each read builds and subscribes a new Interval bound to this activity's life
     * rather than returning a stored one.
     */
    private val pollingTimer: Interval
        get() = Interval(-1, 3, TimeUnit.SECONDS, 0, 0).subscribe { }.life(this)

    private var searchTextJob: Job? = null

    /**
     * Time of the last back press that showed the exit toast; exitApp measures the next press
     * against it.
     */
    private var exitLongTime: Long = 0
    /**
     * Whether the toolbar and bottom bar are visible; llEye flips it and appBarExpanded compares
     * against it.
     */
    private var isShowBar = true
    /**
     * Callback handed over by the web page's full-screen request; onBackPressed calls it to leave
     * full screen.
     */
    internal var hideFullScreenViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * True while a page's full-screen view is shown; onBackPressed checks it before anything else.
     */
    private var isFullScreenViewShow = false

    private val androidScope: AndroidScope by lazy {
        AndroidScope()
    }

    /**
     * True while the snapshot grid is shown, so that onBackPressed returns to the pager instead of
     * navigating.
     */
    private var isZoom = false


    /**
     * Grid for rvList: zoomChange sets 1 column for a single tab, 2 in portrait and 3 in
     * landscape, and onConfigurationChanged swaps between 2 and 3 on rotation.
     */
    private val layoutManger: GridLayoutManager by lazy {
        GridLayoutManager(this, 2)
    }
    /**
     * Only left and right swipes are enabled; initRv attaches it to rvList with webPreAda as the
     * data callback.
     */
    private val quickDragAndSwipe: QuickDragAndSwipe = QuickDragAndSwipe()
        .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    private val centerSnapHelper by lazy {
        CenterSnapHelper()
    }

    private val menuBottomDialog by lazy {
        MenuBottomDialog(this)
    }

    /**
     * Snapshots shown in the grid. This same list instance is submitted to webPreAda, so
     * zoomChange submits null first and only then recycles and clears the bitmaps.
     */
    private val listBitmap = mutableListOf<Bitmap>()

    /**
     * Grid position most recently clicked.
     */
    private var preSelection = 0


    /**
     * Grid adapter over listBitmap. Snapshots are taken from webpagelist in order, so a grid
     * position is also a tab index, and both the click and the close handlers use it as one.
     */
    private val webPreAda: WebPreAda by lazy {
        WebPreAda()
            .apply {
                setOnItemClickListener { adapter, view, position ->
                    setCurrentIndex(position)
                    // Returns to the pager once the chosen page has been selected.
                    zoomChange(1)
                    preSelection = position
                }
                addOnItemChildClickListener(R.id.ivClose) { adapter, view, position ->
                    if (view.id == R.id.ivClose) {
                        // The snapshot leaves the adapter first, then the fragment at the same
                        // index leaves webpagelist, so the two lists stay aligned.
                        removeAt(position)
                        removeTab(position)
                    }
                }
            }
    }


    private val onItemSwipeListener by lazy {
        object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, bindingAdapterPosition: Int) {
            }

            override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, bindingAdapterPosition: Int) {
            }

            override fun onItemSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int,
                bindingAdapterPosition: Int
            ) {
            }

            override fun onItemSwipeMoving(
                canvas: Canvas,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                isCurrentlyActive: Boolean
            ) {
            }
        }
    }


    /**
     * Read live from the pager on every access.
     */
    private val currentIndex get() = mBind.webContainer.getCurrentItem()


    /**
     * An index the list does not hold, for example while it is empty, yields null instead of
     * throwing.
     */
    private val currentFm: WebViewFragment?
        get() = try {
            webpagelist[mBind.webContainer.getCurrentItem()]
        } catch (_: Exception) {
            null
        }


    /**
     * Callers treat null as having no usable WebView; processIntentUrl, for one, then opens a new
     * tab.
     */
    internal val currentWebView: NestedWebView?
        get() = try {
            webpagelist[mBind.webContainer.getCurrentItem()].innerWebView
        } catch (e: Exception) {
            null
        }


    private val currentContainer: LinearLayout?
        get() = try {
            webpagelist[mBind.webContainer.getCurrentItem()].innerContainer
        } catch (e: Exception) {
            null
        }


    /**
     * Holds at most one full-screen view: enter shows it in the full-screen container and switches
     * the float window to full-screen mode; exit empties the container and restores the home float
     * window.
     */
    private val fullScreenContainerListener by lazy { ChromeAcFullScreenListener(this) }

    /**
     * Does nothing unless a Bluetooth device is connected; motionType changes only when the
     * openGame callback fires, so the sensor mode stays as it was if the game is not opened.
     */
    fun setGameFunByConfig(motionType: MotionType) {
        if (BleCommander.getInstance().isConnected()) {
            BleCommander.getInstance().openGame(this, object : OnOpenGameListener {
                override fun openGame() {
                    sensorManger.motionType = motionType
                }

            })
        }
    }


    private fun startTextInterval() {
    }

    /**
     * Cancels the search job, stops the interval and resets the index, so the next start begins at
     * the first polling text. Called from onPause.
     */
    private fun stopTextInterval() {
        searchTextJob?.cancel()
        searchTextJob = null
        textPollingIndex = 0
        textInterval?.stop()
        textInterval = null
    }

    override val isBlack: Boolean get() {
        return false
    }

    /**
     * Order matters here: the first tab is put in webpagelist and its dot built before
     * initViewPager attaches the adapter, and processIntentUrl runs only after the pager sits on
     * item 0, so a tab opened by the intent lands after the first tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        questPer()

        // The orientation helper is created only once the agreement flag is set, and the null
        // check keeps it to a single instance.
        lifecycleScope.launchWhenResumed {
            if (LocalSave.isAgreeAgreement1) {
                if (autoOrientationHelper == null) {
                    autoOrientationHelper = AutoOrientationHelper(this@ChromeAc)
                }
            }
        }

        // A pending guide page type is logged as an APP_CLOSE event and then cleared so it is
        // logged only once; an index that PageType does not know leaves it set.
        BaseConstants.currentGuidePageType?.let {
            val v = PageType.fromIndex(it)
            if (v != null) {
                EventManager.getInstance().addOrUpdateEventSync(v, EventType.APP_CLOSE)
                BaseConstants.currentGuidePageType = null
            }
        }

        // Marks this device's pushes with the logged-in user (the main screen after a login).
        if (LoginManager.isLogin()) {
            StatCommander.getInstance().setAlias(LoginManager.uid.toString(), "uid")
        }
        PayCommander.getInstance().initPay(this)
        // WeChat login (LoginAc) and WeChat pay need the WeChat set-up.
        PayCommander.getInstance().initLogin(this)
        initBle()

        if (LocalSave.isFirstIn) {
            // On the first launch the guide opens on top of this screen.
            startActivity(Intent(this, UseGuideAc::class.java))
        }

        initModel()

        initPay()

        initRv()

        hideNavBars(true)


        // The starting tab, created without a URL.
        val fragment = WebViewFragment.newInstance(null)
        webpagelist.add(fragment)
        initDot(1)
        initViewPager()

        // Binds the sensor listener to mouseView with an empty callback.
        sensorManger.initListener(mBind.mouseView, {
        }, this, null)

        showFloatWindow()

        mBind.webContainer.setCurrentItem(0, false)
        // Opens any URL carried by the intent that started the activity.
        processIntentUrl(intent)

        // With no argument, checkBind uses its default intent, whose fromLogin flag is true, so a
        // logged-in user is checked on every start.
        checkBind()

        initUserInfo()
    }

    /**
     * Asks for the notification permission through XXPermissions; the result only reaches an empty
     * onGranted.
     */
    private fun questPer() {
        XXPermissions.with(this)
            .permission("android.permission.POST_NOTIFICATIONS")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                }
            })

    }

    // Observes until this activity is destroyed; errors in the block are swallowed.
    private inline fun <T> LiveData<T>?.observeUntilDestroy(crossinline block: (T) -> Unit) {
        // A null LiveData leaves nothing to observe.
        val liveData = this ?: return
        val observer = Observer<T> { runCatching { block(it) } }
        liveData.observeForever(observer)
        // The ON_DESTROY observer is added through runMian, since lifecycle observers are added on
        // the main thread; removing the forever-observer there keeps it from outliving the
        // activity.
        runMian {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    liveData.removeObserver(observer)
                }
            })
        }
    }

    // Observes until this activity is destroyed; errors in the block are swallowed.
    private inline fun <T> Observable<T>.observeUntilDestroy(crossinline block: (T) -> Unit) {
        // Same pairing of observeForever and removal on ON_DESTROY, for an event-bus Observable.
        val observable = this
        val observer = Observer<T> { runCatching { block(it) } }
        observable.observeForever(observer)
        runMian {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observable.removeObserver(observer)
                }
            })
        }
    }

    private fun initUserInfo() {
        // The toolbar avatar follows every change of the image URL, with a default drawable as
        // fallback.
        LoginManager.imageUrlLive?.observeUntilDestroy {
            mBind.toolbar.userIcon.loadCircleImage(
                it, 0, 0, R.drawable.ic_user_default_avaot
            )
        }

        LiveConstants.appResume.observeUntilDestroy {
        }
        // A user object triggers a refresh of the account data in the background; null, after
        // logout, turns sensor motion off.
        LoginManager.userInfoLive?.observeUntilDestroy {
            if (it != null) {
                RequestRepository.getUserAccountBackground()
            }
            if (it == null) {
                sensorManger.motionType = MotionType.NONE
            }
        }

        // An account that is not VIP has its sensor motion turned off.
        LoginManager.userAccountLive.observeUntilDestroy {
            if (!it.isVip) {
                sensorManger.motionType = MotionType.NONE
            }
        }
    }


    private var autoOrientationHelper: AutoOrientationHelper? = null
    /**
     * The default intent carries fromLogin = true; onNewIntent passes the real intent, so a plain
     * new intent without the flag skips the check.
     */
    private fun checkBind(
        intent: Intent? = Intent().apply {
            putExtra("fromLogin", true)
        }
    ) {
        // Right after a login, a user with no phone bound (no email, where the account uses email)
        // is asked to bind one.
        if (intent?.getBooleanExtra("fromLogin", false) == true && LoginManager.isLogin()) {
            val user = LoginManager.userInfo
            if ((if (isSamsung()) user?.email else user?.mobile).isNullOrEmpty()) {
                startActivity(Intent(this, LoginBindPhoneAc::class.java))
            }
        }
    }

    /**
     * Registers pay with this activity's lifecycle and runs its update check.
     */
    private fun initPay() {
        PayCommander.getInstance().registerLife(this)
        PayCommander.getInstance().checkUpData(this)

    }

    /**
     * Sets up the snapshot grid: vertical grid layout, center snapping and horizontal swipe to
     * close.
     */
    private fun initRv() {
        layoutManger.orientation = GridLayoutManager.VERTICAL
        mBind.rvList.setLayoutManager(layoutManger)
        mBind.rvList.adapter = webPreAda

        // A swipe that ends removes the tab at the swiped position, given as an Int.
        webPreAda.setSwipeEnd {
            removeTab(it as Int)
        }

        centerSnapHelper.attachToRecyclerView(mBind.rvList)
        quickDragAndSwipe.attachToRecyclerView(mBind.rvList)
            .setDataCallback(webPreAda)
            .setItemSwipeListener(onItemSwipeListener)
    }

    /**
     * A new intent for the running activity is handled the same way as the first one, and the bind
     * check then reads its own fromLogin flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntentUrl(intent)
        checkBind(intent)
    }

    /**
     * A data URI always opens a new tab. The searchUri extra opens a new tab when newTab is true or
     * the current tab has no WebView yet (a fresh start); otherwise it loads into the current tab.
     */
    private fun processIntentUrl(intent: Intent?) {

        val data = intent?.data
        if (data != null) {
            addTab(data.toString())
        }

        val stringExtra = intent?.getStringExtra("searchUri")
        val openTab = intent?.getBooleanExtra("newTab", false) ?: false
        if (stringExtra != null) {
            if (openTab || currentWebView == null) {
                addTab(stringExtra)
            } else {
                currentWebView?.loadUrl(stringExtra)
            }
        }
    }


    private fun initModel() {


        // After a page starts or finishes loading, the back and forward buttons are refreshed from
        // its history.
        commonVm.onPageFinishedAction = { webView, url ->
            initFunButton()
            disableAppbar()
        }

        commonVm.onPageStartedAction = { webView, url, favicon ->
            initFunButton()
            disableAppbar()
        }

        // The full-screen view is made enabled and focusable so it gets input. When the status is
        // hidden the container is emptied; a non-null view enters full screen, and showing with a
        // null view changes only the stored flag and callback.
        commonVm.setFullScreenViewStatusAction = { view, hidden, callback ->
            isFullScreenViewShow = !hidden
            hideFullScreenViewCallback = callback
            view?.isEnabled = true
            view?.isFocusable = true
            view?.isFocusableInTouchMode = true
            if (hidden) {
                fullScreenContainerListener.onExitFullScreen()
                setFullscreen(false)
            } else if (view != null) {
                fullScreenContainerListener.onEnterFullScreen(view)
                setFullscreen(true)
            }
        }

        // A page asking for a new window gets a throwaway WebView. Its first navigation becomes a
        // new tab and the temporary view is destroyed, and the WebViewTransport in resultMsg hands
        // that view back to the opener as the standard WebView mechanism requires.
        commonVm.onCreateWindow = { view, isDialog, isUserGesture, resultMsg ->
            var newWebView: WebView? = WebView(this)
            newWebView?.settings?.javaScriptEnabled = true
            newWebView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    addTab(request?.url?.toString())
                    newWebView?.destroy()
                    newWebView = null
                    return true
                }
            }
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg!!.sendToTarget()
        }

        // Page-start events can come from any tab; only an event whose hashCode matches the
        // current fragment's haseCode updates the address bar, so background tabs cannot overwrite
        // it.
        LiveEventBus.get(WebViewStartEventBean::class.java)
            .observeUntilDestroy {
                val fragment = currentFm
                if (fragment != null && it.hashCode == fragment.haseCode) {
                    setAddressBarUrl(it.url)
                }
            }
    }


    /**
     * 设置地址栏链接
     */
    private fun setAddressBarUrl(url: String?) {
        // Null and home URLs both show the home-page label.
        if (url == null) {
            mBind.toolbar.queryButton.text = getString(R.string.home_page)
            return
        }

        if (WebPageHelper.isHome(url)) {
            mBind.toolbar.queryButton.text = getString(R.string.home_page)
        } else {
            try {
                val parse = Uri.parse(url)
                // For a search URL the bar shows only the term: with "?isSearch=true&search=cats"
                // it shows "cats". Uri treats any value but "false" or "0" as true, and a parse
                // failure leaves the text as it was.
                if (parse.getBooleanQueryParameter("isSearch", false)) {
                    mBind.toolbar.queryButton.text = parse.getQueryParameter("search")
                } else {
                    mBind.toolbar.queryButton.text = url
                }
            } catch (e: Throwable) {
            }
        }

    }

    /**
     * The Bluetooth icon follows the connection state and a click on it opens the connect dialog.
     */
    private fun initBle() {
        BleCommander.getInstance().registerLife(this)
        BleCommander.getInstance().addConnectListener(object : OnBleConnectListener {
            override fun connectState(bIsConnect: Boolean) {
                mBind.bottomBar.ivBle.setImageResource(
                    if (bIsConnect) R.drawable.ic_connect_connected
                    else R.drawable.ic_connect_disconnect
                )
            }
        }, this)
        mBind.bottomBar.ivBle.onClick {
            BleCommander.getInstance().openConnectDia(this)
        }

        mBind.bottomBar.webMenu.onClick {
            // The menu is given the current fragment, which may be null.
            menuBottomDialog.setData(currentFm)
            menuBottomDialog.show()
        }

    }

    private fun disableAppbar() {
    }

    /**
     * Reuses the llEye click handler so all toggle logic stays in one place; it clicks only when
     * the state differs, so calling twice with the same value toggles once.
     */
    fun appBarExpanded(expanded: Boolean, animate: Boolean) {
        if (isShowBar != expanded) {
            mBind.llEye.performClick()
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        // Opens a blank tab and leaves the grid if it is showing.
        mBind.addWebPage.setOnClickListener {
            addTab()
            zoomChange(1)
        }

        // Hiding the bars also turns on full screen, and showing them turns it off again.
        mBind.llEye.onClick {
            isShowBar = !isShowBar
            setFullscreen(!isShowBar)
            mBind.bottomBar.root.show(isShowBar)
            mBind.llTop.show(isShowBar)
            mBind.ivEye.setImageResource(
                if (isShowBar) R.drawable.ic_eye_open else R.drawable.ic_eye_close
            )
            mBind.tvEye.text = if (isShowBar) "ON" else "OFF"
        }

        // Switches to the snapshot grid.
        mBind.bottomBar.webMulti.onClick {
            zoomChange(0)
        }

        mBind.bottomBar.webBack.onClick {
            currentWebView?.goBack()
        }
        mBind.bottomBar.homeButton.onClick {
            // History is cleared before the home URL loads.
            currentWebView?.clearHistory()
            currentWebView?.loadUrl(WebPageHelper.homeUrl)
        }
        mBind.bottomBar.webNext.onClick {
            currentWebView?.goForward()
        }

        mBind.toolbar.webFreshen.onClick {
            currentWebView?.reload()
        }

        mBind.toolbar.webStopLoading.onClick {
            currentWebView?.let {
                it.stopLoading()
            }

        }

        // Opens QueryActivity with the current URL, or an empty string if there is none, using a
        // "search_bar" shared-element transition. newTab is read from this activity's own intent,
        // not from the result.
        mBind.toolbar.queryButton.onClick {
            ActivityLauncher.startActivity(activityResultRegistry).launch(
                Intent(
                    this@ChromeAc,
                    QueryActivity::class.java
                ).apply {
                    putExtra(
                        "url",
                        currentWebView?.url ?: ""
                    )
                }, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, it, "search_bar"
                ),
                ActivityResultCallback<ActivityResult> { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val searchUri = result.data?.getStringExtra("searchUri")

                        val openTab =
                            intent?.getBooleanExtra("newTab", false) ?: false
                        if (searchUri != null) {
                            if (openTab) {
                                addTab(searchUri)
                            } else {
                                currentWebView?.loadUrl(searchUri)
                            }
                        }
                    }
                }
            )

            // Turns off the default window animation so only the shared-element transition plays.
            overridePendingTransition(0, 0)
        }

        mBind.mulitBack.onClick {
            zoomChange(1)
        }

        // A logged-in user goes to the member center with a "user_icon" transition; anyone else
        // goes to login.
        mBind.toolbar.userIcon.onClick {
            if (LoginManager.isLogin()) {
                startActivity(
                    Intent(this, UserMemberCenterAc::class.java),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, it, "user_icon")
                        .toBundle()
                )
            } else {
                startActivity(Intent(this, LoginAc::class.java))
            }
        }
    }

    /**
     * 设置滑动webView控件
     */
    private fun initViewPager() {
        // Pager swiping is off, so pages change only through code. offscreenPageLimit 30 keeps up
        // to 30 pages on each side alive, so switching tabs does not drop their WebViews. Touches
        // on the parent are forwarded to the pager.
        mBind.webContainer.setAdapter(webpageAdapter)
        mBind.webContainer.isUserInputEnabled = false
        mBind.webContainer.offscreenPageLimit = 30
        mBind.webContainer.orientation = ViewPager2.ORIENTATION_VERTICAL
        (mBind.webContainer.getParent() as ViewGroup).setOnTouchListener { _, event ->
            mBind.webContainer.dispatchTouchEvent(event)
        }
        mBind.webContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                try {
                    // The try guards against a position beyond the current dots, for example
                    // before initDot has run for a new count.
                    mBind.dotIndicator.getChildAt(firstPosition).isEnabled = false
                    mBind.dotIndicator.getChildAt(position).isEnabled = true
                    firstPosition = position
                } catch (e: Throwable) {
                }

                // The address bar and buttons follow the newly selected tab.
                setAddressBarUrl(currentWebView?.url)

                initFunButton()
            }
        })
    }

    /**
     * flag 0 opens the grid and any other value returns to the pager. Both branches first cancel
     * the pending snapshot job, empty the adapter and recycle the old bitmaps, so a grid never
     * shows bitmaps that were already recycled.
     */
    private fun zoomChange(flag: Int) {
        zoomAndroidScope?.cancel()
        webPreAda.submitList(null)
        try {
            listBitmap.forEach { it.recycle() }
        } catch (e: Throwable) {
        }
        listBitmap.clear()
        if (flag == 0) {
            isZoom = true
            mBind.rootView.setBackgroundColor("#EEF2F7".toColorInt())
            mBind.webContainer.setPageTransformer(null)
            currentWebView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            floatModel.hideHomeFloatWindow()
            var itemHeight = 0
            // Each tab's container is drawn to a bitmap and handed through runIo and awaited one
            // after another, so listBitmap keeps the same order as webpagelist.
            zoomAndroidScope = scopeLife {
                listBitmap.addAll(webpagelist.map {
                    val bitmap: Bitmap = it.innerContainer.toBitmap()
                    runIo {
                        bitmap
                    }.await()
                })

                // Example: 3 tabs in portrait give 2 columns and in landscape 3; a single tab gets
                // 1 column.
                if (listBitmap.size > 1) {
                    layoutManger.spanCount =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        ) 2 else 3
                } else {
                    layoutManger.spanCount = 1
                }

                itemHeight =
                    (if (listBitmap.size >= 4) 200.dp else 160.dp).toInt()
                webPreAda.submitList(listBitmap)
                // Scrolls the grid to the current tab's snapshot.
                layoutManger.scrollToPosition(currentIndex)
            }

            // Shows the grid and hides the pager, toolbar, bottom bar, eye toggle and dots.
            mBind.rvList.show()
            mBind.webContainer.visibility = View.INVISIBLE
            mBind.webContainer.isUserInputEnabled = false
            mBind.webPageControlBar.visibility = View.VISIBLE
            mBind.toolbar.root.visibility = View.INVISIBLE
            mBind.llEye.visibility = View.INVISIBLE
            mBind.bottomBar.root.visibility = View.INVISIBLE
            mBind.dotIndicator.visibility = View.INVISIBLE
        } else {
            // Back to the pager: the home float window returns, the current page is selected
            // again, its WebView goes back to no layer type and the bars reappear.
            showFloatWindow()
            mBind.rootView.setBackgroundColor(Color.WHITE)
            mBind.webContainer.setPageTransformer(null)
            setCurrentIndex(currentIndex)
            mBind.webContainer.isUserInputEnabled = false
            currentWebView?.setLayerType(View.LAYER_TYPE_NONE, null)
            isZoom = false
            mBind.rvList.show(false)
            mBind.webContainer.visibility = View.VISIBLE
            mBind.webPageControlBar.visibility = View.INVISIBLE
            mBind.toolbar.root.visibility = View.VISIBLE
            mBind.bottomBar.root.visibility = View.VISIBLE
            mBind.llEye.visibility = View.VISIBLE
            mBind.dotIndicator.visibility = View.INVISIBLE
            initFunButton()
        }
    }


    /**
     * Activated state shows whether the current WebView can go back or forward.
     */
    private fun initFunButton() {
        currentWebView?.let {
            mBind.bottomBar.webBack.isActivated = it.canGoBack()
            mBind.bottomBar.webNext.isActivated = it.canGoForward()
        }
    }


    /**
     * size, read before the add, is the new tab's index: with 2 tabs it is 2, and the pager jumps
     * there unless runBackground is true. The whole adapter is refreshed and the dots rebuilt.
     */
    fun addTab(url: String? = null, runBackground: Boolean = false) {
        val webViewFragment: WebViewFragment = WebViewFragment.newInstance(url)
        val size = webpagelist.size
        webpagelist.add(webViewFragment)
        webpageAdapter.notifyDataSetChanged()
        initDot(webpagelist.size)

        if (!runBackground) {
            mBind.webContainer.setCurrentItem(size, false)
        }

        mBind.bottomBar.tvTabNum.text = webpagelist.size.toString()
    }

    /**
     * There is always at least one tab: emptying the list adds a blank one and closes the grid.
     * The dots and the count are then rebuilt for the new size.
     */
    fun removeTab(pos: Int) {

        val removeAt = webpagelist.removeAt(pos)
        webpageAdapter.notifyDataSetChanged()
        logE(removeAt, "少时诵诗书")
        logE(webpagelist.size, "少时诵诗书")
        if (webpagelist.isEmpty()) {
            first = true
            webpagelist.add(WebViewFragment.newInstance(null))
            webpageAdapter.notifyDataSetChanged()
            zoomChange(1)
        }
        initDot(webpagelist.size)

        mBind.bottomBar.tvTabNum.text = webpagelist.size.toString()
    }

    /**
     * Rebuilds every dot at 7dp with a 6dp gap before each dot except the first, enables the
     * current one and syncs firstPosition; the try covers a currentIndex without a dot.
     */
    private fun initDot(total: Int) {
        mBind.dotIndicator.removeAllViews()

        for (i in 0 until total) {
            val dot = View(this)
            dot.setBackgroundResource(R.drawable.dot_background)
            dot.isEnabled = false
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                7.dp.toInt(),
                7.dp.toInt()
            )
            if (i != 0) {
                params.leftMargin = 6.dp.toInt()
            }

            mBind.dotIndicator.addView(dot, params)
        }

        try {
            mBind.dotIndicator.getChildAt(currentIndex).isEnabled = true
        } catch (e: Throwable) {
        }

        firstPosition = currentIndex
    }


    // 设置当前page
    fun setCurrentIndex(index: Int) {
        // Errors from the pager are swallowed, so a bad index leaves the page unchanged.
        try {
            mBind.webContainer.setCurrentItem(index, false)
        } catch (e: Throwable) {
        }
    }

    /**
     * Back closes full screen first, then the grid, then steps back in the page history, and only
     * then counts toward exiting.
     */
    override fun onBackPressed() {
        if (isFullScreenViewShow) {
            hideFullScreenViewCallback?.onCustomViewHidden()
            return
        }
        if (isZoom) {
            zoomChange(1)
        } else {
            if (currentWebView != null
                && currentWebView!!.canGoBack()
            ) {
                currentWebView!!.goBack()
            } else {
                exitApp()
            }
        }
    }

    fun exitApp() {
        // Two presses within 2000 ms end the process: a press at 1500 ms exits, while one at 2500
        // ms shows the toast again and starts a new window.
        if (System.currentTimeMillis() - exitLongTime <= 2000) {
            exitProcess(0)
        } else {
            showToast(getString(R.string.exit_app))
            exitLongTime = System.currentTimeMillis()
        }
    }


    /**
     * fullScreen picks the full-screen float window, which also gets commonVm and the hide
     * callback, over the home float window.
     */
    internal fun showFloatWindow(
        fullScreen: Boolean = false,
        hideFullScreenViewCallback: WebChromeClient.CustomViewCallback? = null
    ) {
        if (fullScreen) {
            floatModel.showFullScreenWindow(
                this,
                sensorManger,
                commonVm,
                hideFullScreenViewCallback
            )
        } else {
            floatModel.showHomeFloatWindow(this, sensorManger)
        }
    }


    /**
     * On every resume pending orders are checked, with a background account refresh when that
     * finishes, and the update check runs with this build's version code.
     */
    override fun onResume() {
        super.onResume()
        PayCommander.getInstance().checkHisOrder(this) {
            RequestRepository.getUserAccountBackground()
        }
        PayCommander.getInstance().samsungUpdate(this, BuildConfig.VERSION_CODE)
        startTextInterval()
    }

    override fun onPause() {
        super.onPause()
        stopTextInterval()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // As zoomChange lays out more than one tab: 2 columns in portrait, 3 otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only 2 and 3 are swapped, so a single-column grid stays at 1.
            if (layoutManger.spanCount == 2) {
                layoutManger.spanCount = 3
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (layoutManger.spanCount == 3) {
                layoutManger.spanCount = 2
            }
        }
    }

    override fun onDestroy() {

        logE("User onDestroy", "onDestroy")

        super.onDestroy()

        // Sensors are released after the base class has finished its own teardown.
        sensorManger.onDestroy()
    }


}
