package com.elletor.common.utils.oss

import android.util.Base64
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.NetConstants
import com.elletor.common.login.LoginManager
import com.elletor.common.scope.AndroidScope
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait

/**
 * Uploads local files to the app's object storage (Aliyun OSS): it fetches a temporary STS token
 * from the backend (NetConstants.GET_OSSSTS), then puts each file into the token's bucket with an
 * OSS-signed PUT.
 */
class OssUploadManager private constructor() {

    /**
     * The outcome of one setDatas call, on the main thread: the URL of each uploaded file keyed by
     * its local path, and the local paths that failed.
     */
    fun interface OnUploadListener {
        fun onResult(urls: MutableMap<String, String>?, failed: MutableList<String>?)
    }

    /** The backend's STS token; endpoint is the bucket's address, the base of the files' URLs. */
    private data class OssToken(
        val accessKeyId: String = "",
        val accessKeySecret: String = "",
        val securityToken: String = "",
        val expiration: String = "",
        val bucketName: String = "",
        val endpoint: String = "",
    )

    private val client by lazy { OkHttpClient() }

    @Volatile
    private var scope = AndroidScope(dispatcher = Dispatchers.IO)

    /** Uploads each (local path, kind) file, kind naming the folder ("image"), then tells listener. */
    fun setDatas(files: List<android.util.Pair<String, String>>, listener: OnUploadListener) {
        scope.launch {
            val token = RxHttp.smPost(NetConstants.GET_OSSSTS)
                .toAwait<BaseBean<OssToken>>()
                .tryAwait()
                ?.takeIf { it.code == 0 }
                ?.data
            val urls = LinkedHashMap<String, String>()
            val failed = ArrayList<String>()
            for (file in files) {
                val url = token?.let {
                    try {
                        upload(it, File(file.first), file.second)
                    } catch (e: IOException) {
                        null
                    }
                }
                if (url != null) urls[file.first] = url else failed += file.first
            }
            withContext(Dispatchers.Main) { listener.onResult(urls, failed) }
        }
    }

    /** Cancels the running uploads; their listeners are not called. */
    fun cancleTasks() {
        val old = scope
        scope = AndroidScope(dispatcher = Dispatchers.IO)
        old.cancel()
    }

    /** Puts file into the token's bucket and returns its URL. */
    private suspend fun upload(token: OssToken, file: File, kind: String): String {
        val key = "$kind/${LoginManager.uid}/${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}" +
            file.extension.takeIf { it.isNotEmpty() }?.let { ".$it" }.orEmpty()
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date())
        val stringToSign = "PUT\n\n$contentType\n$date\nx-oss-security-token:${token.securityToken}\n/${token.bucketName}/$key"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(token.accessKeySecret.toByteArray(), "HmacSHA1")) }
        val signature = Base64.encodeToString(mac.doFinal(stringToSign.toByteArray()), Base64.NO_WRAP)
        val url = "${token.endpoint.trimEnd('/')}/$key"
        val request = Request.Builder()
            .url(url)
            .put(file.asRequestBody(contentType.toMediaType()))
            .header("Date", date)
            .header("x-oss-security-token", token.securityToken)
            .header("Authorization", "OSS ${token.accessKeyId}:$signature")
            .build()
        client.newCall(request).await().use {
            if (!it.isSuccessful) throw IOException("upload failed: HTTP ${it.code}")
        }
        return url
    }

    private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
            override fun onResponse(call: Call, response: Response) = cont.resume(response)
        })
    }

    companion object {
        private val shared by lazy { OssUploadManager() }

        @JvmStatic
        fun getInstance() = shared
    }
}
