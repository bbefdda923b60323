/*
 * Turns a loosely typed map of items into an Android share chooser, downloading image items into
 * an app cache folder and exposing them through a FileProvider content Uri. Both share and
 * shareImage launch a coroutine on the given scope, where they collect text and image Uris, set
 * the intent type and grant read and write access on those Uris to the activities that resolve the
 * chooser. They then start the chooser from the fragment's activity when ActivityGuard allows it.
 * cacheFileAndGetUri returns null on failure, so a missing image is skipped rather than ending the
 * share.
 */
package com.prirero.android.helpers

import androidx.core.content.FileProvider

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import common.ActivityGuard
import common.AppContext
import o.DependencyContainer
import common.ErrorLogger
import common.FileHelper
import common.getUrlEncodedAssetHost

class ShareHelper(
    val scope: CoroutineScope = DependencyContainer.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Wraps one entry of the share map; missing keys become empty strings, and the raw map and
     * type string are taken but not kept.
     */
    class SharedItem private constructor(
        params: Map<String, Any?>,
        type: String,
        mimeType: String,
        content: String,
        filename: String,
        typeEnum: Type
    ) {
        constructor(map: Map<String, Any?>):
                this(
                    map,
                    map["type"]?.toString() ?: "",
                    map["mime_type"]?.toString() ?: "",
                    map["content"]?.toString() ?: "",
                    map["filename"]?.toString() ?: "",
                    Type.fromString(map["type"]?.toString() ?: "")
                )

        val mimeType: String = mimeType
        val type: Type = typeEnum
        val content: String = content
        val filename: String = filename

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("");

            companion object {
                /**
                 * Matching ignores case, so "Image" gives IMAGE; a string that matches no value
                 * gives UNKNOWN.
                 */
                fun fromString(type: String): Type {
                    return values().find { it.value.equals(type, ignoreCase = true) } ?: UNKNOWN
                }
            }
        }
    }

    /**
     * Subfolder of the chosen cache root that holds downloaded images.
     */
    private val cacheDirName = "cache_files"

    fun share(
        fragment: Fragment,
        map: Map<String, Any?>
    ) {
        // Uncaught failures in this coroutine, such as a data entry that is not a map, are logged
        // by the handler instead of crashing.
        scope.launch(ShareHelperExceptionHandler(CoroutineExceptionHandler)) {
            val intentTitle = map["title"]?.toString() ?: ""
            val sharedItemsAssetHolder = map["data"]

            // data may be a single item or a list; a lone item is wrapped so both take the same
            // path.
            val sharedItemsAsList = when(sharedItemsAssetHolder) {
                null -> emptyList()
                is List<*> -> sharedItemsAssetHolder
                else -> listOf(sharedItemsAssetHolder)
            }

            // Counts items, not images: two text items also pick ACTION_SEND_MULTIPLE, while
            // ACTION_SEND means at most one item and so at most one image.
            val intentAction = if (sharedItemsAsList.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND

            val shareIntent = Intent(intentAction)

            val text = StringBuilder()

            val images = arrayListOf<Uri>()

            val filesTypes = hashSetOf<String>()

            sharedItemsAsList.forEach { sharedItem ->

                val itemWrapper = SharedItem(sharedItem as Map<String, Any?>)

                // UNKNOWN items add no content, but their mime_type is still collected below.
                when (itemWrapper.type) {
                    SharedItem.Type.TEXT -> {
                        text.append(itemWrapper.content).append("\n")
                    }
                    SharedItem.Type.IMAGE -> {
                        cacheFileAndGetUri(
                            src = itemWrapper.content,
                            filename = itemWrapper.filename
                        )?.let { images.add(it) }
                    }
                    SharedItem.Type.URL -> {
                        // Image links are shared as files, any other link as text
                        val url = itemWrapper.content

                        // The suffix test is case-sensitive, so a link ending in .PNG is shared as
                        // text.
                        if (url.isNotEmpty() &&
                                (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg"))) {
                            cacheFileAndGetUri(
                                src = url,
                                filename = itemWrapper.filename
                            )?.let { images.add(it) }
                        } else {
                            text.append(itemWrapper.content).append("\n")
                        }
                    }
                    else -> {}
                }

                if (itemWrapper.mimeType.isNotEmpty()) {
                    filesTypes.add(itemWrapper.mimeType)
                }
            }

            // Each text item ends in a newline, so items "a" and "b" give "a\nb\n".
            if (text.toString().isNotEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
            }

            if (images.isNotEmpty()) {
                // ACTION_SEND carries its one stream as a Uri; only ACTION_SEND_MULTIPLE takes a list.
                if (intentAction == Intent.ACTION_SEND) shareIntent.putExtra(Intent.EXTRA_STREAM, images[0]) else
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
                // Assignment replaces any flags already set on the intent.
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            if (filesTypes.size > 1) {
                shareIntent.type = "*/*"
                shareIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    filesTypes.toTypedArray()
                )
            } else {
                shareIntent.type = filesTypes.firstOrNull() ?: "*/*"
            }

            val chooser = Intent.createChooser(
                shareIntent,
                intentTitle
            )

            // Runs before the chooser starts so that targets picked from it can open the cached
            // files.
            grantUriPermissions(
                fragment,
                chooser,
                images
            )

            // When the guard refuses or the fragment has no activity, the share is dropped without
            // notice.
            if (ActivityGuard.canStartActivity()) fragment.activity?.startActivityForResult(
                chooser,
                27083
            )
        }
    }

    fun shareImage(
        fragment: Fragment,
        src: String,
        title: String
    ) {
        scope.launch(ShareHelperExceptionHandler(CoroutineExceptionHandler)) {
            // title also serves as the cache filename, subject, body text and chooser title; a
            // failed download ends the coroutine with nothing shown.
            val imageUri = cacheFileAndGetUri(src, title) ?: return@launch

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, title)
                putExtra(Intent.EXTRA_STREAM, imageUri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val chooserIntent = Intent.createChooser(intent, title)

            grantUriPermissions(fragment, chooserIntent, listOf(imageUri))

            if (ActivityGuard.canStartActivity()) fragment.activity?.startActivityForResult(chooserIntent, 27083)
        }
    }

    /**
     * Downloads src into the cache folder and returns a FileProvider Uri for it, or null after
     * logging if the request, folder creation, name check or write fails.
     */
    suspend fun cacheFileAndGetUri(src: String, filename: String?): Uri? {
        val inputStream: InputStream?
        try {
            val encoded = src.getUrlEncodedAssetHost()
            // The blocking call runs on the injected dispatcher, IO by default; a non-success
            // response is closed and yields null, which makes the method return null.
            inputStream = withContext(dispatcher) {
                try {
                    val request = Request.Builder()
                        .url(encoded)
                        .build()
                    val response = DependencyContainer.okHttpClient.newCall(request).execute()
                    if (!response.isSuccessful) {
                        response.close()
                        null
                    } else response.body?.byteStream()
                } catch (ex: Exception) {
                    ErrorLogger.log(ex)
                    null
                }
            } ?: return null
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            return null
        }

        return try {
            val finalFilename = when {
                // Without a filename the source path is flattened, so "img/a.png" is saved as
                // "img_a.png".
                filename.isNullOrEmpty() -> src.replace("/", "_")
                else -> filename
            }

            val context = AppContext.context
            // External cache is used only when storage is mounted; otherwise the internal cache.
            val root = when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> context.externalCacheDir
                else -> context.cacheDir
            }
            val cacheFolderFile = File(root, cacheDirName)

            if (!cacheFolderFile.exists()) {
                // make folder if not present
                if (!cacheFolderFile.mkdirs()) {
                    throw(IOException("Unable to create dir: $cacheDirName"))
                }
            }

            val cacheFolderPath = cacheFolderFile.canonicalPath + File.separator
            // Rejects names that resolve outside the cache folder, such as "../x.png"; the
            // trailing separator also stops a sibling folder like cache_files2 from passing.
            if (!File(cacheFolderFile, finalFilename).canonicalPath.startsWith(cacheFolderPath)) {
                throw(IOException("Invalid file name: $finalFilename"))
            }

            val outputFile = FileHelper.saveStreamToFile(inputStream, finalFilename, cacheFolderFile)
            FileProvider.getUriForFile(
                AppContext.context,
                "com.prirero.vibaa17.fileprovider",
                outputFile
            )
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            null
        } finally {
            // Closes the download stream on every path after the write or its failure; errors from
            // close are ignored.
            runCatching { inputStream?.close() }
        }
    }

    companion object {
        // Grants read and write access to the shared URIs for every app that can handle the intent
        @JvmStatic
        fun grantUriPermissions(
            fragment: Fragment,
            chooserIntent: Intent,
            images: List<Uri>
        ) {
            // Nothing is granted when the fragment is detached and has no context.
            fragment.context?.let { context ->
                val packageManager = context.packageManager

                val right = packageManager?.queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)

                right?.forEach { packageInfo ->
                    val packageName = packageInfo.activityInfo.packageName

                    images.forEach {
                        context.grantUriPermission(
                            packageName,
                            it,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                }
            }
        }
    }
}
