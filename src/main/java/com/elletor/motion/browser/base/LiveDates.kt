/*
 * Shares UnPeekLiveData events for removing a tab, carrying an Int, and for adding one.
 */
package com.elletor.motion.browser.base

import com.elletor.common.utils.serialize.UnPeekLiveData

object LiveDates {

    /**
     * 标签减
     */
    val subtrastTab = UnPeekLiveData<Int>()

    /**
     * 标签加
     */
    val addTab = UnPeekLiveData<Boolean>()
}
