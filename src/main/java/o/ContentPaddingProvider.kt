/*
 * Declares a single call that supplies content padding as a Rect.
 */
package o

import android.graphics.Rect

interface ContentPaddingProvider {
    fun getPadding(): Rect
}
