/*
 * Lets Room store Bitmap columns as PNG byte arrays and read them back as bitmaps.
 */
package com.elletor.motion.browser.room.converters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter

import com.elletor.common.base.BaseApp
import com.elletor.motion.browser.R

import java.io.ByteArrayOutputStream

class BitmapConverters {
    /**
     * 把Bitmap转Byte
     */
    @TypeConverter
    fun fromBitmap(bitmap: Bitmap?): ByteArray {
        // A null bitmap becomes an empty array, which toBitmap later reads back as the launcher
        // icon.
        return if (bitmap == null) byteArrayOf()
        else {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.toByteArray()
        }
    }

    /**
     * 把Byte转Bitmap
     */
    @TypeConverter
    fun toBitmap(byteArray: ByteArray): Bitmap {
        return kotlin.runCatching {
            // The !! turns an undecodable array into an exception, so getOrElse substitutes the
            // launcher icon.
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)!!
        }.getOrElse { BitmapFactory.decodeResource(BaseApp.instance.resources, R.mipmap.ic_launcher)!! }
    }
}
