/*
 * Holds one user's profile and account data as a mutable, Java-serializable value. Every property
 * has a default, so an instance can be built with no arguments and filled in afterwards. Only
 * email and firstRegister accept null. The custom toString replaces the generated one and shapes
 * how instances appear in logs or string output.
 */
package com.elletor.common.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy are generated from every constructor property,
 * including editUser and firstRegister. Because all properties are var, changing one after the
 * instance is placed in a hash-based set or map changes its hashCode and can make it unfindable
 * there.
 */
data class UserInfo(
    var age: Int = 0,
    var album: List<String> = emptyList(),
    var art: String = "",
    var birth: String = "",
    var birthString: String = "",
    var blacklist: Int = 0,
    var cartoon: String = "",
    var cid: Int = 0,
    var city: String = "",
    var cname: String = "",
    var compName: String = "",
    var createTime: String = "",
    var custom: String = "",
    var game: String = "",
    var gender: Int = 0,
    var grade: Int = 0,
    var hobby: String = "",
    var hometown: String = "",
    var imageurl: String = "",
    var imtoken: String = "",
    var ipLocation: String = "",
    var language: Int = 0,
    var life: String = "",
    var loginId: String = "",
    var lucky: Int = 0,
    var master: Int = 0,
    var meetScore: Int = 0,
    var meetSum: Int = 0,
    var mobile: String = "",
    var nickname: String = "",
    var onlineStatus: Int = 0,
    var outerUid: String = "",
    var phoneBrand: String = "",
    var phoneCode: String = "",
    var province: String = "",
    var pwd: String = "",
    var region: String = "",
    var remarkName: String = "",
    var shadow: String = "",
    var ship: Int = 0,
    var shipSum: Int = 0,
    var signature: String = "",
    var skill: String = "",
    var sports: String = "",
    var status: Int = 0,
    var uexperience: Int = 0,
    var uid: Long = 0,
    var ulevel: Int = 0,
    var updateTime: String = "",
    var wear: String = "",
    var wechatId: String = "",
    var work: String = "",
    var token: String = "",
    var totals: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var url: String = "",
    var interest: String = "",
    var email: String? = "",
    var firstRegister: Boolean? = false,
    var editUser: Boolean = false
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps previously serialized instances readable after compatible
         * edits to the class. A private const val in the companion becomes a static field on
         * UserInfo, which is where Java serialization looks for it.
         */
        private const val serialVersionUID = -7454444L
    }

    // Replaces the generated string form. firstRegister and editUser are left out, and uid is
    // wrapped in quotes even though it is a Long, so uid = 42 prints as uid='42'.
    override fun toString(): String {
        return "UserInfo(age=$age, album=$album, art='$art', birth='$birth', birthString='$birthString', blacklist=$blacklist, cartoon='$cartoon', cid=$cid, city='$city', cname='$cname', compName='$compName', createTime='$createTime', custom='$custom', dynamicList=, game='$game', gender=$gender, grade=$grade, hobby='$hobby', hometown='$hometown', imageurl='$imageurl', imtoken='$imtoken', ipLocation='$ipLocation', language=$language, life='$life', loginId='$loginId', lucky=$lucky, master=$master, meetScore=$meetScore, meetSum=$meetSum, mobile='$mobile', nickname='$nickname', onlineStatus=$onlineStatus, outerUid='$outerUid', phoneBrand='$phoneBrand', phoneCode='$phoneCode', province='$province', pwd='$pwd', region='$region', remarkName='$remarkName', shadow='$shadow', ship=$ship, shipSum=$shipSum, signature='$signature', skill='$skill', sports='$sports', status=$status, uexperience=$uexperience, uid='$uid', ulevel=$ulevel, updateTime='$updateTime', wear='$wear', wechatId='$wechatId', work='$work', token='$token', totals=$totals, height=$height, weight=$weight, url='$url', interest='$interest', email=$email)"
    }
}
