/*
 * Coil image target that also exposes its current drawable and view.
 */
package o

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

interface DrawableAnchor : Target {

    val drawable: Drawable?

    val view: View
}
