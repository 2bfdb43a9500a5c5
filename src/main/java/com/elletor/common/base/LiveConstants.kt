/*
 * Process-wide UnPeekLiveData Boolean holders that any component can observe or post to.
 */
package com.elletor.common.base

import com.elletor.common.utils.serialize.UnPeekLiveData

object LiveConstants {
    val appResume = UnPeekLiveData<Boolean>()

    val appDestroy = UnPeekLiveData<Boolean>()

}
