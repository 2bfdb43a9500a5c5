/*
 * Queues a file download through the system DownloadManager into the public Downloads directory,
 * with a completion notification, optional headers and MIME type, then toasts the source URI.
 * Exceptions are caught and logged only when they carry a message, so callers get no failure
 * signal.
 */
package com.elletor.motion.browser.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import java.util.UUID

object Downloader {

    fun downloadFile(
        context: Context,
        uri: String,
        filename: String,
        mimetype: String?,
        headers: Map<String, String>?
    ) {
        try {
            val downloadUri = Uri.parse(uri)
            val fileName = filename.ifBlank {
                downloadUri.pathSegments.lastOrNull()?.ifBlank { UUID.randomUUID().toString() }
            } ?: UUID.randomUUID().toString()

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(downloadUri).apply {
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                headers?.forEach { (key, value) ->
                    addRequestHeader(key, value)
                }
                mimetype?.let { setMimeType(it) }
            }

            // Enqueue the download
            downloadManager.enqueue(request)

            Toast.makeText(context, "Downloading file:\n$uri", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            e.message?.let { Log.e("error", it) }
        }
    }
}
