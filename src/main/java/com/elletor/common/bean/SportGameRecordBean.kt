/*
 * Pairs a list of sport game records with their total count.
 */
package com.elletor.common.bean

import java.io.Serializable

data class SportGameRecordBean(
    val lists: List<SportGameRecordItemBean>? = emptyList(),
    val totals: Int? = 0
) : Serializable
