/*
 * Serializable data class wrapping a single boolean result, false by default.
 */
package com.elletor.motion.browser.bean

import java.io.Serializable

data class BaseResultBean(
    val result:Boolean=false
):Serializable
