/*
 * Hosts one browser tab: a WebView inside a pull-to-refresh layout that is set up with JavaScript,
 * ad blocking, a download handler and permission prompts, then loads the URL from its arguments or
 * the home URL. Page start and end events arrive over a global event bus. Each instance keeps only
 * events carrying its own random haseCode, so each tab reacts only to its own pages. On page
 * start, the mode, direction and pc query parameters of the URL choose the activity's game control
 * mode, the screen orientation and the desktop user agent. On both start and end, scripts hide
 * parts of known game sites and, in pc mode, stretch the game element over the viewport. Long
 * presses on links or images open a popup menu at the last touch point, and page script can call
 * the fragment itself for the search URL and bookmarks.
 */
package com.elletor.motion.browser.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.hjq.gson.factory.GsonFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.dp
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.logE
import com.elletor.common.ext.toFastJson
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.utils.PermissionUtils
import com.elletor.common.utils.ToastUtils
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.ada.PopupMenuListAdapter
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.bean.BookMarks
import com.elletor.motion.browser.bean.eventbean.WebViewEndEventBean
import com.elletor.motion.browser.bean.eventbean.WebViewStartEventBean
import com.elletor.motion.browser.databinding.WebviewFragmentBinding
import com.elletor.motion.browser.dia.LoginTypeDia
import com.elletor.motion.browser.room.bean.BrowseGameRecord
import com.elletor.motion.browser.ui.LoginAc
import com.elletor.motion.browser.utils.MotionType
import com.elletor.motion.browser.vm.ChromeVm

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import org.adblockplus.libadblockplus.android.settings.AdblockHelper

class WebViewFragment : BaseFragment<ChromeVm, WebviewFragmentBinding>(), View.OnLongClickListener {

    /**
     * Scoped to the activity, so every fragment in that activity and both WebView clients created
     * in initView share this one instance.
     */
    private val commonVm: CommonVm by activityViewModels()
    val innerContainer: LinearLayout
        get() = mBind.frameLayout

    val innerWebView: NestedWebView
        get() = mBind.webView

    /**
     * Replaced by a new window on every long press over a link or image, built by
     * initLoadingWebQuickAction or initImageQuickAction.
     */
    private var quickAction: PopupWindow? = null
    private var popupMenuList: RecyclerView? = null
    /**
     * Hit-test extra from the last long press, the link or image URL; the menu actions read it
     * later, after an item is tapped.
     */
    private var extra: String? = null
    /**
     * Last touch position in WebView coordinates, recorded by the touch listener before a long
     * press fires so the menu can open under the finger.
     */
    private var touchPointX: Int = 0
    private var touchPointY: Int = 0
    /**
     * Measured size of the current popup content; onLongClick uses it to flip the menu left or up
     * near the screen edges.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Whether the last page handled in the logged-in VIP branch carried a numeric mode parameter;
     * comparing it with each new page shows when a configuration appears or disappears.
     */
    private var serviceHaveConfig = false
    /**
     * Whether desktop mode is applied from the pc parameter, so setPc runs only when the value
     * changes.
     */
    private var servicePc: Boolean = false

    /**
     * Created on first use, when initView registers it, because requireContext needs the fragment
     * to be attached.
     */
    private val browserInterface: BrowserInterface by lazy {
        BrowserInterface(requireContext())
    }

