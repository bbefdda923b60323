package common

import android.view.View

/** Shows and hides the event list's views. */
object ViewHelper {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows an image view once its image has loaded. */
    @JvmStatic
    fun markLoaded(view: View) {
        view.visibility = View.VISIBLE
    }
}
