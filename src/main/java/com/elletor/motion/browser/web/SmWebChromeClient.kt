/*
 * Passes page events from a WebView to the app: title and icon changes are written into the
 * history and collection tables on the IO dispatcher, load progress goes to doLoadingAction, and
 * new-window and fullscreen-video requests go to commonVm. Camera and microphone requests are
 * translated into Android permission names and handed, with the original request, to
 * onPermissionRequestAction. Geolocation prompts go to onGeolocationPermissionsShowPromptAction.
 * If either action is unset, that request is left unanswered.
 */
package com.elletor.motion.browser.web

import android.Manifest
import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.motion.browser.room.RoomDb

class SmWebChromeClient(val doLoadingAction: (Int) -> Unit, val commonVm: CommonVm) : WebChromeClient(){

    var onGeolocationPermissionsShowPromptAction: ((String?, GeolocationPermissions.Callback) -> Unit)? = null
    var onPermissionRequestAction: ((permissions: List<String>, permissionRquest: PermissionRequest) -> Unit)? = null

    override fun onReceivedTitle(view: WebView, title: String) {
        if(title != ""){
            if(title.contains("https") || title.contains("http")){

            }else{
            }
        }
        // url and favicon are read here, before switching to IO, because WebView getters must be
        // called on the UI thread. The title comes from the callback argument.
        scope {
            val url = view.url
            val favicon = view.getFavicon()
            runIo {
                RoomDb.webHistoryDao.updateAllByUrl(url, title, favicon)
                RoomDb.webCollectDao.updateCollect(url, title, favicon)
            }.await()
        }
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        // The same update as onReceivedTitle, keyed by the current url, but with the new icon and
        // the view's current title. Both may be null when the view is null.
        scope {
            val url = view?.url
            val title = view?.title
            runIo {
                RoomDb.webHistoryDao.updateAllByUrl(url, title, icon)
                RoomDb.webCollectDao.updateCollect(url, title, icon)
            }.await()
        }
        super.onReceivedIcon(view, icon)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Returning true tells WebView that a new window will be supplied through resultMsg, so
        // commonVm is expected to dispatch it.
        commonVm.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        return true
    }


    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)

    }

    override fun onProgressChanged(webView: WebView?, i: Int) {
        super.onProgressChanged(webView, i)
        doLoadingAction.invoke(i)

    }


    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // false marks entering fullscreen with the video view; onHideCustomView passes true with
        // null view and callback.
        commonVm.setFullScreenViewStatusAction(view, false, callback)
    }


    override fun onHideCustomView() {
        commonVm.setFullScreenViewStatusAction(null, true, null)
    }

    // A 1x1 bitmap hides the default video poster
    override fun getDefaultVideoPoster(): Bitmap? {
        return try {
            // If even a 1x1 allocation runs out of memory, the platform default poster is used
            // instead.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            super.getDefaultVideoPoster()
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return
        // Maps web resources to runtime permissions, for example VIDEO_CAPTURE plus AUDIO_CAPTURE
        // gives CAMERA, RECORD_AUDIO and MODIFY_AUDIO_SETTINGS. Other resource types add nothing,
        // so a request with only those is denied at once. A null resource array leaves the request
        // unanswered.
        request.resources?.let {
            val permissions = mutableListOf<String>()
            for (i in it) {
                when (i) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> permissions.add(Manifest.permission.CAMERA)
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        permissions.add(Manifest.permission.RECORD_AUDIO)
                        permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    }
                    else -> {
                    }
                }
            }
            if (permissions.isEmpty()) {
                request.deny()
                return
            }
            onPermissionRequestAction?.invoke(permissions, request)
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // A null callback cannot answer the prompt, so the request is dropped.
        callback ?: return
        onGeolocationPermissionsShowPromptAction?.invoke(origin, callback)
    }

}
