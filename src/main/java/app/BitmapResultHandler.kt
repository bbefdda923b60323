/*
 * Hands the bitmap behind a successful load's drawable to the target with false; drawables that
 * are not bitmap-backed set nothing.
 */
package app

import android.graphics.drawable.BitmapDrawable

class BitmapResultHandler(
    private val target: BitmapTarget
) : ImageResultHandler() {

    override suspend fun onResult(result: LoadResult) {
        (result as LoadSuccess)
            .drawable()
            .let { if (it is BitmapDrawable) it.bitmap else null }
            ?.also { bitmap -> target.setBitmap(bitmap, false) }
    }
}
