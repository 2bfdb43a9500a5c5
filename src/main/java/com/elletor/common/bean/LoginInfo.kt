/*
 * Holds a signed-in user's profile, counters and session tokens as one mutable, Java-serializable
 * value object.
 */
package com.elletor.common.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and filled in later;
 * gender starts at 1 while the other Int fields start at 0.
 */
data class LoginInfo(
    var age: Int = 0,
    var album: List<String> = emptyList(),
    var birth: String = "",
    var braceId: String = "",
    var device: Int = 0,
    var deviceId: String = "",
    var dynamicSum: Int = 0,
    var exp: Int = 0,
    var first: Int = 0,
    var gender: Int = 1,
    var goldGourd: Int = 0,
    var grade: Int = 0,
    var imageurl: String = "",
    var img: String = "",
    var imtoken: String = "",
    var ipLocation: String = "",
    var isHide: Int = 0,
    var likeSum: Int = 0,
    var loginId: String = "",
    var maxExp: Int = 0,
    var minExp: Int = 0,
    var mlikeSum: Int = 0,
    var mobile: String = "",
    var name: String = "",
    var nickname: String = "",
    var pets: Int = 0,
    var signature: String = "",
    var status: Int = 0,
    var token: String = "",
    var totals: Int = 0,
    var height:Int = 0,
    var weight:Int = 0,
    var uid : Long = 0,
    var url : String = ""
) : Serializable {
    /**
     * Prints every constructor property in declaration order, putting String values in single
     * quotes; uid is also quoted even though it is a Long.
     */
    override fun toString(): String {
        return "LoginInfo(age=$age, album=$album, birth='$birth', braceId='$braceId', device=$device, " +
                "deviceId='$deviceId', dynamicSum=$dynamicSum, exp=$exp, first=$first, gender=$gender, " +
                "goldGourd=$goldGourd, grade=$grade, imageurl='$imageurl', img='$img', imtoken='$imtoken', " +
                "ipLocation='$ipLocation', isHide=$isHide, likeSum=$likeSum, loginId='$loginId', " +
                "maxExp=$maxExp, minExp=$minExp, mlikeSum=$mlikeSum, mobile='$mobile', name='$name', " +
                "nickname='$nickname', pets=$pets, signature='$signature', status=$status, token='$token', " +
                "totals=$totals, height=$height, weight=$weight, uid='$uid', url='$url')"
    }

    companion object {
        /**
         * A const val in the companion becomes a static field on LoginInfo, which Java
         * serialization reads; changing the value makes previously serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = -74545554
    }
}
