/*
 * Shows a screen whose WebView renders an HTML string, with an optional title in the header bar.
 * The start function puts urlData and title into intent extras and launches the screen, and the
 * title is read back from those extras through lazyField delegates. The page body is taken from
 * the shared LocalSave.urlData, encoded as base64 and loaded once in initView. After loading and
 * on each progress update, a script caps every image at the view width. The WebView is paused,
 * resumed and destroyed along with the activity, and LocalSave.urlData is cleared once the screen
 * finishes.
 */
package com.elletor.motion.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.base.LocalSave
import com.elletor.motion.browser.databinding.AcActiviteSignBinding
import kotlin.reflect.KProperty

class SignActiviteAc : BaseActivity<BaseVM, AcActiviteSignBinding>() {

    // Reads the intent extra named after the property
    private var urlData: String? by lazyField { activity: Activity?, property: KProperty<*> ->
        val name = property.name
        // String does not implement Parcelable, so this check is false and the extra is read
        // through getSerializableExtra.
        if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name) as? String
        } else {
            activity?.intent?.getSerializableExtra(name) as? String
        }
    }
    private var title: String? by lazyField { activity: Activity?, property: KProperty<*> ->
        val name = property.name
        if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name) as? String
        } else {
            activity?.intent?.getSerializableExtra(name) as? String
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val setting = mBind.webView.settings

        setSettings(setting)
        // A missing or non-String title extra leaves the header text as the layout sets it.
        title?.let { mBind.title.setTitleText(it) }

        mBind.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Images that arrive after the first pass are scaled again, since the script also
                // runs here and on every progress change; running it twice leaves the same styles.
                view?.run { imgReset(view) }
            }
        }

        mBind.webView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                view?.run { imgReset(view) }
            }
        }

        // Base64 content keeps characters such as '#' and '%' in the HTML from being read as URL
        // syntax by loadData; when LocalSave.urlData is null nothing is loaded and the WebView
        // stays blank.
        LocalSave.urlData?.let { mBind.webView.loadData( Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),"text/html; charset=UTF-8","base64") }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's own processing while the screen is in the background.
        mBind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBind.webView.onResume()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy tears down the activity.
        mBind.webView.destroy()
        // Cleared when the screen finishes so the next opening of this screen cannot show the
        // previous page.
        if (isFinishing) {
            // After a configuration change isFinishing is false, so the recreated screen still
            // finds the same HTML.
            LocalSave.urlData = null
        }
        super.onDestroy()
    }

    // Scales every image on the page to fit the view width
    private fun imgReset(webView: WebView) {
        webView .loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++) {" + "var img = objs[i]; "
                + " img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "}" + "" + "})()")
    }

    private fun setSettings(setting: WebSettings) {
        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.allowFileAccess = true
        setting.setSupportZoom(true)
        // Page text is drawn at 150 percent of its normal size.
        setting.textZoom = 150
        setting.loadWithOverviewMode = true
        setting.mediaPlaybackRequiresUserGesture = false
        setting.builtInZoomControls = false
        setting.displayZoomControls = false
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        setting.setSupportMultipleWindows(true)
        setting.setGeolocationEnabled(true)
        setting.setGeolocationDatabasePath(getDir("geolocation", 0).path)
        setting.saveFormData = true
        setting.domStorageEnabled = true
        setting.databaseEnabled = true
        setting.blockNetworkImage = false
        setting.savePassword = true
        setting.useWideViewPort = true
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    companion object {
        fun start(activity: Context , urlData : String? , title : String?) {
            // Each extra is keyed by the name of the matching delegated property, so the names
            // must match urlData and title for the delegates to find them.
            val pairs = arrayOf<Pair<String, Any?>>("urlData" to urlData, "title" to title)
            val intent = Intent(activity, SignActiviteAc::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            // A context that is not an Activity cannot start an activity in its own task, so
            // newTask is applied to the intent in that case.
            if (activity !is Activity) {
                intent.newTask()
            }
            activity.startActivity(intent)
        }
    }
}
