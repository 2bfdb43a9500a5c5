// Stand-in for the app's backend (not available here): a small in-memory HTTP server on loopback that answers the paths the app calls.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

/** A failed call: answered with HTTP 200 and this non-zero code and message. */
internal class ApiError(val code: Int, msg: String) : Exception(msg)

/** The parameters of one call, read from its JSON body; baseUrl is the stand-in's own address. */
internal class Call(val body: JsonObject, val baseUrl: String = "") {
    /** The trimmed value of [name], or null when it is absent, null or blank. */
    fun str(name: String): String? {
        val e = body.get(name)
        if (e == null || !e.isJsonPrimitive) return null
        return e.asString.trim().takeIf { it.isNotEmpty() }
    }

    fun need(name: String): String = str(name) ?: throw ApiError(2, "$name is required")

    fun num(name: String): Double? {
        val s = str(name) ?: return null
        return s.toDoubleOrNull() ?: throw ApiError(2, "$name must be a number")
    }

    fun int(name: String): Int? = num(name)?.toInt()

    fun needInt(name: String): Int = int(name) ?: throw ApiError(2, "$name is required")
}

class BackendStandIn private constructor(private val server: HttpServer) {
    private val lock = Any()
    private var state = State()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    /** The codes "sent" so far, as (mobile or email, code). */
    val sentCodes: List<Pair<String, String>> get() = synchronized(lock) { state.sentCodes.toList() }

    /** The event groups received by /browser/track/report, in arrival order. */
    val reportedEvents: List<JsonElement> get() = synchronized(lock) { state.reportedEvents.toList() }

    fun reset() = synchronized(lock) { state = State() }

    fun stop() {
        server.stop(0)
        synchronized(Companion) { if (shared === this) shared = null }
    }

    private fun handle(ex: HttpExchange) {
        try {
            // the raw target: URI.path would read "//browser/..." as a host and a path
            val path = ex.requestURI.toString().substringBefore('?').replace(Regex("/{2,}"), "/")
            if (path == SUGGESTIONS) return suggest(ex)
            val route = ROUTES[path]
            if (route == null) return reply(ex, 404, mapOf("code" to 404, "msg" to "not found: $path"))
            if (ex.requestMethod != "POST") return reply(ex, 405, mapOf("code" to 405, "msg" to "POST only"))
            val body = try {
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                return reply(ex, 400, mapOf("code" to 400, "msg" to "body must be a JSON object"))
            }
            val answer = try {
                val data = synchronized(lock) { state.route(Call(body, url)) }
                mapOf("code" to 0, "msg" to "success", "data" to data)
            } catch (e: ApiError) {
                mapOf("code" to e.code, "msg" to e.message)
            }
            reply(ex, 200, answer)
        } finally {
            ex.close()
        }
    }

    /**
     * The search suggestion server's GET: the suggestions to "wd" as a script call with an empty
     * callback name, `({"q":…,"p":false,"s":[…]});`.
     */
    private fun suggest(ex: HttpExchange) {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val word = query["wd"].orEmpty()
        send(ex, 200, "(" + gson.toJson(mapOf("q" to word, "p" to false, "s" to suggestions(word))) + ");", "text/javascript")
    }

    private fun reply(ex: HttpExchange, status: Int, answer: Any) = send(ex, status, gson.toJson(answer), "application/json")

    private fun send(ex: HttpExchange, status: Int, text: String, type: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** The search suggestion server's path: a run's "suggestion.url" setting is url + "su". */
        const val SUGGESTIONS = "/su"

        private val ROUTES: Map<String, State.(Call) -> Any?> = mapOf(
            "/browser/note/send" to { c -> sendCode(c.need("mobile")) },
            "/browser/bind/email/send" to { c -> sendCode(c.need("email")) },
            "/browser/note/verify/login" to { c -> loginByCode(MOBILE, c.need("mobile"), c.need("vcode")) },
            "/browser/mail/valid/login" to { c -> loginByCode(EMAIL, c.need("email"), c.need("code")) },
            "/browser/note/verify" to { c -> bindByCode(c, MOBILE, c.need("mobile"), c.need("vcode")) },
            "/browser/bind/email/valid" to { c -> bindByCode(c, EMAIL, c.need("email"), c.need("code")) },
            "/browser/third/part/login" to { c -> thirdPartLogin(c) },
            "/browser/update/detail" to { c -> updateDetail(c) },
            "/browser/user/account" to { c -> account(user(c)) },
            "/browser/user/cancel" to { c -> cancel(c) },
            "/browser/vip/reward" to { c -> vipReward(c) },
            "/browser/order" to { c -> createOrder(c) },
            "/browser/order/recharge/hw" to { c -> recharge(c) },
            "/browser/order/recharge/android" to { c -> recharge(c) },
            "/browser/order/alipay" to { c -> thirdPartyPayOrder(c, "alipay") },
            "/browser/order/wechat" to { c -> thirdPartyPayOrder(c, "wechat") },
            "/browser/gold/detail" to { c -> goldDetail(user(c)) },
            "/browser/sign/report" to { c -> signReport(c) },
            "/browser/task/report" to { c -> taskReport(c) },
            "/browser/task/reward" to { c -> taskReward(c) },
            "/browser/gold/use" to { c -> goldUse(c) },
            "/browser/identify/code/generate" to { _ -> nextCodeId++ },
            "/browser/track/report" to { c -> trackReport(c) },
            "/browser/price/dict" to { _ -> priceDict() },
            "/browser/edition" to { c -> edition(c) },
            "/browser/game/search" to { c -> gameSearch(c) },
            "/browser/hot/search/text" to { _ -> hotSearchText() },
            "/browser/h5/game/list" to { _ -> h5GameList() },
            "/browser/switch" to { c -> switches(c) },
            "/system/getOssToken" to { c -> ossToken(c) },
        )

        fun start(port: Int): BackendStandIn {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val standIn = BackendStandIn(server)
            server.createContext("/") { standIn.handle(it) }
            server.createContext("/oss/") { ex -> synchronized(standIn.lock) { standIn.state.storage }.handle(ex) }
            server.start()
            return standIn
        }

        private var shared: BackendStandIn? = null

        /** The process-wide instance on the port of [url], started on the first call. */
        @Synchronized
        fun ensureStarted(url: String): BackendStandIn {
            val port = URI(url).port
            require(port > 0) { "no port in $url" }
            shared?.let {
                check(it.port == port) { "backend stand-in already runs on port ${it.port}, not $port" }
                return it
            }
            return start(port).also { shared = it }
        }
    }
}
