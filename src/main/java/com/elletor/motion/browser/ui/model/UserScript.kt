/*
 * Holds a user script along with metadata read from its header. parse walks the text line by line
 * and waits for the opening marker. It then collects @name, @namespace and @match values, and
 * stops at the closing marker or at the first line that is not a // comment. The returned instance
 * keeps the whole unmodified text as content.
 */
package com.elletor.motion.browser.ui.model

import java.util.HashSet

data class UserScript(
    val name: String,
    val namespace: String,
    val match: Set<String>,
    val content: String,
) {
    companion object {
        /**
         * Reads the leading `// ==UserScript==` metadata block; returns null unless
         * name, namespace, at least one match and the closing marker are present.
         */
        fun parse(content: String): UserScript? {
            var name: String? = null
            var namespace: String? = null
            val match: MutableSet<String> = HashSet()
            var isCodeSegmentEnd = false
            var isCodeSegmentStart = false
            var lineStartPosition = 0
            var lineEndPosition: Int
            // lineStartPosition becomes -1 once a line without a trailing newline has been read,
            // which ends the loop; empty input yields one empty line and so returns null.
            while (lineStartPosition >= 0) {
                lineEndPosition = content.indexOf('\n', lineStartPosition).takeIf { it != -1 }
                    ?: -1
                val line = content.subSequence(
                    startIndex = lineStartPosition,
                    endIndex = when {
                        lineEndPosition != -1 -> lineEndPosition
                        else -> content.length
                    }
                )
                lineStartPosition = when {
                    lineEndPosition != -1 -> lineEndPosition + 1
                    else -> -1
                }
                // Any line not starting with // ends the scan, even before the opening marker, so
                // the header must sit at the very top with no blank lines before or inside it.
                if (line.startsWith("//").not()) {
                    break
                }
                if (isCodeSegmentStart.not()) {
                    if (line.contains(other = "// ==UserScript==", ignoreCase = false)) {
                        isCodeSegmentStart = true
                    }
                    continue
                }
                if (line.contains(other = "// ==/UserScript==", ignoreCase = false)) {
                    isCodeSegmentEnd = true
                    break
                }
                val nameIdx = line.indexOf('@', 1)
                if (nameIdx < 0) {
                    continue
                }
                val lineValue = line.subSequence(
                    startIndex = nameIdx,
                    endIndex = line.length,
                ).split(' ', '\t', limit = 2)
                if (lineValue.size != 2) {
                    continue
                }
                val (tag, value) = lineValue
                // A later @name or @namespace overwrites an earlier one, repeated @match values
                // collapse in the set, and other tags are ignored.
                when (tag) {
                    "@name" -> {
                        name = value.trim().toString()
                    }

                    "@namespace" -> {
                        namespace = value.trim().toString()
                    }

                    "@match" -> {
                        match += value.trim().toString()
                    }
                }
            }
            return when {
                listOf(name, namespace).any { it == null } -> null
                match.isEmpty() -> null
                isCodeSegmentEnd.not() -> null
                else -> {
                    UserScript(
                        name = name!!,
                        namespace = namespace!!,
                        match = match,
                        content = content,
                    )
                }
            }
        }
    }
}
