// Backend stand-in: the object storage (Aliyun OSS) that files are uploaded to, served by the
// backend stand-in under /oss/, and the STS token (/system/getOssToken) that lets the app write to it.
package backend

import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal const val OSS_BUCKET = "app-files"

/** Keeps the files put with a valid token; serves them back at the URL they were put to. */
internal class Storage {
    /** accessKeyId -> (accessKeySecret, securityToken) of the tokens handed out. */
    private val credentials = HashMap<String, Pair<String, String>>()
    private val files = HashMap<String, Pair<String, ByteArray>>()

    @Synchronized
    fun issue(accessKeyId: String, secret: String, securityToken: String) {
        credentials[accessKeyId] = secret to securityToken
    }

    fun handle(ex: HttpExchange) {
        try {
            // "/oss/<bucket>/<key>": the part after /oss is OSS's canonical resource
            val resource = ex.requestURI.rawPath.removePrefix("/oss")
            when (ex.requestMethod) {
                "PUT" -> {
                    val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
                    if (!signed(ex, type, resource)) return reply(ex, 403, "text/plain", "SignatureDoesNotMatch".toByteArray())
                    val bytes = ex.requestBody.readBytes()
                    synchronized(this) { files[resource] = type to bytes }
                    reply(ex, 200, "text/plain", ByteArray(0))
                }
                "GET" -> {
                    val file = synchronized(this) { files[resource] }
                        ?: return reply(ex, 404, "text/plain", "NoSuchKey".toByteArray())
                    reply(ex, 200, file.first, file.second)
                }
                else -> reply(ex, 405, "text/plain", ByteArray(0))
            }
        } finally {
            ex.close()
        }
    }

    /** The request carries an OSS signature made with a handed-out token. */
    private fun signed(ex: HttpExchange, type: String, resource: String): Boolean {
        val auth = ex.requestHeaders.getFirst("Authorization")?.removePrefix("OSS ") ?: return false
        val (accessKeyId, signature) = auth.split(':', limit = 2).takeIf { it.size == 2 } ?: return false
        val (secret, securityToken) = synchronized(this) { credentials[accessKeyId] } ?: return false
        if (ex.requestHeaders.getFirst("x-oss-security-token") != securityToken) return false
        val date = ex.requestHeaders.getFirst("Date").orEmpty()
        val md5 = ex.requestHeaders.getFirst("Content-MD5").orEmpty()
        val toSign = "PUT\n$md5\n$type\n$date\nx-oss-security-token:$securityToken\n$resource"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray())) == signature
    }

    private fun reply(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        if (type.isNotEmpty()) ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}

/** /system/getOssToken: a temporary token for the logged-in user to put files into the bucket. */
internal fun State.ossToken(c: Call): Any {
    user(c)
    fun hex(n: Int) = (1..n).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
    val accessKeyId = "STS." + hex(16)
    val secret = hex(30)
    val securityToken = hex(64)
    storage.issue(accessKeyId, secret, securityToken)
    return mapOf(
        "accessKeyId" to accessKeyId,
        "accessKeySecret" to secret,
        "securityToken" to securityToken,
        "expiration" to java.time.Instant.now().plusSeconds(3600).toString(),
        "bucketName" to OSS_BUCKET,
        "endpoint" to c.baseUrl + "oss/" + OSS_BUCKET,
    )
}
