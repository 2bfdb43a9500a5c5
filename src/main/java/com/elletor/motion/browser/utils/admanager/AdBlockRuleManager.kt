/*
 * Keeps a single shared ad-block checker for the app. initialize reads a bundled rule list on a
 * background IO scope, gives it to the parser and writes a copy to app storage; if the asset read
 * fails, that copy is loaded instead. Four in-memory domain sets of lowercased strings let callers
 * override the rules. shouldBlock checks them in a fixed order and asks the parser only when none
 * of them decides. Loading and clearing run asynchronously, so callers get no signal when rules
 * are ready.
 */
package com.elletor.motion.browser.utils.admanager

import android.content.Context
import com.elletor.common.ext.log
import com.elletor.common.ext.logE
import com.elletor.common.scope.AndroidScope
import com.elletor.motion.browser.base.App
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import unnamed.AdBlockRuleParser

/**
 * The constructor is private, so getInstance is the only way to get an instance, and it builds one
 * from App.instance.
 */
class AdBlockRuleManager private constructor(context: Context) {
    /**
     * Keeps the application context because the singleton lives as long as the process.
     */
    private val context: Context = context.applicationContext

    private val androidScope = AndroidScope(dispatcher = Dispatchers.IO)
    val ruleParser = AdBlockRuleParser()
    /**
     * Set once by initialize and never reset, even if loading fails or clearAll runs, so a second
     * initialize call does nothing.
     */
    private val isInitialized = AtomicBoolean(false)

    // 白名单域名列表（正常网页）
    private val whitelistDomains = HashSet<String>()
    // 全局白名单域名列表（不受游戏规则影响）
    private val globalWhitelistDomains = HashSet<String>()
    // 游戏白名单域名列表
    private val gameWhitelistDomains = HashSet<String>()
    // 全局黑名单域名列表（一律屏蔽）
    private val globalBlacklistDomains = HashSet<String>()

    // 游戏广告关键词（懒加载）
    val gameAdKeywords: List<String> by lazy {
        listOf("ads", "popup", "interstitial", "banner", "advertisement")
    }

