/*
 * Holds one entry of a hot game list as mutable fields, with numbers defaulting to 0 and strings
 * to empty.
 */
package com.elletor.motion.browser.bean

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class on the JVM.
 */
data class HotGameListBean(
    var airpod: Int = 0,
    var angleMark: String = "",
    var background: String = "",
    var details: String = "",
    var gameType: Int = 0,
    var gameVersion: Int = 0,
    var gid: Int = 0,
    var gname: String = "",
    var hotSequence: Int = 0,
    var keyboard: Int = 0,
    var label: String = "",
    var mode: Int = 0,
    var pc: Int = 0,
    var needVip: Int = 0,
    var opeMethod: Int = 0,
    var playNum: Int = 0,
    var price: Int = 0,
    var resourceUrl: String = "",
    var searchTag: String = "",
    var tagId: Int = 0,
    var thumbnail: String = "",
    var title: String = "",
    var urls: String = "",
    var vertical: Int = 0
)
