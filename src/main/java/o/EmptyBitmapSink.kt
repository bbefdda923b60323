/*
 * Implements BitmapSink as a no-op: adds and marks are ignored and removal always reports false.
 */
package o

import android.graphics.Bitmap

object EmptyBitmapSink : BitmapSink {
    override fun remove(bitmap: Bitmap): Boolean = false

    override fun add(bitmap: Bitmap) {
        // no-op
    }

    override fun mark(bitmap: Bitmap, flag: Boolean) {
        // no-op
    }
}
