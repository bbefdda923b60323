package o

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLEncoder

/**
 * The URL of a media file: [path] taken under [baseUrl], or [path] itself when it is a full URL.
 * With [encodeSegments] each segment of the path is URL-encoded first.
 */
fun buildMediaUrl(path: String, baseUrl: String, encodeSegments: Boolean): String {
    if (path.toHttpUrlOrNull() != null) return path
    val relative = if (encodeSegments) {
        path.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
    } else {
        path
    }
    return (baseUrl.trimEnd('/') + "/").toHttpUrlOrNull()?.resolve(relative.trimStart('/'))?.toString()
        ?: baseUrl.trimEnd('/') + "/" + relative.trimStart('/')
}

/** A person's name as the feed shows it: words separated by single spaces, none at the ends. */
fun formatDisplayName(name: String): String = name.split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
