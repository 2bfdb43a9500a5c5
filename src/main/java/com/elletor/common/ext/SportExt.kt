package com.elletor.common.ext

/** Dance games are taken as 5 MET, for a player of 60 kg. */
private const val DANCE_MET = 5.0
private const val PLAYER_KG = 60.0

/** The kilocalories burnt in second seconds of a game: MET × kg × hours. 720 seconds give 60. */
fun kgToKCal(second: Long): Double = DANCE_MET * PLAYER_KG * second / 3600
