// Stand-in for the rxhttp library (not served): the request builders that rxhttp's compiler would
// generate for this app (smPost from its PostEncryptJson param, get), sending through OkHttp.
package rxhttp

import com.elletor.common.http.PostEncryptJson
import okhttp3.Call
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param

abstract class RxHttp<P : Param<P>, R : RxHttp<P, R>>(val param: P) : BaseRxHttp(), CallFactory {
    override fun newCall(): Call = RxHttpPlugins.newCall(param)

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as R

    fun addHeader(key: String, value: String): R = self().also { param.addHeader(key, value) }

    fun setCacheMode(mode: CacheMode): R = self().also { param.setCacheMode(mode) }

    fun tag(tag: Any?): R = self().also { param.tag(tag) }

    companion object {
        /** A POST whose params the app's PostEncryptJson sends (its @Param method smPost). */
        @JvmStatic
        fun smPost(url: String) = RxHttpJsonParam(PostEncryptJson(url))

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam(JsonParam(url, Method.POST))

        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(NoBodyParam(url, Method.GET))
    }
}

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param) {
    fun add(key: String, value: Any?) = apply { param.add(key, value) }

    fun addAll(jsonObject: String) = apply { param.addAll(jsonObject) }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param) {
    fun addQuery(key: String, value: Any?) = apply { param.addQuery(key, value) }
}
