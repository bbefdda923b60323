package o

import android.graphics.drawable.Drawable

/**
 * Receives drawables to show, hide or update.
 */
interface DrawableCallbacks {

    fun showDrawable(drawable: Drawable)

    fun hideDrawable(drawable: Drawable)

    fun updateDrawable(drawable: Drawable)
}
