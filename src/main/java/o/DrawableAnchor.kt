package o

import android.graphics.drawable.Drawable
import android.view.View

interface DrawableAnchor : Anchor {

    /**
     * May be null even though view is always present.
     */
    val drawable: Drawable?

    val view: View
}
