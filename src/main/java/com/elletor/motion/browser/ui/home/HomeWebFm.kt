/*
 * Hosts a WebView showing WebPageHelper.homeUrl with pull-to-refresh, and sends every navigation
 * that WebPageHelper.isHome rejects to ChromeAc as a "searchUri" extra instead of loading it in
 * place. Two LoginManager LiveData streams are observed for the fragment's whole life: one reloads
 * the toolbar avatar, the other clears the banner for VIP accounts. A banner ad is requested on
 * each resume, but only while the container is empty. The toolbar opens the Mine tab in HomeAc or
 * launches QueryActivity, whose OK result is routed to ChromeAc the same way as intercepted links.
 */
package com.elletor.motion.browser.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.elletor.common.ad.AdCommander
import com.elletor.common.ad.OnSmBannerAdListener
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.getPx2dp
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.login.isVip
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.motion.browser.ChromeAc
import com.elletor.motion.browser.R
import com.elletor.motion.browser.base.AdConstants
import com.elletor.motion.browser.base.HttpPost
import com.elletor.motion.browser.databinding.FmHomeWebBinding
import com.elletor.motion.browser.ui.HomeAc
import com.elletor.motion.browser.ui.model.HomeVm
import com.elletor.motion.browser.web.QueryActivity
import com.elletor.motion.browser.web.WebPageHelper
import com.template.image.loadCircleImage

class HomeWebFm: BaseFragment<HomeVm, FmHomeWebBinding>() {

    /**
     * The client is installed before loadUrl at the end, so the very first navigation from the
     * home page is already intercepted.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val settings = mBind.webView.settings
        setSettings(settings)
        mBind.refreshLayout.setOnRefreshListener {
            // The indicator is finished with 500 right away rather than when the reload completes,
            // because the reload is not awaited.
            mBind.refreshLayout.finishRefresh(500)
            mBind.webView.reload()
        }
        mBind.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, toString on the null Uri yields the text "null", which is
                // what isHome and the extra then receive.
                if(WebPageHelper.isHome(request?.url.toString())){
                    // Home URLs fall through to the default, which returns false and lets this
                    // WebView load them itself. Returning true below cancels the in-place load.
                    return super.shouldOverrideUrlLoading(view, request)
                }
                val context: Context = requireActivity()
                val intent = Intent(context, ChromeAc::class.java)
                intent.withArguments("searchUri" to request?.url.toString())
                if (context !is Activity) {
                    intent.newTask()
                }
                context.startActivity(intent)
                return true
            }
        }
        LoginManager.imageUrlLive?.let { liveData ->
            val observer = Observer<String> {
                // Any exception from loading the avatar is discarded, not propagated into the
                // LiveData dispatch.
                runCatching {
                    mBind.toolbar.userIcon.loadCircleImage(it, error = R.drawable.ic_user_default_avaot)
                }
            }
            // observeForever ignores the fragment lifecycle, so updates keep arriving even while
            // the view is stopped, and a value already set is delivered at once.
            liveData.observeForever(observer)
            // Stop observing once the fragment is destroyed
            runMian {
                this@HomeWebFm.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }
        // The home page is loaded only after the settings and client above are applied.
        mBind.webView.loadUrl(WebPageHelper.homeUrl)
        LoginManager.userAccountLive?.let { liveData ->
            val observer = Observer<UserAccountBean> {
                runCatching {
                    // Only the VIP case touches the container. A non-VIP update leaves it as it
                    // is.
                    if(isVip()){
                        mBind.adView.removeAllViews()
                        mBind.adView.show(false)
                    }
                }
            }
            liveData.observeForever(observer)
            // Stop observing once the fragment is destroyed
            runMian {
                this@HomeWebFm.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }
    }

    /**
     * The request runs inside the HttpPost.isAdOpen callback. The childCount check keeps a banner
     * that is already shown from being requested again on every resume.
     */
    fun loadAd(){
        HttpPost.isAdOpen {
            if(mBind.adView.childCount<=0) {
                AdCommander.getInstance()?.showBannerAd(
                    requireActivity() as ComponentActivity,
                    id = AdConstants.AD_HOME_BANNER_ID,
                    width = ScreenUtil.getScreenWidth().getPx2dp().toInt(),
                    height = 0,
                    listener = object : OnSmBannerAdListener {
                        override fun onReceived(mAdView: View) {
                            mAdView?.let {
                                // Clearing first keeps at most one banner view in the container.
                                mBind.adView.removeAllViews()
                                mBind.adView.addView(it)
                            }
                        }
                        override fun onShow() {}
                        override fun onError(adID: String) {}
                        override fun onClick() {}
                        override fun onClose() {
                            // Emptying the container lets the next loadAd call, on the next
                            // resume, request a fresh banner.
                            mBind.adView.removeAllViews()
                        }
                        override fun onLeftApplication() {}
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mBind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // loadAd runs before the WebView resumes, on every resume, including the first.
        loadAd()
        mBind.webView.onResume()
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding is still reachable, before the base class
        // tears the view down.
        mBind.webView.destroy()
        super.onDestroyView()

    }

    private fun setSettings(setting: WebSettings) {
        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        // File access and form and password saving are enabled along with JavaScript and DOM
        // storage.
        setting.allowFileAccess = true
        setting.setSupportZoom(true)
        setting.loadWithOverviewMode = true
        setting.mediaPlaybackRequiresUserGesture = false
        setting.builtInZoomControls = true
        setting.displayZoomControls = false
        // LOAD_NO_CACHE makes each load, including pull-to-refresh, go to the network instead of
        // the HTTP cache.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        setting.setSupportMultipleWindows(true)
        setting.setGeolocationEnabled(true)
        // The geolocation database is kept in the app's private "geolocation" directory, since
        // mode 0 is Context.MODE_PRIVATE.
        setting.setGeolocationDatabasePath(requireActivity().getDir("geolocation", 0).path)
        setting.saveFormData = true
        setting.domStorageEnabled = true
        setting.databaseEnabled = true
        setting.blockNetworkImage = false
        setting.savePassword = true
        setting.builtInZoomControls = true
        setting.useWideViewPort = true
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.toolbar.userIcon.onClick {
            (requireActivity() as? HomeAc)?.selectMine()
        }
        mBind.toolbar.queryButton.onClick {
            // "search_bar" is the shared-element transition name that pairs the clicked view with
            // its counterpart in QueryActivity.
            ActivityLauncher.startActivity(requireActivity().activityResultRegistry)
                .launch(
                    Intent(requireActivity(), QueryActivity::class.java).apply {
                        putExtra("url", "")
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        it,
                        "search_bar"
                    )
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Only RESULT_OK with a non-null searchUri extra opens ChromeAc. A cancel
                        // or a missing extra does nothing.
                        result.data?.let {
                            it.getStringExtra("searchUri")?.let { uri ->
                                val context: Context = requireActivity()
                                val intent = Intent(context, ChromeAc::class.java)
                                intent.withArguments("searchUri" to uri)
                                if (context !is Activity) {
                                    intent.newTask()
                                }
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            // The default window animation is turned off so that only the shared-element
            // transition plays.
            requireActivity().overridePendingTransition(0, 0)
        }
    }

}