    /**
     * Order matters here: clients and settings come first, then hostUrl from the arguments, then
     * the bridges, observers and permission callbacks, and loadUrl comes last so the first page
     * start already finds this fragment's observer registered.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBind.refreshLayout.setOnRefreshListener {
            mBind.webView.reload()
            // Ends the refresh indicator after 120 ms without waiting for the reload to finish.
            mBind.refreshLayout.finishRefresh(120)
        }
        val setting = mBind.webView.settings
        setSettings(setting)
        initAd()
        // The client receives this fragment's haseCode; the bus observers below accept only events
        // whose hashCode equals it.
        mBind.webView.webViewClient = SmWebViewClient(commonVm = commonVm, hashCode = haseCode)
        mBind.webView.webChromeClient = SmWebChromeClient(doLoadingAction, commonVm)
        // If the key is missing or holds null, the home URL is used; newInstance leaves the key
        // out when its url is null.
        hostUrl = arguments?.getString("url", WebPageHelper.homeUrl) ?: WebPageHelper.homeUrl
        mBind.webView.setOnLongClickListener(this)
        // Returns false so the touch still reaches the WebView; the listener only records the
        // position for onLongClick.
        mBind.webView.setOnTouchListener { v, event ->
            touchPointX = event.x.toInt()
            touchPointY = event.y.toInt()
            false
        }
        // When isSamsung() is true, the resource locale is forced to US English before any page
        // loads.
        if (isSamsung()) {
            setWebViewLanguage(mBind.webView)
        }
        // Page script can call this fragment's @JavascriptInterface methods under the name
        // Android, and browserInterface's methods under MotionBrowser.
        mBind.webView.addJavascriptInterface(this, "Android")
        mBind.webView.addJavascriptInterface(browserInterface, "MotionBrowser")
        BrowseGameRecord().toFastJson().logE("测试出来的")
        setGameFun()
        // Installs the permission callbacks on the chrome client before the first load, so page
        // requests made during that load go through them.
        requestWebviewPermission()
        mBind.webView.loadUrl(hostUrl)

    }

    private fun initAd() {
        mBind.webView.setProvider(AdblockHelper.get().provider)
    }

    /**
     * Changes the configuration object of the context's resources and writes it back, so the
     * English locale applies to those resources as a whole, not only to this view.
     */
    fun setWebViewLanguage(webView: WebView) {
        val locale = Locale("en", "US") // 设置为英语
        val config: Configuration = webView.context.resources.configuration
        config.setLocale(locale)
        webView.context.resources.updateConfiguration(
            config,
            webView.context.resources.displayMetrics
        )
    }


    /**
     * Both callbacks are installed only if the chrome client is an SmWebChromeClient; otherwise
     * the safe cast gives null and nothing is set.
     */
    private fun requestWebviewPermission() {
        (mBind.webView.webChromeClient as? SmWebChromeClient)?.onPermissionRequestAction =
            { permission, result ->
                val permissionText = if (permission.contains(Manifest.permission.CAMERA)) {
                    "相机"
                } else {
                    "麦克风"
                }
                PermissionUtils.requestPermission(
                    requireActivity() as AppCompatActivity,
                    permission,
                    permissionText
                ) {
                    // The single answer from the system prompt either grants every resource the
                    // page asked for or denies the whole request.
                    if (it) {
                        result.grant(result.resources)
                    } else {
                        result.deny()
                    }
                }
            }
        (mBind.webView.webChromeClient as? SmWebChromeClient)?.onGeolocationPermissionsShowPromptAction =
            { origin, callback ->
                PermissionUtils.requestPermission(
                    requireActivity() as AppCompatActivity,
                    mutableListOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    "位置"
                ) {
                    // The last argument, false, means the answer is not retained for the origin,
                    // so the page can prompt again later.
                    if (it) {
                        callback?.invoke(origin, true, false)
                    } else {
                        callback?.invoke(origin, false, false)
                    }
                }
            }
    }


    /**
     * 获取模式类型
     */
    fun getFunMode(type: Int): MotionType {
        // Maps the mode query parameter to a control type: 1 to 8 pick the listed modes, while 0,
        // -1 and any other value give NONE. For example, mode=3 gives WASD.
        return when (type) {
            0 -> {
                MotionType.NONE
            }

            1 -> {
                MotionType.CLICK
            }

            2 -> {
                MotionType.KEYBOARD
            }

            3 -> {// WASD
                MotionType.WASD
            }

            4 -> {
                MotionType.MOUSE
            }

            5 -> {
                MotionType.LEFT_RIGHT_LONG
            }

            6 -> {
                MotionType.RUN
            }

            7 -> {
                MotionType.SCREEN
            }

            8 -> {
                MotionType.DRAG
            }

            else -> {
                MotionType.NONE
            }
        }
    }

