/*
 * A Coil fetcher that accepts every Drawable and reports it as loaded from memory. When
 * DrawableSampling.isSampled flags the drawable, fetch renders it through the BitmapTransformer
 * using the requested size and the scale, config and premultiplied-alpha options, then wraps the
 * bitmap in a BitmapDrawable. Otherwise the input drawable is returned unchanged.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.size.Size

class DrawableFetcher(
    private val drawableTransformer: BitmapTransformer
) : Fetcher<Drawable> {

    override fun handles(data: Drawable): Boolean = true

    override fun key(data: Drawable): String? = null

    override suspend fun fetch(
        data: Drawable,
        size: Size,
        options: Options
    ): DrawableResult {
        var isSampled = false
        var outDrawable = data
        if (DrawableSampling.isSampled(data)) {
            isSampled = true
            val sampledBitmap: Bitmap = drawableTransformer.transform(
                drawable = data,
                scale = options.scale(),
                size = size,
                config = options.config(),
                premultipliedAlpha = options.premultipliedAlpha()
            )
            outDrawable = BitmapDrawable(
                options.context().resources,
                sampledBitmap
            )
        }

        // isSampled is true only when the bitmap path above ran.
        return DrawableResult(outDrawable, isSampled, DataSource.MEMORY)
    }
}
