/*
 * Holds a sign-in award, day and status as three ints and makes them Parcelable, writing and
 * reading them in the same award, day, signStatus order.
 */
package com.elletor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class SignParaObj(

    var award: Int = 0,
    var day: Int = 0,
    var signStatus: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(award)
        dest.writeInt(day)
        dest.writeInt(signStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignParaObj> {
        /**
         * Reads happen in write order, so reordering either side swaps the values without any
         * error.
         */
        override fun createFromParcel(parcel: Parcel): SignParaObj {
            return SignParaObj(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SignParaObj?> {
            return arrayOfNulls(size)
        }
    }
}
