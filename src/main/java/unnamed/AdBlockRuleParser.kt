/*
 * Turns Adblock-style filter text into compiled case-insensitive regex lists and answers whether a
 * URL should be blocked. parseRules sorts each line into an allow list or a block list through
 * convertToRegex. shouldBlock tries the allow list first, then the block list, using find().
 * isParsed and isParsing, read and set under the instance lock, gate the flow: shouldBlock returns
 * false until a parse has finished, and a second parseRules call during a parse returns at once.
 * Only clearRules empties the lists, so repeated parses add to the patterns already held.
 */
package unnamed

import com.elletor.common.ext.logE
import java.util.regex.Pattern

class AdBlockRuleParser {
    /**
     * A URL for which any of these finds a match is blocked, unless an allow pattern matched
     * first.
     */
    private val blockPatterns = mutableListOf<Pattern>()
    private val allowPatterns = mutableListOf<Pattern>()
    /**
     * True only after a parse has run to its end and before clearRules; shouldBlock refuses to
     * match while it is false.
     */
    private var isParsed = false
    /**
     * Set while parseRules runs, so overlapping calls on this instance do not both add to the
     * lists.
     */
    private var isParsing = false

    /**
     * Each line that is not blank and not a "!" comment becomes at most one pattern. A line that
     * throws while converting or compiling is logged and skipped, so one bad rule does not stop
     * the rest.
     */
    fun parseRules(rules: String) {
        logE("开始解析规则", TAG)
        synchronized(this) {
            if (isParsing) {
                logE("规则正在解析中，跳过", TAG)
                return
            }
            isParsing = true
            // Cleared here so shouldBlock stops matching while the lists are being added to.
            isParsed = false
        }
        try {
            // totalRules counts every line, blank and comment lines included; validRules counts
            // only lines that produced a pattern.
            var totalRules = 0
            var validRules = 0
            
            rules.lines().forEach { rawRule ->
                totalRules++
                val rule = rawRule.trim()
                if (rule.isEmpty() || rule.startsWith("!")) return@forEach
                
                try {
                    when {
                        rule.startsWith("@@") -> {
                            // Anything after the first "$" is dropped, so "@@/ad.js$script" allows
                            // "/ad.js" whatever the options say.
                            val pattern = rule.substring(2).substringBefore("$")
                            val regex = convertToRegex(pattern)
                            allowPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                            validRules++
                        }
                        rule.startsWith("##") -> {
                            val rulePart = rule.substring(2)
                            // Only the form "##domain##selector" yields a pattern; with no second
                            // "##", parts has one element and the line is skipped.
                            val parts = rulePart.split("##")
                            if (parts.size < 2) return@forEach
                            
                            val domain = parts[0]
                            val selector = parts[1]
                            
                            // An empty or "*" domain matches the selector alone; otherwise domain
                            // and selector are joined with a wildcard and converted as one string.
                            if (domain.isEmpty() || domain == "*") {
                                val regex = convertToRegex(selector)
                                blockPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                                validRules++
                            } else {
                                val regex = convertToRegex("$domain.*$selector")
                                blockPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                                validRules++
                            }
                        }
                        // Reached for "#@#" lines because they fail the "##" test above; they use
                        // the same domain and selector split, but into the allow list.
                        rule.startsWith("#@#") -> {
                            val rulePart = rule.substring(3)
                            val parts = rulePart.split("#@#")
                            if (parts.size < 2) return@forEach
                            
                            val domain = parts[0]
                            val selector = parts[1]
                            
                            if (domain.isEmpty() || domain == "*") {
                                val regex = convertToRegex(selector)
                                allowPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                                validRules++
                            } else {
                                val regex = convertToRegex("$domain.*$selector")
                                allowPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                                validRules++
                            }
                        }
                        // "/banner$image" blocks "/banner". Lines whose options contain "domain="
                        // or "third-party" are dropped instead.
                        rule.contains("$") -> {
                            val parts = rule.split("$")
                            if (parts.size < 2) return@forEach
                            
                            val urlPattern = parts[0]
                            val options = parts[1]
                            
                            if (options.contains("domain=") || options.contains("third-party")) {
                                return@forEach
                            }
                            
                            val regex = convertToRegex(urlPattern)
                            blockPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                            validRules++
                        }
                        else -> {
                            // Any other line is a plain URL pattern: "ads*" becomes "ads[^\s]*"
                            // and blocks any URL containing "ads".
                            val regex = convertToRegex(rule)
                            blockPatterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE))
                            validRules++
                        }
                    }
                } catch (e: Exception) {
                    logE("解析规则失败: $rule, 错误: ${e.message}", TAG)
                }
            }
            
