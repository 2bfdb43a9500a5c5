// Stand-in for the rxhttp library (not served): awaiting a request in a coroutine.
package rxhttp

import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async as coroutineAsync
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

/** A request's answer, to await in a coroutine. */
fun interface Await<T> {
    suspend fun await(): T
}

/** The answer of this request, read by parser; honours the request's CacheMode. */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = Await {
    val param = (this as? RxHttp<*, *>)?.param
    val mode = param?.cacheMode ?: CacheMode.ONLY_NETWORK
    if (mode == CacheMode.ONLY_CACHE) {
        val cached = RxHttpPlugins.readCache(param!!.cacheKey) ?: throw ParseException("-1", "no cached answer")
        val request = newCall().request()
        return@Await parser.onParse(
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(cached.toResponseBody("application/json".toMediaType())).build()
        )
    }
    val response = newCall().await()
    if (mode == CacheMode.NETWORK_SUCCESS_WRITE_CACHE && response.isSuccessful) {
        val body = response.body?.string() ?: ""
        RxHttpPlugins.writeCache(param!!.cacheKey, body)
        parser.onParse(response.newBuilder().body(body.toResponseBody(response.body?.contentType())).build())
    } else {
        response.use { parser.onParse(it) }
    }
}

/** The answer as T (SmartParser). */
inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(SmartParser.wrap<T>(object : TypeToken<T>() {}.type))

/** The answer's body as text. */
fun CallFactory.toAwaitString(): Await<String> = toAwait(SmartParser.wrap(String::class.java))

/** The answer, or null after handing the failure to onCatch. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = orNull(onCatch) { await() }

/** Starts the request now, in scope, to await later. */
fun <T> Await<T>.async(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Deferred<T> = scope.coroutineAsync(context, start) { await() }

/** The result, or null after handing the failure to onCatch. */
suspend fun <T> Deferred<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = orNull(onCatch) { await() }

/** block's value, or null after handing its failure (not a cancellation) to onCatch. */
private suspend fun <T> orNull(onCatch: ((Throwable) -> Unit)?, block: suspend () -> T): T? =
    try {
        block()
    } catch (e: Throwable) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        onCatch?.invoke(e)
        null
    }

/** Sends the call; cancelling the coroutine cancels it. */
private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
        override fun onResponse(call: Call, response: Response) = cont.resume(response)
    })
}
