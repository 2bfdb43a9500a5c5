/*
 * Extensions around rxhttp and Gson that parse a keyed field from a JSON reply, await BaseBean
 * replies, copy a bean's fields into request parameters, pair a cached request with a network
 * request, and map exceptions to codes or messages. The WithDialog helpers send failures and
 * nonzero codes to showErrorMsg, which shows the text from getErrorMsg as a toast. Reified inline
 * T lets the full generic type reach TypeToken and typeOf.
 */
package com.elletor.common.http

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.elletor.common.R
import com.elletor.common.base.BaseApp
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.getString
import com.elletor.common.ext.toFastJson
import com.elletor.common.utils.ToastUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import org.json.JSONObject
import rxhttp.RxHttpJsonParam
import rxhttp.RxHttpNoBodyParam
import rxhttp.async
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.SmartParser

/**
 * 解析服务器返回的数据
 * @param T 字符串要转化成的对象
 * @param data 字符串的key
 * @return data对应的对象，或者 null
 */
inline fun <reified T> String.parseBody(data: String): T? {
    return try {
        // getString throws when the text is not a JSON object or lacks the key, which sends
        // control to the fallback; for {"data":{"id":1}} and key "data", dataJson is {"id":1}.
        val dataJson = JSONObject(this).getString(data)
        try {
            //Gson解析问题
            if (dataJson?.isNotBlank() == true) {
                // A Gson failure here is printed and yields null; it does not fall back to parsing
                // the whole string.
                GsonFactory.getSingletonGson().fromJson(dataJson, object : TypeToken<T>() {}.type)
            } else {
                null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    } catch (e: Exception) {
        // The fallback parses the whole string as T, so a bare {"id":1} still yields an object.
        try {
            if (this.isNotBlank()) {
                GsonFactory.getSingletonGson().fromJson(this, object : TypeToken<T>() {}.type)
            } else {
                null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * 获取数据并返回 BaseBean<T> 中的 data 字段
 * 请求出错或 code!=0 时弹出错误提示，出错时返回 null
 * @param T 数据实体类类型
 */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun <reified T> CallFactory.toBaseDataBeanWithDialog(): T? {
    return try {
        // tryAwait yields null instead of throwing on a failed request, after the error is shown
        // as a toast.
        val baseResponse = toAwait(SmartParser.wrap<BaseBean<T>>(typeOf<BaseBean<T>>().javaType))
            .tryAwait { it.showErrorMsg() }
        if (baseResponse != null && baseResponse.code != 0) {
            Exception(baseResponse.msg).showErrorMsg()
        }
        // data is returned even when code is nonzero, after the msg toast.
        baseResponse?.data
    } catch (e: Throwable) {
        e.showErrorMsg()
        null
    }
}

/**
 * 获取 BaseBean<T>，请求出错或 code!=0 时弹出错误提示
 */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun <reified T> CallFactory.toBaseBeanWithDialog(): BaseBean<T>? {
    // Same handling as toBaseDataBeanWithDialog, but it returns the whole BaseBean so callers can
    // read code and msg.
    val baseResponse = toAwait(SmartParser.wrap<BaseBean<T>>(typeOf<BaseBean<T>>().javaType))
        .tryAwait { it.showErrorMsg() }
    if (baseResponse != null && baseResponse.code != 0) {
        Exception(baseResponse.msg).showErrorMsg()
    }
    return baseResponse
}

fun RxHttpJsonParam.addBean(any: Any): RxHttpJsonParam {
    // The bean is serialized with toFastJson and read back with Gson, so each top-level field is
    // added as a JsonElement and nested objects stay structured.
    val jsonObject = JsonParser.parseString(any.toFastJson()).asJsonObject
    for (en in jsonObject.entrySet()) {
        val key = en.key
        val value = en.value
        if (value != null) {
            add(key, value)
        }
    }
    return this
}

fun RxHttpJsonParam.addBeanByStr(any: Any): RxHttpJsonParam {
    addAll(any.toFastJson())
    return this
}

/**
 * Both requests start on scope before either is awaited, so the cache and network requests run
 * concurrently. Failures land in cacheError or netError instead of being thrown, and the result
 * returns only after the network call ends.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun <reified T> RxHttpJsonParam.doWithCache(scope: CoroutineScope): DualResult<BaseBean<T>> {
    val dualResult = DualResult<BaseBean<T>>()
    //首先设置CacheMode为ONLY_CACHE，优先获取缓存的异步请求
    val cAsync: Deferred<BaseBean<T>?> = setCacheMode(CacheMode.ONLY_CACHE)
        .toAwait(SmartParser.wrap<BaseBean<T>>(typeOf<BaseBean<T>>().javaType)).async(scope)

    //然后再设置CacheMode为NETWORK_SUCCESS_WRITE_CACHE，即网络请求成功后自动缓存
    val nAsync = setCacheMode(CacheMode.NETWORK_SUCCESS_WRITE_CACHE)
        .toAwait(SmartParser.wrap<BaseBean<T>>(typeOf<BaseBean<T>>().javaType)).async(scope)

    //先获取缓存Cache，如果本地没缓存，则cache为null
    dualResult.cache = cAsync.tryAwait{ dualResult.cacheError = it }

    //然后获取网络数据Net
    dualResult.net = nAsync.tryAwait{ dualResult.netError = it }
    return dualResult
}


fun RxHttpJsonParam.addKeyNull(key: String, value: Any?): RxHttpJsonParam {
    // Any non-null value is added, empty strings included; only null is skipped.
    if (value is String && value.isNotEmpty()) {
        add(key, value)
    } else {
        if (value != null) {
            add(key, value)
        }
    }
    return this
}

fun RxHttpNoBodyParam.addBean(any: Any): RxHttpNoBodyParam {
    val jsonObject = JsonParser.parseString(Gson().toJson(any)).asJsonObject
    for (en in jsonObject.entrySet()) {
        val key = en.key
        val value = en.value
        // Primitives go in as bare text (5 becomes "5"), while arrays and objects go in as JSON
        // text such as [1,2].
        addQuery(key, if (value.isJsonPrimitive) value.asString else value.toString())
    }
    return this
}

/**
 * 这个代码判断RxHttp执行时产生的异常，并弹出合适的错误提示语
 */


fun Throwable.getErrorCode(): Int {
    // HTTP errors give their status code; a ParseException gives its errorCode when it is numeric
    // ("401" gives 401, while "abc" falls through to -1).
    if (this is HttpStatusCodeException) {
        //这里运行的是okhttp等底层抛出的异常
        return this.statusCode
    } else if (this is ParseException) {
        //获取到这个异常，说明已经请求成功，但是数据解析异常
        val codeStr: String = this.errorCode
        codeStr.toIntOrNull()?.let {
            return it
        }
    }
    //其它异常做为内部异常处理
    return -1
}


fun Throwable.getErrorMsg(): String {
    return when (this) {
        is UnknownHostException -> {
            // One message is used when no network is active, another when a network is up but the
            // host still failed to resolve.
            val connected = isNetworkConnected(BaseApp.instance)
            if (!connected) {
                getString(R.string.http_error_1)
            } else {
                getString(R.string.http_error_2)
            }
        }

        is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
            getString(R.string.http_error_3)
        }

        is ConnectException -> {
            getString(R.string.http_error_4)
        }

        is HttpStatusCodeException -> {
            //这里仅是对Http协议的异常捕获，运行的是okhttp等底层抛出的异常
            getString(R.string.http_error_5) + "$statusCode $message"
        }

        is JsonSyntaxException -> {
            getString(R.string.http_error_6)
        }

        is ParseException, -> {
            message ?: errorCode
        }

        else -> {
            message ?: this.toString()
        }
    }
}


fun Throwable.showErrorMsg() {
    // The WithDialog helpers call this both for thrown errors and for nonzero codes.
    ToastUtils.showDefaultToast(getErrorMsg())
}

/**
 * 判断网络是否连接
 */
private fun isNetworkConnected(context: Context): Boolean {
    val mConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val mNetworkInfo = mConnectivityManager.activeNetworkInfo
    if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable
    }
    return false
}
