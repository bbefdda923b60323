package common

import java.net.URI
import java.net.URL

/**
 * The URL with its path, query and fragment percent-encoded, so that a link with spaces or other
 * characters a URL can't hold can be requested. A string that is not a URL is returned unchanged.
 */
fun String.getUrlEncodedAssetHost(): String = try {
    val url = URL(this)
    URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref).toASCIIString()
} catch (e: Exception) {
    this
}