    /**
     * Called for every page start on any tab; the hashCode check drops events that come from other
     * fragments' clients.
     */
    private val webviewStartObserver = Observer<WebViewStartEventBean> { event ->
        if (event.hashCode == haseCode) {
            // Stored before any other check so isOwnSite judges bridge calls against the page that
            // is starting now.
            pageUrl = event.url
            event.url.logE("透传过来的url")
            displayWebJs(event.url)
            val url = event.url
            // A null URL while a configuration is active resets everything: the control mode goes
            // to NONE, desktop mode is turned off and the orientation returns to portrait.
            if (url == null && serviceHaveConfig) {// 代表服务器是没配置的
                serviceHaveConfig = false
                (requireActivity() as? ChromeAc)?.setGameFunByConfig(MotionType.NONE)
                if (servicePc) {
                    servicePc = false
                    setPc(false)
                }
                // Compares against the activity's current request, so the orientation is written
                // only when the two differ.
                if (requireActivity().requestedOrientation != orientationType) {
                    orientationType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    requireActivity().requestedOrientation = orientationType
                }
            } else if (url != null) {
                // If parsing fails, uri stays null and all configuration is skipped for this page.
                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    null
                }
                if (uri != null) {
                    // Missing or non-numeric parameters fall back to defaults: mode to -1 (no
                    // configuration), direction and pc to 0 (portrait and mobile).
                    val mode = try {
                        uri.getQueryParameter("mode")?.toInt() ?: -1
                    } catch (e: Throwable) {
                        -1
                    }
                    val direction = try {
                        uri.getQueryParameter("direction")?.toInt() ?: 0
                    } catch (e: Throwable) {
                        0
                    }
                    // Only direction=1 selects landscape; direction=2, for example, stays
                    // portrait.
                    val innerOrientation = if (direction == 1) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val pc = try {
                        uri.getQueryParameter("pc")?.toInt() ?: 0
                    } catch (e: Throwable) {
                        0
                    }
                    // A page counts as configured whenever mode is present and numeric, even
                    // mode=0, which getFunMode maps to NONE.
                    val newServiceHaveConfig = mode != -1
                    val newServicePc = pc != 0
                    // Control modes, serviceHaveConfig and oldMode change only for logged-in VIP
                    // users. Other users keep the current values, while the orientation and
                    // desktop mode below still follow the URL.
                    if (LoginManager.isLogin() && isVip()) {
                        // When a configuration appears or vanishes, the new state and mode are
                        // stored, then getFunMode(mode) or NONE is applied to the activity.
                        if (newServiceHaveConfig != serviceHaveConfig) { // 服务器配置有变化
                            serviceHaveConfig = newServiceHaveConfig
                            oldMode = mode
                            if (newServiceHaveConfig) {// 设置模式
                                (requireActivity() as? ChromeAc)?.setGameFunByConfig(
                                    getFunMode(mode)
                                )
                            } else {
                                (requireActivity() as? ChromeAc)?.setGameFunByConfig(MotionType.NONE)
                            }
                        } else if (serviceHaveConfig) {// 切换模式
                            // Still configured but with a different mode: mode=1 followed by
                            // mode=3 switches to WASD and remembers 3. The same mode again does
                            // nothing.
                            if (mode != oldMode) {
                                oldMode = mode
                                (requireActivity() as? ChromeAc)?.setGameFunByConfig(getFunMode(mode))
                            }
                        }
                    }
                    // A logged-out user who opens a configured page gets a login dialog, whose
                    // exitAction callback starts LoginAc.
                    if (!LoginManager.isLogin()) {
                        if (newServiceHaveConfig) {
                            val dia = LoginTypeDia(requireActivity())
                            dia.exitAction = {
                                val intent = context?.let {
                                    // Falls back to an empty Intent when the fragment has no
                                    // context.
                                    Intent(it, LoginAc::class.java)
                                } ?: Intent()
                                startActivity(intent)
                            }
                            dia.show()
                        }
                    }
                    // The orientation changes only when it differs from the last one applied.
                    // Before the activity is rotated, appBarExpanded gets true for portrait and
                    // false for landscape.
                    if (orientationType != innerOrientation) {
                        orientationType = innerOrientation
                        (requireActivity() as? ChromeAc)?.let {
                            val expand = innerOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            it.appBarExpanded(expand, false)
                        }
                        requireActivity().requestedOrientation = orientationType
                    }
                    // The user agent is switched only on change; setPc moves the WebView between
                    // the desktop agent and the default one.
                    if (newServicePc != servicePc) {
                        servicePc = newServicePc
                        setPc(newServicePc)
                    }
                    // In desktop mode the elements with ids game-container and game are pinned
                    // over the viewport twice: once by a stylesheet rule and once by inline
                    // styles. The rule also matches elements added later, while the inline version
                    // needs the element to exist now.
                    if (servicePc) {
                        injectCss(mBind.webView, "game-container")
                        injectFullscreenJavaScript(mBind.webView, "game-container")
                        injectCss(mBind.webView, "game")
                        injectFullscreenJavaScript(mBind.webView, "game")
                    }
                }
            }
        }
    }

    /**
     * Applies the same tab filter on page finish; a null URL returns here, so the end handler
     * never resets the configuration.
     */
    private val webviewEndObserver = Observer<WebViewEndEventBean> {
        if (it.hashCode == haseCode) {
            it.url.logE("透传过来的url")
            val url = it.url ?: return@Observer
            // Acts only on URLs containing lagged.com; other pages return at once.
            laggedGameClick(url)
            displayWebJs(url)
            // Repeats the full-viewport injection after load, when the game elements are more
            // likely to exist; each pass appends another style element to the page.
            if (servicePc) {
                injectCss(mBind.webView, "game-container")
                injectFullscreenJavaScript(mBind.webView, "game-container")
                injectCss(mBind.webView, "game")
                injectFullscreenJavaScript(mBind.webView, "game")
            }
        }
    }

    /**
     * Last mode sent to the activity, so later pages with the same mode do not apply it again.
     */
    private var oldMode: Int = -1
    /**
     * Orientation last requested by this fragment; each page's direction parameter is compared
     * with it.
     */
    private var orientationType: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//默认为竖屏
    private var hostUrl: String = WebPageHelper.homeUrl

    /** The page now loading or shown; the bridge reads it off the main thread. */
    @Volatile
    private var pageUrl: String? = null

    /** True when no page has started yet or the page has the home page's scheme and host. */
    private fun isOwnSite(): Boolean {
        // A missing pageUrl returns true before parsing, so bridge calls made before the first
        // page start count as the app's own site. Scheme and authority must both match, and
        // authority includes the port, so the home host on another scheme or port fails.
        val page = Uri.parse(pageUrl ?: return true)
        val home = Uri.parse(WebPageHelper.homeUrl)
        return page.scheme == home.scheme && page.authority == home.authority
    }


    /**
     * Random for each fragment instance, so each tab has its own key for matching bus events.
     */
    val haseCode: Int = UUID.randomUUID().hashCode()
    /**
     * Progress callback passed to the chrome client: 100 hides the bar, and any other value shows
     * it with that progress.
     */
    val doLoadingAction: (Int) -> Unit = {
        if (it == 100) {
            mBind.progressBar.visibility = View.GONE
        } else {
            mBind.progressBar.visibility = View.VISIBLE
        }
        mBind.progressBar.progress = it
    }

    /**
     * Default bookmarks, read once from the asset settings/bookmarks.json on first use, with a
     * newline after each line; useLines closes the reader when reading ends.
     */
    private val bookStr: String by lazy {
        val open = requireActivity().assets.open("settings/bookmarks.json")
        // 读取文件内容
        val builder = StringBuilder()
        val reader = BufferedReader(InputStreamReader(open))
        reader.useLines { lines ->
            lines.forEach { line ->
                builder.append(line).append("\n")
            }
        }
        val fileContent = builder.toString()
        fileContent
    }

    /**
     * Runs the hiding scripts now and again 200 ms later, posted on the refresh layout, so
     * elements the page adds within that delay are also hidden.
     */
    private fun displayWebJs(url: String?) {
        realDisplayWebJs(url)
        mBind.refreshLayout.postDelayed({
            realDisplayWebJs(url)
        }, 200)
    }

    /**
     * Each site check runs on its own, so a URL that matches several sites runs all of their
     * blocks; a null URL matches none.
     */
    private fun realDisplayWebJs(url: String?) {
        if (isPoki(url)) {
            displayJs("nav")
            displayJs("cjI2e42faicGCm1ksKXp V1p5wIzdoQ_efy5r0jKb eVrsZ3G2gCE_CChlXGYj")
            displayContents()
        }
        if (isSilverGames(url)) {
            displayJs("header")
            displayJs("color-1")
            displayJs("category-teaser color-1")
            displayJs("category-description")
            // Hides every h2 and h3 in the whole document, not only those inside one container.
            displayH2()
            displayJs("footer")
            displayJs("enigma-watermark")
            displayJs("ima-sdk-frame")
            displayJs("ima-sdk-frame")
        }
        if (isCrazyGames(url)) {
            displayJs("czyHeader")
            displayJs("mobileGamePageContent MuiBox-root css-1ezvrp6")
            displayJs("mainActionContainer css-120u1oi")
        }
    }

    /**
     * Sets the onclick of the element with id pregametap so that a tap calls the page's startGame
     * with that element; pages without the element are left unchanged.
     */
    private fun laggedGameClick(url: String) {
        if (!url.contains("lagged.com")) {
            return
        }
        val jsCode = """
        (function() {
            var element = document.getElementById('pregametap');
            if (element) {
                element.onclick = function() { startGame(this); };
            }
        })();
    """
        mBind.webView.evaluateJavascript(jsCode) { result ->
        }
    }

    /**
     * Appends a new style element with one id rule that covers the viewport with a black,
     * scrollable layer at z-index 9999. Because it is a selector rule, it also applies to a
     * matching element that appears later.
     */
    private fun injectCss(webView: WebView, idName: String) {
        val script = """
        (function() {
            var style = document.createElement('style');
            style.innerHTML = `
                #$idName {
                    background-color: black;
                    position: fixed;
                    top: 0;
                    left: 0;
                    margin-left: 0;
                    margin-top: 0;
                    width: 100vw;
                    height: 100vh;
                    z-index: 9999;
                    overflow: auto;
                }
            `;
            document.head.appendChild(style);
        })();
    """
        script.logE("输出一下---")
        webView.evaluateJavascript(script) { result ->
        }
    }


    /**
     * Sets the same layout as injectCss directly on the element's inline style, without the black
     * background; it does nothing if no element has that id at call time.
     */
    private fun injectFullscreenJavaScript(webView: WebView, idName: String) {
        val script = """
        (function() {
            var div = document.getElementById('$idName');
            if (div) {
                div.style.position = 'fixed';
                div.style.top = '0';
                div.style.left = '0';
                div.style.marginLeft = '0';
                div.style.marginTop = '0';
                div.style.width = '100vw';
                div.style.height = '100vh';
                div.style.zIndex = '9999';
                div.style.overflow = 'auto';
            }
        })();
    """
        script.logE("输出一下")
        webView.evaluateJavascript(script) { result ->
        }
    }


    private fun displayH2() {
        val script = """
        (function() {
            var h2Elements = document.querySelectorAll('h2');
            for (var i = 0; i < h2Elements.length; i++) {
                h2Elements[i].style.display = 'none';
            }
            var h3Elements = document.querySelectorAll('h3');
            for (var i = 0; i < h3Elements.length; i++) {
                h3Elements[i].style.display = 'none';
            }
        })();
    """
        mBind.webView.evaluateJavascript(script, null)
    }

    /**
     * Each name is tried both as an id and as a class name. A space-separated value such as
     * category-teaser color-1 matches elements that carry all of those classes, while the id
     * lookup needs the exact whole string.
     */
    private fun displayJs(idOrClass: String) {
        val script = """
        (function() {
            var element = document.getElementById('$idOrClass');
            if (element) {
                element.style.display = 'none';
            }
            var elements = document.getElementsByClassName('$idOrClass');
            for (var i = 0; i < elements.length; i++) {
                elements[i].style.display = 'none';
            }
        })();
    """

        mBind.webView.evaluateJavascript(script) { result ->
        }
    }

    /**
     * Matches only divs whose style attribute is exactly display: contents; and hides them.
     */
    private fun displayContents() {
        val script = """
        (function() {
            var elements = document.querySelectorAll('div[style="display: contents;"]');
            for (var i = 0; i < elements.length; i++) {
                elements[i].style.display = 'none';
            }
        })();
    """
        mBind.webView.evaluateJavascript(script, null)
    }

    /**
     * Two exact language home URLs are excluded, so only those exact strings keep their layout
     * while the site's other pages are trimmed.
     */
    private fun isPoki(url: String?): Boolean {
        return url?.contains("poki.com") == true && url != "https://poki.com/zh" && url != "https://poki.com/en"
    }

    /**
     * Plain substring match, so the name counts anywhere in the URL, including in a query.
     */
    private fun isSilverGames(url: String?): Boolean {
        return url?.contains("silvergames.com") == true
    }

    private fun isCrazyGames(url: String?): Boolean {
        return url?.contains("crazygames.com") == true
    }

    /**
     * Registered with observeForever, so the observers stay active whatever the lifecycle state
     * until onDestroyView removes them.
     */
    private fun setGameFun() {
        LiveEventBus.get(WebViewStartEventBean::class.java).observeForever(webviewStartObserver)
        LiveEventBus.get(WebViewEndEventBean::class.java).observeForever(webviewEndObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView's history into the same bundle as the fragment's state.
        mBind.webView.saveState(outState)
    }

    fun isHome(): Boolean {
        // Decided from the WebView's current URL, which can be null before the first load.
        return WebPageHelper.isHome(mBind.webView.url)
    }

    companion object {

        /**
         * A null url leaves the argument out, so initView loads the home URL.
         */
        fun newInstance(url: String? = null): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            url?.let {
                bundle.putString("url", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the WebView's own pause state in step with the fragment.
        mBind.webView.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        mBind.webView.onPause()
    }

    override fun onDestroyView() {
        // The observers were registered with observeForever and are not tied to the lifecycle, so
        // they must be removed here or they would keep calling into this destroyed view.
        mBind.webView.destroy()
        LiveEventBus.get(WebViewStartEventBean::class.java).removeObserver(webviewStartObserver)
        LiveEventBus.get(WebViewEndEventBean::class.java).removeObserver(webviewEndObserver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sets the WebView up for full web apps: script, popup windows, storage, geolocation, mixed
     * content and zoom. It also installs the download listener, which hands every download to an
     * outside app.
     */
    @SuppressLint("WrongConstant", "SetJavaScriptEnabled")
    private fun setSettings(setting: WebSettings) {
        //使用 setJavaScriptEnabled() 来设置 WebView 是否允许执行 JavaScript。默认值为false。设置为true会提高webview被攻击的风险；
        setting.javaScriptEnabled = true
        //设置是否可以在 JavaScript 中打开窗口。默认值false
        setting.javaScriptCanOpenWindowsAutomatically = true
        //设置 WebView 是否允许加载文件系统中的文件。
        setting.allowFileAccess = true
        //设置 WebView 是否支持页面缩放。
        setting.setSupportZoom(true)
        //设置 WebView 是否以概览模式加载页面，即缩小内容以适应屏幕宽度。
        setting.setLoadWithOverviewMode(true)

        //设置是否允许在不需要用户手势的情况下播放媒体内容。默认值是true。
        setting.mediaPlaybackRequiresUserGesture = false
        setting.builtInZoomControls = true
        //设置是否显示页面的缩放控件。默认值为true。
        setting.displayZoomControls = false
        // 使用默认缓存策略
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        //设置页面的布局算法。
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        //设置WebView是否支持多窗口功能。默认值为false。
        setting.setSupportMultipleWindows(true)
        //设置是否启用地理位置访问权限。
        setting.setGeolocationEnabled(true)
        //设置本地地理数据的存储路径
        setting.setGeolocationDatabasePath(
            requireActivity().getDir("geolocation", 0).path
        )
        //设置表单数据自动保存
        setting.setSaveFormData(true)
        //确保 DOM 存储启用。
        setting.setDomStorageEnabled(true)
        //设置是否开启数据库存储 API 权限。默认值为false。
        setting.setDatabaseEnabled(true)

        // 设置是否屏蔽图片加载
        setting.blockNetworkImage = false
        // https中的图片无法显示 开启此配置后可以混合加载
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 设置是否启用密码保存对话框
        setting.savePassword = true
        //设置支持缩放
        setting.builtInZoomControls = true
        // 支持 viewport 元标签指定的宽度。
        setting.useWideViewPort = true


        // Every listener argument except the URL is ignored; the system chooses an app to open the
        // URL.
        mBind.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            downloadByBrowser(url)
        }
    }

    //调用系统浏览器下载文件的逻辑
    private fun downloadByBrowser(url: String) {
        // If no app can view the URL, the exception is caught and only logged, and nothing is
        // downloaded.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setData(Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks what lies under the press: a link gets the three-item link menu, an image or image
     * link gets the copy menu, and anything else returns false so the WebView's default long-press
     * handling goes on.
     */
    override fun onLongClick(v: View): Boolean {
        val result = mBind.webView.getHitTestResult();
        val type = result.type;
        extra = result.extra;
        Log.e("ssssssssssss", "" + type)
        var hitTestResult = true;
        when (type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> {// 长按链接弹出的菜单
                initLoadingWebQuickAction()
            }

            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                initImageQuickAction()
            }

            else -> {
                hitTestResult = false;
            }
        }
        if (hitTestResult) {
            // Flips the menu to the left of or above the touch point when it would pass the screen
            // edge. For example, on a 1080-pixel-wide screen with a 400-pixel menu, a touch at
            // x=900 opens the menu at x=500.
            val point = Point()
            requireActivity().windowManager.defaultDisplay.getSize(point)
            var realX = touchPointX
            var realY = touchPointY
            if (touchPointX + mWidth > point.x) {
                realX = touchPointX - mWidth
            }
            if (touchPointY + mHeight > point.y) {
                realY = touchPointY - mHeight
            }
            // 弹出菜单
            quickAction?.showAtLocation(v, Gravity.TOP or Gravity.START, realX, realY)
            return true
        }
        return false;
    }

    /**
     * Builds a new popup on every call. The item position chooses the action: 0 opens extra in a
     * new tab, 1 calls addTab with true, and 2 copies extra.
     */
    private fun initLoadingWebQuickAction() {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null)
        val virus: ArrayList<String> = ArrayList()
        virus.add("新窗口打开")
        virus.add("后台打开")
        virus.add("复制链接")
        popupMenuList = view.findViewById(R.id.popup_menu_list)
        val adapter = PopupMenuListAdapter()
        adapter.setList(virus)
        adapter.setOnItemClickListener { adapter, view, position ->
            quickAction?.dismiss()
            if (position == 0) {
                (requireActivity() as? ChromeAc)?.let { it.addTab(extra) }
            } else if (position == 1) {
                (requireActivity() as? ChromeAc)?.let { it.addTab(extra, true) }
            } else if (position == 2) {
                copyToClipboard()
            }
        }

        popupMenuList?.adapter = adapter
        // Fixed width of 150 dp; the height follows the content.
        quickAction = PopupWindow(150.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT);
        quickAction?.contentView = view;
        // Focusable and outside-touchable, with a transparent background set, so a tap outside the
        // popup dismisses it.
        quickAction?.isFocusable = true;
        quickAction?.isOutsideTouchable = true;
        quickAction?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 测量尺寸
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Measured without constraints before it is shown, so onLongClick knows the size it needs
        // for edge flipping.
        mHeight = view.getMeasuredHeight();
        mWidth = view.getMeasuredWidth();
    }

    /**
     * Same popup as the link menu but with a single copy entry, so position 0 copies extra.
     */
    private fun initImageQuickAction() {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null)
        val virus: ArrayList<String> = ArrayList()
        virus.add("复制链接")
        popupMenuList = view.findViewById(R.id.popup_menu_list)
        val adapter = PopupMenuListAdapter()
        adapter.setList(virus)
        adapter.setOnItemClickListener { adapter, view, position ->
            quickAction?.dismiss()
            if (position == 0) {
                copyToClipboard()
            }
        }

        popupMenuList?.adapter = adapter
        quickAction = PopupWindow(150.dp.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT);
        quickAction?.contentView = view;
        quickAction?.isFocusable = true;
        quickAction?.isOutsideTouchable = true;
        quickAction?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 测量尺寸
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        mHeight = view.getMeasuredHeight();
        mWidth = view.getMeasuredWidth();
    }

    /**
     * Copies extra, the URL from the last long press, as plain text; if the clipboard service is
     * unavailable, a toast is shown instead.
     */
    private fun copyToClipboard() {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("copy_link", extra)
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
        } else {
            ToastUtils.showDefaultToast("不支持复制功能")
        }
    }

    /**
     * Reports the WebView's current desktop flag, which setPc changes.
     */
    fun isPc(): Boolean {
        return mBind.webView.isPc
    }

    /**
     * Passes the choice to NestedWebView: setPc() for true, setDefaultUa() for false.
     */
    fun setPc(isPc: Boolean) {
        if (isPc) {
            mBind.webView.setPc()
        } else {
            mBind.webView.setDefaultUa()
        }
    }

    /**
     *  获取搜索的地址
     */
    @JavascriptInterface
    fun getSearchUrl(): String {
        // Every page can call this method with no site check, unlike the bookmark methods.
        return WebPageHelper.baseSearchUrl
    }

    /**
     * 获取书签
     */
    @JavascriptInterface
    fun getBookMarks(): String {
        // Only the app's own site reads them; any other page gets nothing.
        if (!isOwnSite()) return ""
        // The page's own bookmarks once it has set some, else the default list.
        return LocalSave.bookmark.takeIf { it.bookmarks.isNotEmpty() }?.toFastJson() ?: bookStr
    }

    /**
     * 设置书签
     */
    @JavascriptInterface
    fun setBookMarks(bookStr: String) {
        // Writes from other sites are ignored, and so are blank input, unparsable JSON and JSON
        // that is not BookMarks; only a successful parse replaces the saved bookmarks.
        if (!isOwnSite()) return
        val bookMarks: BookMarks? = try {
            if (bookStr.isNotBlank()) {
                val bookMarks = GsonFactory.getSingletonGson()
                    .fromJson<Any>(bookStr, BookMarksTypeToken().type)
                bookMarks as? BookMarks
            } else {
                null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (bookMarks != null) {
            LocalSave.bookmark = bookMarks
        }
    }

    /**
     * setInitialScale takes a percentage: landscape asks for 1 percent and portrait for 100
     * percent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        "走了fragment".logE()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBind.webView.setInitialScale(1)
        } else {
            mBind.webView.setInitialScale(100)
        }
    }
}
