/*
 * Loads the url extra into the WebView once, with JavaScript and DOM storage on. The chrome client
 * copies each title the page reports into the top bar. open packs the url under KEY_URL for
 * initView to read.
 */
package com.elletor.motion.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.elletor.motion.browser.databinding.AcCommonWebBinding

/**
 * A plain web page screen (agreements, privacy policy, renewal notes): the page's title in the top
 * bar, Back goes back in the page's history before closing.
 */
class CommonWebAc : BaseActivity<BaseVM, AcCommonWebBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes "" rather than null, since loadUrl takes a non-null String.
        val url = intent.getStringExtra(KEY_URL).orEmpty()
        with(mBind.wbCommon) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title clears the bar rather than failing.
                    mBind.titleRoot.setTitleText(title.orEmpty())
                }
            }
            loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBind.wbCommon.canGoBack()) {
            mBind.wbCommon.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mBind.wbCommon.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Written by open and read back in initView; both must use this key.
         */
        private const val KEY_URL = "url"

        /** Opens url in this screen. */
        @JvmStatic
        fun open(context: Context, url: String) {
            val intent = Intent(context, CommonWebAc::class.java).withArguments(KEY_URL to url)
            // Android refuses to start an activity from a non-Activity context without the
            // new-task flag, so only that case goes through newTask.
            if (context !is android.app.Activity) intent.newTask()
            context.startActivity(intent)
        }
    }
}