            logE("规则解析完成: 总行数=$totalRules, 有效规则数=$validRules, 白名单规则数=${allowPatterns.size}, 黑名单规则数=${blockPatterns.size}", TAG)
            // Set only on the success path; if the outer catch runs, isParsed stays false and
            // shouldBlock keeps returning false.
            synchronized(this) {
                isParsed = true
            }
        } catch (e: Exception) {
            logE("规则解析异常: ${e.message}", TAG)
            e.printStackTrace()
        } finally {
            // In finally so that after a failed parse a later parseRules call can still run.
            synchronized(this) {
                isParsing = false
            }
        }
    }

    /**
     * Escapes run with the backslash first so later escapes are not doubled, and "." before "*" so
     * the ".*" a wildcard becomes stays unescaped. "||" (domain anchor) and "^" (separator) are
     * set aside before "|" is escaped, so their escapes can't hide them, and translated after.
     * Each "*" ends as "[^\s]*" and never spans whitespace: "ads*" gives "ads[^\s]*".
     */
    private fun convertToRegex(rule: String): String {
        try {
            var result = rule
                .replace("\\", "\\\\")
                .replace(".", "\\.")
                .replace("*", ".*")
                .replace("?", "\\?")
                .replace("\$", "\\$")
                .replace("||", DOMAIN_ANCHOR)
                .replace("^", SEPARATOR)
                .replace("|", "\\|")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("#", "\\#")
                .replace("+", "\\+")
                .replace("=", "\\=")

            // Trace: "||ads.com^" arrives as the anchor marker, "ads\.com" and the separator
            // marker. It ends as "^[\w-]+://(?:[^/]+\.)?ads\.com[^\w\-\_\.%]": the host or any
            // subdomain after a scheme, then one character that is not a word character, "-", "_",
            // "." or "%".
            if (result.contains(DOMAIN_ANCHOR)) {
                result = result.replace(DOMAIN_ANCHOR, "^[\\w-]+://(?:[^/]+\\.)?")
            }

            if (result.contains(SEPARATOR)) {
                result = result.replace(SEPARATOR, "[^\\w\\-\\_\\.%]")
            }

            // Runs after the anchor and separator swaps, whose inserted text holds no ".*", so
            // only wildcards are rewritten.
            if (result.contains(".*")) {
                result = result.replace(".*", "[^\\s]*")
            }

            return result
        } catch (e: Exception) {
            logE("转换正则表达式失败: $rule, 错误: ${e.message}", TAG)
            throw e
        }
    }

    /**
     * Null or empty URLs, and any call before a parse has finished, give false.
     */
    fun shouldBlock(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        
        synchronized(this) {
            if (!isParsed) {
                logE("规则未解析完成，跳过拦截", TAG)
                return false
            }
        }

        // Match against snapshots so the lists are not held locked while matching
        val allowList = synchronized(allowPatterns) { allowPatterns.toList() }
        // Allow patterns are checked first, so a URL matching both lists is not blocked. A rule
        // matches a part of the URL (find()), as filter rules are written.
        for (pattern in allowList) {
            if (pattern.matcher(url).find()) {
                logE("URL在白名单中: $url", TAG)
                return false
            }
        }

        val blockList = synchronized(blockPatterns) { blockPatterns.toList() }
        for (pattern in blockList) {
            if (pattern.matcher(url).find()) {
                logE("URL被拦截: $url", TAG)
                return true
            }
        }

        return false
    }

    /**
     * Takes the same lock as the parse flags and leaves isParsing as it is.
     */
    fun clearRules() {
        synchronized(this) {
            blockPatterns.clear()
            allowPatterns.clear()
            isParsed = false
            logE("规则已清除", TAG)
        }
    }

    fun isParsed(): Boolean {
        synchronized(this) {
            return isParsed
        }
    }

    companion object {
        private const val TAG = "AdBlockRuleParser"
        /**
         * Marker characters that convertToRegex inserts for "||" and "^" and later swaps for regex
         * text; a rule that already holds either character gets the same swap.
         */
        private const val DOMAIN_ANCHOR = "\u0001"
        private const val SEPARATOR = "\u0002"
    }
}
