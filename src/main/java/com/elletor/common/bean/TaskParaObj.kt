/*
 * Holds a task's award, two name variants, status and type, and makes it Parcelable with the
 * fields written and read in one fixed order. getRealName returns nameEn when isSamsung() is true
 * and name otherwise.
 */
package com.elletor.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.elletor.common.ext.isSamsung

data class TaskParaObj(
    //奖励
    var award: Int = 0,

    //任务名称
    var name: String = "",

    var nameEn: String = "",
    //任务状态
    var taskStatus: Int = 0,
    var taskType: Int = 0
) : Parcelable {

    fun getRealName(): String {
        return if (isSamsung())
            nameEn
        else
            name
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(award)
        dest.writeString(name)
        dest.writeString(nameEn)
        dest.writeInt(taskStatus)
        dest.writeInt(taskType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskParaObj> {
        /**
         * Arguments mirror the writeToParcel order; each !! throws NullPointerException if the
         * parcel holds a null string where a name is expected.
         */
        override fun createFromParcel(parcel: Parcel): TaskParaObj {
            return TaskParaObj(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TaskParaObj?> {
            return arrayOfNulls(size)
        }
    }
}
