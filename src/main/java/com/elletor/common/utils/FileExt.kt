/*
 * Converts Android Uri strings and Uri objects into file-system paths by querying the DATA column
 * of content providers. getAbsolutePath handles a plain string on Android Q and later.
 * getRealPathFromContentUri decides by provider authority and scheme how to reach the path. Both
 * content queries go through getDataColumn. Any case that cannot be resolved produces an empty
 * string, not null.
 */
package com.elletor.common.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 文件管理工具
 */

object FileExt {
    /**
     * 获取实际路径
     */
    fun getAbsolutePath(context: Context, path: String): String {
        var result = path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && path.contains("content://")) {
            val pathUri = Uri.parse(path)
            val cursor = context.contentResolver.query(pathUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            result = if (cursor?.moveToFirst() == true) cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) else ""
            cursor?.close()
        }
        return result
    }


    /**
     * 识别出document、download、media等格式的Uri对应的真实路径
     */
    fun getRealPathFromContentUri(context: Context, contentUri: Uri): String {
        // Document Uris are checked first by authority. Otherwise, content Uris query DATA
        // directly and file Uris return their path. Anything else, including an unknown document
        // provider, ends at the empty string below.
        when {
            DocumentsContract.isDocumentUri(context, contentUri) -> {
                when {
                    isExternalStorageDocument(contentUri) -> {
                        val documentId = DocumentsContract.getDocumentId(contentUri)
                        val split = documentId.split(":").toTypedArray()
                        // For example, "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]
                        // and becomes <external storage>/DCIM/a.jpg. Non-primary volumes fall
                        // through and return "".
                        if ("primary".equals(split[0], ignoreCase = true)) {
                            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        }
                    }
                    isDownloadsDocument(contentUri) -> {
                        val documentId = DocumentsContract.getDocumentId(contentUri)
                        val contentUriPre = Uri.parse("content://downloads/public_downloads")
                        // The document id is parsed as a number. A "raw:" id carries the path itself,
                        // and any other non-numeric id yields an empty string.
                        if (documentId.startsWith("raw:")) return documentId.substring(4)
                        val id = documentId.toLongOrNull() ?: return ""
                        return getDataColumn(context, ContentUris.withAppendedId(contentUriPre, id), null, null) ?: ""
                    }
                    isMediaDocument(contentUri) -> {
                        val documentId = DocumentsContract.getDocumentId(contentUri)
                        val split = documentId.split(":").toTypedArray()
                        // For example, "image:123" selects the Images collection and queries
                        // _id=123. Types other than image, video or audio leave uri null and
                        // return "".
                        val type = split[0]
                        var uri: Uri? = null
                        //@formatter:off
                        when (type) {
                            "image" -> uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        //@formatter:on
                        val selection = MediaStore.Images.Media._ID + "=?"
                        val selectionArgs = arrayOf(split[1])
                        return getDataColumn(context, uri ?: return "", selection, selectionArgs) ?: ""
                    }
                }
            }
            "content".equals(contentUri.scheme, ignoreCase = true) -> return getDataColumn(context, contentUri, null, null) ?: ""
            "file".equals(contentUri.scheme, ignoreCase = true) -> return contentUri.path ?: ""
        }
        return ""
    }

    /**
     * 获取文件地址
     * @param uri 文件Uri
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. If the provider lacks the DATA column, this throws
                // instead of returning null. A missing cursor or an empty result returns null, and
                // the finally block closes the cursor on every path.
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    //Whether the Uri authority is ExternalStorageProvider
    private fun isExternalStorageDocument(uri: Uri) = "com.android.externalstorage.documents" == uri.authority

    //Whether the Uri authority is DownloadsProvider
    private fun isDownloadsDocument(uri: Uri) = "com.android.providers.downloads.documents" == uri.authority

    //Whether the Uri authority is MediaProvider
    private fun isMediaDocument(uri: Uri) = "com.android.providers.media.documents" == uri.authority

}
