/*
 * Holds a user's account state: purchase limits, ticket count, VIP flags, deadline, time and type,
 * where type -1 means non-member.
 */
package com.elletor.common.bean

import java.io.Serializable

data class UserAccountBean(
    val purchaseLimitList: List<String> = ArrayList(),
    val ticketNum: Int = 0,
    var vipDeadline: Long = 0,
    var vipTime: Long = 0,
    var isVip: Boolean = false,
    var isTemporaryVip: Boolean = false,
    var isInSubscribe: Boolean = false,
    var vipType: Int = -1 // 0:包月会员，1:包季会员，2:连续包月会员，3:连续包年会员 -1:非会员
) : Serializable {
    companion object {
        /**
         * Pinned so Java serialization does not derive one from class shape.
         */
        private const val serialVersionUID = -74577L
    }
}
