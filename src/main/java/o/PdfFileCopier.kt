/*
 * Resolves where a PDF should live locally and fills the loader's download result with that file.
 * A file URL is used in place. Other URLs are served from a cache file when allowed, or else
 * streamed from the network into the cache first.
 */
package o

import android.os.Environment

import com.prirero.android.models.enums.UriScheme

import java.io.File
import java.net.URI

import okio.buffer
import okio.sink
import okio.source

class PdfFileCopier(private val url: String, private val loader: PdfFileLoader) {

    internal suspend fun copy() {
        // Uses the external cache directory when external storage is mounted, and the app's
        // internal cache directory otherwise.
        val external: File? = with(AppContextHolder.context()) { if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) externalCacheDir else cacheDir }
        // HTTP, HTTPS and undefined schemes map to a cache file named from the document's name and
        // id. Any other scheme gives null, so download is left unset.
        val cacheFile: File? = when (UriScheme.fromUriString(url)) {
            UriScheme.FILE -> File(URI(url))
            UriScheme.HTTP,
            UriScheme.HTTPS,
            UriScheme.UNDEFINED -> File(external, PdfFileLoader.fileName(loader.document.name, loader.document.id))
            else -> null
        }

        if (cacheFile != null) {
            // A cached copy is reused only when caching is enabled; a local file is always used
            // directly. A failed openStream sets download to null.
            loader.download.value = (if (cacheFile.exists() && (loader.document.cacheable || UriScheme.fromUriString(url) == UriScheme.FILE)) cacheFile.apply { touch() }
            else PdfFileLoader.openStream(url)?.let { stream ->
                val partFile = File(cacheFile.path + ".part")
                // The stream is written to a .part file, and renamed to the cache name only after
                // writeAll and flush have finished.
                partFile.sink().buffer().use { sink ->
                    stream.source().use { sink.writeAll(it) }
                    sink.flush()
                }
                partFile.renameTo(cacheFile)
                cacheFile.apply { touch() }
            })
        }
    }
}
