/*
 * Requests the user's account background whenever the observed value equals true; any other value
 * does nothing.
 */
package com.elletor.motion.browser

import androidx.lifecycle.Observer
import com.elletor.common.http.RequestRepository

class UserInfoChangeObserver<T> : Observer<T> {

    override fun onChanged(value: T) {
        // Any exception thrown by the request is swallowed here.
        kotlin.runCatching {
            if (value == true) {
                //获取用户背景信息
                RequestRepository.getUserAccountBackground()
            }
        }
    }

}
