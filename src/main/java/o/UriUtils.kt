package o

import android.net.Uri
import android.webkit.MimeTypeMap

/** Uri helpers of the player and the image fetchers. */
object UriUtils {
    /** The same resource: equal scheme, authority and path; query and fragment are ignored. */
    @JvmStatic
    fun isSameResource(a: Uri, b: Uri): Boolean =
        a.scheme == b.scheme && a.authority == b.authority && a.path == b.path

    @JvmStatic
    fun firstPathSegment(uri: Uri): String? = uri.pathSegments.firstOrNull()

    /** The MIME type of the url's file extension, or null when it has none or it is unknown. */
    @JvmStatic
    fun getMimeTypeFromUrl(map: MimeTypeMap, url: String?): String? {
        if (url.isNullOrBlank()) return null
        val extension = url.substringBeforeLast('#').substringBeforeLast('?')
            .substringAfterLast('/').substringAfterLast('.', "")
        return if (extension.isEmpty()) null else map.getMimeTypeFromExtension(extension.lowercase())
    }
}