    companion object {
        private const val RULES_FILE = "easylistchina+easylist.txt"
        private const val PREFS_NAME = "AdBlockPrefs"
        private const val ASSETS_RULES_FILE = "easylistchina+easylist.txt"

        @Volatile
        private var instance: AdBlockRuleManager? = null

        fun getInstance(): AdBlockRuleManager {
            // Double-checked locking: the @Volatile read skips the lock once an instance exists,
            // and the second null check inside the lock stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: AdBlockRuleManager(App.instance).also { instance = it }
            }
        }
    }

    fun initialize() {
        // Only the first caller flips false to true and starts the load. The method returns before
        // parsing finishes.
        if (isInitialized.compareAndSet(false, true)) {
            loadRulesFromAssets()
        }
    }

    private fun loadRulesFromAssets() {
        androidScope.launch {
            try {
                // 从assets目录加载规则文件
                context.assets.open(ASSETS_RULES_FILE).use { inputStream ->
                    val buffer = inputStream.readBytes()
                    // Decodes the bytes with the platform default charset, which is UTF-8 on
                    // Android.
                    val rulesString = String(buffer)

                    // 解析规则
                    ruleParser.parseRules(rulesString)

                    // 将规则保存到本地文件
                    saveRulesToFile(rulesString)
                }
            } catch (e: IOException) {
                // An IOException from the asset read falls back to the copy that saveRulesToFile
                // wrote on an earlier successful load.
                logE("报错了","sssss")
                e.printStackTrace()
                // 如果从assets加载失败，尝试从本地文件加载
                loadRulesFromFile()
            }
        }.catch {
            log(it, "报错")
            logE(it.message, "报错")
            logE("报错了","sssss")

        }
    }

    private fun saveRulesToFile(rules: String) {
        try {
            // This is the same app-specific external path that loadRulesFromFile and clearAll use.
            val file = File(context.getExternalFilesDir(null), RULES_FILE)
            file.outputStream().use { outputStream ->
                outputStream.write(rules.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in its own coroutine and does nothing if no copy has been saved yet.
     */
    private fun loadRulesFromFile() {
        androidScope.launch {
            try {
                val file = File(context.getExternalFilesDir(null), RULES_FILE)
                if (file.exists()) {
                    val rulesString = file.readText()
                    ruleParser.parseRules(rulesString)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // 普通白名单管理
    fun addToWhitelist(domain: String?) {
        // Null or empty input is ignored. Entries are lowercased so that lookups, which lowercase
        // the URL, ignore case.
        if (!domain.isNullOrEmpty()) {
            whitelistDomains.add(domain.lowercase(Locale.getDefault()))
        }
    }

    fun removeFromWhitelist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            whitelistDomains.remove(domain.lowercase(Locale.getDefault()))
        }
    }

    fun getWhitelist(): Set<String> {
        // Returns a copy, so changes by the caller do not reach the internal set.
        return HashSet(whitelistDomains)
    }

    fun isWhitelisted(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val lowerUrl = url.lowercase(Locale.getDefault())
        return whitelistDomains.any { lowerUrl.contains(it) }
    }

    // 全局白名单管理（不受游戏规则影响）
    fun addToGlobalWhitelist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            globalWhitelistDomains.add(domain.lowercase(Locale.getDefault()))
        }
    }

    fun removeFromGlobalWhitelist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            globalWhitelistDomains.remove(domain.lowercase(Locale.getDefault()))
        }
    }

    fun getGlobalWhitelist(): Set<String> {
        return HashSet(globalWhitelistDomains)
    }

    fun isGloballyWhitelisted(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val lowerUrl = url.lowercase(Locale.getDefault())
        return globalWhitelistDomains.any { lowerUrl.contains(it) }
    }

    // 全局黑名单管理（一律屏蔽）
    fun addToGlobalBlacklist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            globalBlacklistDomains.add(domain.lowercase(Locale.getDefault()))
        }
    }

    fun removeFromGlobalBlacklist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            globalBlacklistDomains.remove(domain.lowercase(Locale.getDefault()))
        }
    }

    fun getGlobalBlacklist(): Set<String> {
        return HashSet(globalBlacklistDomains)
    }

    fun isGloballyBlacklisted(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val lowerUrl = url.lowercase(Locale.getDefault())
        return globalBlacklistDomains.any { lowerUrl.contains(it) }
    }

    // 游戏白名单管理
    fun addToGameWhitelist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            gameWhitelistDomains.add(domain.lowercase(Locale.getDefault()))
        }
    }

    fun removeFromGameWhitelist(domain: String?) {
        if (!domain.isNullOrEmpty()) {
            gameWhitelistDomains.remove(domain.lowercase(Locale.getDefault()))
        }
    }

    fun getGameWhitelist(): Set<String> {
        return HashSet(gameWhitelistDomains)
    }

    fun isGameWhitelisted(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val lowerUrl = url.lowercase(Locale.getDefault())
        return gameWhitelistDomains.any { lowerUrl.contains(it) }
    }

    /**
     * The first matching step wins. A URL that is both in the global blacklist and in the global
     * whitelist is blocked.
     */
    fun shouldBlock(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        // 优先检查全局黑名单
        if (isGloballyBlacklisted(url)) return true

        // 检查全局白名单
        if (isGloballyWhitelisted(url)) return false

        // 检查普通白名单
        if (isWhitelisted(url)) return false

        // 检查游戏白名单（仅屏蔽含广告关键词的链接）
        if (isGameWhitelisted(url)) {
            // A game-whitelisted URL is blocked only if it contains an ad keyword. Otherwise it is
            // allowed, and the parser is never consulted.
            return gameAdKeywords.any { keyword ->
                url.contains(keyword, ignoreCase = true)
            }
        }

        // Reached only when no domain list matched. The result depends on whatever rules the
        // parser holds at that moment.
        return ruleParser.shouldBlock(url)
    }

    fun shutdown() {
        // Cancels the IO scope that loading and clearAll use.
        androidScope.cancel()
    }

    fun isInitialized(): Boolean = isInitialized.get()

    // 清理所有规则和白名单
    fun clearAll() {
        // Runs asynchronously. The global blacklist is not among the sets cleared here, so its
        // entries remain.
        androidScope.launch {
            ruleParser.clearRules()
            whitelistDomains.clear()
            globalWhitelistDomains.clear()
            gameWhitelistDomains.clear()
            // After the saved copy is deleted, the file fallback has nothing to read until a later
            // asset load writes it again.
            File(context.getExternalFilesDir(null), RULES_FILE).let { file ->
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }
}
