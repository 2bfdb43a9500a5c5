/*
 * Holds a detail record with nested SignParaObj and TaskParaObj lists and copies it through a
 * Parcel by hand. writeToParcel and Creator.createFromParcel must keep the same field order, and
 * each list is sent as its size followed by its items. Any added field needs a matching write and
 * read at the same position.
 */
package com.elletor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ParaDetailBean(
    var continueSignDay: Int = 0,
    var activityDes: String = "",
    var goldNum: Int = 0,
    var id: Int = 0,
    var price: Int = 0,
    var signPara: String = "",
    var signParaObj: List<SignParaObj> = listOf(),
    var taskPara: String = "",
    var taskParaObj: List<TaskParaObj> = listOf(),
    var videoAward: Int = 0,
    var isSignToday: Boolean = false,
) : Parcelable {

    /**
     * If isSignToday is true, continueSignDay is returned as is, otherwise the next day: with
     * continueSignDay 3 it returns 3 when isSignToday is true and 4 when it is false.
     */
    fun getTodayIsIndex() =
        if (isSignToday) continueSignDay else continueSignDay + 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(continueSignDay)
            writeString(activityDes)
            writeInt(goldNum)
            writeInt(id)
            writeInt(price)
            writeString(signPara)
            // The size goes first so the reader knows how many items to rebuild; an empty list
            // writes just 0.
            writeInt(signParaObj.size)
            signParaObj.forEach {
                it.writeToParcel(dest, flags)
            }
            writeString(taskPara)
            writeInt(taskParaObj.size)
            taskParaObj.forEach {
                it.writeToParcel(dest, flags)
            }
            writeInt(videoAward)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (isSignToday) 1 else 0)
        }
    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<ParaDetailBean> {
        override fun createFromParcel(parcel: Parcel): ParaDetailBean {

            val continueSignDay = parcel.readInt()
            val activityDes = parcel.readString()
            val goldNum = parcel.readInt()
            val id = parcel.readInt()
            val price = parcel.readInt()
            val signPara = parcel.readString()
            val sizeSign = parcel.readInt()
            val signParaObj = List(sizeSign) {
                SignParaObj.CREATOR.createFromParcel(parcel)
            }
            val taskPara = parcel.readString()
            val sizeTask = parcel.readInt()
            val taskParaObj = List(sizeTask){
                TaskParaObj.CREATOR.createFromParcel(parcel)
            }
            val videoAward = parcel.readInt()
            val isSignToday = parcel.readInt() != 0
            // The three strings were written from non-null fields, so they are read back and
            // asserted non-null with !!.
            return ParaDetailBean(
                continueSignDay,
                activityDes!!,
                goldNum,
                id,
                price,
                signPara!!,
                signParaObj,
                taskPara!!,
                taskParaObj,
                videoAward,
                isSignToday
            )
        }

        override fun newArray(size: Int): Array<ParaDetailBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParaDetailBean> = Creator()
    }
}
