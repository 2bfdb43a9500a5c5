/*
 * Declares the operations a statistics backend must provide: initialisation with app id and
 * channel, alias management by type, and tag changes.
 */
package com.elletor.common.statistics

import android.content.Context

interface StatFunctionListener {
    fun init(context: Context, isPreInit:Boolean, appId: String, appChannel: String, type: Int, slot: String)
    fun setAlias(alias: String, type: String)
    fun deleteAlias(alias: String, type: String)
    fun addTag(vararg tag: String)
    fun delTag(vararg tag: String)
}
