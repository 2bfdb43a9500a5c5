/*
 * Bookmark record that reads and writes itself as JSON through Android's JsonReader and
 * JsonWriter. parseJSON fills this same instance in place by reflection and returns it. writeJSON
 * emits six name/value pairs without opening an object, so the caller must already be inside one.
 */
package com.elletor.motion.browser.ui.model

import android.util.JsonReader
import android.util.JsonWriter

import com.elletor.motion.browser.utils.IJSONOpt

class BookMark(
    @JvmField var icon_url: String,
    @JvmField var url: String,
    @JvmField var title: String,
    @JvmField var default_icon: String,
    @JvmField var pinned: Boolean,
    @JvmField var rect: Boolean
): IJSONOpt<BookMark>() {
    /**
     * Names are collected in declaredFields order, so an index from fieldNameArr addresses the
     * matching fields entry.
     */
    private val fields = BookMark::class.java.declaredFields
    private val fieldNameArr = Array(fields.size) { "" }.apply {
        fields.forEachIndexed { index, field ->
            this[index] = field.name
        }
    }

    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    override fun parseJSON(r: JsonReader): BookMark {
        r.beginObject()
        while (r.hasNext()) {
            val name = r.nextName()
            // A key such as "foo" gives -1 and its value is skipped.
            val i = fieldNameArr.indexOf(name)
            if (i < 0) {
                r.skipValue()
                continue
            }
            when (name) {
                "icon_url", "url", "title", "default_icon" -> fields[i].set(this, r.nextString())
                "pinned", "rect" -> fields[i].setBoolean(this, r.nextBoolean())
                else -> r.skipValue()
            }
        }
        r.endObject()
        return this
    }

    override fun writeJSON(w: JsonWriter) {
        w.name("icon_url").value(icon_url)
        w.name("url").value(url)
        w.name("title").value(title)
        w.name("default_icon").value(default_icon)
        w.name("pinned").value(pinned)
        w.name("rect").value(rect)
    }

    constructor(): this("", "", "", "", false, false)
}
