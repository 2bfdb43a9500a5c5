/*
 * Holds gold amounts and a VIP hour count as plain data.
 */
package com.elletor.common.bean

data class SignServiceBean(
    var addGoldNum: Int = 0,
    var goldNum: Int = 0,
    var vipAddHour: Int = 0
)
