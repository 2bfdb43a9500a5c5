/*
 * Loads ad-blocking data from the app's assets into memory and answers host lookups against it.
 * Asset text is read line by line, either into a string (the injected cleaner script, cached in
 * jsStr by readAdString) or into the adHost set (readAdHost, guarded by isLoadAd). Host checks run
 * a URL through Uri.parse and look up its host by exact match in whiteList or adHost.
 * parseAdBlockAndSave turns "||host^" filter rules into a plain host list and writes it to the
 * external cache directory.
 */
package com.elletor.motion.browser.utils.admanager

import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

object AdUtils {


    /**
     * Set only by readAdString and empty until it runs.
     */
    var jsStr: String = ""
        private set

    var adJsonStr: String = ""
        private set


    /**
     * Reads the asset again on every call; nothing here caches the result.
     */
    fun getAdJson(context: Context): String {
        return readAssetFileToString(context, "ad_rules.json")
    }

    /**
     * 注入：去广告
     */
    fun getJs(context: Context): String {
        return readAssetFileToString(context, "inject_ad_cleaner.js")
    }

    val whiteList = mutableSetOf<String>()

    /**
     * A null or unparsable URL, or one without a host, is looked up as the empty string.
     */
    fun isWhiteList(url: String?): Boolean {
        val host = kotlin.runCatching {
            Uri.parse(url).host
        }.getOrElse {
            ""
        } ?: ""
        return whiteList.contains(host)
    }

    /**
     * A null host is looked up as the empty string.
     */
    fun isWhiteListByDomain(host: String?): Boolean {
        return whiteList.contains(host ?: "")
    }

    fun addWhiteLists(list: List<String>?) {
        list?.let { whiteList.addAll(it) }
    }

    fun addWhiteList(domain: String?) {
        domain?.let { whiteList.add(it) }
    }

    /**
     * Once jsStr is non-empty, later calls skip the read; if the read produced nothing, the next
     * call tries again.
     */
    fun readAdString(context: Context) {
        if (jsStr.isEmpty()) {
            jsStr = getJs(context)
        }
    }

    /**
     * On IOException the stack trace is printed and whatever was read so far is returned, possibly
     * empty. A trailing "\n" is added to every line, so a file "a\nb" returns "a\nb\n".
     */
    fun readAssetFileToString(context: Context, fileName: String): String{
        val stringBuilder = StringBuilder()
        try {
            val inputStream = context.assets.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n") // 将每行的内容追加到 StringBuilder
            }
            bufferedReader.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace() // 这里应该适当处理异常
        }
        return stringBuilder.toString()
    }

    val adHost = mutableSetOf<String>()
    private var isLoadAd = false

    /**
     * Unlike readAssetFileToString, an IOException here reaches the caller. isLoadAd is set only
     * after the whole file is read, so a failed load is retried on the next call.
     */
    fun readAdHost(context: Context) {
        if (isLoadAd) return
        val inputStream = context.assets.open("adblock_host")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            // Blank lines are skipped; other lines are stored untrimmed.
            if (line?.isNotEmpty() == true) {
                line?.let { adHost.add(it) }
            }
        }
        isLoadAd = true
        bufferedReader.close()
        inputStream.close()
    }

    fun isAdHostByHost(domain: String?): Boolean {
        // Exact match only: an entry "ads.com" does not match "sub.ads.com".
        return domain?.let { adHost.contains(it) } ?: false
    }

    /**
     * A parse failure gives a null host, which reports false.
     */
    fun isAdHostByUrl(url: String?): Boolean {
        val host = kotlin.runCatching {
            Uri.parse(url).host
        }.getOrElse {
            null
        }
        return isAdHostByHost(host)
    }

    @Throws(IOException::class)
    fun parseAdBlockAndSave(context: Context) {
        val inputStream = context.assets.open("adblock_rules.txt")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        val result = StringBuilder()
        while (bufferedReader.readLine().also { line = it } != null) {
            if (line?.startsWith("||") == true) {
                val host = line?.substringAfter("||", "")?.split("^", limit = 2)?.first()
                if (host?.isNotEmpty() == true) {
                    result.append(host).append("\n")
                }
            }
        }
        bufferedReader.close()
        inputStream.close()

        val filePath = "${context.externalCacheDir?.absolutePath}/adblock_host"
        val file = File(filePath)
        file.parentFile?.mkdirs()
        file.writeText(result.toString(),charset = Charset.defaultCharset())
    }
}
