/*
 * Holds callback slots for WebView page and window events. Each slot defaults to a no-op lambda,
 * so callers can invoke any of them before a screen assigns its own handler. A screen replaces the
 * lambdas to react to loading updates, page start and finish, fullscreen video, and window
 * creation or closing.
 */
package com.elletor.motion.browser.web

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elletor.common.base.BaseVM

class CommonVm : BaseVM() {
    var doLoadingAction: (Int) -> Unit = {

    }

    var onPageFinishedAction: ((view: WebView, url: String) -> Unit) = { view, url ->

    }
    var onPageStartedAction: ((view: WebView, url: String, icon: Bitmap?) -> Unit) = { view, url, icon ->

    }
    //设置视频全屏播放或者退出全屏播放
    var setFullScreenViewStatusAction: ((view: View?, isFullScreen: Boolean, callback: WebChromeClient.CustomViewCallback?) -> Unit) =
        { _, _, _ ->

        }

    /**
     * 可以多窗口
     */
    var onCreateWindow: ((view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) -> Unit) =
        { _, _, _, _ ->

        }

    /**
     * 是否关闭界面
     */
    var onCloseWindow: ((window: WebView) -> Unit) = {

    }
}
