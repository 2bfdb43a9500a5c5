/*
 * Serializable record of one dynamic post and its location, author, counters, media links and
 * evaluation list. The fields are mutable and all have defaults, so an instance can be built empty
 * and filled afterwards. The class supplies its own toString, hashCode and equals instead of the
 * generated ones, and all three cover the same 28 properties in declaration order. Any property
 * added to the constructor must also be added to all three, or equal objects may hash differently.
 */
package com.elletor.common.bean

import java.io.Serializable

/**
 * Every property is a var, so changing a field on an instance held in a hash-based set or used as
 * a map key changes its hash and makes later lookups miss it.
 */
data class Dynamic(var addr: String = "",
                   var area: String = "",
                   var areaId: String = "",
                   var city: String = "",
                   var createTime: String = "",
                   var createTimeInt: Int = 0,
                   var dcontent: String = "",
                   var dmood: Int = 0,
                   var elist: List<Elist> = emptyList(),
                   var evaluateSum: Int = 0,
                   var follow: Int = 0,
                   var grade: Int = 0,
                   var help: Int = 0,
                   var helpSum: Int = 0,
                   var id: Int = 0,
                   var imageurl: String = "",
                   var latitude: String = "",
                   var longitude: String = "",
                   var nickname: String = "",
                   var province: String = "",
                   var querySum: Int = 0,
                   var rtype: Int = 0,
                   var rurl: String = "",
                   var uid: Long = 0,
                   var updateTime: String = "",
                   var viewType: Int = 0,
                   var voiceDuration: Int = 0,
                   var voiceUrl: String = "") : Serializable {

    /**
     * String fields print inside single quotes and numbers print bare, so an empty text field
     * shows as two adjacent quotes; elist prints through its own toString.
     */
    override fun toString(): String {
        return "Dynamic(addr='$addr', area='$area', areaId='$areaId', city='$city', createTime='$createTime', createTimeInt=$createTimeInt, dcontent='$dcontent', dmood=$dmood, elist=$elist, evaluateSum=$evaluateSum, follow=$follow, grade=$grade, help=$help, helpSum=$helpSum, id=$id, imageurl='$imageurl', latitude='$latitude', longitude='$longitude', nickname='$nickname', province='$province', querySum=$querySum, rtype=$rtype, rurl='$rurl', uid=$uid, updateTime='$updateTime', viewType=$viewType, voiceDuration=$voiceDuration, voiceUrl='$voiceUrl')"
    }

    /**
     * Folds each property in order as result = 31 * result + fieldHash, with Int overflow wrapping
     * silently. For example, 31 * 3 + 2 = 95 when the running result is 3 and the field hash is 2.
     * Int fields are added as their raw value.
     */
    override fun hashCode(): Int {
        var result = addr.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + areaId.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + createTimeInt
        result = 31 * result + dcontent.hashCode()
        result = 31 * result + dmood
        result = 31 * result + elist.hashCode()
        result = 31 * result + evaluateSum
        result = 31 * result + follow
        result = 31 * result + grade
        result = 31 * result + help
        result = 31 * result + helpSum
        result = 31 * result + id
        result = 31 * result + imageurl.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + querySum
        result = 31 * result + rtype
        result = 31 * result + rurl.hashCode()
        // Long.hashCode mixes the upper and lower 32 bits of uid, so ids that differ only in their
        // high half still change the hash.
        result = 31 * result + uid.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + viewType
        result = 31 * result + voiceDuration
        result = 31 * result + voiceUrl.hashCode()
        return result
    }

    /**
     * Returns false at the first differing property. Because a data class cannot be subclassed,
     * the is-check accepts only Dynamic itself, which keeps the comparison symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dynamic) return false
        if (addr != other.addr) return false
        if (area != other.area) return false
        if (areaId != other.areaId) return false
        if (city != other.city) return false
        if (createTime != other.createTime) return false
        if (createTimeInt != other.createTimeInt) return false
        if (dcontent != other.dcontent) return false
        if (dmood != other.dmood) return false
        // List equality compares size and then each element in order, so it depends on how Elist
        // defines equals.
        if (elist != other.elist) return false
        if (evaluateSum != other.evaluateSum) return false
        if (follow != other.follow) return false
        if (grade != other.grade) return false
        if (help != other.help) return false
        if (helpSum != other.helpSum) return false
        if (id != other.id) return false
        if (imageurl != other.imageurl) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (nickname != other.nickname) return false
        if (province != other.province) return false
        if (querySum != other.querySum) return false
        if (rtype != other.rtype) return false
        if (rurl != other.rurl) return false
        if (uid != other.uid) return false
        if (updateTime != other.updateTime) return false
        if (viewType != other.viewType) return false
        if (voiceDuration != other.voiceDuration) return false
        if (voiceUrl != other.voiceUrl) return false
        return true
    }

    companion object {
        /**
         * Java serialization checks this value when reading a stream, and a changed value makes
         * instances written earlier fail to deserialize.
         */
        private const val serialVersionUID = -745464L
    }

}
