/*
 * Holds one record with the same fields as Elist except the nested list; being Serializable lets
 * it be serialized inside Elist.evaluateList.
 */
package com.elletor.common.bean

import java.io.Serializable

    data class Evaluate(
        var content: String="",
        var createTime: String="",
        var createTimeInt: Int=0,
        var did: Int=0,
        var id: Int=0,
        var imageurl: String="",
        var inid: Int=0,
        var nickname: String="",
        var pid: Int=0,
        var pimageurl: String="",
        var pnickname: String="",
        var puid: Long=0,
        var uid: Long=0,
        var updateTime: String="",
    ): Serializable {
        companion object{
            /**
             * Kept fixed so serialized instances stay readable after recompiling; it is distinct
             * from Elist's value.
             */
            private const val serialVersionUID = -745484L
        }

        override fun toString(): String {
            // Uses the same format as Elist's toString, quoting string fields and leaving numbers
            // bare.
            return "Evaluate(content='$content', createTime='$createTime', createTimeInt=$createTimeInt, did=$did, id=$id, imageurl='$imageurl', inid=$inid, nickname='$nickname', pid=$pid, pimageurl='$pimageurl', pnickname='$pnickname', puid=$puid, uid=$uid, updateTime='$updateTime')"
        }
    }
