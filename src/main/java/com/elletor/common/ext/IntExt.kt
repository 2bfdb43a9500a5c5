/*
 * Extension helpers that turn Ints into zero-guarded quotients, byte arrays, binary and hex
 * strings, and that look up string resources through BaseApp.instance. Int.toHex runs through
 * toByteArray and then ByteArray.toHex, and formatSpecial builds on getString. Resource and HTML
 * lookups catch any Throwable and yield "" or null.
 */
package com.elletor.common.ext

import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes
import com.elletor.common.base.BaseApp
import kotlin.math.pow

/**
 * 自定义除法（避免除数为0）App版
 */
fun Int.divApp(other: Int): Int {
    // A zero divisor yields 0 instead of an ArithmeticException; otherwise division truncates
    // toward zero, so 7.divApp(2) is 3.
    if (other == 0) return 0
    return this / other
}

/**
 * [BigEndian]大端模式：数据的高字节保存在内存的低地址中，而数据的低字节保存在内存的高地址中, 这种存储模式将地址的高低和数据位权有效地结合起来，高地址部分权值高，低地址部分权值低.
 */
fun Int.toByteBig(len: Int = -1): ByteArray {
    val hexString = this.toString(16)
    var nLen = len
    val strLen = hexString.length
    if (nLen <= 0) {
        // With no length given, the byte count is the hex digit count rounded up to pairs: 0x123
        // gives "123", 3/2+1 = 2 bytes, so the result is [0x01, 0x23].
        nLen = strLen / 2 + strLen % 2
    }
    if (nLen > 4) {
        nLen = 4
    }
    val results = ByteArray(nLen)
    for (idx in 0 until nLen) {
        results[idx] = ((this shr (8 * (nLen - 1 - idx))) and 0xff).toByte()
    }
    return results
}

/**
 * [LittleEndian]小端模式：数据的高字节保存在内存的高地址中，而数据的低字节保存在内存的低地址中.
 */
fun Int.toByteSmall(len: Int = -1): ByteArray {
    val hexString = this.toString(16)
    val result = this.toLong()

    var nLen = len
    val strLen = hexString.length
    if (nLen <= 0) {
        nLen = strLen / 2 + strLen % 2
    }
    if (nLen > 4) {
        nLen = 4
    }
    val results = ByteArray(nLen)
    for (idx in 0 until nLen) {
        // Masks byte idx with 0xFF times 256^idx and shifts it down, so 0x1234 becomes [0x34,
        // 0x12], lowest byte first.
        results[idx] = (((0xFF * 256.0.pow(idx).toLong()) and result) shr (8 * idx)).toInt().toByte()
    }
    return results
}

/**
 * 将Int字节码转为二进制，不足长度前面补0
 */
fun Int.toByteString(minLength: Int): String {
    // Only the low byte is used; adding 0x100 forces nine binary digits, so dropping the first
    // leaves eight with leading zeros.
    var strBinary = ((this and 0xFF) + 0x100).toString(2).substring(1)
    if (strBinary.startsWith("0")) {
        // The regex strips leading zeros but keeps a final one, so zero stays "0".
        strBinary = strBinary.replace(Regex("^0+(?!$)"), "")
    }
    //如果不足minLength位，将高位全部补0
    if (strBinary.isNotEmpty() && strBinary.length < minLength) {
        val sbString = StringBuffer()
        (0 until (minLength - strBinary.length)).forEach { _ ->
            sbString.append("0")
        }
        sbString.append(strBinary)
        strBinary = sbString.toString()
    }
    return strBinary
}

/**
 * 将大数字转化为比特数组，最多4字节（int型）.
 */
fun Int.toByteArray(maxwidth: Int): ByteArray {
    if (maxwidth > 4) {
        // Widths above 4 give an empty array; a negative width makes ByteArray throw.
        return ByteArray(0)
    }
    val bt = ByteArray(maxwidth)
    val iRet = this
    for (i in 0 until maxwidth) {
        bt[i] = ((iRet shr (maxwidth - 1 - i) * 8) and 0xff).toByte()
    }
    return bt
}

/**
 * 将Int类型的数转换为整数字节码.
 */
fun Int.toHex(maxlength: Int = 1): String {
    // The default of one byte keeps only the low byte, so 255 gives "FF", while 0x1234.toHex(2)
    // gives "1234".
    return this.toByteArray(maxlength).toHex()
}

/**
 * 将Int转换成HexString.
 */
fun Int.toHexString(): String {
    return Integer.toHexString(this)
}

/**
 * 将Int转成布尔类型.
 * [i] 用以判断的数字.
 */
fun Int.toBoolean(i: Int = 1): Boolean {
    return this == i
}

/**
 * 替换占位符(#1$#,#2$#,#3$#..),使用Resources
 */
fun @receiver:StringRes Int?.formatSpecial(vararg params: Any): String {
    var value = this?.getString() ?: ""
    for (index in params.indices) {
        // Placeholders are 1-based, so "#1$#" takes params[0]; a null id leaves "" to replace
        // into.
        value = value.replace("#${index + 1}$#", params[index].toString())
    }
    return value
}

/**
 * 搜索apk包中特定Id的string资源,使用Resources
 */
fun @receiver:StringRes Int?.getString(): String {
    if (this != null) {
        return try {
            BaseApp.instance.getString(this) ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
    return ""
}

/**
 * 根据字符串返回HTML分析后的字符串
 */
fun String?.getHtmlString(): Spanned? {
    if (this != null) {
        return try {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } catch (t: Throwable) {
            null
        }
    }
    return null
}

/**
 * 搜索apk包中特定Id的string资源,使用Resources
 */
fun @receiver:StringRes Int?.getHtmlString(): Spanned? {
    if (this != null) {
        return try {
            // A null id, a missing resource or a parse failure gives null.
            Html.fromHtml(BaseApp.instance.getString(this), Html.FROM_HTML_MODE_LEGACY)
        } catch (t: Throwable) {
            null
        }
    }
    return null
}

/****************************** 以下对数据进行格式化处理 开始 ******************************/
/**
 * 自定义除法（避免除数为0）App版
 */
fun Int.divApp(other: Double): Double {
    // A zero divisor returns 0.0 instead of Infinity or NaN.
    if (other == 0.0) return 0.0
    return this / other
}

/**
 * 自定义除法（避免除数为0）App版
 */
fun Int.divApp(other: Float): Float {
    if (other == 0.0f) return 0.0f
    return this / other
}
/****************************** 以上对数据进行格式化处理 结束 ******************************/

/** The bytes as upper-case hex, two digits each. */
fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }
