/*
 * Wraps a single boolean outcome, which is false unless set.
 */
package com.elletor.common.bean

import java.io.Serializable

data class SuccessResultBean(
    val result: Boolean = false
): Serializable{
}
