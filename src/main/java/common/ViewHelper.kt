package common

import android.view.View
import ui.makeGone
import ui.setVisibleOrGone
import ui.show

/** Shows and hides the event list's views, with the view extensions of [ui]. */
object ViewHelper {
    @JvmStatic
    fun hide(view: View) = view.makeGone()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /** Shows an image view once its image has loaded. */
    @JvmStatic
    fun markLoaded(view: View) = view.show()
}
