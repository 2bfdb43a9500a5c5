/*
 * Holds a mutable list of Bookmark items and makes it Parcelable. Writing puts the item count
 * first, then each bookmark's own fields; the Creator reads the count back and rebuilds that many
 * bookmarks in order.
 */
package com.elletor.motion.browser.bean

import android.os.Parcel
import android.os.Parcelable

data class BookMarks(
    val bookmarks:MutableList<Bookmark> = mutableListOf()
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must be written first, because createFromParcel reads it to know how many
        // Bookmark records follow.
        dest.writeInt(bookmarks.size)
        bookmarks.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<BookMarks> {
        override fun createFromParcel(parcel: Parcel) = BookMarks(
            mutableListOf<Bookmark>().apply {
                // An empty list writes 0, so the loop runs zero times and an empty BookMarks comes
                // back.
                val time = parcel.readInt()
                for (index in 0 until time) {
                    add(Bookmark.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<BookMarks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookMarks> = Creator()
    }
}
