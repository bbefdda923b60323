/*
 * Turns a Uri into a filesystem path string, and answers file-type questions about paths and Uris.
 * getPath picks a route by the Uri's document-provider authority or by its scheme. Some routes
 * build the path directly from the document id, while others ask the content resolver for the data
 * column through queryDataColumn. Unhandled cases return an empty string, while a query with no
 * row yields the text "null". getExtension and getMimeType work independently of getPath.
 */
package app

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.util.Locale

internal object FileUtils {
    fun getPath(context: Context, uri: Uri): String {
        // Document Uris are matched on provider authority; a document Uri from any other provider
        // falls through to the empty result at the end.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids have the form "type:rest". For example "primary:Download/a.pdf"
                // becomes the external storage root plus "/Download/a.pdf".
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                // Only the primary volume type is resolved here; any other type falls through and
                // returns "".
                if ("primary".equals(type, ignoreCase = true)) {
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // The text after the four-character prefix is returned as the path, e.g.
                // "raw:/storage/x.pdf" gives "/storage/x.pdf".
                if (id.startsWith("raw:")) return id.substring(4)
                // "msf:" ids carry a row id that is looked up in the external Files table, e.g.
                // "msf:42" queries with _id=42.
                if (id.startsWith("msf:")) {
                    return queryDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", arrayOf(id.substring(4)))
                }
                // Otherwise the id must be numeric; a non-numeric id makes the elvis return ""
                // before any query runs.
                val downloadUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return "")
                return queryDataColumn(context, downloadUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                // Media ids look like "image:17": the prefix picks the collection, and the part
                // after the colon becomes the _id argument.
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> Uri.EMPTY
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            // Plain content Uris are queried directly for their data column.
            var path = queryDataColumn(context, uri, null, null)
            // "null" is the no-row marker from queryDataColumn; only the two photo-provider
            // authorities fall back to the last path segment, and other authorities keep returning
            // "null".
            if (path == "null") {
                val authority = uri.authority
                if ("com.google.android.apps.photos.content" == authority
                    || "com.google.android.apps.photos.contentprovider" == authority
                ) {
                    path = uri.lastPathSegment ?: return ""
                }
            }
            return path
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            // A file Uri already carries the path; a missing path gives "".
            return uri.path ?: ""
        }

        return ""
    }

    /**
     * Reads the data column of the first matched row only. The cursor is closed on every exit; if
     * the query or getColumnIndexOrThrow throws, the cursor is closed and the exception is
     * rethrown.
     */
    private fun queryDataColumn(
        context: Context,
        contentUri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        val root: String
        try {
            cursor = context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
            // No cursor or no row gives the text "null", which callers take as the file's name.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                return "null"
            }

            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            root = cursor.getString(column_index)
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
        cursor?.close()
        return root
    }

    /**
     * Returns the suffix from the last dot, dot included: "a.tar.gz" gives ".gz", and a name
     * without a dot gives "".
     */
    fun getExtension(path: String): String {
        val index = path.lastIndexOf(".")
        return if (index >= 0) path.substring(index) else ""
    }

    fun getMimeType(uri: Uri): String? {
        // Content Uris ask the provider for its declared type. Any other scheme derives the type
        // from the URL's extension, which is lowercased before lookup, and the result is null when
        // the map has no entry.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val contentResolver = AppContext.getCurrent().contentResolver
            contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
    }
}
