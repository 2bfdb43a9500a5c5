/*
 * Lists the supported search engines. Each one has a display name taken from string resources and
 * a function that builds a search URL. The URL is the URI-encoded query appended to a base string
 * held in WebPageHelper.
 */
package com.elletor.motion.browser.web

import android.net.Uri
import com.elletor.common.ext.getString
import com.elletor.motion.browser.R

enum class SearchEngine(
    val vname: String,
    val suggestionUrl: (query: String) -> String
) {
    /**
     * vname is resolved once, when the enum is first loaded, and keeps that text afterwards.
     */
    GOOGLE(
        R.string.engine_name0.getString(),
        { query ->
            WebPageHelper.googleSearch + Uri.encode(query)
        }),

    BAIDU(
        R.string.engine_name1.getString(),
        { query ->
            WebPageHelper.baiduSearch + Uri.encode(query)
        }),

    S360(
        R.string.engine_name2.getString(),
        { query ->
            WebPageHelper.s360Search + Uri.encode(query)
        }),

    BING(
        R.string.engine_name3.getString(),
        { query ->
            WebPageHelper.bingSearch + Uri.encode(query)
        }),
    ;

    companion object {
        /**
         * Matches the constant name, for example "BING", not vname. The match is case-sensitive,
         * and an unknown name returns null instead of throwing.
         */
        public fun fromName(name: String): SearchEngine? {
            for (s in SearchEngine.entries) {
                if (s.name == name) {
                    return s
                }
            }
            return null
        }
    }
}
