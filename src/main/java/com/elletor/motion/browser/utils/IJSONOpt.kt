package com.elletor.motion.browser.utils

import android.util.JsonReader
import android.util.JsonWriter

/**
 * An object that reads itself from and writes itself to JSON as a stream.
 */
abstract class IJSONOpt<T> {
    /** Fills this object from the reader's next value and returns it. */
    abstract fun parseJSON(r: JsonReader): T

    /** Writes this object's name/value pairs into the object the writer has open. */
    abstract fun writeJSON(w: JsonWriter)
}
