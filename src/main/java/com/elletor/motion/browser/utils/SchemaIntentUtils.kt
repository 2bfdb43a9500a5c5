/*
 * Builds deep-link URIs for a short-video app's profile and video pages and opens them through
 * ACTION_VIEW intents. Any launch failure is caught and a toast asks the user to install the app.
 * intentUrl first retries once with a fallback URL.
 */
package com.elletor.motion.browser.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elletor.common.utils.ToastUtils

object SchemaIntentUtils {
    private var douyinVideoId:String = ""

    /**
     * The id is concatenated into the path without escaping, so it must already be URI-safe.
     */
    fun douyinIntentUser(douyinId: String):String {
        var strFormat = "snssdk1128://user/profile/"+douyinId+"?refer=web&gd_label=click_wap_profile_bottom&type=need_follow&needlaunchlog=1"
        return strFormat
    }

    private fun douyinIntentVideo(douyinVideoId: String):String {
        var strFormat = "snssdk1128://aweme/detail/" + douyinVideoId + "?refer=web&gd_label=click_wap_profile_feature&appParam=&needlaunchlog=1"
        return strFormat
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so a launch from a non-Activity context throws and ends in
     * the same toast.
     */
    fun intentDouyinUser(context:Context, douyinId: String) {
        val strFormat = douyinIntentUser(douyinId)
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(strFormat))
            context.startActivity(intent)
        } catch (e: Throwable) {
            ToastUtils.showDefaultToast("请先安装对应APP")
        }
    }
    fun intentDouyinVideo(context:Context,douyinVideoId: String) {
        val strFormat = douyinIntentVideo(douyinVideoId)
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(strFormat))
            context.startActivity(intent)
        } catch (e: Throwable) {
            ToastUtils.showDefaultToast("请先安装对应APP")
        }
    }
    fun intentUrl(context: Context,url:String,url2: String?=null) {
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Throwable) {
            // The retry passes null as its own fallback, so there are at most two attempts: url
            // fails, url2 fails, then the toast.
            if(url2.isNullOrEmpty()){
                ToastUtils.showDefaultToast("请先安装对应APP")
            }else{
                intentUrl(context,url2,null)
            }
        }
    }
}
