/*
 * The result of DrawableFetcher: the drawable, whether it was resampled, and its DataSource.
 */
package o

import android.graphics.drawable.Drawable
import coil.decode.DataSource

data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource
) : DecodeResult()
