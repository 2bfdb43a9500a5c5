/*
 * Holds one record of text, timestamps, ids, image urls and nicknames, plus a nested list of
 * Evaluate records, as a Java-serializable value.
 */
package com.elletor.common.bean

import java.io.Serializable

    data class Elist(
        var content: String ="",
        var createTime: String="",
        var createTimeInt: Int=0,
        var did: Int=0,
        var evaluateList: List<Evaluate> = emptyList(),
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
             * Kept fixed so Java serialization still accepts stored instances after recompiling;
             * changing it makes previously serialized data fail to deserialize.
             */
            private const val serialVersionUID = -745474L
        }

        /**
         * Replaces the generated toString: string fields are quoted, and evaluateList prints
         * through each Evaluate's own toString.
         */
        override fun toString(): String {
            return "Elist(content='$content', createTime='$createTime', createTimeInt=$createTimeInt, did=$did, evaluateList=$evaluateList, id=$id, imageurl='$imageurl', inid=$inid, nickname='$nickname', pid=$pid, pimageurl='$pimageurl', pnickname='$pnickname', puid=$puid, uid=$uid, updateTime='$updateTime')"
        }
    }
