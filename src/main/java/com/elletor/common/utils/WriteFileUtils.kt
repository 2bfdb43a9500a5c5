package com.elletor.common.utils

import java.io.File

object WriteFileUtils {
    /** Writes text to the file at path, creating its folders; a failure is printed, not thrown. */
    fun realWriteTextByPath(text: String, path: String) {
        try {
            File(path).apply { parentFile?.mkdirs() }.writeText(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
