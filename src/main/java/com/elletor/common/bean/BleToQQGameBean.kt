package com.elletor.common.bean

import java.io.Serializable

/**
 * A message from the app to a QQ mini game in another process: type 1 carries a motion sample in
 * bean.
 */
data class BleToQQGameBean(
    val type: Int,
    val bean: GsensorBean?
) : Serializable
