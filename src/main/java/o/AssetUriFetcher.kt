/*
 * Loads images from the app's bundled assets. It accepts file-scheme URIs whose first path segment
 * is "android_asset", opens the rest of the path through the asset manager, and returns a buffered
 * stream with a MIME type guessed from the path. The whole URI string is the cache key. The nested
 * listener passes each scroll change, with its held view, to
 * AndroidComposeView.AudioAttributesCompatParcelizer.
 */
package o

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import androidx.compose.ui.platform.AndroidComposeView
import coil.decode.DataSource
import coil.size.Size

class AssetUriFetcher(private val context: Context) : Fetcher<Uri> {

    override fun handles(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_FILE &&
            UriUtils.firstPathSegment(data) == "android_asset"
    }

    override suspend fun fetch(data: Uri, size: Size, options: Options): SourceResult {
        val path = data.pathSegments.drop(1).joinToString("/")
        val source: BufferedByteSource =
            BufferedByteSourceImpl(StreamSources.fromInputStream(context.assets.open(path)))

        return SourceResult(
            source = source,
            mimeType = UriUtils.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path),
            dataSource = DataSource.DISK,
        )
    }

    override fun key(data: Uri): String = data.toString()

    class ScrollListener private constructor() : ViewTreeObserver.OnScrollChangedListener {
        // Set only by the public constructor, which delegates to the private no-arg one and then
        // assigns it.
        lateinit var view: AndroidComposeView

        constructor(view: AndroidComposeView) : this() {
            this.view = view
        }

        override fun onScrollChanged() {
            AndroidComposeView.AudioAttributesCompatParcelizer(view)
        }
    }
}
