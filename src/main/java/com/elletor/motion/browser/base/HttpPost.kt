/*
 * Fetches the remote switch configuration and caches it, then gates callbacks on its ad, game and
 * search flags. Every check goes through getSwitchBean, which runs inside scope. The callback
 * variants call the action only when the flag is on. The suspend variants wrap the same callback
 * in a cancellable continuation.
 */
package com.elletor.motion.browser.base

import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.log
import com.elletor.common.ext.logE
import com.elletor.common.ext.scope
import com.elletor.common.ext.toFastJson
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.isVip
import com.elletor.motion.browser.bean.SwitchDataBean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.tryAwait
import rxhttp.toAwait

/**
 * 缓存switch数据
 */
object  HttpPost {
    /**
     * Stays null until a request returns data, so a failed request leaves it null and the next
     * call retries.
     */
    var switchDataBean:SwitchDataBean? = null
        private set

    /**
     * 是否展示广告
     */
    fun isAdOpen(action:()->Unit) {
        // Returns without calling action, and before any request, when the agreement flag is unset
        // or the user is a VIP.
        if (!LocalSave.isAgreeAgreement1 || isVip()){
            return
        }
        getSwitchBean { swh->
            if (swh.isAdOpen()){
                action()
            }
        }
    }

    /**
     * 游戏入口是否展示
     */
    fun isGameOpen(action:()->Unit){
        getSwitchBean { swh->
            if (swh.isGameOpen()){
                action()
            }
        }
    }

    /**
     * 搜索入口是否展示
     */
    fun isSearchOpen(action:()->Unit){
        getSwitchBean { swh->
            if (swh.isSearchOpen()){
                action()
            }
        }
    }

    suspend fun isSearchOpenAwait(): Boolean {
        return getSwitchBeanAwait().isSearchOpen()
    }

    suspend fun isGameOpenAwait(): Boolean {
        return getSwitchBeanAwait().isGameOpen()
    }


    suspend fun getSwitchBeanAwait(): SwitchDataBean {
        // Resumes with whatever getSwitchBean delivers, so a failed request yields a default
        // SwitchDataBean rather than an exception.
        return suspendCancellableCoroutine { cancellableContinuation ->
            getSwitchBean { switchDataBean ->
                cancellableContinuation.resume(switchDataBean)
            }
        }
    }

    fun getSwitchBean( action:(bean: SwitchDataBean)->Unit){
        scope {
            // A cached bean is handed back at once without a network call.
            if (switchDataBean !=null){
                logE(switchDataBean.toFastJson(),"配置请求")
                return@scope action.invoke(switchDataBean!!)
            }
            // On failure, tryAwait logs the error through the lambda and yields null instead of
            // throwing.
            val bean = RequestRepository
                .switchDataBean(appVersionName = "2.1.0")
                .toAwait<BaseBean<SwitchDataBean>>()
                .tryAwait { e ->
                    log(e,"测试")
                }
            switchDataBean = bean?.data
            logE(switchDataBean.toFastJson(),"配置请求")
            // Falls back to a new default SwitchDataBean when the response or its data is null.
            action.invoke(bean?.data?: SwitchDataBean())
        }

    }
}
