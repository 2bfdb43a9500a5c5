/*
 * Result holder pairing a flag with an integer code; equality, hashing and text use both fields.
 */
package com.elletor.common.bean

data class CodeBean(var result: Boolean = false, var code: Int = 0) {
    override fun toString(): String {
        return "CodeBean(result=$result, code=$code)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeBean) return false
        if (result != other.result) return false
        return code == other.code
    }

    /**
     * Standard 31-multiplier hash: CodeBean(true, 5) gives 31 * 1231 + 5 = 38166.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + code.hashCode()
        return result1
    }
}
