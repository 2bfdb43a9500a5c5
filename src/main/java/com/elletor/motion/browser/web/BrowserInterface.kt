/*
 * Exposes methods that page JavaScript can call on the native side. jsLoadNative parses a JSON
 * envelope and, when its "code" is 1, turns the "data" string into a BrowseGameRecord with Gson
 * and stores its URL, icon URL and name through the Room DAO inside a coroutine. jsGetNativeStr
 * only logs its input and returns an empty string. Any parse error is caught and logged rather
 * than passed back to the page.
 */
package com.elletor.motion.browser.web

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.elletor.common.ext.log
import com.elletor.common.ext.logE
import com.elletor.common.ext.runIo
import com.elletor.common.ext.scope
import com.elletor.motion.browser.room.RoomDb
import com.elletor.motion.browser.room.bean.BrowseGameRecord
import org.json.JSONObject

class BrowserInterface(
    val context: Context,
) {
    @JavascriptInterface
    public fun jsLoadNative(actionStr: String) {
        actionStr.logE(tag = "js调用jsLoadNative")
        try {
            val o = JSONObject(actionStr)
            // optInt gives 0 when "code" is missing or not a number, so only an envelope like
            // {"code":1,"data":"{...}"} reaches the record parsing.
            if (o.optInt("code") == 1) {
                val str = o.optString("data")
                // A blank "data" string, a Gson failure or a result that is not a BrowseGameRecord
                // all give null, and the method then returns without writing to the database.
                val bean = try {
                    if (str.isNotBlank()) {
                        GsonFactory.getSingletonGson().fromJson<Any>(
                            str,
                            object : TypeToken<BrowseGameRecord>() {}.type
                        ) as? BrowseGameRecord
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                bean ?: return
                // The DAO call runs through runIo and is awaited inside the scope coroutine, so
                // this JavaScript callback returns without waiting for the insert.
                scope {
                    runIo {
                        RoomDb.browseGameRecordDao
                            .addRecord(bean.gameUrl, bean.gameIconUrl, bean.gameName)
                    }.await()
                }
            }
        } catch (e: Throwable) {
            e.log("js解析错误")
        }
    }

    @JavascriptInterface
    public fun jsGetNativeStr(actionStr: String): String {
        actionStr.logE(tag = "js调用jsGetNativeStr")
        return ""
    }
}
