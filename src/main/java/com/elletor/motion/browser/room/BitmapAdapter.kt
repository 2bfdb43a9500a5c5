package com.elletor.motion.browser.room

import android.graphics.Bitmap
import androidx.room.TypeConverter
import com.elletor.motion.browser.room.converters.BitmapConverters

/**
 * The database's Bitmap column converter: icons are stored as PNG bytes. Same conversion as the
 * BitmapConverters the generated DAOs hold, so both read each other's rows.
 */
class BitmapAdapter {
    private val converters = BitmapConverters()

    @TypeConverter
    fun fromBitmap(bitmap: Bitmap?): ByteArray = converters.fromBitmap(bitmap)

    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap = converters.toBitmap(byteArray)
}
