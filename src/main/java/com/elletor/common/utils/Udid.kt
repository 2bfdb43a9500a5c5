package com.elletor.common.utils

import com.tencent.mmkv.MMKV
import java.util.UUID

object Udid {
    /** This install's device id: made once, then kept in MMKV. */
    val uniqueId: String by lazy {
        val store = MMKV.mmkvWithID("Udid")
        store.getString("uniqueId", null) ?: UUID.randomUUID().toString().also { store.putString("uniqueId", it) }
    }
}
