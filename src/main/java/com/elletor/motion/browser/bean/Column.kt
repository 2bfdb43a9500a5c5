/*
 * Holds one named group of Game entries with sequence and timestamps; every property has a
 * default.
 */
package com.elletor.motion.browser.bean

data class Column(
    var createdTime: String = "",
    var games: List<Game> = listOf(),
    var id: Int = 0,
    var lastUpdatedTime: String = "",
    var name: String = "",
    var nameEn: String = "",
    var sequence: Int = 0,
    var thirdPartName: String = ""
)
