package com.elletor.common.bean

import java.io.Serializable

/** A game record's statistics; Serializable, as its record is. */
class Statistic : Serializable
